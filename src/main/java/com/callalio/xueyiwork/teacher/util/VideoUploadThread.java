/*
 * Worker thread that uploads a list of videos in sequence, resuming each one from what the server
 * already holds. For each video it sends handler messages with the bean as obj: initialising (what
 * 0), starting (1), progress (2), completion (3), missing file (7) and failure (4). It first asks
 * the file-chunk endpoint for the package size and the count already received. It then sends the
 * remaining chunks one by one as signed upload requests. Volatile flags set from other threads
 * stop the run between videos or between chunks.
 */
package com.callalio.xueyiwork.teacher.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.callalio.xueyiwork.teacher.bean.GetFileChunkResult;
import com.callalio.xueyiwork.teacher.bean.UploadVideoBean;
import com.callalio.xueyiwork.teacher.bean.UploadVideoResult;
import com.callalio.xueyiwork.teacher.constant.ApiUrls;
import com.callalio.xueyiwork.teacher.http.SignedHttpClient;
import com.callalio.xueyiwork.teacher.http.SignedUrlBuilder;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoUploadThread extends Thread {

    /**
     * Set true by run; the loop goes on only while it stays true, and an upload failure or
     * setCancelled(false) clears it.
     */
    private volatile boolean cancelled = false;
    private volatile boolean paused = false;
    private Handler handler;
    private List<UploadVideoBean> videos;
    private Context context;

    public VideoUploadThread(Context context, Handler handler, List<UploadVideoBean> videos) {
        this.videos = videos;
        this.handler = handler;
        this.context = context;
    }

    /**
     * run overwrites both flags when it starts, so calls before start() have no effect;
     * setCancelled(false) takes hold at the next video.
     */
    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    /**
     * setPaused(true) stops the run before the next chunk or video without sending any message.
     */
    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    @Override
    public void run() {
        super.run();
        cancelled = true;
        paused = false;

        for (UploadVideoBean video : videos) {
            if (!cancelled || paused) {
                return;
            } else {
                try {
                    // 初始化中
                    Message msg = new Message();
                    msg.what = 0;
                    msg.obj = video;
                    handler.sendMessage(msg);
                    Thread.sleep(100);
                    // 开始上传
                    Message msg1 = new Message();
                    msg1.what = 1;
                    msg1.obj = video;
                    handler.sendMessage(msg1);
                    // 是否断点续传
                    Map<String, String> paramsMap = new HashMap<String, String>();
                    paramsMap.put("userid", video.getUserId());
                    paramsMap.put("schoolid", PrefsHelper.getString2("xueyiteacher_schoolId"));
                    paramsMap.put("hasfile", video.getFileMd5Hash());
                    paramsMap.put("format", "json");
                    // Resume query: the server is asked, by user, school and MD5 hash, how much of
                    // this file it already has.
                    String result = StreamUtil.readStreamToString(new SignedHttpClient(context).openGetStream(ApiUrls.fileChunkUrl, paramsMap));
                    // 获取单个包长和已上传包数
                    GetFileChunkResult fileChunkResult = GsonUtil.fromJson2(result, GetFileChunkResult.class);
                    // packagesize is multiplied by 1024; packagesize 512 gives a chunkSize of
                    // 524288 bytes.
                    int chunkSize = 1024 * fileChunkResult.getSuccess_response().getPackagesize();
                    // Chunks 0 through result are treated as already uploaded; result 2 starts the
                    // loop at index 3 and reports 3 × 524288 = 1572864 bytes.
                    int uploadedCount = 1 + fileChunkResult.getSuccess_response().getResult();
                    video.setUploadSize(chunkSize * uploadedCount);
                    Message msg2 = new Message();
                    msg2.what = 2;
                    msg2.obj = video;
                    handler.sendMessage(msg2);
                    // 获取待上传的包数
                    int chunkCount = 0;
                    // Ceiling division: a 1200000-byte file with 524288-byte chunks has 2 whole
                    // chunks plus a remainder, so chunkCount is 3.
                    if (video.getFileSize() % chunkSize == 0) {
                        chunkCount = (int) (video.getFileSize() / chunkSize);
                    } else {
                        chunkCount = (int) (video.getFileSize() / chunkSize + 1);
                    }
                    // 判断要上传的文件是否存在
                    File uploadFile = new File(video.getFilePath());
                    // A missing file is reported with what 7, and the loop moves on to the next
                    // video.
                    if (uploadFile.exists()) {
                        // 循环上传
                        for (int i = uploadedCount; i < chunkCount; i++) {
                            // Pausing returns at once with no message and skips all remaining
                            // videos.
                            if (paused) {
                                return;
                            }
                            // 组装参数
                            Map<String, String> map = new HashMap<String, String>();
                            map.put("userId", video.getUserId());
                            map.put("hasFile", video.getFileMd5Hash());
                            map.put("chunks", "" + chunkCount);
                            map.put("chunk", "" + i);
                            map.put("crc32", "");
                            map.put("subject", "" + video.getSubjectId());
                            map.put("title",
                                    TextHelper.urlEncode((video.getVideoTitle())));
                            // The file name is the path after its last "/", so "/sdcard/v/a.mp4"
                            // gives "a.mp4"; with no slash lastIndexOf is -1 and the whole path is
                            // used.
                            map.put("fileName",
                                    TextHelper.urlEncode(video.getFilePath().substring(
                                            video.getFilePath().lastIndexOf("/") + 1)));
                            map.put("fileDesc", TextHelper.urlEncode((video.getVideoInfo())));
                            map.put("format", "json");
                            String requestUrl = new SignedUrlBuilder(context)
                                    .buildSignedUrl(ApiUrls.uploadVideoUrl, map);
                            SignedHttpClient shc = new SignedHttpClient(context);
                            int length;
                            // Only the last chunk can be short; in the 1200000-byte example, chunk
                            // 2 has length 1200000 % 524288 = 151424.
                            if (i == chunkCount - 1 && video.getFileSize() % chunkSize != 0) {
                                length = (int) video.getFileSize() % chunkSize;
                            } else {
                                length = chunkSize;
                            }
                            String response = StreamUtil.readStreamToString(
                                    shc.uploadFileChunk(requestUrl, video.getFilePath(), chunkSize, length, i));
                            // 解析返回结果
                            UploadVideoResult uploadResult = GsonUtil.fromJson2(response,
                                    UploadVideoResult.class);
                            if (uploadResult.getSuccess_response().getResult().equals("1")) {
                                // Adding length rather than chunkSize makes a short final chunk
                                // bring uploadSize to exactly the file size.
                                video.setUploadSize(video.getUploadSize() + length);
                                Message msg3 = new Message();
                                msg3.what = 2;
                                msg3.obj = video;
                                handler.sendMessage(msg3);
                            } else {
                                // Any reply other than result "1" is thrown, so the catch below
                                // reports what 4.
                                throw new IllegalStateException("Chunk " + i + " not accepted: " + response);
                            }
                            // 控制台观察上传进度
                            System.out.println(response);
                            Thread.sleep(100);
                        }
                        // 上传成功
                        Message msg4 = new Message();
                        msg4.what = 3;
                        msg4.obj = video;
                        handler.sendMessage(msg4);
                    } else {
                        Message msg4 = new Message();
                        msg4.what = 7;
                        msg4.obj = video;
                        handler.sendMessage(msg4);
                    }
                } catch (Exception e) {
                    // Any failure, including a bad resume reply, clears cancelled and breaks, so
                    // the remaining videos are not attempted.
                    cancelled = false;
                    e.printStackTrace();
                    // 上传失败
                    Message msg = new Message();
                    msg.what = 4;
                    msg.obj = video;
                    handler.sendMessage(msg);
                    break;
                }
            }
        }
    }
}
