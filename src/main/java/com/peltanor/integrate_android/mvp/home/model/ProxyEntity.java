package com.peltanor.integrate_android.mvp.home.model;

/**
 * A proxy of an area from user/proxyList, shown in the proxy spinner.
 */
public class ProxyEntity {

    /**
     * Identifies the chosen proxy; nickname is only shown.
     */
    private long userId;
    private String nickname;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
