/*
 * Hands each download started in the web view to whatever app handles an ACTION_VIEW intent for
 * its URL.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * 网页中的下载链接交给系统浏览器下载
 */
class WebDownloadListener implements DownloadListener {
	final WebAty activity;

	WebDownloadListener(WebAty webAty) {
		activity = webAty;
	}

	@Override
	public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
			long contentLength) {
		// Only the URL goes out; the user agent, disposition, MIME type and length are dropped.
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
