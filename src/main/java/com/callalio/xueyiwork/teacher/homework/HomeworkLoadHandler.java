/*
 * On the thread that owns this handler's looper, folds each loaded page into
 * UnusedHomeworkListFragment's state. It ends the refresh, hides the loading view, merges
 * pendingList into homeworkList, then shows either the list or the empty hint. Loader code shares
 * state with it only through the fragment's fields, and pendingList acts as a one-page buffer.
 */
package com.callalio.xueyiwork.teacher.homework;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.util.ToastUtil;

/**
 * Applies results that loader threads post: what 1 means a page is ready in pendingList, and what
 * 4 means there is no network or the load failed.
 */
class HomeworkLoadHandler extends Handler {
	final UnusedHomeworkListFragment fragment;

	HomeworkLoadHandler(UnusedHomeworkListFragment fragment) {
        this.fragment = fragment;
    }

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			fragment.refreshableView.setVisibility(View.VISIBLE);
			fragment.refreshableView.finishRefresh();
			fragment.loadingLayout.setVisibility(View.GONE);

			// The first page becomes homeworkList itself and later pages are appended to it.
			// pendingList is then set to null so the same page cannot be appended twice. The
			// adapter is built over that same list, so addAll followed by notifyDataSetChanged is
			// enough to show new rows.
			if (fragment.homeworkList == null) {
				fragment.homeworkList = fragment.pendingList;
			} else if (fragment.pendingList != null) {
				fragment.homeworkList.addAll(fragment.pendingList);
			}

			// 清空临时数组，以备使用
			fragment.pendingList = null;

			// 没要加载的作业，显示为空文字及按钮
			if (fragment.homeworkList == null || fragment.homeworkList.size() == 0) {
				// Both a null list (a null first page) and an empty one show the empty hint.
				fragment.countText.setVisibility(View.VISIBLE);

				fragment.listView.setVisibility(View.GONE);
				fragment.emptyText.setVisibility(View.VISIBLE);
				fragment.emptyText.setText(fragment.getString(R.string.empty_homework_hint));
			} else {
				fragment.listView.setVisibility(View.VISIBLE);
				fragment.countText.setVisibility(View.GONE);

				if (fragment.adapter == null) {
					fragment.adapter = new UnusedHomeworkAdapter(fragment, fragment.homeworkList);
					fragment.listView.setAdapter(fragment.adapter);
				} else {
					fragment.adapter.notifyDataSetChanged();
				}
			}
			break;

		case 4:
			ToastUtil.show(fragment.context, fragment.getString(R.string.network_noconnection), Toast.LENGTH_SHORT);
			fragment.refreshableView.finishRefresh();
			fragment.loadingLayout.setVisibility(View.GONE);
			break;
		}
	}
}
