/*
 * Backs the UnusedHomeworkListFragment list with HomeworkBean rows and reuses recycled rows
 * through an UnusedHomeworkViewHolder kept as the view tag. Each row shows the name, material and
 * grade, and the creation date. The open button copies the homework's bank, material, grade,
 * question types and chapter into PrefsHelper, then starts HomeworkContentActivity. The other
 * button asks for confirmation, then calls removeHomework on a worker thread. The result comes
 * back as message 2 or 3 on handler, and 2 makes the fragment reload its list.
 */
package com.callalio.xueyiwork.teacher.homework;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.activity.HomeworkContentActivity;
import com.callalio.xueyiwork.teacher.bean.HomeworkBean;
import com.callalio.xueyiwork.teacher.util.NetworkUtil;
import com.callalio.xueyiwork.teacher.util.PrefsHelper;
import com.callalio.xueyiwork.teacher.util.TeacherApiClient;
import com.callalio.xueyiwork.teacher.util.ToastUtil;
import com.callalio.xueyiwork.teacher.view.CustomDialog;

import java.util.List;

/**
 * Rows of UnusedHomeworkListFragment. Each row opens the homework, or after a confirm dialog calls
 * removeHomework and then reloads the list.
 */
class UnusedHomeworkAdapter extends BaseAdapter {
	final UnusedHomeworkListFragment fragment;
	/**
	 * Bound to the looper of the thread that constructs the adapter, so toasts and the reload run
	 * there rather than on the worker thread.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			int what = msg.what;
			switch (what){
				// Message 2 means removeHomework returned true.
				case 2:
					ToastUtil.show(fragment.context, fragment.getString(R.string.homework_arrange_success), Toast.LENGTH_SHORT);
					// Reloading needs the network; without it only a toast is shown and the rows
					// on screen stay as they were.
					if (NetworkUtil.isNetworkAvailable(fragment.context)){
						fragment.reloadHomework();
					} else {
						ToastUtil.show(fragment.context, fragment.getActivity().getString(R.string.network_noconnection), Toast.LENGTH_SHORT);
					}
					break;

				case 3:
					ToastUtil.show(fragment.context, fragment.getString(R.string.homework_arrange_failed), Toast.LENGTH_SHORT);
					break;

				default:
					break;
			}
		}
	};

	/**
	 * The caller's list is kept by reference, so count, items and positions always follow that
	 * list.
	 */
	private List<HomeworkBean> homeworkList;

