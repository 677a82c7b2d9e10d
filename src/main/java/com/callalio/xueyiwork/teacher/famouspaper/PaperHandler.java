/*
 * Turns message codes from PaperLoadThread and RestartReceiver into pager changes on the
 * activity's main thread. Code 1 (load finished) builds a new adapter over ExamListHolder.exams,
 * restores the selected and starting positions and closes the loading dialog. Code 8 rebuilds the
 * adapter without touching the dialog. Code -1 closes the dialog, shows any error text and
 * finishes the activity. Codes 9, 10 and 11 move the pager to the Integer carried in obj.
 */
package com.callalio.xueyiwork.teacher.famouspaper;

import android.os.Handler;
import android.os.Message;

class PaperHandler extends Handler {
    final PaperExaminationAty activity;
    PaperHandler(PaperExaminationAty activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        String errorInfo;

        switch (msg.what) {
            case 1:
                activity.pagerAdapter = new PaperPagerAdapter(activity, activity
                        .getSupportFragmentManager());
                activity.paperDetailPager.setAdapter(activity.pagerAdapter);
                PaperPageListener.selectedPosition = activity.selectedIndex;
                // pendingPosition is used only when it lies in 1..size; at exactly size the modulo
                // wraps to the first page, so 5 of 5 gives page 0.
                if (activity.pendingPosition > 0 && activity.pendingPosition <= ExamListHolder.exams.size()) {
                    activity.paperDetailPager.setCurrentItem(activity.pendingPosition % ExamListHolder.exams.size());
                }
                // For sources 2, 3 and 4, a non-zero index is applied after pendingPosition and so
                // wins. It wraps past the end: index 7 with 5 exams opens page 2.
                if (activity.index != 0) {
                    if (PaperExaminationAty.paperSource == 2
                            || PaperExaminationAty.paperSource == 4
                            || PaperExaminationAty.paperSource == 3) {
                        activity.paperDetailPager.setCurrentItem(activity.index % ExamListHolder.exams.size());
                    }
                }
                if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
                    activity.loadingDialog.dismiss();
                }
                break;
            // Unlike case 1, this leaves the dialog and index alone and goes to page 0 only when
            // pendingPosition is in range.
            case 8:
                activity.pagerAdapter = new PaperPagerAdapter(activity, activity.getSupportFragmentManager());
                activity.paperDetailPager.setAdapter(activity.pagerAdapter);
                activity.pagerAdapter.notifyDataSetChanged();
                PaperPageListener.selectedPosition = activity.selectedIndex;
                if (activity.pendingPosition > 0 && activity.pendingPosition <= ExamListHolder.exams.size()) {
                    activity.paperDetailPager.setCurrentItem(0);
                }
                break;
            case -1:
                if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
                    activity.loadingDialog.dismiss();
                }
                errorInfo = msg.getData().getString("error");
                if (errorInfo != null) {
                    activity.showToast(msg.getData().getString("error"));
                }

                activity.finish();
                break;

            case 9:
                // obj must be an Integer; RestartReceiver fills it by autoboxing the position
                // extra.
                int position = (Integer) msg.obj;
                activity.paperDetailPager.setCurrentItem(position);
                break;
            case 10:
                int newPosition = (Integer) msg.obj;
                activity.paperDetailPager.setCurrentItem(newPosition);
                break;
            case 11:
                int posi = (Integer) msg.obj;
                activity.paperDetailPager.setCurrentItem(posi);
                break;
            default:
                break;
        }
    }
}
