/*
 * Holds one message with its text fields, and plays the message's voice clip. start() looks in the
 * message-audio directory for a file named audioName. If the file is missing, start() plays
 * straight from audiopath and, in parallel, downloads the clip under a ".temp" name; the listener
 * renames that file on success, so later calls find it locally. start(), stop() and the completion
 * callback share isPlaying, mediaPlayer and animationDrawable. setAnimationDrawable() must be
 * called before start().
 */
package com.callalio.xueyiwork.teacher.bean;

import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.callalio.xueyiwork.teacher.constant.StoragePaths;
import com.callalio.xueyiwork.teacher.util.DownloadListener;
import com.callalio.xueyiwork.teacher.util.DownloadTask;
import com.callalio.xueyiwork.teacher.util.LogUtil;

import java.io.File;
import java.util.Arrays;

public class MessageBean{
    /**
     * The clip's source: it is passed to DownloadTask as the download origin and to
     * MediaPlayer.setDataSource() whenever no local copy exists.
     */
    private String audiopath;
    private String comment;
    private String createdate;
    private String name;
    /**
     * Set true by start() before the player is prepared, and back to false by stop(), by
     * playback completion or by a failed start().
     */
    private boolean isPlaying = false;
    /**
     * The local file name. start() compares it exactly against the directory's entries, and the
     * download is saved under this name plus ".temp".
     */
    private String audioName;
    private String userid;
    private String messageId;
    /**
     * createDates and createdate are separate fields, and neither is set from the other.
     */
    private String createDates;
    private int audioLength;
    private MediaPlayer mediaPlayer;
    /**
     * start() calls methods on this field with no null check. If it was never set, the exception
     * is caught and start() plays nothing.
     */
    AnimationDrawable animationDrawable;
    /**
     * Read from StoragePaths.msgAudioDir when each instance is created.
     */
    String FILE_PATH = StoragePaths.msgAudioDir;
    /**
     * A new task replaces this reference on every start() that finds no local copy.
     */
    private DownloadTask downloadUtils;
    public MessageBean(){

    }

    public MessageBean(String audiopath, String comment, String createdate, String name) {
        this.audiopath = audiopath;
        this.comment = comment;
        this.createdate = createdate;
        this.name = name;
    }
    public int getAudioLength() {
        return audioLength;
    }

    public void setAudioLength(int audioLength) {
        this.audioLength = audioLength;
    }
    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public AnimationDrawable getAnimationDrawable() {
        return animationDrawable;
    }

    public void setAnimationDrawable(AnimationDrawable animationDrawable) {
        this.animationDrawable = animationDrawable;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getAudiopath() {
        return audiopath;
    }

    public void setAudiopath(String audiopath) {
        this.audiopath = audiopath;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getCreatedate() {
        return createdate;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
    public boolean isPlaying() {
        return isPlaying;
    }
    public void setIsPlaying(boolean isPlaying){
        this.isPlaying = isPlaying;
    }
    public String getAudioName() {
        return audioName;
    }

    public void setAudioName(String audioName) {
        this.audioName = audioName;
    }
    public String getCreateDates() {
        return createDates;
    }

    public void setCreateDates(String createDates) {
        this.createDates = createDates;
    }

    /** 音频文件下载监听 */
    DownloadListener onDownloadListener = new DownloadListener() {
        @Override
        public void onStart(int taskId, long fileLength) {
            LogUtil.log("started");

        }

        @Override
        public void onGoon(int taskId, long completeLength) {

        }

        @Override
        public void onPublish(int taskId, long completeLength) {
        }

        // Renames the finished download by cutting everything from the last dot. For example,
        // audioName "a1b2" is saved as "a1b2.temp" and becomes "a1b2", which the next start() then
        // finds locally.
        @Override
        public void onSuccess(int taskId, String savedFileName) {

            // 将后缀去除

            File file = new File(FILE_PATH);
            // Recreates the directory in case it was removed after start() created it.
            if (!file.exists()) {
                file.mkdirs();
            }

            File file1 = new File(FILE_PATH,savedFileName);

            file1.renameTo(new File(FILE_PATH,savedFileName.substring(0, savedFileName.lastIndexOf("."))));

        }

        @Override
        public void onPause(int taskId) {

        }

        // Does nothing, so after a failed download no file named audioName exists, and the next
        // start() streams from audiopath and downloads again.
        @Override
        public void onError(int taskId) {

        }

        @Override
        public void onCancel(int taskId) {

        }
    };


    /**
     * Picks a local or remote source, marks the message as playing, starts the animation, then
     * prepares and starts a new MediaPlayer. When playback finishes, the completion callback
     * resets that state.
     */
    public void start() {
        try {
            String curPath = null;
            // 创建目录
            if (!new File(FILE_PATH).exists()) {
                new File(FILE_PATH).mkdirs();
            }

            // 本地有就在本地取
            if (Arrays.asList(new File(FILE_PATH).list()).contains(audioName)) {
                curPath = FILE_PATH + audioName;
            } else {
                // Playback streams from the source without waiting for the download that starts
                // next.
                curPath = audiopath;
                // 下载音频文件
                downloadUtils = new DownloadTask(1,
                        audiopath, FILE_PATH, audioName
                        + ".temp");
                downloadUtils.setListener(onDownloadListener);
                downloadUtils.start(false);

            }

            isPlaying = true;
            animationDrawable.start();
            mediaPlayer=new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setDataSource(curPath);
            // Registered before prepare() so that a clip finishing right after start() still
            // resets the state.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    isPlaying = false;
                    animationDrawable.selectDrawable(0);
                    animationDrawable.stop();
                    mp.release();
                    // Clears the field only if it still points to this player, so a newer player
                    // created by a later start() is not lost.
                    if (mediaPlayer == mp) {
                        mediaPlayer = null;
                    }
                }
            });
            // prepare() is synchronous and blocks the calling thread until the player is ready;
            // for a remote audiopath this includes network buffering.
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
            // Failures are printed, then isPlaying, the animation and the player are reset.
            e.printStackTrace();
            isPlaying = false;
            if (animationDrawable != null) {
                animationDrawable.selectDrawable(0);
                animationDrawable.stop();
            }
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
    }
    /**
     * Does nothing when no player exists, for example after the completion callback has already
     * released it and set it to null. Otherwise it resets the animation to frame 0, stops and
     * releases the player, and clears the field so the next start() builds a new one.
     */
    public void stop(){
        if(mediaPlayer!=null){
            animationDrawable.selectDrawable(0);
            animationDrawable.stop();
            mediaPlayer.stop();
            isPlaying=false;
            mediaPlayer.release();
            mediaPlayer=null;
        }
    }

}
