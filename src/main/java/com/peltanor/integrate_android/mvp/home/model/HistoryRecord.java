/*
 * A LitePal-persisted row holding one keyword with its timestamp; extending DataSupport gives it
 * the library's save, query and delete operations.
 */
package com.peltanor.integrate_android.mvp.home.model;

import org.litepal.crud.DataSupport;

public class HistoryRecord extends DataSupport {
    private String keyWord; //关键字

    private long timeStamp;//时间戳

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }
}
