/*
 * Turns the picker's chosen day, hour and five-minute step into two strings. One is an
 * underscore-separated value saved in preferences; the other is a padded display string sent in a
 * broadcast. The picker's timeType decides which preference key and broadcast action are used, and
 * afterwards the picker's activity is closed.
 */
package com.callalio.xueyiwork.teacher.view;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.callalio.xueyiwork.teacher.util.PrefsHelper;

class TimeConfirmClickListener implements View.OnClickListener {
    final WLQQTimePicker picker;

    TimeConfirmClickListener(WLQQTimePicker picker) {
        super();
        this.picker = picker;
    }

    @Override
    public void onClick(View view) {
        // Day entries are parsed as month, 月, day, 日, so "3月7日" gives month "3" and day "7". If
        // either marker is missing, indexOf returns -1 and substring throws.
        String dayText = this.picker.dayList.get(this.picker.selectedDayIndex);
        int monthEnd = dayText.indexOf("月");
        int dayEnd = dayText.indexOf("日");
        String month = dayText.substring(0, monthEnd);
        String day = dayText.substring(monthEnd + 1, dayEnd);
        // The day text carries no year, so resolveYear derives one from the month and day.
        int year = this.picker.resolveYear(Integer.valueOf(month).intValue(),
                Integer.valueOf(day).intValue());
        Log.d(WLQQTimePicker.class.getSimpleName(),
                this.picker.activity.getString(2131231069,
                        new Object[]{Integer.valueOf(year),
                                this.picker.dayList.get(this.picker.selectedDayIndex),
                                Integer.valueOf(this.picker.selectedHour),
                                Integer.valueOf(this.picker.selectedMinute * 5)}));
        // selectedMinute is a wheel index, so index 7 means minute 35.
        int minute = this.picker.selectedMinute * 5;
        // Saved without padding: month 3, day 7, hour 9 and minute 5 give <year>_3_7_9_5_00.
        String savedTime = year + "_" + month + "_" + day + "_" + this.picker.selectedHour + "_" +
                minute + "_" + "00";
        // displayed as "yyyy - MM - dd  HH:mm"
        String displayTime = year + " - ";
        // Each part below is padded to two digits, so the same example displays as <year> - 03 -
        // 07  09:05.
        if (Integer.valueOf(month).intValue() < 10) {
            displayTime = displayTime + "0" + month + " - ";
        } else {
            displayTime = displayTime + month + " - ";
        }
        if (Integer.valueOf(day).intValue() < 10) {
            displayTime = displayTime + "0" + day + "  ";
        } else {
            displayTime = displayTime + day + "  ";
        }
        if (this.picker.selectedHour < 10) {
            displayTime = displayTime + "0" + this.picker.selectedHour + ":";
        } else {
            displayTime = displayTime + this.picker.selectedHour + ":";
        }
        if (minute < 10) {
            displayTime = displayTime + "0" + minute;
        } else {
            displayTime = displayTime + minute;
        }
        Intent intent = new Intent();
        // If timeType is neither value, nothing is saved and the broadcast goes out with no
        // action. A null timeType throws here.
        if (this.picker.timeType.equals("START_TIME")) {
            PrefsHelper.putString2("xueyiteacher_startTime", savedTime);
            intent.setAction("com.callalio.xueyiwork.teacher.setStartTime");
        } else if (this.picker.timeType.equals("END_TIME")) {
            PrefsHelper.putString2("xueyiteacher_endTime", savedTime);
            intent.setAction("com.callalio.xueyiwork.teacher.setEndTime");
        }

        intent.putExtra("TIME", displayTime);
        this.picker.activity.sendBroadcast(intent);
        this.picker.activity.finish();
    }
}
