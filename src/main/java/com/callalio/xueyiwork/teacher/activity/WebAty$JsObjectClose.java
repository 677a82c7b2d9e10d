/*
 * Bridge exposed to page script as jsObjectClose. Calling close finishes the web activity and
 * ignores its argument.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.webkit.JavascriptInterface;

public class WebAty$JsObjectClose {
    final WebAty activity;
    public WebAty$JsObjectClose(WebAty activity) {
        this.activity = activity;
    }
    @JavascriptInterface
    public void close(String jsNeedParam){
        activity.finish();
    }
}
