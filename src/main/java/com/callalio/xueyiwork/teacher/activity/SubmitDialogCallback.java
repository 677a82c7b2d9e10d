/*
 * Action callback for the more-menu popup that asks HomeworkContentActivity to show its analysis
 * and then dismisses the popup, in that order.
 */
package com.callalio.xueyiwork.teacher.activity;

import com.callalio.xueyiwork.teacher.view.MoreMenuPopup;
import com.callalio.xueyiwork.teacher.view.OnActionListener;

/**
 * @类名 SubmitDialogCallback
 * @描述 对话框操作回调
 */
class SubmitDialogCallback implements OnActionListener {
    SubmitDialogCallback(HomeworkContentActivity aty, MoreMenuPopup dia) {
        this.activity = aty;
        this.dialog = dia;
    }

    final HomeworkContentActivity activity;
    final MoreMenuPopup dialog;

    @Override
    public void onAction() {
        activity.showAnalysis();
        dialog.dismiss();
    }
}
