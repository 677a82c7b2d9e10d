/*
 * A long press stops the message's clip and opens the adapter's delete dialog for its id and
 * position. Returning true consumes the press, so no click follows it.
 */
package com.callalio.xueyiwork.teacher.adapter;

import android.view.View;

import com.callalio.xueyiwork.teacher.bean.MessageBean;

class MessageLongClickListener implements View.OnLongClickListener
{
	final MessageAdapter adapter;
	String messageId;
	int position;
	MessageBean message;

	public MessageLongClickListener(MessageAdapter adapter, String messageId,
			int position, MessageBean message)
	{
		this.adapter = adapter;
		this.messageId = messageId;
		this.position = position;
		this.message = message;
	}

	@Override
	public boolean onLongClick(View v)
	{
		message.stop();
		adapter.showDeleteDialog(position, messageId);
		return true;
	}
}
