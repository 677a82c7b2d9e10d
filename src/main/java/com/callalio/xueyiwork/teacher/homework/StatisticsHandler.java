/*
 * Applies StatisticsLoadThread's result on the handler's thread. Message 1 hides loading and
 * attaches a new adapter over the fragment's students. Message 2 hides loading and the list and
 * shows the empty view. Other codes are ignored.
 */
package com.callalio.xueyiwork.teacher.homework;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class StatisticsHandler extends Handler {
	final StudentStatisticsFragment outer;

	StatisticsHandler(StudentStatisticsFragment outer){
		this.outer=outer;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			outer.loadingLayout.setVisibility(View.GONE);
			outer.adapter = new StudentStatisticsAdapter(outer);
			outer.listView.setAdapter(outer.adapter);
			break;
		case 2:
			outer.loadingLayout.setVisibility(View.GONE);
			outer.listView.setVisibility(View.GONE);
			outer.emptyView.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	};
}
