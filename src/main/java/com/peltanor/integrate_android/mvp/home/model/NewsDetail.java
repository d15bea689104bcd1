/*
 * Plain bean whose three string fields are filled by the JSON converter through the setters; it
 * does no parsing of its own, so dateTime stays as text.
 */
package com.peltanor.integrate_android.mvp.home.model;

/**
 * The article of articles/{id}; dateTime is milliseconds as text, detail is HTML.
 */
public class NewsDetail {

    private String title;
    private String dateTime;
    private String detail;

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

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
}
