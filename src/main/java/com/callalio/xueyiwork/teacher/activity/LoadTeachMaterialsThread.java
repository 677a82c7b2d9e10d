/*
 * Background thread for NewBuildActivity that fetches the user's teaching materials and fills the
 * activity's parallel pendingNames and pendingIds lists. It first posts code 3, which
 * NewBuildHandler uses to lock the spinner and next button. It then posts 5 when materials came
 * back or 2 when the list is null or empty. Every activity field the handler reads is written
 * before the message is sent.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.os.Message;

import com.callalio.xueyiwork.teacher.util.TeacherApiClient;

import java.util.ArrayList;

class LoadTeachMaterialsThread extends Thread {

    final NewBuildActivity activity;

    LoadTeachMaterialsThread(NewBuildActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Message noNetMsg = new Message();
        noNetMsg.what = 3;
        activity.handler.sendMessage(noNetMsg);
        // pendingNames is replaced on each run, while pendingIds is created only when null and
        // otherwise appended to.
        activity.pendingNames = new ArrayList<>();
        TeacherApiClient client = new TeacherApiClient(activity.activityContext);
        activity.teachMaterials = client.getTeachMaterials(activity.userId, 0);
        if (activity.teachMaterials != null && activity.teachMaterials.size() > 0) {
            for (int i = 0; i < activity.teachMaterials.size(); i++) {
                String name = activity.teachMaterials.get(i).getTeachMaterialName();
                String gradeName = activity.teachMaterials.get(i).getGradeName();
                int bankId = activity.teachMaterials.get(i).getBankId();
                // Trimming drops the trailing space when gradeName is empty, so name "A" with
                // grade "" yields "A" rather than "A ".
                activity.pendingNames.add((name + " " + gradeName).trim());
                if (activity.pendingIds == null) {
                    activity.pendingIds = new ArrayList<>();
                }
                activity.pendingIds.add(bankId + "");
            }
            Message msg = new Message();
            msg.what = 5;
            activity.handler.sendMessage(msg);
        } else {
            activity.handler.sendEmptyMessage(2);
        }
    }

}
