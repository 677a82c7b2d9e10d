/*
 * Supplies images to Html.fromHtml when a question's HTML is rendered into a TextView, reading
 * them from a local cache under StoragePaths.downloadDir. On a cache miss it starts an
 * ImageDownloadTask and returns null. Once the file is saved, that task re-renders the same HTML
 * with this getter. On that second pass the getter finds the file and sizes it for the screen
 * density.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import com.callalio.xueyiwork.teacher.bean.QuesRandomBean;
import com.callalio.xueyiwork.teacher.constant.StoragePaths;
import com.callalio.xueyiwork.teacher.util.DisplayUtil;

import java.io.File;

/**
 * @类名 HtmlImageGetter
 * @描述 html图片加载
 */
final class HtmlImageGetter implements Html.ImageGetter {
    final HomeworkContentActivity activity;
    private QuesRandomBean bean;
    private TextView textView;
    private String html;

    public HtmlImageGetter(HomeworkContentActivity aty, TextView textView, QuesRandomBean question, String html) {
        this.activity = aty;
        this.html = html;
        this.bean = question;
        this.textView = textView;
    }

    @Override
    public Drawable getDrawable(String arg0) {
        int screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth(); //获取屏幕宽度
        //加载图片
        float screenDensity = DisplayUtil.getDensity(activity); //获取屏幕密度
        // The cache name is the question id followed by the URL's last path segment: id 12 and
        // ".../img/a.png" give "12a.png". ImageDownloadTask saves under the same name.
        String fileName = bean.getId() + arg0.substring(arg0.lastIndexOf("/") + 1);
        File file = new File(StoragePaths.downloadDir, fileName);

        // Sources not starting with "http" get no image and trigger no download.
        if (arg0.startsWith("http")) {
            if (file.exists()) {
                Drawable drawable = Drawable.createFromPath(file.getAbsolutePath());
                // A cached file that fails to decode yields null, and no new download is started.
                if (drawable != null) {
                    int w = 0;
                    int h = 0;
                    // Below density 1.5 the intrinsic size is used, halved when the width reaches
                    // the screen width less a 12 dp margin. An image 800 px wide on a 720 px
                    // screen becomes 400.
                    if (screenDensity < 1.5) {
                        w = drawable.getIntrinsicWidth();
                        h = drawable.getIntrinsicHeight();
                        if (w >= screenWidth - DisplayUtil.dpToPx(activity, 12.0F)) {
                            w = drawable.getIntrinsicWidth() / 2;
                            h = drawable.getIntrinsicHeight() / 2;
                        }
                    } else if (screenDensity >= 1.5 && screenDensity <= 2) {
                        w = 3 * drawable.getIntrinsicWidth();
                        h = 3 * drawable.getIntrinsicHeight();
                        if (w >= screenWidth) {
                            w = drawable.getIntrinsicWidth();
                            h = drawable.getIntrinsicHeight();
                            if (w >= screenWidth - DisplayUtil.dpToPx(activity, 12.0F)) {
                                w = drawable.getIntrinsicWidth() / 2;
                                h = drawable.getIntrinsicHeight() / 2;
                            }
                        }
                    } else if (screenDensity > 2 && screenDensity <= 3) {
                        w = 5 * drawable.getIntrinsicWidth();
                        h = 5 * drawable.getIntrinsicHeight();
                        if (w >= screenWidth) {
                            w = drawable.getIntrinsicWidth();
                            h = drawable.getIntrinsicHeight();
                            if (w >= screenWidth - DisplayUtil.dpToPx(activity, 12.0F)) {
                                w = drawable.getIntrinsicWidth() / 2;
                                h = drawable.getIntrinsicHeight() / 2;
                            }
                        }
                    } else if (screenDensity > 3) {
                        w = 6 * drawable.getIntrinsicWidth();
                        h = 6 * drawable.getIntrinsicHeight();
                        if (w >= screenWidth) {
                            w = drawable.getIntrinsicWidth();
                            h = drawable.getIntrinsicHeight();
                            if (w >= screenWidth - DisplayUtil.dpToPx(activity, 12.0F)) {
                                w = drawable.getIntrinsicWidth() / 2;
                                h = drawable.getIntrinsicHeight() / 2;
                            }
                        }
                    }
                    // Without bounds a Drawable is 0 by 0 and would not appear in the text.
                    drawable.setBounds(0, 0, w, h);
                }
                return drawable;
            } else {
                // The download runs asynchronously, so null is returned now. The text renders
                // without this image until the task re-renders it.
                new ImageDownloadTask(activity, textView, bean, html, this).execute(arg0);
            }
        }
        return null;
    }
}
