/*
 * Builds the app's folder paths on external storage once, at class initialization, all inside one
 * app folder beneath the storage root.
 */
package com.callalio.xueyiwork.teacher.constant;

import android.os.Environment;

public final class StoragePaths {

	/**
	 * Concatenating with an empty string turns the File into its path text. That text is read only
	 * once.
	 */
	public static final String externalStorageRoot = "" + Environment.getExternalStorageDirectory();
	/**
	 * Each directory ends in a slash, so a file name can be appended directly. Nothing here
	 * creates the folders.
	 */
	public static final String uploadVideoDir = externalStorageRoot + "/xueyi_work_teacher/video/upload/";
	public final static String downloadDir = externalStorageRoot + "/xueyi_work_teacher/download/";
	public final static String imagesDir = externalStorageRoot + "/xueyi_work_teacher/images/";
	public final static String logDir = externalStorageRoot + "/xueyi_work_teacher/Log/";
	/**
	 * Sits inside downloadDir, just as videoPathSixDir below sits inside videoPathDir.
	 */
	public final static String msgAudioDir = downloadDir + "msgAudio/";
	public final static String videoPathSixDir = externalStorageRoot + "/xueyi_work_teacher/video_path/6/";
	public final static String videoPathDir = externalStorageRoot + "/xueyi_work_teacher/video_path/";
	public final static String paperPathDir = externalStorageRoot + "/xueyi_work_teacher/paper_path/";
}
