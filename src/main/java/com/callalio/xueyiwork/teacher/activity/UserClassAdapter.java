/*
 * List adapter for the class settings screen. Each row shows a class name, a scan toggle and, when
 * scanning is on, a panel describing when students see answers. Clicks on the toggle and the panel
 * are routed back into updateScanState or showViewAnswersTimeDialog. Those methods check the
 * network and start worker threads. The threads report to the screen's handler, which refreshes
 * this adapter. View-answers-time codes "0" to "4" are used throughout this adapter and its
 * listeners.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.bean.UserClassBean;
import com.callalio.xueyiwork.teacher.util.NetworkUtil;
import com.callalio.xueyiwork.teacher.util.ToastUtil;
import com.callalio.xueyiwork.teacher.view.CustomDialog;

import java.util.List;

class UserClassAdapter extends BaseAdapter {
	private List<UserClassBean> userClasses;

	final MySetActivity activity;
	/**
	 * The open view-answers-time dialog, kept so ViewAnswersTimeClickListener can dismiss it after
	 * a choice.
	 */
	CustomDialog dialog;

	public UserClassAdapter(MySetActivity activity,
			List<UserClassBean> userClasses) {
		super();
		this.activity=activity;
		this.userClasses = userClasses;
	}

	@Override
	public int getCount() {
		return userClasses.size();
	}

	@Override
	public Object getItem(int position) {
		return userClasses.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v;
		UserClassViewHolder vh;
		// Rows are recycled; the holder is stored as the view's tag on first inflate and read back
		// on later calls.
		if (convertView == null) {
			v = View.inflate(activity.context, R.layout.controls_view_row,
					null);
			vh = new UserClassViewHolder(activity);
			vh.classNameText = (TextView) v.findViewById(R.id.text_class_name);
			vh.scanToggle = (ToggleButton) v.findViewById(R.id.toggle_scan);
			vh.scanContainer = (RelativeLayout) v
					.findViewById(R.id.scan_container);
			vh.viewAnswersTimeText = (TextView) v
					.findViewById(R.id.text_view_answers_time);
			vh.scanHintText = (TextView) v.findViewById(R.id.text_scan_hint);
			vh.avatarImage = (ImageView) v.findViewById(R.id.image_avatar);
			v.setTag(vh);
		} else {
			v = convertView;
			vh = (UserClassViewHolder) v.getTag();
		}
		final UserClassBean bean = userClasses.get(position);
		final String classId = bean.getClassId();
		// Title is the grade name followed by the class name, joined with no separator.
		vh.classNameText.setText(bean.getGradeName() + bean.getClassName());
		// Scan on shows the toggle checked and the time panel, and hides the hint. Scan off does
		// the reverse.
		if (bean.isScan()) {
			vh.scanToggle.setChecked(true);
			vh.scanContainer.setVisibility(View.VISIBLE);
			vh.scanHintText.setVisibility(View.GONE);
		} else {
			vh.scanToggle.setChecked(false);
			vh.scanContainer.setVisibility(View.GONE);
			vh.scanHintText.setVisibility(View.VISIBLE);
		}
		String viewAnswersTime = bean.getViewAnswersTime();
		// Codes: "0" after the first answer sheet is scanned, "1" after 48 h, "2" after 24 h, "3"
		// after 12 h, "4" right away. Any other code leaves the text from a recycled row
		// unchanged. A null code throws, because a string switch calls hashCode.
		switch (viewAnswersTime) {
		// 扫描第一份答题卡后看到答案
		case "0":
			vh.viewAnswersTimeText.setText("他们将在您扫描第一份相应答题卡后看到答案");
			break;
		// 48小时后可以看到答案
		case "1":
			vh.viewAnswersTimeText.setText("他们将在48小时后看到答案和数据");
			break;
		// 24小时后可以看到答案
		case "2":
			vh.viewAnswersTimeText.setText("他们将在24小时后看到答案和数据");
			break;
		// 12小时后可以看到答案
		case "3":
			vh.viewAnswersTimeText.setText("他们将在12小时后看到答案和数据");
			break;
		// 立即查看
		case "4":
			vh.viewAnswersTimeText.setText("他们将立即看到答案和数据");
			break;
		}
		// New listeners are bound on every call, so a recycled row always acts on the bean at its
		// current position.
		vh.scanToggle.setOnClickListener(new ScanToggleClickListener(this, bean, classId));
		vh.scanContainer.setOnClickListener(new ScanRowClickListener(this, bean, classId));
		return v;
	}

	/**
	 * Builds and shows the dialog for choosing when students may see answers. One listener serves
	 * all five radio buttons, and the button matching the bean's current code starts checked.
	 */
	void showViewAnswersTimeDialog(final String classId, final String isScan,
			final UserClassBean bean) {
		View v = ((LayoutInflater) activity.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.dialog_view_answers_time, null, false);
		dialog = new CustomDialog(activity.context, v,
				R.style.DialogTheme);
		RadioButton rb_view_answers_time_48 = (RadioButton) v
				.findViewById(R.id.rb_view_answers_time_48);
		RadioButton rb_view_answers_time_24 = (RadioButton) v
				.findViewById(R.id.rb_view_answers_time_24);
		RadioButton rb_view_answers_time_12 = (RadioButton) v
				.findViewById(R.id.rb_view_answers_time_12);
		RadioButton rb_view_answers_time_0 = (RadioButton) v
				.findViewById(R.id.rb_view_answers_time_0);
		RadioButton rb_view_answers_time_now = (RadioButton) v
				.findViewById(R.id.rb_view_answers_time_now);
		ViewAnswersTimeClickListener viewAnswersTimeClickListener=new ViewAnswersTimeClickListener(this, classId, isScan, bean);
		rb_view_answers_time_48.setOnClickListener(viewAnswersTimeClickListener);
		rb_view_answers_time_24.setOnClickListener(viewAnswersTimeClickListener);
		rb_view_answers_time_12.setOnClickListener(viewAnswersTimeClickListener);
		rb_view_answers_time_0.setOnClickListener(viewAnswersTimeClickListener);
		rb_view_answers_time_now.setOnClickListener(viewAnswersTimeClickListener);
		// The pre-check uses the same code mapping as the row text, and an unknown code leaves
		// every button unchecked.
		String viewAnswersTime = bean.getViewAnswersTime();
		switch (viewAnswersTime) {
		// 扫描第一份答题卡后看到答案
		case "0":
			rb_view_answers_time_0.setChecked(true);
			break;
		// 48小时后可以看到答案
		case "1":
			rb_view_answers_time_48.setChecked(true);
			break;
		// 24小时后可以看到答案
		case "2":
			rb_view_answers_time_24.setChecked(true);
			break;
		// 12小时后可以看到答案
		case "3":
			rb_view_answers_time_12.setChecked(true);
			break;
		// 立即查看
		case "4":
			rb_view_answers_time_now.setChecked(true);
			break;
		}
		dialog.show();
	}

	/**
	 * Starts the scan-state upload only when a network is available; otherwise it shows a
	 * no-network toast and returns with no message sent. In that case the toggle and bean keep the
	 * state the click set.
	 */
	void updateScanState(final String classId, final String isScan,
			final String viewAnswersTime, final View view) {
		if (!NetworkUtil.isNetworkAvailable(activity.context)) {
			ToastUtil.show(activity.context, activity.context.getString(R.string.have_no_net),
					Toast.LENGTH_SHORT);
			return;
		}
		new UpdateScanThread(this, classId, isScan, viewAnswersTime, view).start();
	}

	/**
	 * Same network guard as updateScanState. The time code is only stored on the bean after the
	 * server confirms, via handler message 4.
	 */
	void updateViewAnswersTime(final String classId, final String isScan,
			final String viewAnswersTime, final UserClassBean bean) {
		if (!NetworkUtil.isNetworkAvailable(activity.context)) {
			ToastUtil.show(activity.context, activity.context.getString(R.string.have_no_net),
					Toast.LENGTH_SHORT);
			return;
		}
		new UpdateViewAnswersTimeThread(this, classId, isScan, viewAnswersTime,
				bean).start();
	}
}
