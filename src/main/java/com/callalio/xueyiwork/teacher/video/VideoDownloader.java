/*
 * Downloads the child clips of one video in a shared list one after another into a folder, marks
 * each in the local database and reports through a progress dialog. startDownload handles a single
 * index: it ends at once when the video name is already stored locally, marks and skips files
 * already on disk, and otherwise hands the child to the library object with a FileDownloadCallback
 * that calls startDownload again with the next index. UI work goes through handler messages 1, 2
 * and 3, handled by DownloadMessageCallback, and cancelDownload shares videoIndex, the counters
 * and progressDialog with the callbacks.
 */
package com.callalio.xueyiwork.teacher.video;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;
import android.os.Handler;

import com.callalio.xueyiwork.teacher.bean.ShiPinBean;
import com.callalio.xueyiwork.teacher.constant.StoragePaths;
import com.callalio.xueyiwork.teacher.database.DatabaseManager;
import com.callalio.xueyiwork.teacher.util.LogUtil;

import java.io.File;
import java.util.List;

public class VideoDownloader {
   /**
    * Replaced with a fresh cn.a.a.a.g.a(context) result for each child fetched; cancelDownload
    * uses it and then sets it to null.
    */
   private cn.a.a.a.g downloader;
   Context context;
   /**
    * Shared with the caller that built this object; videoIndex and child indexes point into it.
    */
   List<ShiPinBean> videoList;
   DatabaseManager database;

   int videoIndex; // 当前下载的视频在列表中的位置
   int downloadCount=0;// 下载数量
   /**
    * Only logged and reset alongside downloadCount.
    */
   int progressCount=1;// 下载进度
   /**
    * Lets cancelDownload find the file of the child in progress.
    */
   private int downloadingChildPosition; // 正在下载的子视频位置
   ProgressDialog progressDialog;

   public VideoDownloader(Context context, List<ShiPinBean> videoList) {
      this.context = context;
      this.videoList = videoList;
      this.downloadCount=0;
      this.progressCount=1;
   }

   /**
    * Created with the looper of the thread that builds this object, so the dialogs opened for each
    * message run on that thread.
    */
   Handler handler = new Handler(new DownloadMessageCallback(this));

   public void startDownload(final String VideoPath, int videoId
         , final int videoChildPosition, final String videoName,
                             final String categoryName,
                             final String catrgoryChildName) {
      // The second parameter is used as a position in videoList, not an id; it is stored so the
      // dialogs and callbacks read the same video.
      this.videoIndex = videoId;
      database = DatabaseManager.getInstance(context);
      // When the database already knows this video name, message 3 ends the sequence without
      // touching any files.
      if (database.isLocalVideoByName(videoName)) {
         handler.obtainMessage(3).sendToTarget();
      } else {
         // Posted for every index handled, including skipped and past-the-end ones;
         // showProgressDialog reuses the dialog while it exists.
         handler.obtainMessage(1).sendToTarget();
         // An index at or past the child count is the normal end, reached when
         // FileDownloadCallback passes the count after the last child.
         if (videoChildPosition >= videoList.get(videoIndex)
               .getChildvideo().size()) {
            if (progressDialog!=null){
               progressDialog.dismiss();
            }
            handler.obtainMessage(3).sendToTarget();
         } else {
            // Expected path is VideoPath/videoId_childId.mp4, for example video 12 with child 5
            // gives 12_5.mp4 under VideoPath.
            File gugfile = getVideoFile(VideoPath, videoList
                        .get(videoIndex).getChildvideo()
                        .get(videoChildPosition).getId(),
                  videoList.get(videoIndex).getVideoId() + "");
            // Only a missing file is fetched; any file already present counts as complete.
            if (!gugfile.exists()) {
               if (downloader != null) {
                  downloader = null;
               }
               downloader = cn.a.a.a.g.a(context);
               downloadingChildPosition = videoChildPosition;
               downloader
                     .a(videoList.get(videoIndex).getChildvideo()
                                 .get(videoChildPosition).getUrl(), VideoPath,
                           getVideoFileName(
                                 videoList.get(videoIndex)
                                       .getChildvideo()
                                       .get(videoChildPosition).getId(),
                                 videoList.get(videoIndex).getVideoId()
                                       + ""),
                           new FileDownloadCallback(this, videoChildPosition, videoIndex,
                                 VideoPath, videoName, categoryName, catrgoryChildName));
            } else {
               // A file already on disk is marked downloaded and the next index is handled by
               // recursion, one stack frame for each file present in a row.
               database.updateVideoDownloadState(videoList.get(videoIndex)
                     .getVideoId(), videoList.get(videoIndex)
                     .getChildvideo().get(videoChildPosition).getId(), true);
               startDownload(VideoPath, videoIndex, videoChildPosition + 1, videoName,
                     categoryName, catrgoryChildName);
            }
         }
      }
   }

