/*
 * Holds one video found on the device. All nine fields are set once through the constructor and
 * there are no setters; of these, only title and path can be read back.
 */
package com.callalio.xueyiwork.teacher.bean;

/**
 * A video found in the device's media store, as LocalVideoListFragment reads it.
 */
public class LocalVideoBean {
	private int id;
	private String title;
	private String album;
	private String artist;
	private String displayName;
	private String mimeType;
	private String path;
	/**
	 * Both are longs kept exactly as the caller passed them, with no conversion of units.
	 */
	private long size;
	private long duration;

	public LocalVideoBean(int id, String title, String album, String artist, String displayName,
			String mimeType, String path, long size, long duration) {
		this.id = id;
		this.title = title;
		this.album = album;
		this.artist = artist;
		this.displayName = displayName;
		this.mimeType = mimeType;
		this.path = path;
		this.size = size;
		this.duration = duration;
	}

	public String getTitle() {
		return title;
	}

	public String getPath() {
		return path;
	}
}
