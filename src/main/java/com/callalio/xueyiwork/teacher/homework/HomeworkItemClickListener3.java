/*
 * Handles a tap on a homework list row. It first runs ClickUtil's fast-click check, then a network
 * check that shows a network-error toast when offline. Otherwise it starts a SyncThread, which
 * reads the adapter and bank id from this listener. The thread reports back through the handler
 * field, a HomeworkMessageHandler built around this listener.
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

class HomeworkItemClickListener3 implements View.OnClickListener {
	final HomeworkListAdapter adapter;
	final int bankId;
	final HomeWorkListViewBean homework;
	Handler handler;

	HomeworkItemClickListener3(HomeworkListAdapter homeworkAdapter, int id, HomeWorkListViewBean homeworkBean) {
		adapter = homeworkAdapter;
		bankId = id;
		homework = homeworkBean;
		handler = new HomeworkMessageHandler(this);
	}

	@Override
	public void onClick(View v) {
		if (ClickUtil.isFastClick()) {
			return;
		}

		if (!NetworkUtil.isNetworkAvailable(adapter.fragment.context)) {
			ToastUtil.show(adapter.fragment.getActivity(), adapter.fragment.getActivity().getString(R.string.network_error), Toast.LENGTH_SHORT);
		} else {
			new SyncThread(this).start();
		}
	}
}
