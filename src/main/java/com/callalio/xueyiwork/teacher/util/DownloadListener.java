package com.callalio.xueyiwork.teacher.util;

/**
 * 下载过程的监听器
 */
public interface DownloadListener {

	/**
	 * 获取文件总大小
	 * @param id
	 * @param totalSize
	 */
	void onStart(int id, long totalSize);
	
	/**
	 * 下载成功后的回调
	 */
	void onSuccess(int id, String fileName);
	
	/**
	 * 继续下载的回调
	 * @param id
	 * @param loadSize
	 */
	void onGoon(int id, long loadSize);
	
	/**
	 * 下载进度变化的回调
	 * @param id
	 * @param loadSize
	 */
	void onPublish(int id, long loadSize);
	
	/**
	 * 暂停的回调
	 */
	void onPause(int id);
	
	/**
	 * 取消的回调
	 */
	void onCancel(int id);
	
	/**
	 * 下载发生错误的回调
	 */
	void onError(int id);
}
