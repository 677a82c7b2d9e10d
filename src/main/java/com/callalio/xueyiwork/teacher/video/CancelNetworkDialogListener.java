/*
 * Dialog button handler that only dismisses its dialog; VideoTreeItemHolder uses it as the cancel
 * choice of its mobile-data warning.
 */
package com.callalio.xueyiwork.teacher.video;

import android.content.DialogInterface;

class CancelNetworkDialogListener implements DialogInterface.OnClickListener {
    final VideoTreeItemHolder holderOwner;

    CancelNetworkDialogListener(VideoTreeItemHolder holder) {
        holderOwner = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
