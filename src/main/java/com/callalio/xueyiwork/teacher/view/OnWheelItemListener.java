/*
 * Wheel callback that receives an item's index and text; WheelSettleTask calls onItemSelected for
 * the centred item.
 */
package com.callalio.xueyiwork.teacher.view;

public interface OnWheelItemListener
{
    void onItemChanged(int i, String paramString);
    
    void onItemSelected(int i, String paramString);
}
