/*
 * Wraps the single integer that MineApi.userIntegrate returns as the user's integrate value; being
 * Serializable, it can be passed in an Intent or Bundle.
 */
package com.peltanor.integrate_android.mvp.mine.model;

import java.io.Serializable;

public class IntegrateEntity implements Serializable {

    private int integrate;

    public int getIntegrate() {
        return integrate;
    }

    public void setIntegrate(int integrate) {
        this.integrate = integrate;
    }

    @Override
    public String toString() {
        return "IntegrateEntity{" +
                "integrate=" + integrate +
                '}';
    }
}
