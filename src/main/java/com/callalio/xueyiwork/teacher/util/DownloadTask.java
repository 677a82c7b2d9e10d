/*
 * Downloads one URL into savePath/fileName on a shared pool of five threads, resuming from the
 * bytes already on disk. start builds a DownloadHandler on the calling thread and queues a
 * DownloadRunnable, which calls download. download asks getLocalLength and getRemoteLength for the
 * two sizes, requests only the missing range, appends to the file and reports each stage to the
 * handler as a message code. The listener must be set before start, since the handler calls it for
 * every message. The paused and cancelled flags are read between chunks to stop early.
 */
package com.callalio.xueyiwork.teacher.util;

import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.io.Serializable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

/**
 * 支持断点续传的下载任务，根据本地已下载的文件大小继续下载
 * <p/>
 * 使用线程池执行下载
 */
public class DownloadTask implements Serializable {
    /**
     * Static, so all tasks share it; a sixth concurrent task waits in the queue.
     */
    private static ExecutorService threadPool = Executors
            .newFixedThreadPool(5);
    int taskId;
    String fileName;
    DownloadListener listener;
    private String url;
    private String savePath;

    private boolean paused = false;
    private boolean cancelled = false;

    public DownloadTask(int taskId, String url, String savePath, String fileName) {
        if (!new File(savePath).exists()) {
            new File(savePath).mkdirs();
        }
        this.taskId = taskId;
        this.url = url;
        this.fileName = fileName;
        this.savePath = savePath;
    }

    public DownloadTask setListener(DownloadListener listener) {
        this.listener = listener;
        return this;
    }

    public void start(boolean isGoOn) {
        DownloadHandler handler = new DownloadHandler(this);
        threadPool.execute(new DownloadRunnable(this, isGoOn, handler));
    }

    final void download(boolean isGoOn, Handler handler) {
        RandomAccessFile randomAccessFile = null;
        DefaultHttpClient httpClient = null;
        try {
            randomAccessFile = new RandomAccessFile(new File(
                    savePath + File.separator + fileName), "rwd");// "rwd"
            // 支持文件的同步，对文件的内容或元数据进行的所有更新都将同步写入到底层存储设备
            httpClient = new DefaultHttpClient();
            httpClient.setParams(createHttpParams());// 设置字符集、User-Agent和超时时间等网络参数
            HttpGet httpGet = new HttpGet(url);// 基于HTTP协议的请求方式，可以通过该类的实例来获得一个请求连接

            // Both sizes are read before the real request; getRemoteLength issues its own full GET
            // only to learn the content length.
            long downloadLength = getLocalLength(); // 当前已下载大小
            long fileLength = getRemoteLength();// 需要下载的文件大小（全部）

            // -1 means the size request failed, returned a status outside 200 to 300, or had no
            // known length, and the download stops with error message 5.
            if (fileLength == -1) {
                randomAccessFile.close();

                handler.sendEmptyMessage(5);
                return;
            }

            // Example: with 400 of 1000 bytes on disk, it seeks to 400 and asks for
            // bytes=400-1000. With nothing on disk (-1), or with a file already at least
            // fileLength long, no Range is sent and writing starts at offset 0.
            if (downloadLength > -1 && downloadLength < fileLength) {// 未下载完
                randomAccessFile.seek(downloadLength);// 指定从文件的某处开始下载
                httpGet.addHeader("Range", "bytes=" + downloadLength + "-"
                        + fileLength);// 设定获取实体对象的范围
            }
            {
                Message msg = Message.obtain();
                // A fresh start reports the total size for the progress bar; a resume reports the
                // bytes already present.
                if (!isGoOn) {
                    msg.what = 1;
                    msg.obj = fileLength;// 初始化进度条使用
                } else {
                    msg.what = 7;
                    msg.obj = downloadLength;
                }
                handler.sendMessage(msg);
            }

            HttpResponse httpResponse = httpClient.execute(httpGet);
            int statusCode = httpResponse.getStatusLine().getStatusCode();

            // Only statuses 200 to 300 are read; any other status ends with error message 5.
            if (statusCode >= 200 && statusCode <= 300) {
                // Only 206 confirms the range was honoured; any other success code here means the
                // body starts at byte 0.
                if (httpGet.containsHeader("Range") && statusCode != 206) {
                    // The server sent the whole file, so write it from the start.
                    randomAccessFile.setLength(0);
                    randomAccessFile.seek(0);
                    downloadLength = 0;
                }
                // A fresh download carries -1 from getLocalLength, and resetting it to 0 keeps the
                // byte count exact.
                if (downloadLength < 0) {
                    downloadLength = 0;
                }
                InputStream ins = httpResponse.getEntity().getContent();
                byte[] b = new byte[1024];
                int tmp = 0;

                while ((tmp = ins.read(b)) != -1) {
                    randomAccessFile.write(b, 0, tmp);// 将指定byte数组的字节写入此文件
                    downloadLength += tmp;// 已下载数据大小
                    // Integer percent, and message 2 goes out for every chunk whose percent is a
                    // multiple of ten. With fileLength 1024000 and full 1024-byte reads, each
                    // chunk adds 0.1%, so the ten chunks from 102400 to 111616 bytes all report 10
                    // and each sends a message; the first nine chunks, at 0, send one too.
                    int percent = (int) (((float) downloadLength / fileLength) * 100);
                    if (percent % 10 == 0) {
                        Message msg = Message.obtain();
                        msg.what = 2;
                        msg.obj = downloadLength;// 下载进度发送信息告诉主函数更新进度条信息
                        handler.sendMessage(msg);// 通知更新UI
                    }

                    if (paused) {//如果是中途暂停，保留已下载的文件，方便下次续传
                        handler.sendEmptyMessage(3);
                        break;
                    }

                    // Cancel closes everything, deletes the partial file and returns, so nothing
                    // is left to resume.
                    if (cancelled) {
                        randomAccessFile.close();
                        httpClient.getConnectionManager().shutdown();

                        new File(savePath + File.separator + fileName).delete();

                        handler.sendEmptyMessage(4);
                        return;
                    }
                }

                randomAccessFile.close();
                httpClient.getConnectionManager().shutdown();

                // A paused run has already sent 3, so success 6 goes out only when the loop ended
                // at end of stream.
                if (!paused) {
                    handler.sendEmptyMessage(6);
                }

            } else {
                closeQuietly(randomAccessFile, httpClient);
                handler.sendEmptyMessage(5);
            }
        } catch (Exception e) {
            closeQuietly(randomAccessFile, httpClient);
            handler.sendEmptyMessage(5);
        }
    }

