/*
 * Adapter over the fragment's files list that draws each entry as a row with an icon, a title and
 * a visible action button. Views are recycled through a holder stored as the view's tag. Every
 * bind attaches a new DeleteClickListener carrying the row's current position, so the button finds
 * the right entry after rows shift.
 */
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
        // The position doubles as the id, so ids change when earlier rows are removed.
        return (long) i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        DownloadedFileViewHolder downloadedFileViewHolder;
        // Only a new view is inflated and has its children looked up; a recycled view reuses the
        // holder from its tag.
        if (view == null) {
            downloadedFileViewHolder = new DownloadedFileViewHolder(fragment);
            view = LayoutInflater.from(fragment.context).inflate(R.layout.download_list_item, null);
            downloadedFileViewHolder.icon = (ImageView) view.findViewById(R.id.downed_icon);
            downloadedFileViewHolder.title = (TextView) view.findViewById(R.id.downed_title);
            downloadedFileViewHolder.progress = (ProgressBar) view.findViewById(R.id.downed_progress);
            downloadedFileViewHolder.stateIcon = (ImageView) view.findViewById(R.id.state_icon);
            downloadedFileViewHolder.action = (Button) view.findViewById(R.id.download_action);
            view.setTag(downloadedFileViewHolder);
        } else {
            downloadedFileViewHolder = (DownloadedFileViewHolder) view.getTag();
        }
        downloadedFileViewHolder.icon.setImageResource(((DataModel) fragment.files.get(i)).getIcon());
        // Progress and the state icon are hidden on every bind, so a recycled view never shows
        // them.
        downloadedFileViewHolder.progress.setVisibility(View.GONE);
        downloadedFileViewHolder.stateIcon.setVisibility(View.GONE);
        downloadedFileViewHolder.action.setVisibility(View.VISIBLE);
        downloadedFileViewHolder.action.setOnClickListener(new DeleteClickListener(this, i));
        downloadedFileViewHolder.title.setText(((DataModel) fragment.files.get(i)).getTitle());
        return view;
    }
}
