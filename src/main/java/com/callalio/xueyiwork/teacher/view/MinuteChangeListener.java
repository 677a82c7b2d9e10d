/*
 * Stores a wheel's selected index in the picker's selectedHour and posts message 273, which
 * TimePickerHandler handles by calling applySelectedDay.
 */
package com.callalio.xueyiwork.teacher.view;

class MinuteChangeListener implements OnWheelItemListener {

    final WLQQTimePicker picker;

    MinuteChangeListener(WLQQTimePicker picker) {
        this.picker = picker;
    }

    @Override
    public void onItemSelected(int index, String item) {
        picker.selectedHour = index;
        picker.handler.sendEmptyMessage(273);
    }

    @Override
    public void onItemChanged(int index, String item) {
    }
}
