package com.peltanor.integrate_android.mvp.mine.model;

/**
 * A bank of user/bankinfoList, shown in the bank wheel.
 */
public class BankEntity {

    /**
     * Only the name is kept; it is the text each wheel item shows.
     */
    private String bankName;

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }
}
