/*
 * Confirm handler for the mobile-data warning: it starts the video info request for the chosen
 * item, then closes the dialog.
 */
package com.callalio.xueyiwork.teacher.video;

import android.content.DialogInterface;

class ContinueDownloadListener implements DialogInterface.OnClickListener {
    final VideoTreeItemHolder holderOwner;
    final Object item;

    ContinueDownloadListener(VideoTreeItemHolder h, Object item) {
        holderOwner = h;
        this.item = item;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The stored item must be a TextMenuItem, whose id becomes the request's video id.
        holderOwner.requestVideoInfo(String.valueOf(((TextMenuItem) item).id));
        dialog.dismiss();
    }
}
