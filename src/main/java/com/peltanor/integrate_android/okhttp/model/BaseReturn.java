/*
 * The two checks read only code, so any code other than 0 or 1001 counts as neither success nor
 * token expiry.
 */
package com.peltanor.integrate_android.okhttp.model;

/**
 * HttpClient 接口返回的外层结构（Gson 解析）：code 为 0 成功，1001 为 token 失效
 */
public class BaseReturn<T> {
    private int code;
    private String msg;
    private T data;

    public boolean isSuccessful() {
        return code == 0;
    }

    public boolean isTokenOverdue() {
        return code == 1001;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
