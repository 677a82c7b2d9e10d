/*
 * Adapts ClassNoticeDetailActivity.noticeList to the notice list view, showing each notice's date
 * and content. It also gives each row one of five view types from its notice type and process
 * text. The swipe-menu creator and click listener switch on the same numbers.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.callalio.xueyiwork.teacher.bean.ClassNoticeBean;

class NoticeAdapter extends BaseAdapter {

    final ClassNoticeDetailActivity activity;

    NoticeAdapter(ClassNoticeDetailActivity classNoticeDetailActivity) {
        this.activity = classNoticeDetailActivity;
    }

    @Override
    public Object getItem(int position) {
        return getNotice(position);
    }

    @Override
    public int getCount() {
        return this.activity.noticeList.size();
    }

    /**
     * Reads live from the activity's list, so callers must notify the adapter after that list
     * changes.
     */
    public ClassNoticeBean getNotice(int position) {
        return (ClassNoticeBean) this.activity.noticeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    /**
     * Must cover every value getItemViewType returns, 0 through 4.
     */
    @Override
    public int getViewTypeCount() {
        return 5;
    }

    /**
     * Type "1" with empty process gives 0, with "已删除" gives 1, and with anything else gives 4.
     * Type "3" gives 2 for empty, 3 for "已同意" and 4 for "已拒绝". An unmatched process falls through
     * to default, and every other type also gives 4.
     */
    @Override
    public int getItemViewType(int position) {
        String noticeStatus;
        noticeStatus = ((ClassNoticeBean) activity.noticeList.get(position)).getNoticeType();
        String process = ((ClassNoticeBean) activity.noticeList.get(position)).getProcess();
        switch (noticeStatus) {
            case "1":
                if (process.equals("")) {
                    return 0;
                }
                if (process.equals("已删除")) {
                    return 1;
                }
                return 4;
            case "3":
                if (process.equals("")) {
                    return 2;
                }
                if (process.equals("已同意")) {
                    return 3;
                }
                if (process.equals("已拒绝")) {
                    return 4;
                }
            default:
                return 4;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NoticeViewHolder holder;
        ClassNoticeBean notice = (ClassNoticeBean) this.activity.noticeList.get(position);
        // Inflates and tags a holder only for a new row; a recycled row reuses the tagged holder
        // and only rebinds text.
        if (convertView == null) {
            convertView = View.inflate(this.activity.activityContext, 2130903159, null);
            holder = new NoticeViewHolder(this);
            holder.dateView = (TextView) convertView.findViewById(2131493384);
            holder.contentView = (TextView) convertView.findViewById(2131493385);
            convertView.setTag(holder);
        } else {
            holder = (NoticeViewHolder) convertView.getTag();
        }
        // Shows only the text before the first space of the creation date, dropping any time part
        // that follows.
        holder.dateView.setText(notice.getCreateDate().split(" ")[0]);
        holder.contentView.setText(notice.getNoticeContent());
        return convertView;
    }
}
