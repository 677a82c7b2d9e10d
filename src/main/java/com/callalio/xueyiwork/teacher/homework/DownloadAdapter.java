/*
 * Binds download tasks to list rows that show an icon, a title, progress, a status icon and a
 * downloaded-over-total size line. Rows are recycled through a DownloadViewHolder kept as the
 * view's tag, and DownloadListFragment refreshes this adapter with notifyDataSetChanged after each
 * change to the task list.
 */
package com.callalio.xueyiwork.teacher.homework;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.activity.DownloadTask;

import java.util.List;

/**
 * 下载任务列表界面适配器
 * 
 */
class DownloadAdapter extends BaseAdapter {

	final DownloadListFragment fragment;
	private Context context;
	private List<DownloadTask> items;
	private int mode;

	public DownloadAdapter(
			DownloadListFragment DownloadListFragment2, Context context,
			List items, int mode) {
		fragment = DownloadListFragment2;

		this.context = context;
		// The list is held by reference, so changes made to it elsewhere appear here after
		// notifyDataSetChanged.
		this.items = items;
		this.mode = mode;
	}

	// 获取列表项个数
	@Override
	public int getCount() {
		return items.size();
	}

	// 获取某一项数据
	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	// 获取列表下标
	@Override
	public long getItemId(int position) {
		return position;
	}

	// 显示列表项
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DownloadViewHolder holder;
		// Child views are looked up only when a row is first inflated; recycled rows reuse the
		// holder from the tag.
		if (convertView == null) {
			holder = new DownloadViewHolder(fragment);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.download_2_list_item, null);
			holder.icon = (ImageView) convertView
					.findViewById(R.id.download_icon);
			holder.titleText = (TextView) convertView
					.findViewById(R.id.download_title);			     
			holder.progressBar = (ProgressBar) convertView
					.findViewById(R.id.download_progress_bar);
			holder.statusIcon = (ImageView) convertView
					.findViewById(R.id.download_status_icon);
			holder.actionButton = (Button) convertView
					.findViewById(R.id.download_action_button);
			holder.sizeText = (TextView) convertView
					.findViewById(R.id.download_information);
			convertView.setTag(holder);
		} else {
			holder = (DownloadViewHolder) convertView.getTag();
		}

		holder.icon.setImageResource(items.get(position).getIconRes());
		// Visibility is reset on every bind because a recycled row may have been showing another
		// task; the action button is always hidden.
		holder.progressBar.setVisibility(View.VISIBLE);
		holder.statusIcon.setVisibility(View.VISIBLE);
		holder.actionButton.setVisibility(View.GONE);
		holder.progressBar.setProgress(items.get(position).getProgress());

		// Above 1024 K a size is shown in M with one decimal, otherwise in rounded K with a
		// trailing .0. For example, 3145728 gives 3072 K and then 3.0M, and 512000 gives 500.0K.
		// 1048576 is exactly 1024 K, which is not above the limit, so it stays 1024.0K.
		StringBuffer information = new StringBuffer();
		// 已下载到资源大小
		if (items.get(position).getDownloadedSize() / 1024.0f > 1024.0f) {
			information.append(Math.round(items.get(position).getDownloadedSize() / 1024.0f / 1024.0f * 10.0f) / 10.0f + "M/");
		} else {
			information.append(Math.round(items.get(position).getDownloadedSize() / 1024.0f) / 1.0f + "K/");
		}

		// 文件总大小
		if (items.get(position).getTotalSize() / 1024.0f > 1024.0f) {
			information.append(Math.round(items.get(position).getTotalSize() / 1024.0f / 1024.0f * 10.0f) / 10.0f + "M");
		} else {
			information.append(Math.round(items.get(position).getTotalSize() / 1024.0f) / 1.0f + "K");
		}

		holder.sizeText.setText(information.toString());

		// Statuses 1, 2, 3 and 6 select the active, download, pause and queue drawables; any other
		// status sets no image here.
		if (items.get(position).getStatus() == 1) {
			holder.statusIcon.setImageResource(R.drawable.active);
		} else if (items.get(position).getStatus() == 2) {
			holder.statusIcon.setImageResource(R.drawable.download_icon);
		} else if (items.get(position).getStatus() == 3) {
			holder.statusIcon.setImageResource(R.drawable.pause);
		} else if (items.get(position).getStatus() == 6) {
			holder.statusIcon.setImageResource(R.drawable.queue);
		}

		holder.titleText.setText(items.get(position).getTitle());

		return convertView;
	}
}
