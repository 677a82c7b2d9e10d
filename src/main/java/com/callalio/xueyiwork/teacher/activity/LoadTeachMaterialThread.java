/*
 * Fetches the teacher's teaching materials into activity.materials off the UI thread. For each
 * material of type 1 or 2 it builds a display string in activity.gradeNames. It then sends code 2
 * so the handler fills the spinner, or code 1 when the fetch returns null or an empty list.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.os.Message;

import com.callalio.xueyiwork.teacher.bean.TeachMaterialBean;
import com.callalio.xueyiwork.teacher.util.TeacherApiClient;

import java.util.ArrayList;

class LoadTeachMaterialThread extends Thread {
    final ManualTRHomeworkActivity activity;

    LoadTeachMaterialThread(ManualTRHomeworkActivity activity){
        this.activity = activity;
    }

    public void run() {
        // gradeNames is replaced before the fetch, so an empty or failed fetch leaves it empty
        // rather than holding names from an earlier run.
        activity.gradeNames = new ArrayList<String>();
        activity.materials = new TeacherApiClient(activity.context).getTeachMaterials(activity.userId, 1);
        if (activity.materials != null && activity.materials.size() != 0) {
            for (int i = 0; i < activity.materials.size(); i++) {
                // Only types 1 and 2 add a name, so gradeNames can be shorter than materials, and
                // an index in one list need not match the same index in the other.
                if (((TeachMaterialBean) activity.materials.get(i)).getType() == 1 || ((TeachMaterialBean) activity.materials.get(i)).getType() == 2
                        ) {
                    String teachMaterialName = ((TeachMaterialBean) activity.materials.get(i))
                            .getTeachMaterialName();
                    String gradeName = ((TeachMaterialBean) activity.materials.get(i)).getGradeName();
                    // Trimming removes the joining space when the grade is empty: "Math" plus an
                    // empty grade gives "Math", not "Math ".
                    String materialInfo = (teachMaterialName + " " + gradeName)
                            .trim();
                    activity.gradeNames.add(materialInfo);
                }
            }
            Message msg = new Message();
            msg.what = 2;
            activity.handler.sendMessage(msg);
        } else {
            activity.handler.sendEmptyMessage(1);
        }
    }
}
