/*
 * Lists the current user's videos that are still waiting to upload, read from DatabaseManager, and
 * uploads them on a VideoUploadThread. The upload button copies every listed video into
 * selectedVideos. Tapping a row opens a retry or delete dialog, and retry puts just that one video
 * there. Both paths go through the network check before startUpload hands selectedVideos and the
 * handler to the thread. The thread reports back through handler message codes that drive a
 * progress dialog, mark finished videos in the database and reload the list.
 */
package com.callalio.xueyiwork.teacher.homework;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.bean.UploadVideoBean;
import com.callalio.xueyiwork.teacher.dialog.NetworkSettingsDialog;
import com.callalio.xueyiwork.teacher.dialog.UploadVideoCallback;
import com.callalio.xueyiwork.teacher.dialog.UploadVideoDialog;
import com.callalio.xueyiwork.teacher.database.DatabaseManager;
import com.callalio.xueyiwork.teacher.util.NetworkUtil;
import com.callalio.xueyiwork.teacher.util.PrefsHelper;
import com.callalio.xueyiwork.teacher.util.ToastUtil;
import com.callalio.xueyiwork.teacher.util.VideoUploadThread;

import java.util.ArrayList;
import java.util.List;

public class UploadVideoFragment extends Fragment implements View.OnClickListener {
	private Button uploadButton;
	private ListView videoListView;
	private TextView emptyText;
	/**
	 * Set in onAttach; the views, the database manager and the dialogs all use it, so it must be
	 * set before onCreateView runs.
	 */
	Context context;
	private LinearLayout loadingLayout;

	ProgressDialog uploadProgressDialog;

	List<UploadVideoBean> videoList;
	/**
	 * Passed to the upload thread as the list to send; the upload button and retry refill it
	 * rather than replace it.
	 */
	List<UploadVideoBean> selectedVideos = new ArrayList<UploadVideoBean>();

	VideoUploadThread uploadThread;

