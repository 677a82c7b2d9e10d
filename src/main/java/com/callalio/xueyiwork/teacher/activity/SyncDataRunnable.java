/*
 * Downloads category and question-type data for LoginActivity, stores it locally and reports
 * progress to LoginHandler. It sends code 3, then builds a signed GET carrying the last sync date
 * and the largest stored question-type id. The activity parses the response into nodeCategories,
 * quesTypes and quesBanks. On a good parse it sends 4, saves all three through DatabaseManager and
 * sends 5. A bad parse or any exception sends 6.
 */
package com.callalio.xueyiwork.teacher.activity;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.bean.QuesBanksBean;
import com.callalio.xueyiwork.teacher.bean.QuesType;
import com.callalio.xueyiwork.teacher.constant.ApiUrls;
import com.callalio.xueyiwork.teacher.database.DatabaseManager;
import com.callalio.xueyiwork.teacher.http.SignedHttpClient;
import com.callalio.xueyiwork.teacher.util.LogUtil;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * 异步同步数据的线程
 */
class SyncDataRunnable implements Runnable {
    final LoginActivity activity;

    SyncDataRunnable(LoginActivity activity){
        this.activity = activity;
    }

    public void run() {
        // Code 3 goes out before any work, so the progress dialog is shown before codes 4 to 6 use
        // it.
        activity.handler.sendEmptyMessage(3);

        long time_start = System.currentTimeMillis();// 开始同步数据的时间
        // The largest question-type id already in the local database is read fresh on each run and
        // sent as maxquestypeid.
        activity.syncTimestamp = DatabaseManager.getInstance(activity)
                .getMaxQuesTypeId();

        Map<String, String> params = new HashMap<String, String>();
        // URLEncoder.encode(String) encodes with the platform's default charset.
        params.put("SyncDate", URLEncoder.encode(activity.syncDate));
        params.put("maxquestypeid", activity.syncTimestamp);

        SignedHttpClient signedHttpClient = new SignedHttpClient(activity);
        HttpClient client = new DefaultHttpClient();
        // With a 20 s connect timeout and a 30 s read timeout, an unreachable server ends in the
        // catch block, which sends code 6.
        client.getParams().setParameter("http.connection.timeout", 20000);
        client.getParams().setParameter("http.socket.timeout", 30000);
        try {
            HttpResponse response = client.execute(signedHttpClient.buildGetRequest(ApiUrls.syncNodeCategoryUrl, params));
            if (response != null) {
                boolean isOK = activity.parseSyncXml(response.getEntity()
                        .getContent());
                if (isOK) {
                    activity.handler.sendEmptyMessage(4);
                    LogUtil.e("LoginActivity",
                            "nodeCategoryList.size="
                                    + activity.nodeCategories.size());
                    // A failed category save is only logged; question types and banks are still
                    // written and code 5 still follows.
                    if (DatabaseManager.getInstance(activity)
                            .saveNodeCategories(activity.nodeCategories)) {
                        // 保存成功
                    } else {
                        // 保存失败
                        LogUtil.e(
                                "LoginActivity",activity.getString(R.string.save_failed));
                    }
                    LogUtil.e("LoginActivity",
                            "quesTypeList.size=" + activity.quesTypes.size());
                    for (QuesType questype : activity.quesTypes) {
                        DatabaseManager.getInstance(activity).insertQuesType(
                                questype);
                    }
                    for (QuesBanksBean bank : activity.quesBanks) {
                        DatabaseManager.getInstance(activity)
                                .updateQuesBank(bank);
                    }
                    long time_end = System.currentTimeMillis();// 结束同步数据的时间
                    LogUtil.e("LoginActivity",activity.getString(R.string.sync_success,time_end - time_start));
                    activity.handler.sendEmptyMessage(5);
                } else {
                    activity.handler.sendEmptyMessage(6);
                }
            }
        } catch (Exception e) {
            activity.handler.sendEmptyMessage(6);
            e.printStackTrace();
        } finally {
            // Shutting down the connection manager in finally releases the client's connections on
            // every path, including after an exception.
            client.getConnectionManager().shutdown();
        }
    }
}
