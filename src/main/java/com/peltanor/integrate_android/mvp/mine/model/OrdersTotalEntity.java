package com.peltanor.integrate_android.mvp.mine.model;

/**
 * The number of the user's orders from user/userOrdersTotal.
 */
public class OrdersTotalEntity {

    /**
     * An int count; it is 0 both for no orders and when never set.
     */
    private int total;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
