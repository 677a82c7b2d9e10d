/*
 * Callback with no arguments; the recorder timer task calls it after stopping at the maximum time.
 */
package com.callalio.xueyiwork.teacher.view;

public interface OnRecordFinishListener 
{
    abstract void onFinish();
}
