/*
 * Bridges a finished download back to the list screen and opens the paper at the reported position
 * only when the download succeeded.
 */
package com.callalio.xueyiwork.teacher.famouspaper;

class ExamItemDownloadCallback implements DownloadCallback {
    final ExamItemClickListener listener;

    ExamItemDownloadCallback(ExamItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDownloadResult(int pos, boolean success, String msg) {
        if (success)
            listener.activity.openPaper(pos);
    }
}
