package com.peltanor.integrate_android.bean;

/**
 * A county (area) of the region tree; areaCode is sent with registration, recharge and proxyList.
 */
public class CountyEntity {

    /**
     * Sent as the area of registration and recharge, and as the area filter of proxyList.
     */
    private int areaCode;
    private String areaName;

    public int getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(int areaCode) {
        this.areaCode = areaCode;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }
}
