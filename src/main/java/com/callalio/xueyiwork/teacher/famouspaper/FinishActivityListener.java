/*
 * Handles the OK button of the download error alert by finishing the ExamListAty activity held in
 * its static instance field.
 */
package com.callalio.xueyiwork.teacher.famouspaper;

import android.content.DialogInterface;

class FinishActivityListener implements DialogInterface.OnClickListener
{
    final DownloadMessageHandler handler;

    FinishActivityListener(DownloadMessageHandler handler)
    {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        ExamListAty.instance.finish();
    }
}
