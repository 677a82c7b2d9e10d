/*
 * Dispatches messages by the bundle's "type" value. Types 1 and 10 call updateScroll, types 2 and
 * 3 set the status text for removing from or adding to the wrong-question book, and any other
 * value is ignored.
 */
package com.callalio.xueyiwork.teacher.famouspaper;

import android.os.Handler;
import android.os.Message;

/*处理题目页面的消息*/
class QuestionInfoHandler extends Handler {
	
	final QuestionInfoFragment fragment;
	QuestionInfoHandler(QuestionInfoFragment fragment){
		this.fragment=fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		int type = msg.getData().getInt("type");
		switch (type) {
		case 1:
			fragment.updateScroll();
			break;
		case 2:
			fragment.statusText.setText("移除错题本");
			break;
		case 3:
			fragment.statusText.setText("加入错题本");
			break;
		case 10:
			fragment.updateScroll();
			break;
		}
	}
}
