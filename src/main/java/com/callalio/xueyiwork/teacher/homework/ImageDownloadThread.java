/*
 * Retries, on a background thread, every run image whose state is not yet loaded. Each image is
 * saved into the owner's runningDir as imageFilePrefix + index + ".png". A success stores the
 * bitmap, marks the entry loaded and posts message 4 with the index to the owner's handler. A
 * failure stores null and marks the entry not loaded. At the end, saveImage and its saved
 * preference record whether this pass had no failures, and downloadingImages is cleared.
 */
package com.callalio.xueyiwork.teacher.homework;

import android.graphics.Bitmap;
import android.os.Message;

import com.callalio.xueyiwork.teacher.bean.MainOfRunInfo;
import com.callalio.xueyiwork.teacher.util.BitmapLoader;
import com.callalio.xueyiwork.teacher.util.LogUtil;
import com.callalio.xueyiwork.teacher.util.PrefsHelper;

/**
 * 下载图片的线程
 */
class ImageDownloadThread extends Thread {
    final HomeworkFragment owner;

    ImageDownloadThread(HomeworkFragment homeworkFragment) {
        this.owner = homeworkFragment;
    }

    public void run() {
        // This stays true when no entry needed a retry, so a pass with nothing to do still records
        // the images as saved.
        boolean allLoaded = true;
        for (int i = 0; i < this.owner.runInfos.size(); ++i) {
            if (!((MainOfRunInfo) this.owner.runInfos.get(i)).getImageState()) {
                Bitmap imageview = BitmapLoader.downloadBitmap(((MainOfRunInfo) this.owner.runInfos.get(i)).getImageUrl(), this.owner.runningDir,
                        this.owner.imageFilePrefix + i + ".png");
                LogUtil.debug(">>>>>下载未下载成功的图片", "??????????" + ((MainOfRunInfo) this.owner.runInfos.get(i)).getImageUrl());
                if (this.owner.runInfos.size() <= i) {
                    MainOfRunInfo info = new MainOfRunInfo();
                    info.setBitmap(imageview);
                    this.owner.runInfos.add(info);
                } else {
                    ((MainOfRunInfo) this.owner.runInfos.get(i)).setBitmap(imageview);
                }

                if (imageview == null) {
                    ((MainOfRunInfo) this.owner.runInfos.get(i)).setImageState(false);
                    allLoaded = false;
                } else {
                    ((MainOfRunInfo) this.owner.runInfos.get(i)).setImageState(true);
                    // Only successful downloads notify the handler; the "index" extra is the
                    // position in runInfos.
                    Message message = new Message();
                    message.what = 4;
                    message.getData().putInt("index", i);
                    this.owner.handler.sendMessage(message);
                }
            }
        }

        // These fields of the owner are written from this thread after the loop, so they change
        // only once every entry has been tried.
        this.owner.saveImage = allLoaded;
        PrefsHelper.putBoolean2(this.owner.saveImageKey, Boolean.valueOf(this.owner.saveImage));
        this.owner.downloadingImages = false;
    }
}
