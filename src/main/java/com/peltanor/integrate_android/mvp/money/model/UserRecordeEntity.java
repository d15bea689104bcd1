package com.peltanor.integrate_android.mvp.money.model;

/**
 * A points record from user/userRecorde; type 0 recharge, 1 withdrawal, 2 exchange, 3 return.
 * recordId is the paging cursor; time (when a withdrawal was paid out, state 1) and createTime are
 * in milliseconds.
 */
public class UserRecordeEntity {

    private long recordId;
    private String orderId;
    private int type;
    /**
     * money is kept as the server's text, with no arithmetic here.
     */
    private String money;
    /**
     * time is the payout moment only for a withdrawal with state 1, so it should not be read for
     * other records.
     */
    private int state;
    private long time;
    private long createTime;

    public long getRecordId() {
        return recordId;
    }

    public void setRecordId(long recordId) {
        this.recordId = recordId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
