/*
 * Downloads one question image on a background thread into StoragePaths.downloadDir. It then
 * re-renders the question's HTML into its TextView on the UI thread, using the same
 * HtmlImageGetter. doInBackground hands the URL to downloadFile, which sets saved only after a 200
 * response has been fully copied to disk. showHtml re-renders only when saved is true, so a failed
 * download leaves the text as it was.
 */
package com.callalio.xueyiwork.teacher.activity;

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
 * @类名 ImageDownloadTask
 * @描述 题目图片下载线程
 */
final class ImageDownloadTask extends AsyncTask<String, Void, Void> {
    final HomeworkContentActivity activity;
    private TextView textView;
    private QuesRandomBean bean;
    private String html;
    private HtmlImageGetter imageGetter;
    /**
     * Written by downloadFile on the background thread and read by showHtml afterwards. It stays
     * false until a complete copy succeeds.
     */
    private boolean saved;

    public ImageDownloadTask(HomeworkContentActivity aty, TextView textView, QuesRandomBean question, String html, HtmlImageGetter getter) {
        this.activity = aty;
        this.textView = textView;
        this.bean = question;
        this.html = html;
        this.imageGetter = getter;
    }

    @Override
    protected Void doInBackground(String... params) {
        return fetchInBackground(params);
    }

    /**
     * Runs on the UI thread after the download. If the file was saved, it re-renders the whole HTML
     * so the image getter now finds the cached file.
     */
    @Override
    protected void onPostExecute(Void aVoid) {
        showHtml(aVoid);
    }

    protected Void fetchInBackground(String... params) {
        downloadFile(params);
        return null;
    }

    protected void showHtml(Void video) {
        super.onPostExecute(video);
        if (saved) {
            textView.setText(Html.fromHtml(html, imageGetter, null));
            textView.postInvalidate();
        }
    }

    private void downloadFile(String... params) {
        URL url;
        InputStream in = null;
        FileOutputStream outStream = null;
        HttpURLConnection conn = null;
        String imageUrl = params[0];

        // 下载到本地图片名称
        String fileName = bean.getId() + imageUrl.substring(imageUrl.lastIndexOf("/") + 1);
        String dirName = StoragePaths.downloadDir;

        File dir = new File(dirName);
        if (!dir.exists()) {
            // Creates the cache folder on first use. The result is not checked, so a failure shows
            // up as an exception when the output stream is opened below.
            dir.mkdirs();
        }

        File file = new File(dirName, fileName);
        try {
            url = new URL(imageUrl);
            conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(5000);
            conn.setRequestMethod("GET");
            // Only a 200 response is saved; any other code leaves saved false and writes no file.
            if (conn.getResponseCode() == 200) {
                in = conn.getInputStream();
                outStream = new FileOutputStream(file);
                byte[] buffer = new byte[1024];
                int len = 0;
                // Copies in 1024-byte chunks until read returns -1 at the end of the stream.
                while ((len = in.read(buffer)) != -1) {
                    outStream.write(buffer, 0, len);
                }
                saved = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A non-null stream means the file was created, so the partial file is deleted here.
            // The stream itself is closed in finally.
            if (outStream != null) {
                file.delete();
            }
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (outStream != null) {
                try {
                    outStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
