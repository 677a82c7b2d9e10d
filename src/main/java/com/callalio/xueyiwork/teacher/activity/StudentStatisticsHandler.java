/*
 * Runs on the UI thread and reacts to the codes posted by the statistics load and edit work. Code
 * 0 merges a freshly loaded page into the student list and positions the pager. Code 2 marks that
 * details must be sent on exit and reloads the scores. Code 3 reports a failed edit. Code 4,
 * posted on an empty load, matches no case and is ignored.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.callalio.xueyiwork.teacher.bean.StudentStatisticsBean;
import com.callalio.xueyiwork.teacher.util.ToastUtil;

class StudentStatisticsHandler extends Handler {
	final StudentStatisticsActivity activity;

	StudentStatisticsHandler(StudentStatisticsActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.progressBar.setVisibility(View.GONE);
			activity.viewPager.setEnabled(true);
			int start = (activity.lastPosition - 1) * activity.pageSize;
			// For each entry in scores, copies categories, questions, correct questions and
			// minutes from any loaded entry with the same student id. If several loaded entries
			// share that id, the last one wins.
			for (int i = 0; i < activity.scores.size(); i++) {
				StudentStatisticsBean entry = (StudentStatisticsBean) activity.scores.get(i);
				for (int j = 0; j < activity.loadedStudents.size(); j++) {
					StudentStatisticsBean loadedEntry = (StudentStatisticsBean) activity.loadedStudents
							.get(j);
					if (entry.getStudentId() == loadedEntry.getStudentId()) {
						entry.setCategorys(loadedEntry.getCategorys());
						entry.setQuestions(loadedEntry.getQuestions());
						entry.setCorrectQuestions(loadedEntry.getCorrectQuestions());
						entry.setMinutes(loadedEntry.getMinutes());
					}
				}
			}
			if (activity.loadingNextPage) {
				activity.studentList.addAll(activity.scores);
			} else {
				// Walking backwards while inserting at index 0 keeps the page's order. For scores
				// [A,B,C] and list [D], this gives [C,D], then [B,C,D], then [A,B,C,D].
				for (int i = activity.scores.size() - 1; i >= 0; i--) {
					activity.studentList.add(0, (StudentStatisticsBean) activity.scores.get(i));
				}
			}
			activity.pagerAdapter.notifyDataSetChanged();
			if (activity.needsReload) {
				// This reduces the absolute position to an index within a page. With position 23
				// and pageSize 10 it gives 3, so the pager moves to item 3.
				int position = activity.position % activity.pageSize;
				if (position == 0) {
					// A remainder of 0 calls the page logic directly for index 0 instead of moving
					// the pager.
					activity.onPageChanged(0);
				} else {
					activity.viewPager.setCurrentItem(position);
				}
				activity.needsReload = false;
			} else if (!activity.loadingNextPage) {
				// After a prepend, index pageSize is where the previously first item lands when a
				// full page of pageSize entries was added in front.
				activity.viewPager.setCurrentItem(activity.pageSize);
			}
			break;
		case 2:
			// The flag is set before the reload so that leaving the screen later still sends the
			// edited details.
			activity.sendDetailsOnExit = true;
			activity.loadScores();
			ToastUtil.show(activity.context, "修改成功", Toast.LENGTH_SHORT);
			break;
		case 3:
			activity.progressBar.setVisibility(View.GONE);
			ToastUtil.show(activity.context, "修改失败", Toast.LENGTH_SHORT);
			break;
		}
	}
}