    /**
     * Used on error paths, where the file may still be null if opening it failed.
     */
    private static void closeQuietly(RandomAccessFile file, DefaultHttpClient client) {
        FileUtil.closeQuietly(file);
        if (client != null) {
            client.getConnectionManager().shutdown();
        }
    }

    /**
     * 获取已下载的文件的大小
     *
     * @return
     */
    public synchronized long getLocalLength() {
        // -1 stands for both a missing and an empty file, so download treats either as a fresh
        // start.
        long localLength = -1;

        File file = new File(savePath + File.separator + fileName);
        if (file.exists()) {
            localLength = file.length();
        }

        localLength = (localLength > 0) ? localLength : -1;
        return localLength;

    }

    public synchronized long getRemoteLength() {
        long remoteLength = -1;
        try {
            DefaultHttpClient httpClient = new DefaultHttpClient();
            httpClient.setParams(createHttpParams());
            HttpGet httpGet = new HttpGet(url);// 远程文件地址
            HttpResponse httpResponse = httpClient.execute(httpGet);
            int statusCode = httpResponse.getStatusLine().getStatusCode();

            if (statusCode >= 200 && statusCode <= 300) {
                HttpEntity httpEntity = httpResponse.getEntity();
                remoteLength = httpEntity.getContentLength();// 需要下载的文件大小（全部）
            }

            httpClient.getConnectionManager().shutdown();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return remoteLength;
    }

    private static HttpParams createHttpParams() {
        final HttpParams params = new BasicHttpParams();

        HttpProtocolParams.setContentCharset(params, "UTF-8");
        HttpProtocolParams.setUseExpectContinue(params, true);
        HttpProtocolParams
                .setUserAgent(
                        params,
                        "Mozilla/5.0 (Windows NT 6.1; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/37.0.2041.4 Safari/537.36");

        // Both the wait for a pooled connection and the connect itself are limited to 4 seconds.
        ConnManagerParams.setTimeout(params, 4* 1000);//从连接池获取连接的超时时间
        HttpConnectionParams.setConnectionTimeout(params, 4 * 1000);//连接超时

        return params;
    }
}
