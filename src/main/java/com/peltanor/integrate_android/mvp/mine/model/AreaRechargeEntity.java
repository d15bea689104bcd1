/*
 * Holds an area recharge reply: a total count plus a list of AreaRechargeBean records; being
 * Serializable, it can be put in an Intent or Bundle.
 */
package com.peltanor.integrate_android.mvp.mine.model;

import java.io.Serializable;
import java.util.List;

public class AreaRechargeEntity implements Serializable {

    /**
     * Set separately from the list; nothing here keeps it equal to areaRecharge.size().
     */
    private int total;
    private List<AreaRechargeBean> areaRecharge;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<AreaRechargeBean> getAreaRecharge() {
        return areaRecharge;
    }

    public void setAreaRecharge(List<AreaRechargeBean> areaRecharge) {
        this.areaRecharge = areaRecharge;
    }

    @Override
    public String toString() {
        return "AreaRechargeEntity{" +
                "total=" + total +
                ", areaRecharge=" + areaRecharge +
                '}';
    }
}
