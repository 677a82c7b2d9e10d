/*
 * Carries one picture, as a Bitmap, a URL or both, along with string descriptors such as type,
 * URL, MD5, grade, page and several ids. Nothing here keeps these fields consistent with each
 * other or loads anything; each accessor only reads or writes its field.
 */
package com.callalio.xueyiwork.teacher.bean;

import android.graphics.Bitmap;

/*
* 封装从主运行界面传递到组卷界面的数据
* */
public class MainOfRunInfo {
    /**
     * bitmap and imageUrl are independent, and setting one neither clears nor fills the other.
     */
    private Bitmap bitmap;
    private String imageUrl;

    private String Type;// 类型
    private String Url;
    /**
     * Md5 is stored as given; nothing in this class computes it from Url or from the bitmap, or
     * checks it against them.
     */
    private String Md5;
    private String classID;// 年级
    private String specialid;
    /**
     * page, classID and the ids are all strings, so callers that need numbers must parse them and
     * handle non-numeric or null values themselves.
     */
    private String page;
    private String softid;
    private String dailyId;

    public String getDailyId() {
        return dailyId;
    }

    public void setDailyId(String dailyId) {
        this.dailyId = dailyId;
    }

    /**
     * Reads imageState, which is declared below these accessors and starts as false until
     * setImageState() is called.
     */
    public boolean getImageState() {
        return imageState;
    }

    public void setImageState(boolean imageState) {
        this.imageState = imageState;
    }

    private boolean imageState;
    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }

    public String getMd5() {
        return Md5;
    }

    public void setMd5(String md5) {
        Md5 = md5;
    }

    public String getClassID() {
        return classID;
    }

    public void setClassID(String classID) {
        this.classID = classID;
    }

    public String getSpecialid() {
        return specialid;
    }

    public void setSpecialid(String specialid) {
        this.specialid = specialid;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getSoftid() {
        return softid;
    }

    public void setSoftid(String softid) {
        this.softid = softid;
    }
}
