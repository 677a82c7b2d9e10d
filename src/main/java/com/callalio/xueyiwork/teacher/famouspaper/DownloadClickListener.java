package com.callalio.xueyiwork.teacher.famouspaper;

import android.view.View;

import com.callalio.xueyiwork.teacher.util.ClickUtil;

/*下载按钮的点击监听*/
class DownloadClickListener implements View.OnClickListener {
	
	final PaperListAdapter adapter;
	final int position;
	DownloadClickListener(PaperListAdapter adapter, int position){
		this.adapter = adapter;
		this.position = position;
	}

	/** Downloads (or opens) the row's paper as a tap on the row does. */
	public void onClick(View v) {
		if (!ClickUtil.isFastClick())
			ExamListAty.listView.performItemClick(v, position, position);
	}
}
