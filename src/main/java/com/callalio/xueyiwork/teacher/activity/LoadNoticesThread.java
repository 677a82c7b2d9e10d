/*
 * Loads one page of notices for ClassNoticeDetailActivity on a background thread. It tells the
 * activity's handler to refresh (3) or show the footer (1), and fetches the page with userid,
 * curpage and pagesize. It then posts 0 with allCount on a successful parse, or 2 on any failure.
 * Calls are bracketed by the static threadChecker's acquire and release, and isLoading is reset
 * here only on failure paths.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.os.Message;

import com.callalio.xueyiwork.teacher.constant.ApiUrls;
import com.callalio.xueyiwork.teacher.http.SignedHttpClient;
import com.callalio.xueyiwork.teacher.util.NetworkUtil;
import com.callalio.xueyiwork.teacher.util.PrefsHelper;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

class LoadNoticesThread extends Thread {

    final ClassNoticeDetailActivity activity;

    LoadNoticesThread(ClassNoticeDetailActivity classNoticeDetailActivity) {
        this.activity = classNoticeDetailActivity;
    }

    @Override
    public void run() {
        super.run();
        // Every exit below releases threadChecker exactly once, and any new return path must do
        // the same to keep acquire and release paired.
        ClassNoticeDetailActivity.threadChecker.acquire();
        // A pending refresh is consumed here, so only the first load after it rebuilds the
        // adapter.
        if (this.activity.refreshing) {
            this.activity.refreshing = false;
            Message msg = new Message();
            msg.what = 3;
            this.activity.postMessage(msg);
        } else {
            Message msg = new Message();
            msg.what = 1;
            this.activity.postMessage(msg);
        }
        if (NetworkUtil.isNetworkAvailable(this.activity)) {
            this.activity.moreAvailable = true;
            Map<String, String> p = new HashMap<String, String>();
            p.put("userid", PrefsHelper.getString2("xueyiteacher_userId"));
            // pageIndex is advanced by the handler after each successful page, so this requests
            // the next unread page.
            p.put("curpage", this.activity.pageIndex + "");
            p.put("pagesize", this.activity.pageSize + "");
            InputStream is = new SignedHttpClient(this.activity).openGetStream(ApiUrls.noticeListByUserIdUrl, p);
            if (is == null) {
                Message msg2 = new Message();
                msg2.what = 2;
                this.activity.postMessage(msg2);
                this.activity.isLoading = false;
                ClassNoticeDetailActivity.threadChecker.release();
                return;
            } else if (this.activity.parseNotices(is)) {
                Message sucMessage = new Message();
                sucMessage.what = 0;
                // totalCount is sent back in the message, and the handler copies it before any
                // case runs.
                sucMessage.getData().putInt("allCount", this.activity.totalCount);
                this.activity.postMessage(sucMessage);
                // isLoading is left set on success, and NoticeHandler's case 0 clears it after
                // appending the page.
                ClassNoticeDetailActivity.threadChecker.release();
                return;
            } else {
                Message failMessage = new Message();
                failMessage.what = 2;
                this.activity.postMessage(failMessage);
                this.activity.isLoading = false;
                ClassNoticeDetailActivity.threadChecker.release();
                return;
            }
        }
        // Reached only without network; it also clears moreAvailable so scrolling stops requesting
        // pages until a retry sets it again.
        this.activity.sendMessageWithText(2, "");
        this.activity.moreAvailable = false;
        this.activity.isLoading = false;
        ClassNoticeDetailActivity.threadChecker.release();
    }
}
