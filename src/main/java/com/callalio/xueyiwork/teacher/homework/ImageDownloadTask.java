package com.callalio.xueyiwork.teacher.homework;

import android.os.AsyncTask;
import android.text.Html;
import android.widget.TextView;

import com.callalio.xueyiwork.teacher.bean.QuesRandomBean;
import com.callalio.xueyiwork.teacher.constant.StoragePaths;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one image into the shared download directory, then, if it was saved, re-renders the HTML so the getter
 * can pick up the cached file. The file name is the bean id followed by the last URL path segment.
 * HtmlImageGetter builds the same name, so both must change together.
 */
final class ImageDownloadTask extends AsyncTask<String, Void, Void> {
  private QuesRandomBean bean;
  private TextView textView;
  final QuestionDetailFragment outer;
  private String html;
  private HtmlImageGetter getter;
  private boolean saved;

  protected void onPostExecute(Void onResult) {
    showResult(onResult);
  }

  public ImageDownloadTask(QuestionDetailFragment outer,TextView tv, QuesRandomBean bean, String html, HtmlImageGetter getter){
    this.outer=outer;
    this.textView=tv;
    this.bean=bean;
    this.html=html;
    this.getter=getter;
  }

  protected Void doInBackground(String... params) {
    return downloadImage(params);
  }

  protected Void downloadImage(String... params) {
    download(params);
    return null;	
  }

  /**
   * Runs on the UI thread after the download, whether or not it succeeded, and re-renders only when
   * the file was saved. Html.fromHtml calls the
   * getter again for every image in the HTML.
   */
  protected void showResult(Void result) {
    super.onPostExecute(result);
    if (saved) {
      textView.setText(Html.fromHtml(html, getter, null));
      this.outer.rootView.postInvalidate();
    }
  }

  private void download(String... params) {
    // A path ending in "/img/b.png" with bean id 42 gives the file name "42b.png".
    String urlPath = params[0];
    int index1 = urlPath.lastIndexOf("/");
    String prefix = urlPath.substring(index1 + 1);
    prefix = bean.getId() + prefix;
    String filename = prefix;
    String saveFileDir = StoragePaths.downloadDir;
    File dirFile = new File(saveFileDir);
    if (!dirFile.exists()) {
      dirFile.mkdirs();
    }
    File file =new File(saveFileDir, filename);
    InputStream inputStream = null;
    FileOutputStream outputStream = null;
    HttpURLConnection conn = null;
    try {
      URL url = new URL(urlPath);
      conn = (HttpURLConnection) url.openConnection();
      conn.setConnectTimeout(5000);
      conn.setRequestMethod("GET");
      // Any status other than 200 writes no file, so the image stays uncached.
      if(conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
        inputStream = conn.getInputStream();
        outputStream = new FileOutputStream(file);
        byte[] buffer = new byte[1024];
        int len = -1;
        while((len = inputStream.read(buffer)) != -1) {
          outputStream.write(buffer, 0, len);
        }
        saved = true;
      }
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      // Each stream is closed in its own try, so a failure closing one still lets the other close.
      if(inputStream != null) {
        try {
          inputStream.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
      if(outputStream != null) {
        try {
          outputStream.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
        if(!saved) {
          file.delete();
        }
      }
      if(conn != null) {
        conn.disconnect();
      }
    }
  }

}
