/*
 * Opens the action menu for a tapped row, using the info id of the task at the same position in
 * DownloadService.downloadTasks, so row order must match that list.
 */
package com.callalio.xueyiwork.teacher.homework;

import android.view.View;
import android.widget.AdapterView;

import com.callalio.xueyiwork.teacher.activity.DownloadService;

class DownloadItemClickListener implements AdapterView.OnItemClickListener {
	final DownloadListFragment fragment;

	DownloadItemClickListener(DownloadListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		fragment.showActionMenu(position, DownloadService.downloadTasks.get(position).getInfoId());
	}

}
