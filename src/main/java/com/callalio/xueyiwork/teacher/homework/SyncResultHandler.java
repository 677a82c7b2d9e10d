/*
 * Turns the sync check's message codes into UI actions on the handler's thread. Code 2 opens the
 * performance screen for the tapped row, 3 asks the fragment to show its confirm dialog, 4 shows
 * an error toast, and any other code is ignored.
 */
package com.callalio.xueyiwork.teacher.homework;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.activity.PerformanceFragmentAty;
import com.callalio.xueyiwork.teacher.util.ToastUtil;

class SyncResultHandler extends Handler {
	final SyncPerformanceClickListener listener;

	SyncResultHandler(final SyncPerformanceClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 2:
				Bundle bundle = new Bundle();
				// The row's assignment id and title go to the performance screen under these extra
				// keys.
				bundle.putInt("HOMEWORK_ASSIGN_ID", listener.entity.getAssId());
				bundle.putString("HOMEWORK_NAME", listener.entity.getTitle());
				Intent intent = new Intent();
				intent.setClass(listener.adapter.fragment.getActivity(), PerformanceFragmentAty.class);
				intent.putExtras(bundle);
				listener.adapter.fragment.startActivity(intent);
				break;

			case 3:
				listener.adapter.fragment.showConfirmDialog();
				break;

			case 4:
				ToastUtil.show(listener.adapter.fragment.context, listener.adapter.fragment.getString(R.string.message_error), Toast.LENGTH_SHORT);
				break;

			default:
				break;
		}
	}
}
