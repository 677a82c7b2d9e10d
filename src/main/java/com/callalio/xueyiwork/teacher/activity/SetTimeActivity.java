/*
 * Shows a time picker set to the current moment and tagged with the TIME_TYPE extra from the
 * launching intent. The activity adds itself to the application's activity list on create and
 * removes itself on destroy, and it reports page start and end to the analytics tracker around
 * resume and pause.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.constant.XyApplication;
import com.callalio.xueyiwork.teacher.view.WLQQTimePicker;
import com.callalio.xueyiwork.teacher.util.AnalyticsTracker;

import java.util.Date;

public class SetTimeActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130903090);
        XyApplication.getInstance().addActivity(this);
        initPicker();
    }

    private void initPicker() {
        Intent intent = getIntent();
        // Passed on unchanged, so the value is null when the launching intent has no TIME_TYPE
        // extra.
        String timeType = intent.getStringExtra("TIME_TYPE");
        WLQQTimePicker timePicker = (WLQQTimePicker) findViewById(R.id.timePicker);
        // The picker starts at the current wall-clock time in milliseconds.
        timePicker.setDate(new Date().getTime());
        timePicker.setTimeType(timeType);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsTracker.pageStart(getClass().getName());
        AnalyticsTracker.resumeStats(this);
    }

    @Override
    protected void onPause() {
        AnalyticsTracker.pageEnd(getClass().getName());
        AnalyticsTracker.pauseStats(this);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        XyApplication.getInstance();
        XyApplication.removeActivity(this);
        super.onDestroy();
    }

}
