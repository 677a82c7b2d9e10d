/*
 * List adapter that builds one row per subject group of lesson plans. Each row has a coloured
 * subject title followed by a grid of plan views, three per line. A long press on a plan vibrates
 * and opens a delete confirmation dialog from showDeleteConfirmDialog. Confirming hands the plan's
 * subject class, grade and edition to the owning MyPrepareLessons screen through the confirm
 * listener.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.bean.PrepareLessonsBean;
import com.callalio.xueyiwork.teacher.bean.PrepareLessonsDivideBean;
import com.callalio.xueyiwork.teacher.view.PrepareLessonsView;

import java.util.List;

class PrepareLessonsAdapter extends BaseAdapter {
	private List<PrepareLessonsDivideBean> prepareLessonsDivideBeans;

	/**
	 * Owning screen; the listeners created here reach its context, resources and delete call
	 * through this field.
	 */
	final MyPrepareLessons lessons;

	public PrepareLessonsAdapter(MyPrepareLessons lessons,
			List<PrepareLessonsDivideBean> prepareLessonsDivideBeans) {
		super();
		this.lessons = lessons;
		this.prepareLessonsDivideBeans = prepareLessonsDivideBeans;

	}

	@Override
	public int getCount() {
		// Size of the backing list held by reference, so changes to that list show up after a
		// data-set refresh.
		return prepareLessonsDivideBeans.size();
	}

	@Override
	public Object getItem(int position) {
		return prepareLessonsDivideBeans.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// The row is inflated fresh on every call and convertView is not reused, so plan views are
		// never stacked into an old row.
		PrepareLessonsDivideBean bean = prepareLessonsDivideBeans.get(position);

		View v = View.inflate(lessons.context, R.layout.my_test_papers_row,
				null);
		PrepareLessonsViewHolder vh = new PrepareLessonsViewHolder(lessons);
		vh.subjectName = (TextView) v.findViewById(R.id.text_subject_name);
		vh.container = (LinearLayout) v.findViewById(R.id.papers_container);

		// Subject ids 1–12 each select a title colour and label. Any other id leaves the layout's
		// default text and colour.
		switch (bean.getSubjectId()) {
		case 1:
			vh.subjectName.setTextColor(lessons.getResources().getColor(
					R.color.subject_chinese_color));
			vh.subjectName.setText(lessons.getResources().getString(
					R.string.subject_chinese));
			break;
		case 2:
			vh.subjectName.setTextColor(lessons.getResources().getColor(
					R.color.color_dialog_cancel));
			vh.subjectName.setText(lessons.getResources().getString(
					R.string.subject_math_like));
			break;
		case 3:
			vh.subjectName.setTextColor(lessons.getResources().getColor(
					R.color.subject_english_color));
			vh.subjectName.setText(lessons.getResources().getString(
					R.string.subject_english));
			break;
		case 4:
			vh.subjectName.setTextColor(lessons.getResources().getColor(
					R.color.subject_politics_color));
			vh.subjectName.setText(lessons.getResources().getString(
					R.string.subject_politics));
			break;
		case 5:
			vh.subjectName.setTextColor(lessons.getResources().getColor(
					R.color.subject_math_color));
			vh.subjectName.setText(lessons.getResources().getString(
					R.string.subject_math_like2));
			break;
		case 6:
			vh.subjectName.setTextColor(lessons.getResources().getColor(
					R.color.subject_biology_color));
			vh.subjectName.setText(lessons.getResources().getString(
					R.string.subject_biology));
			break;
		case 7:
			vh.subjectName.setTextColor(lessons.getResources().getColor(
					R.color.subject_science_color));
			vh.subjectName.setText(lessons.getResources().getString(
					R.string.subject_science));
			break;
		case 8:
			vh.subjectName.setTextColor(lessons.getResources().getColor(
					R.color.subject_geo_color));
			vh.subjectName.setText(lessons.getResources().getString(
					R.string.subject_geo));
			break;
		case 9:
			vh.subjectName.setTextColor(lessons.getResources().getColor(
					R.color.subject_physics_color));
			vh.subjectName.setText(lessons.getResources().getString(
					R.string.subject_physics));
			break;
		case 10:
			vh.subjectName.setTextColor(lessons.getResources().getColor(
					R.color.subject_science_color2));
			vh.subjectName.setText(lessons.getResources().getString(
					R.string.subject_science2));
			break;
		case 11:
			vh.subjectName.setTextColor(lessons.getResources().getColor(
					R.color.subject_history_color));
			vh.subjectName.setText(lessons.getResources().getString(
					R.string.subject_history));
			break;
		case 12:
			vh.subjectName.setTextColor(lessons.getResources().getColor(
					R.color.subject_chemistry_color));
			vh.subjectName.setText(lessons.getResources().getString(
					R.string.subject_chemistry));
			break;
		}
		List<PrepareLessonsBean> prepareLessonsBeans = bean
				.getPrepareLessonsBeanList();
		// 每次获得三个教案排成一行
		int prepareLessonsNumber = prepareLessonsBeans.size();
		// Number of grid lines is the ceiling of count / 3. For example, 7 plans give 2 full lines
		// plus 1, so 3 lines, and 6 plans give 2.
		int rows;
		if (prepareLessonsNumber % 3 == 0) {
			rows = prepareLessonsNumber / 3;
		} else {
			rows = prepareLessonsNumber / 3 + 1;
		}
		// Running index into the plan list that carries across grid lines, so each plan is placed
		// exactly once.
		int totalCursor = 0;
		for (int i = 0; i < rows; i++) {
			int cursor = 3;
			// Only the last line can be short. With 7 plans it holds 7 % 3 = 1 plan; when the
			// count divides by 3, every line holds 3.
			if (i == rows - 1) {
				if (prepareLessonsNumber % 3 != 0) {
					cursor = prepareLessonsNumber % 3;
				}
			}
			RelativeLayout rl = new RelativeLayout(lessons.context);
			// The background image is added to the line's layout before the plan row, so it draws
			// behind the plans. It is anchored to the bottom with 20 px side margins.
			ImageView iv_bg = new ImageView(lessons.context);
			iv_bg.setBackground(lessons.getResources().getDrawable(
					R.drawable.home_my_test_paper_bg));
			LayoutParams lp1 = new LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);
			lp1.addRule(RelativeLayout.CENTER_HORIZONTAL);
			lp1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			lp1.setMargins(20, 0, 20, 0);
			rl.addView(iv_bg, lp1);
			LinearLayout rowL = new LinearLayout(lessons.context);
			rowL.setWeightSum(3);
			rowL.setOrientation(LinearLayout.HORIZONTAL);
			rowL.setPadding(20, 0, 20, 20);
			LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(0,
					LayoutParams.MATCH_PARENT);
			lp2.weight = 1;
			// Three equal-weight cells are always created, so a short last line keeps its plans in
			// the left slots at the same width as full lines.
			for (int j = 0; j < 3; j++) {
				RelativeLayout holeRL = new RelativeLayout(lessons.context);
				rowL.addView(holeRL, lp2);
			}
			LayoutParams lp3 = new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			lp3.addRule(RelativeLayout.CENTER_HORIZONTAL);
			for (int j = 0; j < cursor; j++) {
				PrepareLessonsBean prepareLessonsBean = prepareLessonsBeans
						.get(totalCursor);
				totalCursor++;
				PrepareLessonsView prepareLessonsView = new PrepareLessonsView(
						lessons.context);
				// The delete button is fetched before the plan data is bound; each plan view gets
				// its own long-press and delete listeners tied to this adapter.
				ImageView deleteButton = prepareLessonsView.getDeleteButton();
				prepareLessonsView.setPrepareLessons(prepareLessonsBean);
				prepareLessonsView
						.setOnLongClickListener(new PrepareLessonsLongClickListener(
								this, prepareLessonsBean));
				deleteButton.setOnClickListener(new DeleteButtonClickListener(
						this));
				RelativeLayout iv = (RelativeLayout) rowL.getChildAt(j);
				iv.addView(prepareLessonsView, lp3);
			}
			RelativeLayout.LayoutParams rp1 = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			rl.addView(rowL, rp1);
			vh.container.addView(rl);
		}
		return v;
	}

	/**
	 * Shows the delete warning dialog. The cancel button has no listener, so it only closes the
	 * dialog. The confirm button passes the three strings that identify the plan on to
	 * PrepareLessonsDeleteConfirmClickListener.
	 */
	void showDeleteConfirmDialog(final String subjectClassName,
			final String gradeName, final String teachEdition) {
		new AlertDialog.Builder(lessons.context)
				.setTitle(lessons.getString(R.string.warning))
				.setMessage(lessons.getString(R.string.want_to_delete))
				.setNegativeButton(lessons.getString(R.string.cancel), null)
				.setPositiveButton(lessons.getString(R.string.determine),
						new PrepareLessonsDeleteConfirmClickListener(this, subjectClassName, gradeName, teachEdition))
				.show();
	}

}
