/*
 * Shows the page named by the intent's url extra in a WebView, with script enabled and a script
 * bridge that lets the page close the activity. Link loading and downloads go to WebViewUrlClient
 * and WebDownloadListener. The activity registers itself with the application on create and
 * removes itself on destroy. It reports page start and end to the analytics tracker as it resumes
 * and pauses.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.constant.XyApplication;
import com.callalio.xueyiwork.teacher.util.AnalyticsTracker;

public class WebAty extends Activity implements View.OnClickListener {
    private WebView webView;
    private String url;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        XyApplication.getInstance().addActivity(this);
        setContentView(R.layout.aty_web);
        url=getIntent().getStringExtra("url");
        initViews();
    }

    @SuppressLint({ "SetJavaScriptEnabled", "JavascriptInterface" })
    private void initViews() {
        LinearLayout backLayout=(LinearLayout) findViewById(R.id.ll_back);
        backLayout.setOnClickListener(this);
        TextView titleText=(TextView) findViewById(R.id.tv_title);
        titleText.setText(getResources().getString(R.string.more_help));
        Button finishBtn=(Button) findViewById(R.id.btn_finish);
        // INVISIBLE keeps the finish button's space in the title bar, while the other button is
        // taken out of the layout with GONE.
        finishBtn.setVisibility(View.INVISIBLE);
        
        Button allQuesBtn=(Button) findViewById(R.id.btn_more);
        allQuesBtn.setVisibility(View.GONE);
        webView = (WebView) findViewById(R.id.wv_web_aty);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("UTF-8"); //设置编码格式
        webView.setWebViewClient(new WebViewUrlClient(this));
        webView.setDownloadListener(new WebDownloadListener(this));
        // Script reaches the bridge as jsObjectClose.close(...). It is added before loadUrl so the
        // loaded page already sees it.
        webView.addJavascriptInterface(new WebAty$JsObjectClose(this), "jsObjectClose");
        webView.loadUrl(url);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.ll_back:
            finish();
            break;
        default:
            break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsTracker.pageStart(getClass().getName());
        AnalyticsTracker.resumeStats(this);
    }

    @Override
    protected void onPause() {
        // Analytics calls come before super.onPause here and after super.onResume in onResume, so
        // they bracket the visible period.
        AnalyticsTracker.pageEnd(getClass().getName());
        AnalyticsTracker.pauseStats(this);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        XyApplication.getInstance().removeActivity(this);
        super.onDestroy();
    }

}
