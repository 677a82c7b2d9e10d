package com.callalio.xueyiwork.teacher.video;

/**
 * The value of one node of the online video menu: its id (0 for a group, the video id for a
 * video), the string id of its icon and its text.
 */
public class TextMenuItem {
    public int id;
    public int icon;
    public String text;

    public TextMenuItem(int id, int icon, String text) {
        this.id = id;
        this.icon = icon;
        this.text = text;
    }
}
