/*
 * Plain Serializable bean with four fields, plain getters and setters and no checks. Any value,
 * including a null string or an id of 0, is stored as given.
 */
package com.peltanor.integrate_android.mvp.register.model;

import java.io.Serializable;

/**
 * The login returned by user/mobileRegister; LoginUserInfo adds the rest of user/login.
 */
public class RegisterInfo implements Serializable {

    private long userId;
    private String token;
    private String nickname;
    private String mobile;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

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
}
