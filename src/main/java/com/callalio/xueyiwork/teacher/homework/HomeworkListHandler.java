/*
 * Applies the results of HomeworkListLoader and RefreshListener to the fragment's views on the
 * handler's thread. Code 1 merges the newly loaded page into the shown list and then creates or
 * refreshes the adapter. Code 5 only hides the loading layout. Code 6 shows a no-network toast and
 * ends the pull-to-refresh.
 */
package com.callalio.xueyiwork.teacher.homework;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.util.ToastUtil;

class HomeworkListHandler extends Handler {

    final HomeworkListViewFragment owner;

    HomeworkListHandler(HomeworkListViewFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                owner.refreshableView.setVisibility(View.VISIBLE);
                owner.refreshableView.finishRefresh();

                owner.loadingLayout.setVisibility(View.GONE);
                // The first page, or the first page after a refresh clears homeworkList, becomes
                // the list itself. Later pages are appended, so page 2 of ten items makes a
                // twenty-item list.
                if (null == owner.homeworkList) {
                    owner.homeworkList = owner.loadedList;
                } else {
                    if (null != owner.loadedList) {
                        owner.homeworkList.addAll(owner.loadedList);
                    }
                }
                // Cleared so that a later message cannot append the same page a second time.
                owner.loadedList = null;
                if (null == owner.homeworkList) {
                    ToastUtil.show(owner.context,
                            owner.getString(R.string.exception_parsing),
                            Toast.LENGTH_LONG);
                    break;
                }
                if (owner.homeworkList.size() == 0) {
                    owner.emptyView.setVisibility(View.VISIBLE);

                } else if (null == owner.adapter) {
                    // A new adapter is made when none exists, which is also the case after
                    // RefreshListener resets it. Otherwise the existing adapter is told that the
                    // shared list has grown.
                    owner.adapter = new HomeworkListViewAdapter(owner, owner.homeworkList);
                    owner.listView.setAdapter(owner.adapter);
                } else {
                    owner.adapter.notifyDataSetChanged();
                }
                break;
            case 5:
                owner.loadingLayout.setVisibility(View.GONE);
                break;
            case 6:
                ToastUtil.show(owner.context,
                        owner.getString(R.string.network_unavailable),
                        Toast.LENGTH_SHORT);
                owner.refreshableView.finishRefresh();
                break;
        }
    }
}
