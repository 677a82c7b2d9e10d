/*
 * Loads a stored url into a WebView, with JavaScript turned on, the first time any page finishes
 * loading. It then sets the activity's errorCount to 1 so later page loads do not start the reload
 * again.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class ErrorPageWebViewClient extends WebViewClient {
    final DownLoadErrorAty activity;
    private String url;

    public ErrorPageWebViewClient(DownLoadErrorAty activity, String url) {
        super();
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (0 == activity.errorCount) {
            view.getSettings().setJavaScriptEnabled(true);
            view.loadUrl(this.url);
            view.requestFocus();
            activity.errorCount = 1;
        }
    }
}
