package com.peltanor.integrate_android.mvp.home.model;

/**
 * A recharge order from unionpay/getTn: the UnionPay transaction number and the order id to query.
 */
public class TnEntity {

    /**
     * tn is handed to UnionPay to pay; orderId is what unionpay/query checks afterwards.
     */
    private String tn;
    private String orderId;

    public String getTn() {
        return tn;
    }

    public void setTn(String tn) {
        this.tn = tn;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
