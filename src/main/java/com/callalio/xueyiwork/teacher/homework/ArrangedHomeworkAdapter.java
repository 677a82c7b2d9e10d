/*
 * Shows a list of already arranged homework, one row per HomeworkBean, with its title, textbook
 * and grade, and a shortened creation date. Rows are recycled through an
 * ArrangedHomeworkViewHolder kept in each view's tag. Tapping a row's left icon hands this adapter
 * and that row's bean to a HomeworkClickListener. openArrangedHomework saves the bean's bank,
 * textbook, question type, grade and chapter to preferences under xueyiteacher_ keys, then opens
 * HomeworkContentActivity in "arranged" mode.
 */
package com.callalio.xueyiwork.teacher.homework;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.activity.HomeworkContentActivity;
import com.callalio.xueyiwork.teacher.bean.HomeworkBean;
import com.callalio.xueyiwork.teacher.util.PrefsHelper;

import java.util.List;

class ArrangedHomeworkAdapter extends BaseAdapter {
	/**
	 * Owning fragment; it supplies the activity for inflation, the string resources, its context
	 * field and startActivity.
	 */
	final HomeworkListFragment fragment;

	/**
	 * Held by reference as passed in; getCount, getItem and getView read it directly, so it must
	 * not be null.
	 */
	private List<HomeworkBean> homeworkList;

	public ArrangedHomeworkAdapter(HomeworkListFragment fragment, List<HomeworkBean> homeworkList) {
        this.fragment = fragment;
        this.homeworkList = homeworkList;
	}

	@Override
	public int getCount() {
		return homeworkList.size();
	}

	@Override
	public Object getItem(int position) {
		return homeworkList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position serves as the id, so ids do not stay with an item when the list
		// changes.
		return position;
	}

	@Override
	public View getView(int position, View conView, ViewGroup parent) {
		final ArrangedHomeworkViewHolder holder;
		final HomeworkBean bean = homeworkList.get(position);
		View view;
		// A null conView means a new row, so the row is inflated and its views are cached in a
		// holder; otherwise the holder stored in the tag is reused.
		if (conView == null) {
			view = View.inflate(fragment.getActivity(), R.layout.homework_item3, null);
			holder = new ArrangedHomeworkViewHolder(fragment);
			holder.leftIcon = (ImageView) view.findViewById(R.id.homework_open);
			holder.rightIcon = (ImageView) view.findViewById(R.id.homework_remove);
			holder.dateText = (TextView) view.findViewById(R.id.homework_date);
			holder.titleText = (TextView) view.findViewById(R.id.homework_name);
			holder.countText = (TextView) view.findViewById(R.id.homework_info);
			view.setTag(holder);
		} else {
			view = conView;
			holder = (ArrangedHomeworkViewHolder) view.getTag();
		}

		// 封装数据
		holder.titleText.setText(bean.getHomeworkName());
		holder.countText.setText(bean.getTeachmaterialName() + "  " + bean.getGradeName());
		String source = bean.getCreateDate().trim();
		// Drops the last three characters of the trimmed date before formatting it into
		// homework_date; a date shorter than three characters makes substring throw.
		String date = source.substring(0, source.length() - 3);
		holder.dateText.setText(fragment.getString(R.string.homework_date, date));

		//设置左侧按钮点击事件
		holder.leftIcon.setOnClickListener(new HomeworkClickListener(ArrangedHomeworkAdapter.this, bean));

		//隐藏右侧按钮
		holder.rightIcon.setVisibility(View.INVISIBLE);

		// The right icon is set invisible on every bind, not only on inflate, so a recycled row
		// never shows it.
		return view;
	}

	/**
	 * 1.保存本地数据 <br>
	 * 2.打开作业
	 */
	final void openArrangedHomework(HomeworkBean bean) {
		String bankId = String.valueOf(bean.getBankId());
		String subjectId = String.valueOf(bean.getTeachmaterialId());
		String subjectName = bean.getTeachmaterialName();
		// Commas in the id and name lists become '^' before they are stored, so "3,5" is saved as
		// "3^5".
		String quesTypeId = bean.getQuesTypeIds().replace(",", "^");
		String quesTypeName = bean.getQuesTypeNames().replace(",", "^");
		String gradeId = String.valueOf(bean.getGradeId());
		String gradeName = bean.getGradeName();
		String chapterId = String.valueOf(bean.getChapterId());
		String chapterName = bean.getChapterName();
		PrefsHelper.putString2("xueyiteacher_bankId", bankId);
		PrefsHelper.putString2("xueyiteacher_teachmaterialId", subjectId);
		PrefsHelper.putString2("xueyiteacher_teachmaterialName", subjectName);
		PrefsHelper.putString2("xueyiteacher_quesTypeIds", quesTypeId);
		PrefsHelper.putString2("xueyiteacher_quesTypeNames", quesTypeName);
		PrefsHelper.putString2("xueyiteacher_gradeId", gradeId);
		PrefsHelper.putString2("xueyiteacher_gradeName", gradeName);
		PrefsHelper.putString2("xueyiteacher_chapterId", chapterId);
		PrefsHelper.putString2("xueyiteacher_chapterName", chapterName);

		int homeworkId = bean.getHomeworkId();
		String homeworkName = bean.getHomeworkName();

		// The intent carries only the type, id and name; the other bean fields go through the
		// preferences written above.
		Intent intent = new Intent(fragment.context, HomeworkContentActivity.class);
		intent.putExtra("HOMEWORK_TYPE", "arranged");
		intent.putExtra("HOMEWORK_ID", homeworkId);
		intent.putExtra("HOMEWORK_NAME", homeworkName);
		fragment.startActivity(intent);
	}
}
