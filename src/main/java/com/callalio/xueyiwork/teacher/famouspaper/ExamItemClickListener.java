/*
 * Handles a tap on a paper in the exam list. If the paper is already stored locally for the
 * current bank, it opens the paper at once. Otherwise it checks the network and, when online,
 * starts a PaperDownloadThread for that row. It registers a callback that opens the paper once the
 * download succeeds.
 */
package com.callalio.xueyiwork.teacher.famouspaper;

import android.view.View;
import android.widget.AdapterView;

import com.callalio.xueyiwork.teacher.util.NetworkUtil;

class ExamItemClickListener implements AdapterView.OnItemClickListener {
    final FamousExamListAty activity;

    ExamItemClickListener(FamousExamListAty activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, final int i, long arg3) {
        // Both this check and the download are keyed by the bank id as a string plus the paper's
        // getLocalPath() value.
        if (PaperFileChecker.hasLocalPaper(activity, activity.bankId + "",
                activity.papers.get(i).getLocalPath())) {
            activity.openPaper(i);
        } else {
            if (!NetworkUtil.isNetworkAvailable(activity)) {
                NetworkUtil.showNetworkError(activity);
            } else {
                // The row index i goes into the thread so that the callback can open the same row
                // later.
                PaperDownloadThread th = new PaperDownloadThread(
                        activity,
                        activity.bankId + "",
                        activity.papers.get(i).getLocalPath(), i);
                // The callback has to be set before start(), because the download handler calls it
                // on every result path.
                th.setCallback(new ExamItemDownloadCallback(this));
                th.start();
            }
        }

    }
}
