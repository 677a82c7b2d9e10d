package com.callalio.xueyiwork.teacher.famouspaper;

import android.view.View;

import com.callalio.xueyiwork.teacher.util.ClickUtil;

/*下载按钮的点击监听*/
class DownloadClickListener implements View.OnClickListener {
	
	final PaperListAdapter adapter;
	DownloadClickListener(PaperListAdapter adapter){
		this.adapter = adapter;
	}

	public void onClick(View v) {
		if (!ClickUtil.isFastClick())
			;
	}
}
