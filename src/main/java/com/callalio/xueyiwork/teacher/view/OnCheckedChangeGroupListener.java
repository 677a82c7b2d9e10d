/*
 * Callback that receives the RadioGroup and the id of its newly checked button.
 */
package com.callalio.xueyiwork.teacher.view;

public interface OnCheckedChangeGroupListener {
    void onCheckedChanged(RadioGroup group, int checkedId);
}
