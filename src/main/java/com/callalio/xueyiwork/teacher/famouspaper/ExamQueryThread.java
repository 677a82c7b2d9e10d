/*
 * Fetches one page of papers on a background thread. It first reports the loading state, then
 * checks the network, builds the query parameters from the activity's filter fields, and opens a
 * signed GET request to the paper query service. The activity's parseResponse handles the
 * response, and the UI is updated through index-coded messages to ExamQueryHandler. Each outcome
 * sets the activity's canLoad and initialized flags, and dataHelper's start and finish hooks
 * bracket the work.
 */
package com.callalio.xueyiwork.teacher.famouspaper;

import android.os.Message;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import com.callalio.xueyiwork.teacher.http.SignedHttpClient;
import com.callalio.xueyiwork.teacher.util.NetworkUtil;

class ExamQueryThread extends Thread {
    final FamousExamListAty activity;

    ExamQueryThread(FamousExamListAty activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.dataHelper.onLoadStart();
        // hasMore is true only before the first run. Setting it to false means index 3, which
        // attaches the footer and adapter, is sent only once, and later pages send index 1.
        if (activity.hasMore) {
            activity.hasMore = false;
            Message msg = new Message();
            msg.getData().putInt("index", 3);
            activity.dispatchMessage(msg);
        } else {
            Message msg = new Message();
            msg.getData().putInt("index", 1);
            activity.dispatchMessage(msg);
        }
        // With no network, canLoad is set to false. This stops LoadMoreScrollListener from
        // fetching again until RetryClickListener sets canLoad back to true.
        if (!NetworkUtil.isNetworkAvailable(activity)) {
            activity.sendMessage(2, "");
            activity.canLoad = false;
            activity.initialized = false;
            activity.dataHelper.onLoadFinish();
        } else {
            activity.canLoad = true;
            Map<String, String> parameters = new HashMap<String, String>();
            // A bank id of zero or less reports failure without sending any request.
            if (activity.bankId <= 0) {
                activity.sendMessage(2, "");
            } else {
                parameters.put("bankid", activity.bankId + "");
                parameters.put("learnGrade", activity.gradeId + "");
                // paperType and paperYear are left out when they are 0, so the query is not
                // filtered on that field.
                if (activity.paperType != 0)
                    parameters.put("paperType", activity.paperType + "");
                if (activity.paperYear != 0)
                    parameters.put("paperYear", activity.paperYear + "");
                // The expression parses as (province - 1) + "", so a province of 5 is sent as "4".
                parameters.put("province", activity.province - 1 + "");
                parameters.put("source", "0");
                // pageIndex is the page requested. ExamQueryHandler increments it after each page
                // is appended.
                parameters.put("curPage", activity.pageIndex + "");
                SignedHttpClient client = new SignedHttpClient(activity);
                InputStream is = client.openGetStream("http://service.example/app/PaperQuery.aspx", parameters);

                // A null stream means the request failed. The thread reports index 2 and finishes
                // without parsing.
                if (is == null) {
                    Message msg = new Message();
                    msg.getData().putInt("index", 2);
                    activity.dispatchMessage(msg);
                    activity.initialized = false;
                    activity.dataHelper.onLoadFinish();
                } else {
                    try {
                        // A false result from parseResponse is reported as a load failure.
                        if (!activity.parseResponse(is)) {
                            Message msg = new Message();
                            msg.getData().putInt("index", 2);
                            activity.dispatchMessage(msg);
                            activity.initialized = false;
                        }
                    } finally {
                        // Any error while closing the stream is ignored, so it cannot hide the
                        // parse result.
                        try {
                            is.close();
                        } catch (IOException e) {
                        }
                    }
                    // onLoadFinish runs after parsing whether or not the parse succeeded.
                    activity.dataHelper.onLoadFinish();
                }
            }
        }
    }
}
