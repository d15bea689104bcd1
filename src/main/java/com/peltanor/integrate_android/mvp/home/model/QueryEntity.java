package com.peltanor.integrate_android.mvp.home.model;

/**
 * State of a recharge order from unionpay/query: 0 pending, 1 paid, 2 failed.
 */
public class QueryEntity {

    /**
     * 0 pending, 1 paid, 2 failed. Any other value is none of these.
     */
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
