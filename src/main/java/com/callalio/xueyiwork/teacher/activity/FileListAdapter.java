/*
 * Supplies rows for the ScanDecompressFile list from a fixed File array, one row per entry with an
 * icon and the file name. Rows are recycled through a FileViewHolder stored in the view tag, so
 * each call only rebinds the icon and the text.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.callalio.xueyiwork.teacher.util.FileIconMapper;

import java.io.File;

public class FileListAdapter extends BaseAdapter {

    final ScanDecompressFile host;
    File[] files;
    Context context;
    LayoutInflater inflater;

    public FileListAdapter(ScanDecompressFile scandecompressfile, File[] files1, Context context1) {
        host = scandecompressfile;
        files = files1;
        context = context1;
        inflater = LayoutInflater.from(context1);
    }

    @Override
    public int getCount() {
        return files.length;
    }

    @Override
    public Object getItem(int position) {
        return files[position];
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids stay stable only while the array is unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FileViewHolder holder = null;
        String[] s = null;
        // Inflating only when no recycled view is passed in limits the findViewById lookups to
        // once per row view.
        if (convertView == null) {
            convertView = inflater.inflate(0x7f0300a9, null);
            holder = new FileViewHolder(host);
            holder.icon = (ImageView) convertView.findViewById(0x7f0c02d6);
            holder.nameView = (TextView) convertView.findViewById(0x7f0c02d7);
            convertView.setTag(holder);
        } else {
            holder = (FileViewHolder) convertView.getTag();
        }
        if (files[position].isDirectory()) {
            holder.icon.setImageResource(0x7f020101);
        } else {
            String fileName = files[position].getName();
            s = fileName.split("\\.");
            // The icon is chosen from the text after the last dot, so "a.b.jpg" passes "jpg".
            // Names without a dot have their image cleared so that a recycled row does not keep
            // the previous file's icon.
            if (s.length > 1 && s[1] != null) {
                holder.icon.setImageResource(FileIconMapper.getFileIconRes(s[s.length - 1], 0));
            } else {
                holder.icon.setImageDrawable(null);
            }
        }
        holder.nameView.setText(files[position].getName());
        return convertView;
    }
}
