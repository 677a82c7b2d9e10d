/*
 * Callback with no arguments or result, used to report that the recording state changed.
 */
package com.callalio.xueyiwork.teacher.view;

public interface OnRecordStateListener 
{
    abstract void onStateChange();
}
