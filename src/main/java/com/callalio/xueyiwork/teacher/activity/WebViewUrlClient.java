/*
 * Keeps link navigation inside the same WebView: each URL is loaded there, and returning true
 * tells WebView the load is handled.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebViewUrlClient extends WebViewClient {
	final WebAty activity;

	WebViewUrlClient(WebAty webAty) {
		activity = webAty;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
