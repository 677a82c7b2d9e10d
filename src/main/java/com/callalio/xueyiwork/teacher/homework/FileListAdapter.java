package com.callalio.xueyiwork.teacher.homework;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.bean.DataModel;

/**
 * Reads fragment.files directly with no copy, so every change to that list needs
 * notifyDataSetChanged.
 */
class FileListAdapter extends BaseAdapter {
    final DownloadedFilesFragment fragment;

    FileListAdapter(DownloadedFilesFragment downloadedFilesFragment) {
        this.fragment = downloadedFilesFragment;
    }

    @Override
    public int getCount() {
        return fragment.files.size();
    }

    @Override
    public Object getItem(int i) {
        return fragment.files.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is the position, so ids change whenever rows are removed.
        return (long) i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder2 viewHolder2;
        // Inflates a row and caches its children only when no recycled view is given. Otherwise
        // the holder comes from the tag.
        if (view == null) {
            viewHolder2 = new ViewHolder2(fragment);
            view = LayoutInflater.from(fragment.context).inflate(R.layout.download_list_item, null);
            viewHolder2.icon = (ImageView) view.findViewById(R.id.downed_icon);
            viewHolder2.title = (TextView) view.findViewById(R.id.downed_title);
            viewHolder2.progress = (ProgressBar) view.findViewById(R.id.downed_progress);
            viewHolder2.stateIcon = (ImageView) view.findViewById(R.id.state_icon);
            viewHolder2.action = (Button) view.findViewById(R.id.download_action);
            view.setTag(viewHolder2);
        } else {
            viewHolder2 = (ViewHolder2) view.getTag();
        }
        viewHolder2.icon.setImageResource(((DataModel) fragment.files.get(i)).getIcon());
        // Progress and state icon are hidden because every row here is a finished download.
        viewHolder2.progress.setVisibility(View.GONE);
        viewHolder2.stateIcon.setVisibility(View.GONE);
        viewHolder2.action.setVisibility(View.VISIBLE);
        // A new listener is set on every bind so a recycled row's button refers to its current
        // position.
        viewHolder2.action.setOnClickListener(new DeleteClickListener(this, i));
        viewHolder2.title.setText(((DataModel) fragment.files.get(i)).getTitle());
        return view;
    }
}
