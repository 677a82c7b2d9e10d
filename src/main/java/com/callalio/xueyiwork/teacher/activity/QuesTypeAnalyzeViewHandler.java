/*
 * Draws one analysis row's chart once its container has a size; timer messages poll for that size
 * on the handler's thread. The constructor claims the row's holder, so if a newer handler takes
 * the holder, this one stops its timer on the next tick. After drawing, it cancels the timer and
 * releases the holder.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.os.Handler;
import android.os.Message;

import com.callalio.xueyiwork.teacher.bean.AnalyzeBean;
import com.callalio.xueyiwork.teacher.view.ProgressBarView;

import java.util.Timer;

class QuesTypeAnalyzeViewHandler extends Handler {
	final AnalyzeAdapter owner;
	final AnalyzeViewHolder holder;
	final AnalyzeBean analyzeBean;
	final Timer timer;

	QuesTypeAnalyzeViewHandler(AnalyzeAdapter adapter, AnalyzeViewHolder viewHolder,
		AnalyzeBean analyzeBean, Timer timer) {
		owner = adapter;
		holder = viewHolder;
		this.analyzeBean = analyzeBean;
		this.timer = timer;
		viewHolder.chartHandler = this;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			if (holder.chartHandler != this) {
				timer.cancel();
				return;
			}
			if (holder.chartContainer.getWidth() != 0
				&& holder.chartContainer.getHeight() != 0) {
				float width = holder.chartContainer.getWidth();
				float height = holder.chartContainer.getHeight();
				owner.holder = new ProgressBarView(
					owner.activity.context, analyzeBean.getAnalyzeNum(),
					owner.activity.questionCount, 0, width, height);
				holder.chartContainer.removeAllViews();
				holder.chartContainer.addView(owner.holder);
				timer.cancel();
				holder.chartHandler = null;
			}
		}
	}
}
