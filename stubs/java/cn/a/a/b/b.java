/*
 * Stand-in for the file downloader library's callback (not served by any registry), written from
 * its callers (video.DownloadCallback, video.FileDownloadCallback). The downloader calls it on the
 * main thread: a(url, path, total) when the download starts, a(loaded) as bytes arrive, a(file)
 * when the file is complete and a(code, message) when it fails.
 */
package cn.a.a.b;

import java.io.File;

public abstract class b {
	public void a(String url, String path, int totalLength) {
	}

	public void a(int loadedLength) {
	}

	public void a(File file) {
	}

	public void a(int errorCode, String message) {
	}
}
