/*
 * Immutable name and value pair for one request parameter; both are set once in the constructor.
 */
package com.peltanor.integrate_android.okhttp;

/**
 * 请求参数
 */
public class Param {
    private String name;
    private String value;

    public Param(String name, String value) {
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
