/*
 * Deletes a conversation on the server from a worker thread and reports the outcome to the
 * adapter's handler. The user id from preferences is always sent. The "班级动态" row calls the
 * notice-deletion URL; any other name is URL-encoded, added as sendname and sent to the
 * message-deletion URL. parseSendResult reads the response stream, and the handler then gets what
 * 6 with arg1 set to the row position, or what 7.
 */
package com.callalio.xueyiwork.teacher.adapter;

import android.os.Message;

import com.callalio.xueyiwork.teacher.constant.ApiUrls;
import com.callalio.xueyiwork.teacher.http.SignedHttpClient;
import com.callalio.xueyiwork.teacher.util.PrefsHelper;

import java.io.InputStream;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/** 开启新线程删除消息 */
class DeleteMessageTask implements Runnable {
	final ConfirmDeleteListener listener;

	DeleteMessageTask(ConfirmDeleteListener confirmDeleteListener) {
		this.listener = confirmDeleteListener;
	}

	@Override
	public void run() {
		Map<String, String> params = new HashMap<String, String>();
		// The same userid parameter is sent on both branches; only the message branch adds
		// sendname.
		String usedId = PrefsHelper.getString2("xueyiteacher_userId");
		params.put("userid", usedId);
		String messageName = null;
		SignedHttpClient client = new SignedHttpClient(listener.adapter.context);
		InputStream is = null;

		// The notice row is matched by its exact display name, so renaming that row in the data
		// routes it to the per-sender branch.
		if (listener.messageName != null
				&& listener.messageName.equals("班级动态")) {
			// 删除班级通知
			is = client.openGetStream(
					ApiUrls.deleteNoticeByUserIdUrl, params);
		} else {
			// 删除某个人发来的消息
			messageName = URLEncoder.encode(listener.messageName);
			params.put("sendname", messageName);
			is = client.openGetStream(
					ApiUrls.deleteMessageBySendNameUrl, params);
		}
		/** Message赋值 */
		try {
			// parseSendResult returns false for a null stream, so a request that yields no stream
			// is reported as what 7, like a server "false".
			if (listener.adapter.parseSendResult(is)) {
				Message message = new Message();
				message.what = 6;
				// The position captured at long-press time, not a message id, tells the handler
				// which row was deleted.
				message.arg1 = listener.position;// position
				listener.adapter.handler.sendMessage(message);

			} else {
				// 删除失败
				Message message = new Message();
				message.what = 7;

				listener.adapter.handler.sendMessage(message);
			}
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
	}
}
