/*
 * A main-thread handler that applies the results posted by HomeworkContentActivity's worker
 * threads, picking the UI update by message.what. Codes 0 and 2 re-enable submit after a failure,
 * 1 locks the editor and leaves after a successful submit, 3 closes after a title and description
 * update, and 4 shows the loaded questions.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.callalio.xueyiwork.teacher.bean.QuesRandomBean;
import com.callalio.xueyiwork.teacher.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/***
 * 主要是处理HomeworkContentActivity 中使用的子线程的请求结果，并进行UI更新 
 */
class HomeworkContentHandler extends Handler {

	final HomeworkContentActivity activity;

	HomeworkContentHandler(HomeworkContentActivity activity) {
		super();
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	public void handleMessage(Message message) {
		// The loading overlay is hidden for every message.
		activity.loadingLayout.setVisibility(View.GONE);
		// Codes other than 0 to 4 match no case, so they only hide the overlay.
		switch (message.what) {
		// 提交失败
		case 0:
			activity.submitButton.setEnabled(true);
			ToastUtil.show(activity.context, activity.getString(2131231143), Toast.LENGTH_SHORT);
			break;
		// 提交成功
		case 1:
			activity.finishToHome = true;
			activity.submitButton.setVisibility(View.GONE);
			activity.parseImage.setEnabled(false);
			activity.changeQuesImage.setEnabled(false);
			activity.removeImage.setEnabled(false);
			activity.finish();
			activity.sendFinishBroadcast();
			// After finishing, NEW_HOMEWORK mode opens ArrangeHomeworkActivity and HOMEWORK_LIST
			// mode sends a refresh broadcast; any other mode does neither.
			if (activity.listMode
					.equals("NEW_HOMEWORK"))
				activity.startActivity(new Intent(activity.context,
						ArrangeHomeworkActivity.class));
			else if (activity.listMode
					.equals("HOMEWORK_LIST"))
				activity.sendRefreshBroadcast();
			break;
		// 网络请求错误
		case 2:
			activity.submitButton.setEnabled(true);
			ToastUtil.show(activity.context, activity.getString(2131231134), Toast.LENGTH_SHORT);
			break;
		// 修改标题和描述信息成功后，终止当前Activity，刷新页面
		case 3:
			activity.finish();
			activity.sendRefreshBroadcast();
			break;
		// 获题成功
		case 4:
			activity.loadingLayout.setVisibility(View.GONE);
			// With no questions the page counter shows 0, a toast is shown and showQuestions is
			// not called.
			if (activity.questions == null || activity.questions.size() == 0) {
				activity.currentPageText.setText("0");
				ToastUtil.show(activity.context, activity.getString(2131230949), Toast.LENGTH_SHORT);
				return;
			}
			// For an existing homework (id not -1), each question's type id is collected in order
			// and used to fetch the question-type JSON before the questions are shown.
			if (activity.homeworkId != -1) {
				List list = new ArrayList();
				for (int i = 0; i < activity.questions.size(); i++) {
					list.add(((QuesRandomBean) activity.questions
							.get(i)).getQuesTypeId());
				}

				activity.quesTypeListJson =activity.getQuesTypesByHomeworkId(list);
			}
			activity.showQuestions();
			break;
		}
	}
}
