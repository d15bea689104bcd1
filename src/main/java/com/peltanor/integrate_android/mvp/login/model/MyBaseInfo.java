/*
 * Plain holder of the user's nickname, mobile, area and two integer flags, proxy and isBond, read
 * and written through getters and setters with no checks.
 */
package com.peltanor.integrate_android.mvp.login.model;

/**
 * The user's base information from user/myBaseInfo.
 */
public class MyBaseInfo {

    private String nickname;
    /**
     * mobile is kept as a String, so leading zeros and symbols are kept as given.
     */
    private String mobile;
    private String area;
    /**
     * Both int flags default to 0 when never set.
     */
    private int proxy;
    private int isBond;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public int getProxy() {
        return proxy;
    }

    public void setProxy(int proxy) {
        this.proxy = proxy;
    }

    public int getIsBond() {
        return isBond;
    }

    public void setIsBond(int isBond) {
        this.isBond = isBond;
    }
}
