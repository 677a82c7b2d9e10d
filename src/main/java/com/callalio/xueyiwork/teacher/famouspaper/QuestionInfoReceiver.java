/*
 * Turns broadcasts into handler messages for its question fragment. The checks run in order, so a
 * pageNum equal to this fragment's quesNum wins over the fixed codes 1001011 and 1001012, which
 * post types 2 and 3.
 */
package com.callalio.xueyiwork.teacher.famouspaper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.callalio.xueyiwork.teacher.util.LogUtil;

/*internal receiver接受*/
class QuestionInfoReceiver extends BroadcastReceiver {
	
	final QuestionInfoFragment fragment;
	QuestionInfoReceiver(QuestionInfoFragment fragment){
		this.fragment=fragment;
	}

	public void onReceive(Context paramContext, Intent paramIntent) {
		int paramQuesNum = paramIntent.getIntExtra("pageNum", 0);
		Bundle b = paramIntent.getExtras();
		LogUtil.log("QuestionInfoFragment_EveryYear", "==-->quesNum:="
				+ paramQuesNum);
		if (paramQuesNum == fragment.quesNum) {
			fragment.sendPageMessage(paramQuesNum, 1);
		} else if (paramQuesNum == 1001011) {
			fragment.sendPageMessage(paramQuesNum, 2);
		} else if (paramQuesNum == 1001012) {
			fragment.sendPageMessage(paramQuesNum, 3);
		}else if(b!=null){
			if (b.getInt("positionBiaoJi")==1001014) {
				Message message = Message.obtain();
				message.obj = b.getInt("position");// 添加的参数
				message.what = 10;
				fragment.handler.sendMessage(message);
			}
		}
	} 
}
