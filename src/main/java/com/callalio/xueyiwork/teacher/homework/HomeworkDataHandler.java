/*
 * Applies load results to HomeworkDataListFragment by working on its fields directly. Message 1
 * appends newHomeworkList to homeworkList and then shows the list, the empty view or a load-error
 * toast. Message 5 only hides the loading view. Message 6 shows a network-error toast and ends the
 * refresh.
 */
package com.callalio.xueyiwork.teacher.homework;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.util.ToastUtil;

class HomeworkDataHandler extends Handler {
	final HomeworkDataListFragment fragment;

	HomeworkDataHandler(HomeworkDataListFragment homeworkDataListFragment) {
		fragment = homeworkDataListFragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 1:
				fragment.refreshView.setVisibility(View.VISIBLE);
				fragment.refreshView.finishRefresh();
				fragment.loadingView.setVisibility(View.GONE);
				// A null homeworkList means nothing is loaded yet, so the new list is taken over
				// as is; later batches are appended to it.
				if (fragment.homeworkList == null) {
					fragment.homeworkList = fragment.newHomeworkList;
				} else {
					if (fragment.newHomeworkList != null) {
						fragment.homeworkList.addAll(fragment.newHomeworkList);
					}
				}
				// Cleared so that a later message does not append the same batch twice.
				fragment.newHomeworkList = null;
				if (fragment.homeworkList == null) {
					ToastUtil.show(fragment.context, fragment.getString(R.string.homework_load_error), Toast.LENGTH_LONG);
				} else {
					if (fragment.homeworkList.size() != 0) {
						fragment.emptyView.setVisibility(View.GONE);
						if (fragment.adapter == null) {
							fragment.adapter = new HomeworkListAdapter(fragment, fragment.homeworkList);
							fragment.listView.setAdapter(fragment.adapter);
						} else {
							fragment.adapter.notifyDataSetChanged();
						}
					} else {
						fragment.emptyView.setVisibility(View.VISIBLE);
					}
				}
				break;
			case 5:
				// empty result;
				fragment.loadingView.setVisibility(View.GONE);
				break;
			case 6:
				// network error
				ToastUtil.show(fragment.context,
						fragment.getString(R.string.network_error), Toast.LENGTH_SHORT);
				fragment.refreshView.finishRefresh();
				break;
		}
	}
}
