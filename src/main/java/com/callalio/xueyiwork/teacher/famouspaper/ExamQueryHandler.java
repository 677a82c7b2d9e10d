/*
 * Applies the results of ExamQueryThread to the FamousExamListAty screen on the handler's looper.
 * It switches on the bundle's "index" code: 0 appends a fetched page, 1 and 3 show loading, 2
 * shows failure, 4 shows the empty message and 5 removes the footer. State is shared through the
 * activity's fields: papersArray, papers, pageIndex, initialized and hasData.
 * LoadMoreScrollListener reads these flags to decide when to fetch again.
 */
package com.callalio.xueyiwork.teacher.famouspaper;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.callalio.xueyiwork.teacher.util.LogUtil;

class ExamQueryHandler extends Handler {
    final FamousExamListAty activity;

    ExamQueryHandler(FamousExamListAty activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // A value of -1 means the key is absent, so allCount changes only when a message actually
        // carries a total.
        if (msg.getData().getInt("allCount", -1) != -1) {
            activity.allCount = msg.getData().getInt("allCount");
        }
        // A message without an "index" key reads as 0 and is handled as a page arriving.
        switch (msg.getData().getInt("index")) {
            case 0:
                // papersArray holds the page that was just parsed. A null array appends nothing
                // but still advances pageIndex.
                int len = (activity.papersArray == null) ? 0
                        : activity.papersArray.length;
                for (int i = 0; i < len; i++) {
                    activity.papers.add(activity.papersArray[i]);
                }
                activity.papersArray = null;
                activity.adapter.notifyDataSetChanged();
                activity.pageIndex++;

                activity.footerView.setVisibility(View.GONE);
                // Clearing initialized lets the scroll listener start the next fetch.
                activity.initialized = false;
                break;

            case 1:
                activity.showLoading();
                activity.footerView.setVisibility(View.VISIBLE);
                break;
            case 2:
                activity.showLoadFailed();
                activity.hasData = false;
                break;

            case 3:// 刚刚进入界面时开始加载数据
                activity.showLoading();
                // The footer is added only once. A second addFooterView call would show the
                // loading row twice.
                if (ExamListAty.listView.getFooterViewsCount() == 0)
                    ExamListAty.listView
                            .addFooterView(activity.footerView, null, false);
                LogUtil.info("FamousExamListAty", "==-->unifiedExamBeanList.size//刚刚进入页面时开始加载，显示正在加载控件:="
                        + activity.papers.size());

                // A new adapter is created over the activity's papers list with mode 3 and
                // attached to the list. Case 0 later calls notifyDataSetChanged on this adapter.
                activity.adapter = new PaperListAdapter(activity, activity.papers, 3);
                ExamListAty.listView.setAdapter(activity.adapter);

                break;
            case 4:
                ExamListAty.listView.setVisibility(View.GONE);
                activity.countText.setVisibility(View.VISIBLE);
                activity.countText.setText("亲，木有找到你想要的信息。 ");
                break;
            case 5:
                LogUtil.print("footerViewCount -- >"
                        + ExamListAty.listView.getFooterViewsCount());
                // The footer is removed only when the list has footers and the footer view exists.
                if (ExamListAty.listView.getFooterViewsCount() > 0
                        && activity.footerView != null)
                    ExamListAty.listView.removeFooterView(activity.footerView);
                break;
        }
    }
}