	DatabaseManager uploadDao;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		context = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View layout = inflater.inflate(R.layout.fragment_upload, null);
        // initViews must run first, because loadVideos needs the uploadDao and views it sets.
        initViews(layout);
		loadVideos();
		return layout;
	}

	/**
	 * 刷新视频列表。在视频上传完成后，调用此方法以更新列表。
	 */
	public void refreshList() {
		loadVideos();
	}

	/**
	 * 界面初始化
	 * 
	 * @param v
	 *            布局根视图
	 */
	private void initViews(View v) {
		// 创建数据访问对象
		uploadDao = DatabaseManager.getInstance(context);

		uploadButton = (Button) v.findViewById(R.id.upload_all_videos);
		uploadButton.setOnClickListener(this);

		videoListView = (ListView) v.findViewById(R.id.uploaded_videos);
		emptyText = (TextView) v.findViewById(R.id.empty_upload_hint);
		loadingLayout = (LinearLayout) v.findViewById(R.id.loading_layout);
	}

	/** 装载视频列表 */
	private void loadVideos() {
		// 获取本地视频列表
		String userId = PrefsHelper.getString2("xueyiteacher_userId");
		// The user id comes from preferences. Each load builds a fresh adapter over the new list
		// and registers the click listener again, and the listener reads videoList when a row is
		// tapped.
		videoList = uploadDao.getPendingUploadVideos(userId);
		UploadVideoAdapter videoAdapter = new UploadVideoAdapter(UploadVideoFragment.this, videoList);

		loadingLayout.setVisibility(View.GONE);

		videoListView.setAdapter(videoAdapter);
		videoListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
				UploadVideoBean bean = videoList.get(position);
				showVideoOption(bean);
			}
		});
	}

	// 上传所有视频
	@Override
	public void onClick(View view) {
		if (view == uploadButton) {
			selectedVideos.clear();
			for (UploadVideoBean bean : videoList) {
				selectedVideos.add(bean);
			}
			// An empty videoList leaves selectedVideos empty, so the user only sees a toast.
			if (selectedVideos == null || selectedVideos.size() == 0) {
				// 没有药上传的视频
				ToastUtil.show(context, "没有要上传的视频", Toast.LENGTH_LONG);
			} else {
				checkNetworkAndUpload();
			}
		}
	}

	/** 用户选择上传命令后，开始上传视频。 */
	public void startUpload() {
		// Only videoList is checked; the thread receives selectedVideos, which the upload button
		// or a retry has filled.
		if (videoList != null) {
			//启动视频上传线程
			uploadThread = new VideoUploadThread(context, handler, selectedVideos);
			uploadThread.start();
		}
	}

	/**
	 * 根据用户手机网络状态，执行不同的操作：<br/>
	 * 0.无网络，提示无网络连接。<br/>
	 * 1.上传视频文件。<br/>
	 * 2.弹出网络设置对话框。
	 */
	final void checkNetworkAndUpload(){
		int networkType= NetworkUtil.getNetworkType(context);
		// Codes as handled here: 0 shows a no-connection toast, 1 uploads at once, and 2 opens the
		// network settings dialog, which is given this fragment; any other code does nothing.
		switch (networkType){
			case 0:
				ToastUtil.show(context, context.getResources().getString(R.string.network_noconnection), Toast.LENGTH_LONG);
				break;

			case 1:
				startUpload();
				break;

			case 2:
				showNetworkDialog();
				break;
		}
	}

	//网络设置
	private void showNetworkDialog() {
		NetworkSettingsDialog networkFragment = new NetworkSettingsDialog(context, UploadVideoFragment.this);
		FragmentManager fm = getFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		networkFragment.show(ft, "networkType");
	}

	// 视频操作对话框，如重试、删除
	private void showVideoOption(final UploadVideoBean bean) {
		UploadVideoDialog videoDialog = new UploadVideoDialog(context, bean, new UploadVideoCallback() {
			@Override
			public void onDeleted() {
				refreshList();
			}

			@Override
			public void onRetry(UploadVideoBean bean) {
				// Retry uploads only this one video.
				selectedVideos.clear();
				selectedVideos.add(bean);
				checkNetworkAndUpload();
			}
		});
		FragmentManager fm = getFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		videoDialog.show(ft, "videoOption");
	}

	/** 显示上传进度条。 */
	final void showUploadProgress(UploadVideoBean bean) {
		uploadProgressDialog = new ProgressDialog(context);
		uploadProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		uploadProgressDialog.setTitle("上传视频");
		uploadProgressDialog.setMessage(bean.getVideoTitle() + "正在上传，请稍候...");
		uploadProgressDialog.setIcon(R.drawable.ic_presentation_light);
		uploadProgressDialog.setIndeterminate(false);
		// Cancel posts code 5 to the same handler the thread uses, so all upload events are
		// handled in one place; this message has no obj, so msg.obj is null, and case 5 never
		// reads it.
		uploadProgressDialog.setButton2("取消上传", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Message message = new Message();
				message.what = 5;
				handler.sendMessage(message);
			}
		});
		// setCancelable(false) stops a back press or an outside tap from closing the dialog.
		uploadProgressDialog.setCancelable(false);
		uploadProgressDialog.show();
	}

	/**
	 * Receives upload events from VideoUploadThread and from the cancel button, and casts each
	 * message's obj to UploadVideoBean. Code 0 must come first because it creates
	 * uploadProgressDialog, which codes 1 to 6 use. Code 1 must come before 2 so that
	 * progressShift matches the current file.
	 */
	Handler handler = new Handler() {
		// Right shift applied to byte counts so that max and progress fit in an int.
		private int progressShift;

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			int what = msg.what;
			int progress;
			UploadVideoBean videoBean = (UploadVideoBean) msg.obj;
			switch (what) {
			case 0: // 初始化上传进度条
				showUploadProgress(videoBean);
				break;

			case 1: // 设置进度条最大值
				long size = videoBean.getFileSize();
				// Max and progress are both narrowed to int. Sizes above 2147483647 are shifted
				// right until they fit, and progress uses the same shift.
				progressShift = 0;
				// Example: a file of 5,000,000,000 bytes needs a shift of 2, giving a max of
				// 1,250,000,000, and 1,000,000,000 uploaded bytes then show as progress
				// 250,000,000. Files up to Integer.MAX_VALUE keep a shift of 0.
				while ((size >> progressShift) > Integer.MAX_VALUE) {
					progressShift++;
				}
				int maxInt = (int) (size >> progressShift);
				uploadProgressDialog.setMax(maxInt);

				break;

			case 2: // 上传进度
				progress = (int) (videoBean.getUploadSize() >> progressShift);
				uploadProgressDialog.setProgress(progress);
				break;

			case 3: // 上传成功
				// 更新数据库中的上传状态
				videoBean.setUploadState(1);
				// State 1 is written to the database, then refreshList queries the pending videos
				// again.
				uploadDao.updateUploadState(videoBean);
				uploadProgressDialog.dismiss();

				// 上传完一个，立刻刷新列表
				refreshList();
				break;

			case 4: // 上传失败
				uploadThread.setCancelled(false);
				uploadProgressDialog.dismiss();
				Toast.makeText(context, "上传失败!", Toast.LENGTH_LONG).show();
				break;

			case 5: // 取消上传
				uploadThread.setCancelled(false);
				// Pauses the thread. Cases 4, 5 and 6 call uploadThread, so they rely on
				// startUpload having created it.
				uploadThread.setPaused(true);
				uploadProgressDialog.dismiss();
				Toast.makeText(context, "取消上传!", Toast.LENGTH_LONG).show();
				break;

			case 6: // 上传失败
				uploadThread.setCancelled(false);
				uploadProgressDialog.dismiss();
				Toast.makeText(context, "上传失败!", Toast.LENGTH_LONG).show();
				break;

			case 7: // 文件不存在，上传失败
				// Unlike the other failure codes, this one leaves the thread's flags unchanged.
				uploadProgressDialog.dismiss();
				Toast.makeText(context, "文件不存在，上传失败!", Toast.LENGTH_LONG).show();
				break;
			}
		}
	};
}
