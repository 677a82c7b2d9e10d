/*
 * Sends the delete request for one message, with its id as the only parameter. The reply is parsed
 * with the adapter's parseSuccess and the result is posted to the adapter's handler.
 */
package com.callalio.xueyiwork.teacher.adapter;

import android.os.Message;

import com.callalio.xueyiwork.teacher.constant.ApiUrls;
import com.callalio.xueyiwork.teacher.http.SignedHttpClient;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

class DeleteRunnable implements Runnable
{
	final DeleteConfirmListener owner;
	
	DeleteRunnable(DeleteConfirmListener owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void run()
	{
		Map<String, String> params = new HashMap<String, String>();
		params.put("id", owner.messageId);
		SignedHttpClient httpconn = new SignedHttpClient(
				owner.adapter.context);
		InputStream in = httpconn.openGetStream(
				ApiUrls.deleteTeacherMessageUrl, params);
		try
		{
			if (owner.adapter.parseSuccess(in))
			{
				// The outcome goes in the data bundle under "index", not in what. It is 6 with the
				// row position when the reply says "true". It is 7 otherwise, including a null
				// stream, for which parseSuccess returns false.
				Message msg = new Message();
				msg.getData().putInt("index", 6);
				msg.getData().putInt("position", owner.position);
				owner.adapter.handler.sendMessage(msg);
			} // if
			else
			{
				Message msg = new Message();
				msg.getData().putInt("index", 7);
				owner.adapter.handler.sendMessage(msg);
			} // else
		} // try
		catch (IllegalStateException e)
		{
			e.printStackTrace();
		} // catch (IllegalStateException e)
	} // run()
} // class DeleteRunnable
