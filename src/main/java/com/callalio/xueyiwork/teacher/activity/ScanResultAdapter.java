/*
 * Lists ScanResultActivity.scanResults, one row per ScanResultBean, showing the question number
 * and the scanned answer. Each row gets a click listener built from its bean. Rows are recycled
 * through a ScanResultViewHolder kept in the view tag.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.callalio.xueyiwork.teacher.bean.ScanResultBean;

public class ScanResultAdapter extends BaseAdapter{
    final ScanResultActivity host;
    public ScanResultAdapter(ScanResultActivity scanresultactivity){
        host = scanresultactivity;
    }
    @Override
    public int getCount() {
        return host.scanResults.size();
    }

    @Override
    public Object getItem(int position) {
        // getItem and getItemId return null and 0 for every position, so callers must read beans
        // from host.scanResults by position rather than through the adapter.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ScanResultViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(host.context, 0x7f0300d3, null);
            holder = new ScanResultViewHolder(host);
            holder.container = (LinearLayout)convertView.findViewById(0x7f0c01c5);
            holder.nameView = (TextView)convertView.findViewById(0x7f0c0071);
            holder.valueView = (TextView)convertView.findViewById(0x7f0c037b);
            convertView.setTag(holder);
        } else {
            holder = (ScanResultViewHolder)convertView.getTag();
        }
        final ScanResultBean bean = host.scanResults.get(position);
        // A new listener is attached on each bind, so a recycled row acts on the bean it now
        // shows, not the one it held before.
        holder.container.setOnClickListener(new ScanAnswerClickListener(this,bean));
        holder.nameView.setText(String.valueOf(bean.getQuesNumber()));
        // Question types 2 to 7 show the answer as scanned; every other type gets a string
        // resource appended after the answer.
        if ((bean.getQuesTypeId() == 2) || (bean.getQuesTypeId() == 3) || (bean.getQuesTypeId() == 4)
                || (bean.getQuesTypeId() == 5) || (bean.getQuesTypeId() == 6) || (bean.getQuesTypeId() == 7)) {
            holder.valueView.setText(bean.getScanAnswer());
        } else {
            holder.valueView.setText((new StringBuilder()).append(bean.getScanAnswer()).append(host.getString(0x7f080167)).toString());
        }
        return convertView;
    }



}
