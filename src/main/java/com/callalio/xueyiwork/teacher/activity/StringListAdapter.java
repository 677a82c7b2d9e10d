/*
 * Shows a list of strings for NewBuildActivity, one title row per item, using the holder pattern
 * so rows can be reused.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.callalio.xueyiwork.teacher.R;

import java.util.List;

class StringListAdapter extends BaseAdapter {
    final NewBuildActivity activity;
    private List<String> items;

    public StringListAdapter(final NewBuildActivity activity, final List<String> items) {
        this.activity = activity;
        this.items = items;
    }

    public int getCount() {
        return this.items.size();
    }

    public Object getItem(final int position) {
        return this.items.get(position);
    }

    public long getItemId(final int position) {
        return position;
    }

    public View getView(final int position, View view, final ViewGroup viewGroup) {
        StringViewHolder viewHolder = null;
        // A new row is inflated only when there is no view to recycle. Its TextView is cached in a
        // StringViewHolder stored as the view's tag, so recycled rows skip findViewById and only
        // need their text replaced.
        if (view == null) {
            view = View.inflate((Context) this.activity.activityContext, 2130903165, (ViewGroup) null);
            viewHolder = new StringViewHolder(this.activity);
            viewHolder.textView = (TextView) view.findViewById(R.id.item_common_title_place_titlename);
            view.setTag((Object) viewHolder);
        }
        else {
            viewHolder = (StringViewHolder) view.getTag();
        }
        viewHolder.textView.setText(this.items.get(position));
        return view;
    }
}
