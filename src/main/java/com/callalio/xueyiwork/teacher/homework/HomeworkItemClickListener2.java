/*
 * Handles a click on a homework row. It drops rapid repeat clicks, shows a toast when there is no
 * network, and otherwise starts a CheckExpireThread. That thread reads adapter, bankId and item
 * from this listener and posts its result to handler. The handler is a DetailsHandler bound to
 * this listener, and it turns the result into navigation or a prompt.
 */
package com.callalio.xueyiwork.teacher.homework;

import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.bean.HomeWorkListViewBean;
import com.callalio.xueyiwork.teacher.util.ClickUtil;
import com.callalio.xueyiwork.teacher.util.NetworkUtil;
import com.callalio.xueyiwork.teacher.util.ToastUtil;

class HomeworkItemClickListener2 implements View.OnClickListener {

    final HomeworkListViewAdapter adapter;
    final int bankId;
    final HomeWorkListViewBean item;
    Handler handler;

    HomeworkItemClickListener2(HomeworkListViewAdapter adapter, int bankId,
                               HomeWorkListViewBean item) {
        this.adapter = adapter;
        this.bankId = bankId;
        this.item = item;
        this.handler = new DetailsHandler(this);
    }

    @Override
    public void onClick(View v) {
        // A repeat click, as ClickUtil judges it, returns before any network check or thread
        // start.
        if (ClickUtil.isFastClick())
            return;
        if (!NetworkUtil.isNetworkAvailable(adapter.owner.context)) {
            ToastUtil.show(adapter.owner.getActivity(), adapter.owner
                    .getActivity().getString(R.string.network_unavailable),
                    Toast.LENGTH_SHORT);
        } else {
            new CheckExpireThread(this).start();
        }
    }
}
