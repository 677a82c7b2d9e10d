/*
 * Callback with no arguments or result, used to report that a recording was cancelled.
 */
package com.callalio.xueyiwork.teacher.view;

public interface OnRecordCancelListener 
{
    abstract void onCancel();
}
