/*
 * Runs the server user sync on a background thread to decide whether a homework item may be
 * opened, and reports the outcome to the listener's handler as a message code. It posts 4 when the
 * sync returns null, 3 when the result reports expiry, and 2 otherwise. DetailsHandler turns these
 * codes into a toast, the choose-package dialog or the details screen.
 */
package com.callalio.xueyiwork.teacher.homework;

import com.callalio.xueyiwork.teacher.bean.SyncReturnBean;
import com.callalio.xueyiwork.teacher.util.PrefsHelper;
import com.callalio.xueyiwork.teacher.util.TeacherApiClient;

class CheckExpireThread extends Thread {

    private final HomeworkItemClickListener2 parent;

    CheckExpireThread(HomeworkItemClickListener2 dataDetailsClickListener2) {
        super();
        parent = dataDetailsClickListener2;
    }

    @Override
    public void run() {
        String schoolId = PrefsHelper.getString2("xueyiteacher_schoolId");
        TeacherApiClient apiClient = new TeacherApiClient(
                parent.adapter.owner.context);
        SyncReturnBean syncReturnBean = apiClient
                .syncUser(parent.adapter.owner.userId,
                        parent.adapter.owner.userName,
                        parent.adapter.owner.userType, parent.bankId, schoolId);
        if (null == syncReturnBean) {
            parent.handler
                    .sendEmptyMessage(4);
        } else if (syncReturnBean.isExpire()) {
            parent.handler.sendEmptyMessage(3);
        } else {

            parent.handler
                    .sendEmptyMessage(2);

        }
    }

}
