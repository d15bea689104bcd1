/*
 * Serializable login result that adds the proxy, area and isBond fields to those inherited from
 * RegisterInfo; LoginPresenter receives it from the login request and stores its JSON form in
 * UserInfoManager.
 */
package com.peltanor.integrate_android.mvp.login.model;

import com.peltanor.integrate_android.mvp.register.model.RegisterInfo;

import java.io.Serializable;

public class LoginUserInfo extends RegisterInfo implements Serializable
{
    private int proxy;
    private String area;
    private int isBond;

    public int getProxy()
    {
        return proxy;
    }

    public void setProxy(int proxy)
    {
        this.proxy = proxy;
    }

    public int getIsBond()
    {
        return isBond;
    }

    public void setIsBond(int isBond)
    {
        this.isBond = isBond;
    }

    public String getArea()
    {
        return area;
    }

    public void setArea(String area)
    {
        this.area = area;
    }

    /**
     * Lists only the three fields declared here, not the inherited RegisterInfo fields.
     */
    @Override
    public String toString()
    {
        return "LoginUserInfo{" +
                "proxy=" + proxy +
                ", area='" + area + '\'' +
                ", isBond=" + isBond +
                '}';
    }
}
