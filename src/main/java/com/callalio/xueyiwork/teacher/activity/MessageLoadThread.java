/*
 * Fetches the user's message groups on a background thread and stores the parsed list in the
 * activity's messages field. It then posts 2 to the handler when the list has entries, or 1 when
 * it is null or empty.
 */
package com.callalio.xueyiwork.teacher.activity;

import com.callalio.xueyiwork.teacher.constant.ApiUrls;
import com.callalio.xueyiwork.teacher.http.SignedHttpClient;
import com.callalio.xueyiwork.teacher.util.FileUtil;
import com.callalio.xueyiwork.teacher.util.PrefsHelper;

import java.io.InputStream;
import java.util.HashMap;

class MessageLoadThread extends Thread {
	final MyMessageActivity activity;
	
	MessageLoadThread(MyMessageActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		super.run();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("userID", PrefsHelper.getString2("xueyiteacher_userId"));
		SignedHttpClient signedHttpClient = new SignedHttpClient(activity);
		InputStream is = signedHttpClient.openGetStream(ApiUrls.userMessageGroupListUrl, params);
		try {
			activity.messages = activity.parseMessages(is);
		} finally {
			// The stream is closed in finally, so it is released even if parsing throws. In that
			// case the exception propagates and no handler message is sent.
			FileUtil.closeQuietly(is);
		}
		if (activity.messages != null && activity.messages.size() > 0) {
			activity.handler.obtainMessage(2).sendToTarget();
		} else {
			activity.handler.obtainMessage(1).sendToTarget();
		}
	}
}
