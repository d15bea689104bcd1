/*
 * Because data stays a string, callers must parse it in a second step. MoneyPresenter's withdrawal
 * treats code 0 as success and any other code as failure.
 */
package com.peltanor.integrate_android.net;

/**
 * 接口返回的外层结构：code、msg 和 data（JSON 文本）
 */
public class BaseEntity {

    private int code;
    private String msg;
    private String data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
