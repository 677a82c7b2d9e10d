/*
 * Shows the download tasks held in DownloadService.downloadTasks and lets the user act on them.
 * Each onCreateView registers a DownloadProgressReceiver, reads the user id from preferences and
 * builds a DownInfoDbHelper with it. If the store holds tasks in states 1, 2, 3 or 6, it also
 * starts DownloadService. A row tap goes through DownloadItemClickListener to showActionMenu,
 * whose dialog calls applyAction through DownloadActionClickListener. applyAction then edits the
 * shared task list and task statuses, sends the service an intent with a conFlag, and refreshes
 * the adapter.
 */
package com.callalio.xueyiwork.teacher.homework;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.activity.DownloadService;
import com.callalio.xueyiwork.teacher.activity.DownloadTask;
import com.callalio.xueyiwork.teacher.database.DownInfoDbHelper;
import com.callalio.xueyiwork.teacher.util.LogUtil;
import com.callalio.xueyiwork.teacher.util.PrefsHelper;

import java.util.List;

/**
 * 下载列表界面
 */
public class DownloadListFragment extends Fragment {

	/**
	 * Set in onAttach, which the framework calls before onCreateView, so it is available for the
	 * receiver registration and the database helper.
	 */
	Context context;
	/**
	 * Stays null until DownloadProgressReceiver builds it on its first broadcast, so applyAction relies
	 * on a broadcast having arrived first.
	 */
	DownloadAdapter adapter;
	ListView listView;
	private DownloadProgressReceiver receiver;
	private String userId;
	private DownInfoDbHelper taskStore;
	/**
	 * Ids read from the store in state 1 when the view was created; the lists for the other states
	 * stay local to checkPendingDownloads.
	 */
	private List<String> pendingTasks;
	private AdapterView.OnItemClickListener itemClickListener = new DownloadItemClickListener(this);

	@Override
	public void onAttach(Activity activity) {
		context = activity;
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// 加载布局
		View view = inflater.inflate(R.layout.download_2_list, null);

		// Registered on every onCreateView; a receiver left from an earlier view is
		// unregistered first, and the last one is unregistered in onDestroy.
		if (receiver != null) {
			context.unregisterReceiver(receiver);
		}
		receiver = new DownloadProgressReceiver(this);
		IntentFilter filter = new IntentFilter();
		// Broadcasts with this action go to DownloadProgressReceiver, which holds a reference to
		// this fragment.
		filter.addAction("android.intent.action.MY_RECEIVER");
		context.registerReceiver(receiver, filter);
		
		// Must be read before taskStore is built, because the helper takes the user id as an
		// argument.
		userId = PrefsHelper.getString2("xueyiteacher_userId");		
	
		listView = (ListView)view.findViewById(R.id.download_list_view);		
		listView.setOnItemClickListener(itemClickListener);
		
		taskStore = new DownInfoDbHelper(context, userId);
		
		// 查看是否有等待执行的任务,若有,则启动Service
		checkPendingDownloads();
		
		return view;
	}
	
	// 查看是否有等待执行的任务,若有,则启动Service
	private void checkPendingDownloads() {
		
		// 获取未完成,暂停,错误的任务
		pendingTasks = taskStore.getSoftIdsByState(1);
		// States 2, 3 and 6 only feed the start decision below: if any of the four lists is
		// non-empty, DownloadService gets conFlag 6, otherwise no service is started.
		List<String> downloadingTasks = taskStore.getSoftIdsByState(2);
		List<String> pauseTasks = taskStore.getSoftIdsByState(3);
		List<String> errorTasks = taskStore.getSoftIdsByState(6);
		
		// 若有等待执行的任务,则启动Service
		if (pendingTasks.size() > 0 
				|| downloadingTasks.size() > 0
				|| pauseTasks.size() > 0
				|| errorTasks.size() > 0) {
			Intent service = new Intent(context, DownloadService.class);
			service.putExtra("conFlag", 6);
			context.startService(service);
		}
	}	

	@Override
	public void onDestroy() {
		// Unregisters the receiver registered by the latest onCreateView.
		context.unregisterReceiver(receiver);
		super.onDestroy();
	}

	/**
	 * Item order matters: the dialog's chosen position, 0 to 5, becomes the action code in
	 * applyAction, so start, pause, delete, start all, pause all and delete all must keep this
	 * order.
	 */
	void showActionMenu(int index, String id) {
		String[] items = {
				getString(R.string.download_start),
				getString(R.string.download_pause),
				getString(R.string.download_delete),
				getString(R.string.download_start_queue),
				getString(R.string.download_pause_queue),
				getString(R.string.download_delete_queue)};
		new AlertDialog.Builder(context)
			.setItems(items, new DownloadActionClickListener(this, index, id))
			.create().show();
		
	}
	
