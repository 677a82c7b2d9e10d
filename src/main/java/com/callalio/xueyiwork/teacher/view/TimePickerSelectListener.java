/*
 * Records the index chosen on the minute wheel into the picker and posts message 273 to the
 * picker's handler; changes made while the wheel is still moving are ignored.
 */
package com.callalio.xueyiwork.teacher.view;

class TimePickerSelectListener implements OnWheelItemListener {
    final WLQQTimePicker picker;

    TimePickerSelectListener(WLQQTimePicker picker) {
        super();
        this.picker = picker;
    }

    @Override
    public void onItemChanged(int index, String text) {
    }

    @Override
    public void onItemSelected(int index, String text) {
        // Stored as an index, which the confirm listener later multiplies by 5 to get minutes.
        this.picker.selectedMinute = index;
        this.picker.handler.sendEmptyMessage(273);
    }
}
