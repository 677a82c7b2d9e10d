/*
 * Binds ManualTRHomeworkActivity's homework list to list rows. Each row shows the homework name
 * and opens its correction screen when tapped. Rows are recycled through a view holder kept in the
 * row's tag, and each bind attaches a new click listener tied to the current bean.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.bean.TRHomeworkBean;

import java.util.List;

class TRHomeworkAdapter extends BaseAdapter {
    Context context;
    private List<TRHomeworkBean> trHomeworks;
    final ManualTRHomeworkActivity activity;

    @SuppressWarnings("unchecked")
    public TRHomeworkAdapter(ManualTRHomeworkActivity activity, Context context,
                             List orderList) {
        this.activity = activity;
        this.context = context;
        this.trHomeworks = orderList;
    }

    @Override
    public int getCount() {
        // The row count is the size of the list passed to the constructor, which is stored as
        // given, not copied.
        return trHomeworks.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TRHomeworkViewHolder holder = null;
        // A recycled view already carries its holder in its tag, so findViewById runs only when a
        // row is first inflated.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.tr_homework_item, null);
            holder = new TRHomeworkViewHolder(activity);
            holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.tr_homework_item_layout);
            holder.nameView = (TextView) convertView.findViewById(R.id.tr_homework_name);
            convertView.setTag(holder);
        } else {
            holder = (TRHomeworkViewHolder) convertView.getTag();
        }
        TRHomeworkBean bean = trHomeworks.get(position);
        // The listener is replaced on every bind because a recycled row may last have shown a
        // different homework; keeping the old listener would open that one.
        holder.itemLayout.setOnClickListener(new TRHomeworkClickListener(this,bean));
        holder.nameView.setText(bean.getTrHomeworkName());
        return convertView;
    }

}
