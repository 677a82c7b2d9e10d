/*
 * Stand-in for the file downloader library (not served by any registry), written from its caller
 * video.VideoDownloader: a(context) gives the downloader, a(url, dir, name, callback) fetches the
 * url over HTTP into dir/name on a background thread, and b(url) cancels that url's download.
 * The file is written under a temporary name and renamed once complete.
 */
package cn.a.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class g {
	private static g instance;
	private final Map<String, Boolean> cancelled = new ConcurrentHashMap<String, Boolean>();

	public static synchronized g a(Context context) {
		if (instance == null) {
			instance = new g();
		}
		return instance;
	}

	public void a(final String url, final String dir, final String name, final cn.a.a.b.b callback) {
		cancelled.put(url, false);
		final Handler main = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				download(main, url, dir, name, callback);
			}
		}, "downloader").start();
	}

	/** Cancels the download of the url; its callback hears nothing more. */
	public void b(String url) {
		if (url != null) {
			cancelled.put(url, true);
		}
	}

	private boolean isCancelled(String url) {
		return Boolean.TRUE.equals(cancelled.get(url));
	}

	private void download(Handler main, final String url, String dir, String name, final cn.a.a.b.b callback) {
		final File target = new File(dir, name);
		File part = new File(dir, name + ".part");
		try {
			new File(dir).mkdirs();
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(30000);
			conn.setReadTimeout(30000);
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new Exception("HTTP " + conn.getResponseCode());
			}
			final int total = conn.getContentLength();
			post(main, url, new Runnable() {
				public void run() {
					callback.a(url, target.getPath(), total);
				}
			});
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(part);
			byte[] buf = new byte[8192];
			int n;
			int loaded = 0;
			while ((n = in.read(buf)) > 0) {
				if (isCancelled(url)) {
					break;
				}
				out.write(buf, 0, n);
				loaded += n;
				final int now = loaded;
				post(main, url, new Runnable() {
					public void run() {
						callback.a(now);
					}
				});
			}
			out.close();
			in.close();
			if (isCancelled(url)) {
				part.delete();
				return;
			}
			if (!part.renameTo(target)) {
				throw new Exception("cannot write " + target);
			}
			post(main, url, new Runnable() {
				public void run() {
					callback.a(target);
				}
			});
		} catch (final Exception e) {
			part.delete();
			post(main, url, new Runnable() {
				public void run() {
					callback.a(-1, String.valueOf(e.getMessage()));
				}
			});
		}
	}

	private void post(Handler main, final String url, final Runnable r) {
		main.post(new Runnable() {
			public void run() {
				if (!isCancelled(url)) {
					r.run();
				}
			}
		});
	}
}
