/*
 * Shows a download error page: a WebView with JavaScript enabled loads the "url" extra. An
 * ErrorPageWebViewClient is given this activity and the "url1" extra. The static isActive flag is
 * true from onCreate until back is pressed or the activity is destroyed. Being public and static,
 * it can be read without an instance.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.constant.XyApplication;
import com.callalio.xueyiwork.teacher.util.AnalyticsTracker;

/*
 * 下载错误页面
 */

public class DownLoadErrorAty extends Activity implements View.OnClickListener {
	public static boolean isActive = false;
	int errorCount = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.download_error);
		isActive = true;
		XyApplication.getInstance().addActivity(this);
		initViews();
	}

	private void initViews() {
		TextView titleTv = (TextView) findViewById(R.id.ero_tv_page_title);
		titleTv.setText(this.getString(R.string.down_error_title));
		Button v = (Button) this.findViewById(R.id.btn_add);
		v.setVisibility(View.GONE);
		v = (Button) this.findViewById(R.id.ero_btn_settings);
		v.setVisibility(View.GONE);
		this.findViewById(R.id.ero_btn_back).setOnClickListener(this);
		// Both extras come from getExtras, which is null when the intent has none, so the starting
		// intent must carry them.
		String url = this.getIntent().getExtras().getString("url");
		String url1 = this.getIntent().getExtras().getString("url1");

		WebView webview = (WebView) findViewById(R.id.jcwv_download_error);
		WebSettings settings = webview.getSettings();
		settings.setJavaScriptEnabled(true);
		webview.loadUrl(url);
		webview.setWebViewClient(new ErrorPageWebViewClient(
				DownLoadErrorAty.this, url1));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ero_btn_back:
			this.finish();
			// Cleared after finish, which only schedules the close; onDestroy clears it again.
			isActive = false;
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		AnalyticsTracker.pageStart(this.getClass().getName());
		AnalyticsTracker.resumeStats(this);
	}

	@Override
	protected void onPause() {
		AnalyticsTracker.pageEnd(this.getClass().getName());
		AnalyticsTracker.pauseStats(this);
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		isActive = false;
		XyApplication.getInstance().removeActivity(this);
		super.onDestroy();
	}

}
