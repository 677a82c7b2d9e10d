/*
 * Row click handler that runs a sync check before opening a homework's performance screen. A tap
 * is ignored if it comes too soon after the previous one, and a toast is shown when there is no
 * network. Otherwise it starts a SyncCheckThread, whose result reaches SyncResultHandler.
 */
package com.callalio.xueyiwork.teacher.homework;

import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.bean.GetTeachingListResultBean;
import com.callalio.xueyiwork.teacher.util.ClickUtil;
import com.callalio.xueyiwork.teacher.util.NetworkUtil;
import com.callalio.xueyiwork.teacher.util.ToastUtil;

class SyncPerformanceClickListener implements View.OnClickListener {
	final TeachingListAdapter adapter;
	/**
	 * Passed to the sync call as-is; the adapter fills it with the row's bank id, not the list
	 * index.
	 */
	final int position;
	final GetTeachingListResultBean.DataEntity entity;
	Handler handler;

	SyncPerformanceClickListener(final TeachingListAdapter adapter, final int position, final GetTeachingListResultBean.DataEntity entity) {
		this.adapter = adapter;
		this.position = position;
		this.entity = entity;
		this.handler = new SyncResultHandler(this);
	}

	@Override
	public void onClick(View v) {
		if (!ClickUtil.isFastClick()) {
			if (!NetworkUtil.isNetworkAvailable(adapter.fragment.context)) {
				ToastUtil.show(adapter.fragment.getActivity(), adapter.fragment.getActivity().getString(R.string.text_teacher_version_update), Toast.LENGTH_SHORT);
			} else {
				new SyncCheckThread(this).start();

			}
		}
	}
}
