/*
 * Holds one bank card: an int bid, the card number, the holder name, the bank name and the branch,
 * all exposed by plain getters and setters.
 */
package com.peltanor.integrate_android.mvp.mine.model;

import java.io.Serializable;

/**
 * The user's bound card from user/userBankInfo; Serializable so it is passed as "entity" to the
 * edit screen.
 */
public class BankInfoEntity implements Serializable {

    /**
     * bid defaults to 0 when never set.
     */
    private int bid;
    /**
     * The card number is a String, so leading zeros and long digit runs are not lost, as they
     * would be in an int.
     */
    private String number;
    private String cardholder;
    private String bankName;
    private String branch;

    public int getBid() {
        return bid;
    }

    public void setBid(int bid) {
        this.bid = bid;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getCardholder() {
        return cardholder;
    }

    public void setCardholder(String cardholder) {
        this.cardholder = cardholder;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBranch() {
        return branch;
    }

    public void setBranch(String branch) {
        this.branch = branch;
    }
}
