/*
 * Holds one article or file row, filled through setters and read through getters, with no checks
 * on any value. Text fields start as null and the int fields icon, state and progress start at 0.
 */
package com.callalio.xueyiwork.teacher.bean;

/**
 * A published article or a downloaded file. form is the file postfix (extension).
 */
public class DataModel {
    private String id;
    private String channelid;
    private String articleid;
    private String title;
    private String intro;
    private String form;
    /**
     * Stored as a plain int supplied by the caller; it reads 0 when it was never set.
     */
    private int icon;
    private int state;
    /**
     * Stored exactly as given, with no range check, so nothing here keeps it within 0 to 100.
     */
    private int progress;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setChannelid(String channelid) {
        this.channelid = channelid;
    }

    public String getArticleid() {
        return articleid;
    }

    public void setArticleid(String articleid) {
        this.articleid = articleid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getForm() {
        return form;
    }

    public void setForm(String form) {
        this.form = form;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
