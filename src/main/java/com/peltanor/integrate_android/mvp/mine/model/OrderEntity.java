package com.peltanor.integrate_android.mvp.mine.model;

/**
 * A recharge or exchange order from user/userOrders; rechargeId is the paging cursor, time is in
 * milliseconds.
 */
public class OrderEntity {

    /**
     * Unlike AreaRechargeBean this is not Serializable, so it cannot go into an Intent extra as it
     * is.
     */
    private long rechargeId;
    private String tradeNo;
    /**
     * money is kept as the server's text and is never summed here.
     */
    private String money;
    private long time;

    public long getRechargeId() {
        return rechargeId;
    }

    public void setRechargeId(long rechargeId) {
        this.rechargeId = rechargeId;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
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