   /**
    * Written by FileDownloadCallback; being static, it is shared by every VideoDownloader.
    */
   public static int currentChildIndex;

   /**
    * This helper and getVideoFileName must build the same name, since one names the file when it
    * is fetched and the other finds it to test or delete.
    */
   public static File getVideoFile(String VideoPath, int childId, String videoId) {
      return new File(VideoPath + "/" + videoId + "_" + childId
            + ".mp4");
   }

   public static String getVideoFileName(int childId, String videoId) {
      return videoId + "_" + childId
            + ".mp4";
   }

   /**
    * Sets the bar's max to the child count at videoIndex; an existing dialog is reused with its
    * progress, and if any step throws the dialog is dismissed and cleared.
    */
   @TargetApi(Build.VERSION_CODES.HONEYCOMB)
   public void showProgressDialog(String info, int maxCount) {
      try {
         if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setProgress(0);
         }
         progressDialog.setMessage(info);
         progressDialog.setMax(videoList.get(videoIndex)
               .getChildvideo().size());
         progressDialog.setCancelable(false);
         progressDialog.setIndeterminate(false);
         progressDialog.setCanceledOnTouchOutside(false);
         progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
         // Pressing this button calls cancelDownload.
         progressDialog.setButton("取消下载",new CancelDownloadListener(this));
         progressDialog.show();
      } catch (Exception e) {
         dismissProgressDialog();
      }
   }
   /**
    * Clearing the field makes the next showProgressDialog build a new dialog starting at progress
    * 0.
    */
   final void dismissProgressDialog() {
      if (progressDialog != null) {
         progressDialog.dismiss();
         progressDialog = null;
      }
   }
   /**
    * The context must be an Activity because of the cast below; no dialog is shown once that
    * activity is finishing.
    */
   public void showRetryDialog(String errorinfo, final String videoPath,
                               final int videoPosition, final int videoChildPosition,
                               final String videoName, final String categoryName,
                               final String catrgoryChildName) {
      AlertDialog.Builder builder = new AlertDialog.Builder(context);
      builder.setMessage(errorinfo);
      builder.setPositiveButton("是",new RetryDownloadListener(this,videoPath,videoPosition,
            videoChildPosition,videoName,categoryName,catrgoryChildName));
      builder.setNegativeButton("否",new DismissDialogListener(this));
      if (!((Activity) context).isFinishing()) {
         builder.create().show();
      }
   }
   /**
    * Set by message 3 and never cleared in this class, so after one finished sequence
    * cancelDownload does nothing on this object.
    */
   boolean finished=false;
   public void cancelDownload(){
      if (!finished) {
         if (downloader != null) {
            // Calls b with every child URL of the current video, not only the one in progress.
            for (int i = 0; i < videoList.get(videoIndex).getChildvideo().size(); i++)
               downloader.b(videoList.get(videoIndex).getChildvideo().get(i).getUrl());
            // Rebuilds the folder from StoragePaths and the video id, matching the videoPath
            // VideoItemClickListener sets, since that id comes from the same item id.
            File file = getVideoFile(StoragePaths.videoPathSixDir + videoList.get(videoIndex).getVideoId(),
                  videoList.get(videoIndex).getChildvideo().get(downloadingChildPosition).getId(),
                  videoList.get(videoIndex).getVideoId() + "");
            if (file.exists()) {
               file.delete();
               LogUtil.logError("删除文件当前目录", file.getPath());
            }
            downloadCount = 0;
            progressCount = 1;
            // With the reference dropped, a second cancel before a new start does nothing.
            downloader=null;
            dismissProgressDialog();
         }
      }
   }
}
