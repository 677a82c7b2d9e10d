/*
 * Applies the outcome of a background page load to PrintedHomeworkListFragment's views. Message 1
 * follows a fetch that stored a page in fragment.loadedItems. Message 2 follows a failure.
 */
package com.callalio.xueyiwork.teacher.homework;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.util.ToastUtil;

class HomeworkHandler extends Handler {
    final PrintedHomeworkListFragment fragment;

    HomeworkHandler(PrintedHomeworkListFragment fragment) {
        this.fragment = fragment;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                fragment.refreshView.setVisibility(View.VISIBLE);
                fragment.refreshView.finishRefresh();
                fragment.loadingLayout.setVisibility(View.GONE);

                // The first page becomes the list, and later pages are appended to it. loadedItems
                // is cleared afterwards so that a repeated message 1 cannot append the same page
                // twice.
                if (fragment.homeworkList == null) {
                    fragment.homeworkList = fragment.loadedItems;
                } else if (fragment.loadedItems != null) {
                    fragment.homeworkList.addAll(fragment.loadedItems);
                }
                fragment.loadedItems = null;

                // When nothing has been loaded, the list is hidden and the tip and empty text are
                // shown.
                if (fragment.homeworkList == null || fragment.homeworkList.size() == 0) {
                    fragment.listView.setVisibility(View.GONE);
                    fragment.tipView.setVisibility(View.VISIBLE);
                    fragment.emptyView.setVisibility(View.VISIBLE);
                    fragment.emptyView.setText(fragment.getString(R.string.no_homework));
                    return;
                }
                fragment.tipView.setVisibility(View.GONE);
                fragment.listView.setVisibility(View.VISIBLE);

                // The adapter is created only once and shares homeworkList; later pages just
                // notify it.
                if (fragment.adapter == null) {
                    fragment.adapter = new HomeworkAdapter(fragment, fragment.homeworkList);
                    fragment.listView.setAdapter(fragment.adapter);
                    return;
                }
                fragment.adapter.notifyDataSetChanged();
                return;
            case 2:
                // On failure the list already shown is kept; only the loading and refresh
                // indicators stop.
                ToastUtil.show(fragment.context, fragment.getString(R.string.network_unvalible), Toast.LENGTH_SHORT);
                fragment.loadingLayout.setVisibility(View.GONE);
                fragment.refreshView.finishRefresh();
                return;
            default:
        }
    }
}
