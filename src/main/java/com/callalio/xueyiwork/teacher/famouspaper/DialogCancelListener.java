/*
 * Dialog button listener whose only action is to cancel the dialog it was clicked on.
 */
package com.callalio.xueyiwork.teacher.famouspaper;

import android.content.DialogInterface;

final class DialogCancelListener implements
		DialogInterface.OnClickListener {
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
