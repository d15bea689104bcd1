package com.peltanor.integrate_android.mvp.money.model;

/**
 * The points the user has withdrawn in all, from user/withdrawalsTotal.
 */
public class TotalMoneyEntity {

    /**
     * An int, so fractional points cannot be held; unset, it stays 0.
     */
    private int total;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