	public UnusedHomeworkAdapter(UnusedHomeworkListFragment fragment, List<HomeworkBean> homeworkList) {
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
		// The position serves as the id, so ids are not stable when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View conView, ViewGroup parent) {
		final UnusedHomeworkViewHolder holder;
		final HomeworkBean bean = homeworkList.get(position);
		View view;

		// A row is inflated only when there is no recycled view; otherwise the holder stored in
		// the tag is reused.
		if (conView == null) {
			view = View.inflate(fragment.getActivity(), R.layout.homework_item3, null);
			holder = new UnusedHomeworkViewHolder(fragment);
			holder.openButton = (ImageView) view.findViewById(R.id.homework_open);
			holder.arrangeButton = (ImageView) view.findViewById(R.id.homework_remove);
			holder.dateText = (TextView) view.findViewById(R.id.homework_date);
			holder.nameText = (TextView) view.findViewById(R.id.homework_name);
			holder.infoText = (TextView) view.findViewById(R.id.homework_info);

			// 显示布局的tag
			view.setTag(holder);
		} else {
			view = conView;
			holder = (UnusedHomeworkViewHolder) view.getTag();
		}

		// 作业名称和信息
		holder.nameText.setText(bean.getHomeworkName());
		holder.infoText.setText(bean.getTeachmaterialName() + "  " + bean.getGradeName());

		// Listeners are set on every bind, not only at inflation, because a recycled row must act
		// on its new bean; set once, it would act on the homework of the row it first showed.
		holder.arrangeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				showConfirmDialog(bean.getHomeworkId());
			}
		});

		holder.openButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				openHomeworkContent(bean);
			}
		});

		// 布置日期
		String source = bean.getCreateDate().trim();
		// Drops the last three characters of the trimmed date, e.g. a 10-character value keeps 7;
		// a value shorter than 3 characters makes substring throw.
		String date = source.substring(0, source.length() - 3);
		holder.dateText.setText(fragment.getString(R.string.homework_date, date));

		return view;
	}

	/**
	 * Confirm runs arrangeHomework and then dismisses the dialog; cancel only dismisses it.
	 */
	private void showConfirmDialog(final int homeworkId) {
		LayoutInflater inflater = (LayoutInflater) fragment.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.confirm_layout, null, false);
		final CustomDialog dialog = new CustomDialog(fragment.getActivity(), layout, R.style.dialog);
		Button confirmDialogButton = (Button) layout.findViewById(R.id.remove_confirm);
		Button cancelButton = (Button) layout.findViewById(R.id.remove_cancel);

		confirmDialogButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				//如果点击确定按钮，则布置作业
				arrangeHomework(homeworkId);
				dialog.dismiss();
			}
		});
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				//取消
				dialog.dismiss();
			}
		});

		dialog.show();
	}

	/**
	 * 布置作业。
	 * @param homeworkId 作业ID
	 */
	final void arrangeHomework(final int homeworkId) {
		//检查网络
		if (! NetworkUtil.isNetworkAvailable(fragment.context)) {
			// Without a network nothing is started and no handler message follows.
			ToastUtil.show(fragment.context, fragment.context.getString(R.string.network_noconnection), Toast.LENGTH_SHORT);
		} else {
			// The API call runs off the calling thread; its outcome reaches the UI only as handler
			// message 2 (true) or 3 (false).
			new Thread(){
				@Override
				public void run() {
					TeacherApiClient apiClient = new TeacherApiClient(fragment.getActivity());
					if (apiClient.removeHomework(homeworkId)) {
						handler.sendEmptyMessage(2);
					} else {
						handler.sendEmptyMessage(3);
					}
				}
			}.start();
		}
	}

	private void openHomeworkContent(HomeworkBean bean) {
		int homeworkId = bean.getHomeworkId();
		String homeworkName = bean.getHomeworkName();

		// Numeric ids become strings by appending "".
		String bankId = bean.getBankId() + "";
		String subjectId = bean.getTeachmaterialId() + "";
		String subjectName = bean.getTeachmaterialName();
		String gradeId = bean.getGradeId() + "";
		String gradeName = bean.getGradeName();
		// Comma-separated lists are stored with "^" separators, e.g. "3,5" becomes "3^5".
		String quesTypeId = bean.getQuesTypeIds().replace(",", "^");
		String quesTypeName = bean.getQuesTypeNames().replace(",", "^");
		String chapterId = bean.getChapterId() + "";
		String chapterName = bean.getChapterName();

		// Prefs are written before the Intent starts, overwriting the values any earlier homework
		// left under the same keys.
		PrefsHelper.putString2("xueyiteacher_bankId", bankId);
		PrefsHelper.putString2("xueyiteacher_teachmaterialId", subjectId);
		PrefsHelper.putString2("xueyiteacher_teachmaterialName", subjectName);
		PrefsHelper.putString2("xueyiteacher_gradeId", gradeId);
		PrefsHelper.putString2("xueyiteacher_gradeName", gradeName);
		PrefsHelper.putString2("xueyiteacher_quesTypeIds", quesTypeId);
		PrefsHelper.putString2("xueyiteacher_quesTypeNames", quesTypeName);
		PrefsHelper.putString2("xueyiteacher_chapterId", chapterId);
		PrefsHelper.putString2("xueyiteacher_chapterName", chapterName);

		Intent intent = new Intent(fragment.context, HomeworkContentActivity.class);
		// The activity receives the type "unused" and the homework id and name as extras.
		intent.putExtra("HOMEWORK_TYPE", "unused");
		intent.putExtra("HOMEWORK_ID", homeworkId);
		intent.putExtra("HOMEWORK_NAME", homeworkName);
		fragment.startActivity(intent);
	}
}
