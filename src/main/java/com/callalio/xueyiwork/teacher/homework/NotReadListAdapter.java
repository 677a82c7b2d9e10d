/*
 * Backs NotSubmittedFragment's not-read list, where each row shows one NoReadEntity's true name.
 * Rows are recycled through a NotReadListViewHolder kept as the view's tag.
 */
package com.callalio.xueyiwork.teacher.homework;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.bean.GetTeachingReadListResultBean.DataEntity;

import java.util.List;

class NotReadListAdapter extends BaseAdapter {
    final NotSubmittedFragment fragment;
    /**
     * Held by reference; NotReadListResponseListener builds a new adapter for each fresh non-empty
     * list.
     */
    private List<DataEntity.NoReadEntity> noReadList;

    public NotReadListAdapter(NotSubmittedFragment fragment, List<DataEntity.NoReadEntity> noReadList) {
        this.fragment = fragment;
        this.noReadList = noReadList;
    }

    @Override
    public int getCount() {
        return noReadList.size();
    }

    @Override
    public Object getItem(int position) {
        return noReadList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids stay stable only while the list is unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NotReadListViewHolder holder;
        // A new row is inflated and tagged only when no recycled view is passed in; otherwise the
        // holder is read back from the tag.
        if (convertView == null) {
            convertView = View.inflate(fragment.getActivity(), R.layout.item_not_read, null);
            holder = new NotReadListViewHolder(fragment);
            holder.nameView = (TextView) convertView.findViewById(R.id.nameView);
            convertView.setTag(holder);
        } else holder = (NotReadListViewHolder) convertView.getTag();

        DataEntity.NoReadEntity noReadBean = noReadList.get(position);
        holder.nameView.setText(noReadBean.getTrueName());
        return convertView;
    }
}
