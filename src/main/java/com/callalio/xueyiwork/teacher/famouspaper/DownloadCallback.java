/*
 * Callback interface that reports a download's list position, whether it succeeded, and a message
 * text.
 */
package com.callalio.xueyiwork.teacher.famouspaper;

public interface DownloadCallback {
    void onDownloadResult(int pos, boolean success, String msg);
}
