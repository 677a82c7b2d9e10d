/*
 * Handles the delete dialog's "no" button; the empty body leaves the list unchanged and the dialog
 * closes itself.
 */
package com.callalio.xueyiwork.teacher.adapter;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnClickListener
{
	final MessageAdapter adapter;
	
	CancelListener(MessageAdapter adapter)
	{
		this.adapter = adapter;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int whichButton)
	{}
}
