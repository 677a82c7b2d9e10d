/*
 * Runs on the thread that builds it and turns messages from the document viewer's worker threads
 * and scroll checks into view changes, switching on the int stored under "type". Types 1 and 2
 * show the first page or the slide list, and 5 and 6 show an error screen. Types 3, 4 and 7 drive
 * a sliding window of page WebViews that loads ahead as the user scrolls down and restores pages
 * as they scroll up. The window shares ViewDownedFile state: currentPage, spareCounter, pageLimit,
 * totalPages, pagesPerBatch and the parallel lists pageViews and textViews, where index i holds
 * page i + 2 because page 1 lives in the separate webView field.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.util.LogUtil;

/**
 * 处理文件打开过程中的消息
 * 及文件打开过程中用户的操作
 *
 */
class DownedFileHandler extends Handler
{
    final ViewDownedFile downedFile;

    DownedFileHandler(ViewDownedFile dl)
    {
        super();
        downedFile = dl;
    }

    @Override
    public void handleMessage(Message msg)
    {
        switch (msg.getData().getInt("type"))
        {
            case 1:
            {
                // 页面填充
                // 起始页的加载
                LogUtil.e("1", "1");
                // Page 1 goes into the webView field. A single-page document gets its label and
                // footer here, because the append path in case 4 needs currentPage below
                // totalPages and so never runs for it.
                downedFile.webView.loadUrl(msg.getData().getString("url"));
                if (downedFile.totalPages == 1)
                {
                    TextView textView = downedFile.createTextView();
                    textView.setText("第1页  共1页");
                    TextView textViewAd = downedFile.createTextView();
                    textViewAd.setText("学科作业通 www.callalio.com");
                    downedFile.pageContainer.addView(textView);
                    downedFile.pageContainer.addView(textViewAd);
                }
                downedFile.loadingDialog.dismiss(); // 取消进度框
                break;
            }
            case 2:
            {
                // Binds each pageInfoList map's "title" and "content" values to the two text views
                // of item_list. PageListLoader fills the list before it sends this type.
                SimpleAdapter simedapter = new SimpleAdapter(downedFile, downedFile.pageInfoList, R.layout.item_list, new String[]{"title", "content"},
                        new int[]{
                                R.id.text_list_title, R.id.text_list_url
                        });

                downedFile.listView.setVisibility(View.VISIBLE);
                downedFile.listView.setAdapter(simedapter);
                downedFile.loadingDialog.dismiss();
                break;
            }

            case 3:
            {
                // 加载页面后继续按向下追加的逻辑处理
                downedFile.loadPageRange(true, 0, 0, 0);

            }
            case 4:
            {
                 /*
				 * 可按照边界向下或者向上进行的页面追加
				 * 1：向下的追添加加载
				 * 条件：满足向下的边界，并且可以添加某范围的页面数
				 * 2：向下加载新页面时，卸载原有最上面的页面
				 * 3：上卸
				 * 条件：向上的边界，并且可以卸载某页。
				 * 4：向上卸载页面后，加载新页面
				 */
                // 向下追加加载新的页面
                // 过滤掉不正常的跳转

                if (downedFile.pageViews.size() < downedFile.currentPage && downedFile.currentPage < downedFile.totalPages && downedFile.currentPage < downedFile.pageLimit
                        && msg.getData().getInt("flagUpDown") != 2)
                {
                    // 页数相关的设置
                    // 向下滑动页数累计，其中，第一页页数默认为1存在
                    downedFile.currentPage++;

                    // spareCounter keeps the deepest page reached, which lets the reload branch
                    // below tell which pages already have WebViews after the user scrolls back up.
                    if (downedFile.spareCounter < downedFile.currentPage)
                    {
                        // 备用计数器是为了保存上划时的页数定位
                        downedFile.spareCounter = downedFile.currentPage;
                    }

                    // 所需控件的创建
                    View line = downedFile.createDividerView();
                    TextView textView = downedFile.createTextView();
                    FrameLayout frameLayout = downedFile.createFrameLayout();
                    WebView webView = downedFile.createWebView();

                    TextView textViewAd = downedFile.createTextView();

                    LogUtil.e("向下WebView处理000", downedFile.sourceTag + downedFile.currentPage + ".html");
                    webView.loadUrl(downedFile.sourceTag + downedFile.currentPage + ".html");

                    // The footer text view is added first, so the WebView sits on top of it in the
                    // frame. That text view later holds the page's height when its WebView is
                    // blanked.
                    frameLayout.addView(textViewAd);
                    frameLayout.addView(webView);
                    downedFile.pageContainer.addView(frameLayout);
                    downedFile.pageContainer.addView(textView);
                    // On the last page the loading line becomes the footer text. Otherwise a
                    // divider is added and the line names the next page number.
                    if (downedFile.currentPage == downedFile.totalPages)
                    {
                        downedFile.loadingText.setText("学科作业通 www.callalio.com");
                        downedFile.loadingText.setTextSize(10);
                    }
                    else
                    {
                        downedFile.pageContainer.addView(line);
                        downedFile.loadingText.setText("正在加载第" + (downedFile.currentPage + 1) + "页...");
                    }
                    downedFile.pageViews.add(webView);
                    downedFile.textViews.add(textViewAd);
                    textView.setText("第" + (downedFile.currentPage) + "页  共" + downedFile.totalPages + "页");

                    /*
					 * 向下添加WebView时卸载上方的页面
					 * 页面高度数据缓存
					 */

                    if (downedFile.currentPage > downedFile.pagesPerBatch + 1 && downedFile.pageViews.get(downedFile.currentPage - downedFile.pagesPerBatch - 2)
                            .getUrl() != null)
                    {
                        // Past pagesPerBatch + 1, the page pagesPerBatch behind the new one (index
                        // currentPage - pagesPerBatch - 2) is blanked if it still reports a URL,
                        // which keeps only the newest pagesPerBatch pages loaded. With
                        // pagesPerBatch 3 and currentPage now 6, page 3 at index 1 is unloaded.
                        // Its placeholder first takes the WebView's height so the scroll layout
                        // keeps its size, unless the WebView reads 0 and the placeholder is
                        // already taller.
                        if (downedFile.textViews.get(downedFile.currentPage - downedFile.pagesPerBatch - 2)
                                .getHeight() > downedFile.pageViews.get(downedFile.currentPage - downedFile.pagesPerBatch - 2)
                                .getHeight() && downedFile.pageViews.get(downedFile.currentPage - downedFile.pagesPerBatch - 2)
                                .getHeight() == 0)
                        {
                            // WebView高度为0时保留textView的高度
                        }
                        else
                        {
                            // 如果数据正常，用WebView的高度计算即可
                            downedFile.textViews.get(downedFile.currentPage - downedFile.pagesPerBatch - 2)
                                    .setHeight(downedFile.pageViews.get(downedFile.currentPage - downedFile.pagesPerBatch - 2)
                                            .getHeight());
                        }

                        // Loading empty HTML and clearing the cache frees the page content. The
                        // WebView itself stays in the list so it can be reloaded later.
                        downedFile.pageViews.get(downedFile.currentPage - downedFile.pagesPerBatch - 2)
                                .loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
                        downedFile.pageViews.get(downedFile.currentPage - downedFile.pagesPerBatch - 2)
                                .clearCache(true);

                    }

                }
                else if (downedFile.currentPage < downedFile.spareCounter && downedFile.currentPage < downedFile.totalPages && (downedFile.pageViews.get(downedFile.currentPage - 1)
                        .getUrl()) != null && msg.getData().getInt("flagUpDown") == 1)
                {
                    // 满足向下传递的大条件
                    // 页面加载的URL已经存在
                    downedFile.currentPage++;
                    if (downedFile.spareCounter < downedFile.currentPage)
                    {
                        downedFile.spareCounter = downedFile.currentPage;
                    }
                    // 重新加载已卸载的页面
                    LogUtil.e(downedFile.pageViews.size() + "向下111// " + (downedFile.currentPage - 2), downedFile.sourceTag + downedFile.currentPage + ".html");
                    // Reload branch, for downward messages (flagUpDown 1) when deeper pages were
                    // created earlier and the next page's WebView still reports a URL. The current
                    // page's existing WebView at index currentPage - 2 is pointed back at its HTML
                    // file instead of being created again.
                    downedFile.pageViews.get(downedFile.currentPage - 2).loadUrl(downedFile.sourceTag + downedFile.currentPage + ".html");

                    // Same window trim as the new-page branch, but the height is not saved into
                    // the placeholder.
                    if (downedFile.currentPage > downedFile.pagesPerBatch + 1 && downedFile.pageViews.get(downedFile.currentPage - downedFile.pagesPerBatch - 2)
                            .getUrl() != null)
                    {
                        downedFile.pageViews.get(downedFile.currentPage - downedFile.pagesPerBatch - 2).loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
                        downedFile.pageViews.get(downedFile.currentPage - downedFile.pagesPerBatch - 2).clearCache(true);
                    }
                }

            }
            // Upward step, reached from cases 3 and 4 for messages flagged 2, when the page to
            // reload is page 2 or later and the current page is loaded. With pagesPerBatch 3 and
            // currentPage 7, page 4 at index 2 is reloaded, page 7 at index 5 is blanked, and
            // currentPage becomes 6, moving the window from pages 5–7 to 4–6.
            if (msg.getData().getInt("flagUpDown") == 2 && downedFile.currentPage - downedFile.pagesPerBatch > 1 && (downedFile.pageViews.get(downedFile.currentPage - 2)
                    .getUrl()) != null)
            {
                // 向上加载新的页面
                downedFile.pageViews.get(downedFile.currentPage - downedFile.pagesPerBatch - 2).loadUrl(downedFile.sourceTag + (downedFile.currentPage - downedFile.pagesPerBatch) + ".html");
                LogUtil.e(downedFile.pageViews.size() + "向上222/// " + (downedFile.currentPage - downedFile.pagesPerBatch - 2), downedFile.sourceTag + (downedFile.currentPage - downedFile.pagesPerBatch) + ".html");
                // 页面高度数据缓存

                if (downedFile.textViews.get(downedFile.currentPage - 2)
                        .getHeight() < downedFile.pageViews.get(downedFile.currentPage - 2)
                        .getHeight() || downedFile.pageViews.get(downedFile.currentPage - 2)
                        .getHeight() != 0)
                {

                    // 数据正常时可以启用
                    // 如果数据不正常，只能丢弃，使用最初的textView值
                    downedFile.textViews.get(downedFile.currentPage - 2)
                            .setHeight(downedFile.pageViews.get(downedFile.currentPage - 2)
                                    .getHeight());
                }
                downedFile.pageViews.get(downedFile.currentPage - 2)
                        .loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
                downedFile.pageViews.get(downedFile.currentPage - 2)
                        .clearCache(true);
                // currentPage is lowered only after the blanking, because the indexes above use
                // its old value.
                downedFile.currentPage--;
            }
            break;
            case 5:
            {
                // 读取DOC文件错误
                downedFile.fileType = -1;
                downedFile.loadingDialog.dismiss(); // 取消进度框
                downedFile.showToast("读取DOC错误：文件不存在或已损坏！");
                // A full-size, centered error text is added to the page container after the dialog
                // and toast.
                TextView notification_fail = downedFile.createTextView();
                notification_fail.setText("文件不存在或已损坏！\n请返回。。。");
                notification_fail.setTextSize(25);
                notification_fail.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                notification_fail.setGravity(Gravity.CENTER);
                downedFile.pageContainer.addView(notification_fail);
                break;
            }
            case 6:
            {
                // ppt文件错误的提示
                downedFile.fileType = -1;
                downedFile.loadingDialog.dismiss();
                // Same error screen as case 5. PageListLoader sends this type when slide parsing
                // returns null.
                Toast.makeText(downedFile, "读取ppt错误：文件不存在或者文件损坏！", Toast.LENGTH_LONG)
                        .show();
                TextView notification_fail = downedFile.createTextView();
                notification_fail.setText("文件不存在或已损坏！\n请返回。。。");
                notification_fail.setTextSize(25);
                notification_fail.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                notification_fail.setGravity(Gravity.CENTER);
                downedFile.pageContainer.addView(notification_fail);
                break;
            }
            case 7:
            {
                        /*
						 * 最后一页外观情况显示
						 * 页面缓存策略
						 */
                // 上划和向下滑动的区别
                int flag = 0;
                int textSumHeight = 0;
                int memHeight = 0;
                // 内容的总高度
                int maxHeight = downedFile.lastChild.getHeight();
                // flag stays 0 and memHeight stays 0 unless spareCounter has passed pagesPerBatch
                // and pageViews reaches the current page. Otherwise 1 asks checkPageLoad for a
                // downward load and 2 for an upward one.
                if (downedFile.spareCounter > downedFile.pagesPerBatch && downedFile.pageViews.size() >= downedFile.currentPage - 1)
                {
                    // 累加标杆文本高度

                    int num = 0;
                    // textSumHeight adds the placeholder heights from index currentPage - 1 to the
                    // end, which are the pages below the current one.
                    for (int i = downedFile.currentPage - 1; i < downedFile.textViews.size(); i++)
                    {
                        textSumHeight += downedFile.textViews.get(i)
                                .getHeight();

                    }
                    // 计算除标杆外的高度
                    for (int i = 0; i < downedFile.pagesPerBatch; i++)
                    {
                        // 累加grid的margin属性
                        num += 10;

                        // 到达起始页时加上起始WebView的高度
                        if (downedFile.currentPage - i == 0)
                        {
                            num = num + downedFile.webView.getHeight();
                        }
                        else
                        {
                            // Each of the pagesPerBatch pages counting back from the current one
                            // adds 10 for the margin, plus its WebView height when its index lies
                            // inside pageViews.
                            if (downedFile.currentPage - 2 - i >= 0 && downedFile.currentPage - 2 - i < downedFile.pageViews.size())
                            {
                                num = num + downedFile.pageViews.get(downedFile.currentPage - 2 - i)
                                        .getHeight();
                            }
                        }
                    }
                    // For example, with pagesPerBatch 3 and currentPage 5, num is 30 plus the
                    // heights at indexes 3, 2 and 1.
                    memHeight = num;
                    // 获取scroView的已滚动的距离
                    int currentHeight = downedFile.scrollView.getScrollY();
                    int scrollViewHeight = downedFile.scrollView.getHeight();
                    // 向下和向上加载的边界
                    int downH = maxHeight - textSumHeight - num / 5 - scrollViewHeight;
                    int loadpageUp = maxHeight - textSumHeight - (num * 4) / 5;

                    if (currentHeight > downH)
                    {
                        flag = 1;
                    }
                    if (currentHeight < loadpageUp)
                    {
                        flag = 2;
                    }

                }

                // 滚动高度
                int scrollY = downedFile.scrollView.getScrollY();

                // 调用监听方法
                downedFile.checkPageLoad(maxHeight, scrollY, memHeight, flag);
            }
        }
    }
}
