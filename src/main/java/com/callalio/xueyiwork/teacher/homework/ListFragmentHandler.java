package com.callalio.xueyiwork.teacher.homework;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.util.ToastUtil;

/**
 * Applies pages loaded for HomeworkListFragment. 1 merges loadedHomeworks and shows either the
 * list or the title view; 2 reports no network or a failed load and ends the refresh.
 */
class ListFragmentHandler extends Handler {

    private final HomeworkListFragment owner;

    ListFragmentHandler(HomeworkListFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                owner.refreshView.setVisibility(View.VISIBLE);
                owner.refreshView.finishRefresh();
                owner.emptyLayout.setVisibility(View.GONE);
                // A null list takes the loaded page as is; later pages are appended.
                // A null loadedHomeworks is skipped rather than passed to addAll.
                if (null == owner.homeworkList) {
                    owner.homeworkList = owner.loadedHomeworks;
                } else if (null != owner.loadedHomeworks) {
                    owner.homeworkList.addAll(owner.loadedHomeworks);
                }
                // Cleared so the same page is not appended again.
                owner.loadedHomeworks = null;

                // An empty or missing list hides the list view and shows the title view in its
                // place.
                if (null == owner.homeworkList || owner.homeworkList.size() == 0) {

                    owner.listView.setVisibility(View.GONE);
                    owner.titleView.setVisibility(View.VISIBLE);

                } else {
                    owner.titleView.setVisibility(View.GONE);
                    owner.listView.setVisibility(View.VISIBLE);
                    // The adapter is created once over homeworkList; later pages reuse it and only
                    // notify.
                    if (null == owner.adapter) {
                        owner.adapter = new ArrangedHomeworkAdapter(owner,
                                owner.homeworkList);
                        owner.listView.setAdapter(owner.adapter);
                    } else {
                        owner.adapter.notifyDataSetChanged();
                    }
                }
                break;
            case 2:
                ToastUtil.show(owner.context,
                        owner.getString(R.string.network_unavailable),
                        Toast.LENGTH_SHORT);
                owner.refreshView.finishRefresh();
                break;
            default:
                break;
        }
    }
}
