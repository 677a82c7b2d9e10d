/*
 * Runs when the user confirms a delete. With no network it only shows a toast. Otherwise it starts
 * a thread whose DeleteRunnable reads this listener's message id and position.
 */
package com.callalio.xueyiwork.teacher.adapter;

import android.content.DialogInterface;
import android.widget.Toast;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.util.NetworkUtil;
import com.callalio.xueyiwork.teacher.util.ToastUtil;

class DeleteConfirmListener implements DialogInterface.OnClickListener
{
	final MessageAdapter adapter;
	final String messageId;
	final int position;
	
	DeleteConfirmListener(MessageAdapter adapter, String messageId, int position)
	{
		this.adapter = adapter;
		this.messageId = messageId;
		this.position = position;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int whichButton)
	{
		if (!NetworkUtil.isConnected(adapter.context))
			ToastUtil.show(adapter.context, adapter.context.getString(R.string.NetworkInvalid),
					Toast.LENGTH_SHORT);
		else
		{
			// The request runs off the main thread, since Android forbids network calls there;
			// results return through the adapter's handler.
			Thread thread = new Thread(new DeleteRunnable(this));
			thread.start();
		} // else
	} // onClick(DialogInterface dialog, int whichButton)
}
