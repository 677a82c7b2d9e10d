/*
 * Updates the DownloadListFragment's list from DownloadService.downloadTasks each time a broadcast
 * arrives, and the progress extra picks the case. With 101 the adapter is rebuilt. With -2 the
 * error is logged, DownLoadErrorAty opens with the url and url1 extras unless it is already
 * active, and the list is refreshed. Any other value creates the adapter on first use and
 * otherwise only notifies it.
 */
package com.callalio.xueyiwork.teacher.homework;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.callalio.xueyiwork.teacher.activity.DownLoadErrorAty;
import com.callalio.xueyiwork.teacher.activity.DownloadService;
import com.callalio.xueyiwork.teacher.util.LogUtil;

/**
 * 下载广播接收器
 *
 */
class DownloadProgressReceiver extends BroadcastReceiver {
	final DownloadListFragment fragment;

	DownloadProgressReceiver(DownloadListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Each broadcast must carry an extras bundle; a missing progress key reads as 0 and takes
		// the last branch.
		int progress = intent.getExtras().getInt("progress");
		if (progress == 101) {
			fragment.adapter = new DownloadAdapter(fragment, fragment.context, DownloadService.downloadTasks, 0);
			fragment.listView.setAdapter(fragment.adapter);		
			
		}else if(progress == -2){
			LogUtil.logError("error",intent.getExtras().getString("error"));
			
			String url = intent.getExtras().getString("url");
			String url1 = intent.getExtras().getString("url1");
			Intent down_intent = new Intent(fragment.context, DownLoadErrorAty.class);
			down_intent.putExtra("url", url);
			down_intent.putExtra("url1", url1);
			if(!DownLoadErrorAty.isActive){
				fragment.startActivity(down_intent);
			}
			
			// No earlier broadcast may have created the adapter yet, so it is built before being
			// notified below.
			if(fragment.adapter==null){
				fragment.adapter = new DownloadAdapter(fragment, fragment.context, DownloadService.downloadTasks, 0);
				fragment.listView.setAdapter(fragment.adapter);		
			}
			
			fragment.adapter.notifyDataSetChanged();
			fragment.listView.setAdapter(fragment.adapter);
			
		}else {
			if(fragment.adapter==null){
				fragment.adapter = new DownloadAdapter(fragment, fragment.context, DownloadService.downloadTasks, 0);
				fragment.listView.setAdapter(fragment.adapter);		
			}else{
				fragment.adapter.notifyDataSetChanged();
			}
		}
	}
}
