/*
 * Slides a RefreshableView header back up to headerHiddenMargin in steps of 20, with a pause
 * between steps. Each intermediate margin is published to the UI thread. onPostExecute applies the
 * final margin and sets the view's state to 3.
 */
package com.callalio.xueyiwork.teacher.view;

import android.os.AsyncTask;

class RefreshReturnTask extends AsyncTask<Void, Integer, Integer> {

    final RefreshableView view;

    RefreshReturnTask(RefreshableView view) {
        this.view = view;
    }

    @Override
    protected Integer doInBackground(Void... params) {
        return computeTopMargin();
    }

    @Override
    protected void onProgressUpdate(Integer... topMargin) {
        updateMargin(topMargin);
    }

    @Override
    protected void onPostExecute(Integer topMargin) {
        finishRefresh(topMargin);
    }

    protected Integer computeTopMargin(Void... params) {
        int topMargin = view.headerParams.topMargin;
        while (true) {
            topMargin = topMargin - 20;
            // Starting at 30 with a hidden margin of -100, the loop publishes 10, -10, -30, -50,
            // -70 and -90, then clamps -110 to -100. That last value is not published; it is
            // returned for finishRefresh instead.
            if (topMargin <= view.headerHiddenMargin) {
                topMargin = view.headerHiddenMargin;
                break;
            }
            publishProgress(topMargin);
            view.pause(10);
        }
        return topMargin;
    }

    protected void updateMargin(Integer... topMargin) {
        view.headerParams.topMargin = topMargin[0];
        view.headerView.setLayoutParams(view.headerParams);
    }

    protected void finishRefresh(Integer topMargin) {
        view.headerParams.topMargin = topMargin;
        view.headerView.setLayoutParams(view.headerParams);
        view.state = 3;
    }

}
