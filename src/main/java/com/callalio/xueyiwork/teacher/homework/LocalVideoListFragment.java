/*
 * Lists the device's videos that are not yet in the user's uploaded-video records, shown as a grid
 * of titles with 120x120 thumbnails. onCreateView reads the uploaded records, queries MediaStore
 * into localVideos, builds the adapter, then fills selectedThumbnails, either from the activity's
 * retained array or with a ThumbnailLoadTask. NameHolder events from EventBus remove one video and
 * its thumbnail. The record button creates an empty timestamped .mp4 and starts RecordVideoAty
 * with its path.
 */
package com.callalio.xueyiwork.teacher.homework;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.model2.NameHolder;
import com.callalio.xueyiwork.teacher.activity.RecordVideoAty;
import com.callalio.xueyiwork.teacher.bean.LocalVideoBean;
import com.callalio.xueyiwork.teacher.bean.UploadVideoBean;
import com.callalio.xueyiwork.teacher.constant.StoragePaths;
import com.callalio.xueyiwork.teacher.database.DatabaseManager;
import com.callalio.xueyiwork.teacher.util.BitmapWithName;
import com.callalio.xueyiwork.teacher.util.LogUtil;
import com.callalio.xueyiwork.teacher.util.PrefsHelper;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LocalVideoListFragment extends Fragment implements View.OnClickListener {
	private LocalVideoAdapter adapter;

	private GridView gridView;

	Context context;

	private DatabaseManager uploadDao;

	private Button recordButton;

	private List<UploadVideoBean> uploadedVideos;

	/**
	 * Shared with the adapter and ThumbnailLoadTask; the task removes entries that yield no
	 * thumbnail.
	 */
	List<LocalVideoBean> localVideos = new ArrayList<LocalVideoBean>();

	/**
	 * Each thumbnail's name is its video's path, and its index matches the video's index in
	 * localVideos.
	 */
	ArrayList<BitmapWithName> selectedThumbnails = new ArrayList<BitmapWithName>();

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The rest of the fragment uses this stored activity as its context, so it is set before
		// onCreateView runs.
		this.context = activity;
	}

	/**
	 * The order here matters. uploadedVideos must exist before loadLocalVideos filters against it,
	 * and initViews must create the adapter before loadThumbnails adds to it. The EventBus
	 * registration is released in onDestroyView.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_local_video_list, null);
		EventBus.getDefault().register(this);
		uploadDao = new DatabaseManager(context);
		uploadedVideos = uploadDao.getUploadVideos(PrefsHelper.getString2("xueyiteacher_userId"));
		loadLocalVideos();
		initViews(rootView);
		loadThumbnails();
		return rootView;
	}

	private void initViews(View rootView) {
		adapter = new LocalVideoAdapter(LocalVideoListFragment.this, localVideos);
		gridView = (GridView) rootView.findViewById(R.id.gridview_local_video_list);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new LocalVideoItemClickListener(this));
		recordButton = (Button) rootView.findViewById(R.id.recordVideoButton);
		recordButton.setOnClickListener(this);
	}

	/**
	 * Removes the video whose path and the thumbnail whose name equal the event name; thumbnail names
	 * are video paths. If nothing matches, remove(null) leaves the lists unchanged.
	 */
	public void onEvent(NameHolder name) {
		// The break is needed because the list is changed inside its own for-each loop; iterating
		// on would throw ConcurrentModificationException.
		for (LocalVideoBean bitmapWithName : localVideos) {
			if (bitmapWithName.getPath().equals(name.getName())) {
				localVideos.remove(bitmapWithName);
				break;
			}
		}

		BitmapWithName deletedWithName = null;
		for (BitmapWithName bitmapWithName : selectedThumbnails) {
			if (bitmapWithName.getName().equals(name.getName())) {
				deletedWithName = bitmapWithName;
				break;
			}
		}
		selectedThumbnails.remove(deletedWithName);
		adapter.notifyDataSetChanged();
	}

	/**
	 * With no context the list is left empty. Sorting by _ID DESC puts the most recently indexed
	 * videos first.
	 */
	private void loadLocalVideos() {
		// 清空缓存列表
		localVideos.clear();
		if (context != null) {
			ContentResolver cr = context.getContentResolver();
			Cursor cursor = cr.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null,
					MediaStore.Video.Media._ID + " DESC");
			if (cursor != null) {
				while (cursor.moveToNext()) {
					boolean isExist = false;
					int id = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
					String title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE));
					String album = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.ALBUM));
					String artist = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.ARTIST));
					String displayName = cursor.getString(cursor
							.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME));
					String mimeType = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.MIME_TYPE));
					String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
					// Read with getInt and widened to long, so values above Integer.MAX_VALUE do
					// not survive.
					long duration = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
					long size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));
					LocalVideoBean video = new LocalVideoBean(id, title, album, artist, displayName, mimeType, path,
							size, duration);
					// A video is skipped when any uploaded record has exactly the same file path.
					for (UploadVideoBean uploadVideoBean : uploadedVideos) {
						if(uploadVideoBean.getFilePath().equals(path)){
							isExist=true;
							break;
						}
					}
					LogUtil.error("LocalVideoListFragment", path);
					if (!isExist) {
						localVideos.add(video);
					}
				}
				cursor.close();
			}
		}
	}

	/**
	 * Retained data is expected to be a BitmapWithName array. An empty array starts a fresh load,
	 * and its loop then adds nothing.
	 */
	private void loadThumbnails() {
		Object data = getActivity().getLastNonConfigurationInstance();
		if (data == null)
			new ThumbnailLoadTask(this).execute();
		else {
			final BitmapWithName[] thumbnails = (BitmapWithName[]) data;
			if (thumbnails.length == 0) {
				new ThumbnailLoadTask(this).execute();
			}
			for (BitmapWithName thumb : thumbnails) {
				addThumbnails(thumb);
			}
		}
	}

	/**
	 * notifyDataSetChanged runs after each thumbnail, so the grid grows one cell at a time.
	 */
	void addThumbnails(BitmapWithName... thumbnails) {
		for (BitmapWithName bitmapWithName : thumbnails) {
			adapter.addThumbnail(bitmapWithName);
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Scales the MINI_KIND frame to width by height and recycles the larger source bitmap. The
	 * result is null when no frame could be read, which ThumbnailLoadTask treats as a video to
	 * drop.
	 */
	Bitmap createThumbnail(String filename, int width, int height, int kind) {
		Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(filename, kind);
		return ThumbnailUtils.extractThumbnail(bitmap, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
	}

	@Override
	public void onClick(View v) {
		if (v == recordButton) {
			Intent intent = new Intent();
			// The file name has the form VIDEO_yyyyMMdd_HHmmss_SSS.mp4 and is appended directly to
			// uploadVideoDir.
			String path = StoragePaths.uploadVideoDir + generateVideoFileName();
			prepareOutputFile(path);
			intent.setClass(context, RecordVideoAty.class);
			intent.putExtra("path", path);
			context.startActivity(intent);

		}
	}

	@Override
	public void onDestroyView() {
		// This undoes the registration made in onCreateView, so one register and one unregister
		// happen per view.
		EventBus.getDefault().unregister(this);
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * 准备录像文件夹
	 */
	private void prepareOutputFile(String path) {
		// Creates the directory and an empty target file before recording; an IOException is only
		// printed, and recording is started anyway.
		try {
			if (!new File(StoragePaths.uploadVideoDir).exists())
				new File(StoragePaths.uploadVideoDir).mkdirs();
			File outVideo = new File(path);
			if (!outVideo.exists())
				outVideo.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 生成视频文件名
	 */
	private String generateVideoFileName() {
		Date date = new Date(System.currentTimeMillis());
		SimpleDateFormat format = new SimpleDateFormat("'VIDEO'_yyyyMMdd_HHmmss_SSS");
		return format.format(date) + ".mp4";
	}

}
