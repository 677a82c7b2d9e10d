/*
 * Feeds a ListView one analyze_item row per AnalyzeBean, and mode picks which of three handler and
 * timed-task pairs draws the row's chart. Rows are recycled through an AnalyzeViewHolder kept in
 * the view's tag. Each getView call schedules a fresh Timer that ticks the chosen task, so that
 * task's handler can update the row it was built for.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.bean.AnalyzeBean;
import com.callalio.xueyiwork.teacher.view.ProgressBarView;

import java.util.ArrayList;
import java.util.Timer;

class AnalyzeAdapter extends BaseAdapter {
    final AnalyzeActivity activity;

    private ArrayList<AnalyzeBean> beans;
    /**
     * Fixed at construction. 0, 1 and 2 each select a handler pair in getView; any other value
     * sets no title and starts no timer, so only the count is written.
     */
    private int mode;

    ProgressBarView holder;

    public AnalyzeAdapter(AnalyzeActivity activity,ArrayList beans, int mode) {
        this.activity = activity;
        this.beans = beans;
        this.mode = mode;
    }

    @Override
    public int getCount() {
        return beans.size();
    }

    @Override
    public Object getItem(int position) {
        return beans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AnalyzeViewHolder viewHolder = null;
        // A row is inflated only when no recycled view is offered. The holder stored as the tag
        // lets later calls skip the findViewById lookups.
        if (null == convertView) {
            convertView = View.inflate(activity.context, R.layout.analyze_item, null);
            viewHolder = new AnalyzeViewHolder(activity);
            viewHolder.titleText = (TextView) convertView.findViewById(R.id.analyze_title);
            viewHolder.countText = (TextView) convertView.findViewById(R.id.analyze_count);
            viewHolder.chartContainer = (LinearLayout) convertView.findViewById(R.id.analyze_chart_canvas);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (AnalyzeViewHolder) convertView.getTag();
        }
        AnalyzeBean bean = beans.get(position);

        Timer timer = null;
        switch (mode) {
            case 0:
            {
                viewHolder.titleText.setText(bean.getAnalyzeName());

                // A new Timer is made on every bind. The task first runs after 10 ms and then
                // every 1000 ms, and the handler is given the same timer object.
                timer = new Timer();
                final QuesTypeAnalyzeViewHandler handler0 = new QuesTypeAnalyzeViewHandler(this, viewHolder, bean, timer);
                timer.schedule(new QuesTypeTimedMessageTask(this, handler0), 10L, 1000L);
                break;
            }
            case 1:
            {
                // Mode 1 is the only mode that appends the abnormal string resource to the bean
                // name.
                viewHolder.titleText.setText(bean.getAnalyzeName() + activity.getString(R.string.abnormal));

                timer = new Timer();
                final QuesDiffAnalyzeViewHandler handler1 = new QuesDiffAnalyzeViewHandler(this, viewHolder, bean, timer);
                timer.schedule(new QuesDiffTimedMessageTask(this, handler1), 10L, 1000L);
                break;
            }
            case 2:
            {
                viewHolder.titleText.setText(bean.getAnalyzeName());

                timer = new Timer();
                final CategoryAnalyzeViewHandler handler2 = new CategoryAnalyzeViewHandler(this, viewHolder, bean, timer);
                timer.schedule(new CategoryTimedMessageTask(this, handler2), 10L, 1000L);
                break;
            }
        }
        // The count is written for every mode. Adding an empty string turns the number into text.
        viewHolder.countText.setText(bean.getAnalyzeNum() + "");
        return convertView;
    }
}
