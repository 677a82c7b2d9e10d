/*
 * Applies NoticesThread and ProcessNoticeThread results to ClassNoticeDetailActivity on the
 * handler's thread. Pages are merged into noticeList and the adapter is notified. It also rebuilds
 * the adapter on refresh and flips the loading flags that gate further scrolling. Row removals and
 * process-status updates are applied here as well.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.callalio.xueyiwork.teacher.bean.ClassNoticeBean;
import com.callalio.xueyiwork.teacher.util.ToastUtil;

class NoticeHandler extends Handler {

    final ClassNoticeDetailActivity activity;

    NoticeHandler(ClassNoticeDetailActivity classNoticeDetailActivity) {
        this.activity = classNoticeDetailActivity;
    }

    @Override
    public void handleMessage(Message message) {
        int i;
        int i2 = 0;
        super.handleMessage(message);
        // Any message carrying allCount updates totalCount before its case runs; messages without
        // it keep the previous value.
        if (message.getData().getInt("allCount", -1) != -1) {
            this.activity.totalCount = message.getData().getInt("allCount");
        }
        ClassNoticeBean classNotice;
        switch (message.what) {
            // A null notices array appends nothing. Page 1 clears the list first, so 10 fetched
            // notices on page 1 leave exactly 10 rows, and pageIndex becomes 2.
            case 0:
                this.activity.progressBar.setVisibility(View.GONE);
                if (this.activity.notices != null) {
                    i = this.activity.notices.length;
                } else {
                    i = 0;
                }
                if (this.activity.pageIndex == 1) {
                    this.activity.noticeList.clear();
                }
                while (i2 < i) {
                    this.activity.noticeList.add(this.activity.notices[i2]);
                    i2++;
                }
                // Cleared after copying so a later message cannot append the same page twice.
                this.activity.notices = null;
                this.activity.noticeAdapter.notifyDataSetChanged();
                ClassNoticeDetailActivity classNoticeDetailActivity = this.activity;
                classNoticeDetailActivity.pageIndex++;
                this.activity.loadingView.setVisibility(View.GONE);
                // Clearing isLoading here lets the scroll listener request the next page.
                this.activity.isLoading = false;
                return;
            case 1:
                this.activity.loadingView.setVisibility(View.VISIBLE);
                return;
            // Clearing hasData stops the scroll listener from loading more until a retry sets it
            // again.
            case 2:
                this.activity.hasData = false;
                return;
            case 3:
                this.activity.progressBar.setVisibility(View.GONE);
                // A refresh gets a fresh adapter bound to the same noticeList.
                this.activity.noticeAdapter = new NoticeAdapter(this.activity);
                this.activity.noticeListView.setAdapter(this.activity.noticeAdapter);
                return;
            case 4:
                this.activity.progressBar.setVisibility(View.GONE);
                this.activity.noticeListView.setVisibility(View.GONE);
                this.activity.headerText.setVisibility(View.VISIBLE);
                this.activity.headerText.setText("亲，木有找到你想要的信息。 ");
                return;
            case 5:
                if (this.activity.noticeListView.getFooterViewsCount() > 0 && this.activity.loadingView != null) {
                    this.activity.noticeListView.removeFooterView(this.activity.loadingView);
                    return;
                }
                return;
            case 6:
                // Removes the row at the position carried in the message; with no rows left the
                // adapter is detached instead of notified.
                int position = message.getData().getInt("position");
                this.activity.noticeList.remove(position);
                if (this.activity.noticeList == null || this.activity.noticeList.size() == 0) {
                    this.activity.noticeListView.setAdapter(null);
                    return;
                } else {
                    this.activity.noticeAdapter.notifyDataSetChanged();
                    return;
                }
            case 7:
                ToastUtil.show(this.activity, "删除消息失败，请稍后重试",
                        1);
                return;
            case 8:
                this.activity.progressBar.setVisibility(View.GONE);
                // Writes the process text chosen in the swipe menu onto the selected row. The next
                // bind gives that row a new view type, so its swipe menu changes.
                classNotice = (ClassNoticeBean) this.activity.noticeList.get(this.activity.selectedPosition);
                classNotice.setProcess(this.activity.filterText);
                this.activity.noticeAdapter.notifyDataSetChanged();
                return;
            case 9:
                this.activity.progressBar.setVisibility(View.GONE);
                ToastUtil.show(this.activity.activityContext,
                        "操作失败，请重试！", 0);
                return;
            default:
                return;
        }
    }
}
