package com.callalio.xueyiwork.teacher.famouspaper;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.util.LogUtil;
import com.callalio.xueyiwork.teacher.util.TextHelper;

import java.util.List;

/**
 * Grows a list of question views one page at a time as the user reaches the last page.
 * createPageView builds each page from the ExamListHolder.exams entry at pageIndex. The body
 * passes through OptionsViewManager.stripTableTags with the title and answer and becomes
 * HTML-styled text. The inflated question_item view is then added to the static pageViews list
 * handed to a PageViewAdapter. pageIndex, pageViews, prefetched and selectedPosition are static
 * and shared by all instances, and PaperHandler writes selectedPosition.
 */
public class PaperPageListener implements OnPageChangeListener {

    public static int pageIndex = 0;
    private ViewPager viewPager;
    private PageViewAdapter adapter;
    public static List<View> pageViews;
    public static boolean prefetched = false;
    private int pageCount;
    private PaperItem paperItem;
    public static int selectedPosition = -1;
    private Context context;
    private boolean hasPending;

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    /**
     * Every scroll callback only writes a debug log.
     */
    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
        if (ExamListHolder.exams != null && ExamListHolder.exams.size() == 1) {
            // 不处理滑动逻辑
        }
        LogUtil.debug("onPageScrolled", "onPageScrolled");
    }

    @Override
    public void onPageSelected(int position) {
        try {
            // Only landing on the last page loads more. Loading exceptions are logged; a missing
            // adapter is swallowed; out-of-memory is only logged.
            if (position == viewPager.getAdapter().getCount() - 1) {
                try {
                    loadMorePages();
                } catch (Exception e) {
                    LogUtil.error("loadMorePages", String.valueOf(e));
                }
            }
        } catch (NullPointerException e) {
        } catch (OutOfMemoryError e) {
            LogUtil.error("oom", "oom");
        }
    }

    /**
     * With hasPending set, pageIndex moves once before the build and again by the post-increment:
     * from 2, the view for 3 is built and pageIndex ends at 4. Without it, the view at pageIndex
     * is built and pageIndex moves by one. Once pageIndex reaches pageCount, the adapter is only
     * refreshed with the same list.
     */
    private void loadMorePages() {
        // 读取下一页
        if (hasPending) {
            hasPending = false;
            pageIndex++;
            if (pageIndex < pageCount) {
                pageViews = createPageView(pageIndex++, 1);
                adapter.setViews(pageViews);
                adapter.notifyDataSetChanged();
            }
        } else {
            if (pageIndex < pageCount) {
                pageViews = createPageView(pageIndex++, 1);
                adapter.setViews(pageViews);
                adapter.notifyDataSetChanged();
            } else {
                adapter.setViews(pageViews);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Mode 0 puts the view at the front of pageViews and any other mode appends it; both calls
     * here pass 1. The shared list is changed in place and returned, so the caller's assignment
     * keeps the same list. The index label shows paperItem's title as an int, or stays empty with
     * no paperItem or a title of -1.
     */
    private List<View> createPageView(int index, int mode) {
        String title = ExamListHolder.exams.get(index).getTitle();
        String content = ExamListHolder.exams.get(index).getBody();
        String info = ExamListHolder.exams.get(index).getAnswer();
        content = OptionsViewManager.stripTableTags(content, title, info);
        final Spanned content_html = TextHelper.htmlToSpanned(context, content);

        final View extraView = LayoutInflater.from(context).inflate(R.layout.question_item, null);
        final TextView qName = (TextView) extraView.findViewById(R.id.question_Name);
        TextView qIndex = (TextView) extraView.findViewById(R.id.question_Index);
        final TextView qContent = (TextView) extraView.findViewById(R.id.question_Content);
        qName.setText(title);

        qContent.setText(content_html);

        int qIndexS = paperItem != null ? Integer
                .parseInt(paperItem.getTitle()) : -1;
        qIndex.setText(qIndexS != -1 ? String.valueOf(qIndexS) : "");

        if (mode == 0) {
            pageViews.add(0, extraView);
        } else {
            pageViews.add(extraView);
        }

        return pageViews;
    }
}
