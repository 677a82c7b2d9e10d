/*
 * Supplies images to Html.fromHtml for a question's HTML from a local cache, scaling each cached
 * image by screen density. A cached file is named by the bean id followed by the last path segment
 * of the image URL, the same name ImageDownloadTask writes. On a cache miss for an http path it
 * starts an ImageDownloadTask with this same getter and returns null. Once the file is saved, the
 * task re-renders the HTML, so the next call for that image finds the file. Paths not starting
 * with "http" always yield null.
 */
package com.callalio.xueyiwork.teacher.homework;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import com.callalio.xueyiwork.teacher.bean.QuesRandomBean;
import com.callalio.xueyiwork.teacher.constant.StoragePaths;
import com.callalio.xueyiwork.teacher.util.DisplayUtil;

import java.io.File;

final class HtmlImageGetter implements Html.ImageGetter {
  final QuestionDetailFragment outer;
private QuesRandomBean bean;
  private TextView textView;
  private String html;

  public HtmlImageGetter(QuestionDetailFragment outer, TextView textView, QuesRandomBean bean, String html) {
    super();
    this.outer=outer;
    this.html = html;
    this.bean = bean;
    this.textView = textView;
  }

  @Override
  public Drawable getDrawable(String imagePath) {
    // Screen width in pixels from the default display, the limit each scaled width is tested
    // against.
    int width = outer.activity.getWindowManager().getDefaultDisplay().getWidth();
    float density = DisplayUtil.getDensity(outer.activity);
    int index1 = imagePath.lastIndexOf("/");
    String prefix1 = imagePath.substring(index1 + 1);
    // Example: bean id 42 and a URL ending in /img/b.png give the file name "42b.png".
    String filename1 = bean.getId() + prefix1;
    File saveFile = new File(StoragePaths.downloadDir, filename1);
    Drawable drawable = null; 
    if (imagePath.startsWith("http")) {
      if (saveFile.exists()) {
        drawable = Drawable.createFromPath(saveFile.getAbsolutePath());
        if(null!=drawable){
          int w = 0;
          int h = 0;
          // Below 1.5 the intrinsic size is kept, and halved only when it reaches the screen width
          // minus the 12.0f margin from DisplayUtil.dpToPx.
          if (density < 1.5){
            w = drawable.getIntrinsicWidth();
            h = drawable.getIntrinsicHeight();
            if(w>=width-DisplayUtil.dpToPx(outer.activity, 12.0f)){
              w=drawable.getIntrinsicWidth()/2;
              h=drawable.getIntrinsicHeight()/2;
            }
                  
          }else if(density >= 1.5 && density <= 2.0f){
            w = drawable.getIntrinsicWidth() * 3;
            h = drawable.getIntrinsicHeight() * 3;
            if(w>=width){ 
              w=drawable.getIntrinsicWidth();
              h=drawable.getIntrinsicHeight();
              if(w>=width-DisplayUtil.dpToPx(outer.activity, 12.0f)){
                w=drawable.getIntrinsicWidth()/2;
                h=drawable.getIntrinsicHeight()/2;
              }
            }
          }else if(density >2.0f && density <= 3.0f){
            w = drawable.getIntrinsicWidth() * 5;
            h = drawable.getIntrinsicHeight() * 5;
            if(w>=width){ 
              w=drawable.getIntrinsicWidth();
              h=drawable.getIntrinsicHeight();
              if(w>=width-DisplayUtil.dpToPx(outer.activity, 12.0f)){
                w=drawable.getIntrinsicWidth()/2;
                h=drawable.getIntrinsicHeight()/2;
              }
            }
          }else if (density > 3.0f){
            w = drawable.getIntrinsicWidth() * 6;
            h = drawable.getIntrinsicHeight() * 6;
            if(w>=width){ 
              w=drawable.getIntrinsicWidth();
              h=drawable.getIntrinsicHeight();
              if(w>=width-DisplayUtil.dpToPx(outer.activity, 12.0f)){
                w=drawable.getIntrinsicWidth()/2;
                h=drawable.getIntrinsicHeight()/2;
              }
            }
          }
          // A drawable's bounds start empty, so without this it would draw at zero size.
          drawable.setBounds(0, 0, w, h);
        }
      } else {
        // Returns null meanwhile, so the image stays blank until the task re-renders.
        new ImageDownloadTask(outer, textView, bean, html, this).execute(imagePath);
      }
    }
    return drawable;
  }
}
