/*
 * Routes broadcasts to CorrectHomeworkActivity by action. A homework scan reloads correction data,
 * and a tutorial-book scan opens CorrectSetActivity with the raw code. A manual choice opens
 * ManualTRHomeworkActivity, and the two finish actions close the activity.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class CorrectHomeworkReceiver extends BroadcastReceiver {

    final CorrectHomeworkActivity activity;

    CorrectHomeworkReceiver(CorrectHomeworkActivity correctHomeworkActivity) {
        this.activity = correctHomeworkActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals("com.google.zxing.client.android.receive.teacher")) {
            // Keeps only the text before the first caret, so a QRCODE of "123^abc" loads "123"; a
            // code with no caret is passed whole.
            this.activity.loadCorrectionData(intent.getStringExtra("QRCODE").split("\\^")[0]);
        } else if (action.equals("com.google.zxing.client.android.receive.tutorial.book.teacher")) {
            // The whole scanned string is forwarded unchanged as the QRCODE extra.
            String tutorialData = intent.getStringExtra("QRCODE");
            Intent intent2 = new Intent();
            intent2.setClass(this.activity.activityContext, CorrectSetActivity.class);
            intent2.putExtra("QRCODE", tutorialData);
            this.activity.startActivity(intent2);
        } else if (action.equals("com.callalio.xueyiwork.teacher.manual.choose")) {
            Intent intent2 = new Intent();
            intent2.setClass(this.activity.activityContext, ManualTRHomeworkActivity.class);
            this.activity.startActivity(intent2);
        } else if (action.equals("com.callalio.xueyiwork.teacher.backHomePage") || action.equals("com.callalio.xueyiwork.teacher.ScanAnswerActivity.finishActivity")) {
            this.activity.finish();
        }
    }
}
