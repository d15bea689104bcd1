/*
 * Holds one recharge record: the recharging mobile, the amount as text and a long time value. It
 * is Serializable, so it can be put into an Intent or Bundle.
 */
package com.peltanor.integrate_android.mvp.mine.model;

import java.io.Serializable;

/**
 * One recharge in a proxy's area from user/areaRecharge; rechargeId is the paging cursor.
 */
public class AreaRechargeBean implements Serializable {

    private long rechargeId;
    private String mobile;
    /**
     * money is a String, so it is shown as received, without numeric rounding.
     */
    private String money;
    private long time;

    public long getRechargeId() {
        return rechargeId;
    }

    public void setRechargeId(long rechargeId) {
        this.rechargeId = rechargeId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
