/*
 * Collects request parameters as Param name/value pairs in insertion order, keeping duplicate keys
 * as separate entries. getParams returns the live list itself.
 */
package com.peltanor.integrate_android.okhttp.model;

import com.peltanor.integrate_android.okhttp.Param;

import java.util.ArrayList;

public class BasePost {

    ArrayList<Param> params;

    public BasePost() {
        params = new ArrayList<>();
    }

    public ArrayList<Param> getParams() {
        return params;
    }

    public void putParam(String key, String value) {
        params.add(new Param(key, value));
    }
}
