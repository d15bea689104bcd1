/*
 * Immutable name and value pair for one request header; both are set once in the constructor.
 */
package com.peltanor.integrate_android.okhttp;

/**
 * 请求头
 */
public class Header {
    private String name;
    private String value;

    public Header(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
