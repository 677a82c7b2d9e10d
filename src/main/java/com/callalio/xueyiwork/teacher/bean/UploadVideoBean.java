/*
 * Mutable record of one local video upload: ids, owner, title and info, the file path, the
 * uploaded and total sizes, an MD5 hash string and an int state. The sizes are long, so files
 * beyond the int range of about 2 GB still fit. Values are only stored and returned, and no method
 * checks that uploadSize stays within fileSize.
 */
package com.callalio.xueyiwork.teacher.bean;

/**
 * A local video queued for upload, as kept in the UploadVideo table.
 */
public class UploadVideoBean {
    private int id;
    private int subjectId;
    private String userId;
    private String videoTitle;
    private String videoInfo;
    private String filePath;
    private long uploadSize;
    private long fileSize;
    /**
     * Kept as a String, so its case and encoding are whatever the setter was given.
     */
    private String fileMd5Hash;
    /**
     * A bare int with no named states in this class; it starts at 0.
     */
    private int uploadState;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public String getVideoInfo() {
        return videoInfo;
    }

    public void setVideoInfo(String videoInfo) {
        this.videoInfo = videoInfo;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public long getUploadSize() {
        return uploadSize;
    }

    public void setUploadSize(long uploadSize) {
        this.uploadSize = uploadSize;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getFileMd5Hash() {
        return fileMd5Hash;
    }

    public void setFileMd5Hash(String fileMd5Hash) {
        this.fileMd5Hash = fileMd5Hash;
    }

    public int getUploadState() {
        return uploadState;
    }

    public void setUploadState(int uploadState) {
        this.uploadState = uploadState;
    }
}
