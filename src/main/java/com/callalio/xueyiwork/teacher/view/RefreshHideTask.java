/*
 * Animates a RefreshableView header from its current top margin down to 0 in steps of 20. It then
 * sets the view's state to 2 and calls its refresh listener. The steps and pauses run in
 * doInBackground. Each margin reaches the UI thread through publishProgress, where updateMargin
 * refreshes the header and applies the margin.
 */
package com.callalio.xueyiwork.teacher.view;

import android.os.AsyncTask;

class RefreshHideTask extends AsyncTask<Void, Integer, Void> {

    final RefreshableView view;

    RefreshHideTask(RefreshableView view) {
        this.view = view;
    }

    @Override
    protected Void doInBackground(Void... params) {
        return animateHide();
    }

    @Override
    protected void onProgressUpdate(Integer... topMargin) {
        updateMargin(topMargin);
    }

    protected Void animateHide(Void... params) {
        int topMargin = view.headerParams.topMargin;
        // Starting at 50, the loop publishes 30 and 10, then clamps -10 to 0 and publishes that.
        // onRefresh is called here on the background thread, not the UI thread.
        while (true) {
            topMargin = topMargin - 20;
            if (topMargin <= 0) {
                topMargin = 0;
                view.state = 2;
                publishProgress(topMargin);
                if (view.refreshListener != null) {
                    view.refreshListener.onRefresh();
                }
                break;
            }
            publishProgress(topMargin);
            view.pause(10);
        }
        return null;
    }

    protected void updateMargin(Integer... topMargin) {
        view.updateHeader();
        view.headerParams.topMargin = topMargin[0];
        view.headerView.setLayoutParams(view.headerParams);
    }
}