	/**
	 * Looks the task up by its info id rather than by row position, so a list that shifted after
	 * the menu opened still finds the same task; i is left at that task's position. If no task
	 * matches, only a toast is shown.
	 */
	void applyAction(int index, int action, String id) {
		boolean found = false;
		int size = DownloadService.downloadTasks.size();
		int i;
		for (i = 0; i < size; i++) {
			DownloadTask task = DownloadService.downloadTasks.get(i);
			if (task.getInfoId().equals(id)) {
				found = true;
				break;
			}
		}

		if (found) {
			Intent service;
			switch (action) {
				// Start runs only when the task is not already in status 1. It is set to 1 through
				// both updateStatus and setStatus, marked not running, and the service receives
				// conFlag 4 with the task's index.
				case 0:
					if (DownloadService.downloadTasks.get(i).getStatus() != 1) {
						DownloadService.downloadTasks.get(i).updateStatus(1);
						DownloadService.downloadTasks.get(i).setStatus(1);
						DownloadService.downloadTasks.get(i).setRunning(false);
						
						service = new Intent(context, DownloadService.class);
						service.putExtra("conFlag", 4);
						service.putExtra("index", i);
						context.startService(service);
						
						adapter.notifyDataSetChanged();
						LogUtil.log(getString(R.string.download_start));
					}
					break;
				// Pause is skipped when the task is already in status 3. Otherwise the task's
				// notification is also cancelled, and the service receives conFlag 3 with both the
				// index and the id.
				case 1:
					if (DownloadService.downloadTasks.get(i).getStatus() != 3) {
						DownloadService.downloadTasks.get(i).updateStatus(3);
						DownloadService.downloadTasks.get(i).setRunning(false);
						DownloadService.downloadTasks.get(i).setStatus(3);
						DownloadService.downloadTasks.get(i).cancelNotification();
						
						service = new Intent(context, DownloadService.class);
						service.putExtra("index", i);
						service.putExtra("id", DownloadService.downloadTasks.get(i).getInfoId());
						service.putExtra("conFlag", 3);
						context.startService(service);
						
						adapter.notifyDataSetChanged();
						LogUtil.log(getString(R.string.download_pause));
					}

					break;

				// The title is logged before remove(i), since after the removal i names the next
				// task or lies past the end. The service then gets conFlag 2 with the index the
				// task held, and the list view is given the adapter again.
				case 2:
					
					DownloadService.downloadTasks.get(i).setRunning(false);
					// 清除提示
					DownloadService.downloadTasks.get(i).cancelNotification();
					DownloadService.downloadTasks.get(i).saveTask();
					DownloadService.downloadTasks.get(i).deleteFile();
					LogUtil.log(getString(R.string.downloadtask_delete) + DownloadService.downloadTasks.get(i).getTitle());
					DownloadService.downloadTasks.remove(i);
					service = new Intent(context, DownloadService.class);
					service.putExtra("conFlag", 2);
					service.putExtra("index", i);
					context.startService(service);
					
					adapter.notifyDataSetChanged();
					listView.setAdapter(adapter);;
					LogUtil.log(getString(R.string.download_delete));
					break;
				// Every task not in status 1 or 2 is set to 1; statuses 1, 3, 6 become 1, 1, 1,
				// while a task in status 2 is left alone. One conFlag 4 intent with the chosen
				// task's index follows.
				case 3:
					
					int Csize = DownloadService.downloadTasks.size();
					for (int j = 0; j < Csize; j++) {
						if (DownloadService.downloadTasks.get(j).getStatus() != 1 &&
								DownloadService.downloadTasks.get(j).getStatus() != 2) {
							DownloadService.downloadTasks.get(j).updateStatus(1);
							DownloadService.downloadTasks.get(j).setStatus(1);
							DownloadService.downloadTasks.get(j).setRunning(false);
						}
					}
					service = new Intent(context, DownloadService.class);
					service.putExtra("conFlag", 4);
					service.putExtra("index", i);
					context.startService(service);
					
					adapter.notifyDataSetChanged();
					LogUtil.log(getString(R.string.download_start_queue));
					break;
				// Every task not already in status 3 is paused and has its notification cancelled.
				// The list keeps its size, so i still names the chosen task in the conFlag 3
				// intent.
				case 4:
					int Csize1 = DownloadService.downloadTasks.size();
					for (int j = 0; j < Csize1; j++) {
						if (DownloadService.downloadTasks.get(j).getStatus() != 3) {
							DownloadService.downloadTasks.get(j).updateStatus(3);
							DownloadService.downloadTasks.get(j).setRunning(false);
							DownloadService.downloadTasks.get(j).setStatus(3);
							DownloadService.downloadTasks.get(j).cancelNotification();
							
						}
					}
					service = new Intent(context, DownloadService.class);
					service.putExtra("index", i);
					service.putExtra("id", DownloadService.downloadTasks.get(i).getInfoId());
					service.putExtra("conFlag", 3);
					context.startService(service);
					
					adapter.notifyDataSetChanged();
					LogUtil.log(getString(R.string.download_pause_queue));
					break;
				// Each task is stopped, saved and has its file deleted before the whole list is
				// cleared; this case sends no intent to the service.
				case 5:
					int Csize2 = DownloadService.downloadTasks.size();
					for (int j = 0; j < Csize2; j++) {
						DownloadService.downloadTasks.get(j).setRunning(false);
						DownloadService.downloadTasks.get(j).cancelNotification();
						DownloadService.downloadTasks.get(j).saveTask();
						DownloadService.downloadTasks.get(j).deleteFile();
					}
					DownloadService.downloadTasks.clear();
					
					adapter.notifyDataSetChanged();
					LogUtil.log(getString(R.string.download_delete_queue));
					break;
			}
		} else {
			Toast.makeText(context, getString(R.string.download_find_no_task), Toast.LENGTH_SHORT).show();
		}
	}
}
