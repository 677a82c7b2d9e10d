/*
 * Toggles playback of one voice message on tap; starting a clip also stops every other playing
 * message in the adapter's shared list.
 */
package com.callalio.xueyiwork.teacher.adapter;

import android.view.View;

import com.callalio.xueyiwork.teacher.bean.MessageBean;

class AudioClickListener implements View.OnClickListener
{
	final MessageAdapter adapter;
	private MessageBean message;

	public AudioClickListener(MessageAdapter adapter, MessageBean message)
	{
		this.adapter = adapter;
		this.message = message;
	}

	@Override
	public void onClick(View v)
	{
		if (!message.isPlaying())
		{
			message.start();
			for (MessageBean m : adapter.messages)
			{
				// Skip the clip just started, or the loop would stop it again at once.
				if (m == message)
					continue;
				else if (m.isPlaying())
				{
					m.stop();
				} // else if
			} // for
		} // if
		else
		{
			message.stop();
		} // else
	} // onClick(View v)
}
