package com.peltanor.integrate_android.mvp.home.model;

/**
 * A notice title of articles/titles; dateTime is the text shown next to it.
 */
public class NoticeModel {

    private int id;
    private String title;
    /**
     * Shown as received, with no parsing.
     */
    private String dateTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }
}
