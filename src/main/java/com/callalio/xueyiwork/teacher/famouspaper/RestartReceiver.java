/*
 * Maps the restart broadcast's okRestart flag to handler messages. Flag 1 rebuilds the pager
 * (message 8) and 3 repeats the load-finished path (message 1). Flags 0, 2 and 4 to 7 do nothing.
 * Any other flag, including a missing one (-1), falls through to the positionBiaoJi check, which
 * moves the pager to the position extra.
 */
package com.callalio.xueyiwork.teacher.famouspaper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.callalio.xueyiwork.teacher.util.LogUtil;

class RestartReceiver extends BroadcastReceiver {
    final PaperExaminationAty activity;
    RestartReceiver(PaperExaminationAty activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context ctx, Intent i) {
        int flag = i.getIntExtra("okRestart", -1);
        Bundle extras = i.getExtras();
        switch (flag) {
            case 0:
                break;
            case 1:
                activity.sendMessage(activity.handler, null, null, 8);
                break;
            case 2:
                break;
            case 3:
                activity.sendMessage(activity.handler, null, null, 1);
                break;
            case 4:
            case 5:
            case 6:
            case 7:
                break;
            default:
                if (extras != null) {
                    // getInt returns 0 when positionBiaoJi is absent, so neither branch runs.
                    // 1001013 moves the pager via message 9; 1001014 moves it via message 10 and
                    // also rebroadcasts to the QuestionInfoFragment_EveryYear action.
                    int positionT = extras.getInt("positionBiaoJi");
                    if (positionT == 1001013) {
                        Message m = Message.obtain();
                        m.obj = extras.getInt("position");

                        m.what = 9; // 消息ID
                        activity.handler.sendMessage(m);
                    } else if (positionT == 1001014) {
                        LogUtil.info("PaperExaminationAty", "==-->positionT:newPosition==" + 1001014);
                        Message m = Message.obtain();
                        int newPosition = extras.getInt("position");
                        m.obj = newPosition;

                        m.what = 10;

                        activity.handler.sendMessage(m);

                        Intent it = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putInt("positionBiaoJi", 1001014);
                        it.putExtra("position", activity.currentPosition);
                        it.setAction("android.intent.action.QuestionInfoFragment_EveryYear");
                        // putExtras runs after putExtra, so a position key in the received extras
                        // replaces currentPosition in the outgoing intent.
                        it.putExtras(extras);
                        activity.sendBroadcast(it);
                    }

                }
                break;
        }
    }
}
