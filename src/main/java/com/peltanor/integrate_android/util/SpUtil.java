/*
 * Singleton wrapper over one private SharedPreferences file. init must run before any read or
 * write, because sp stays null until then.
 */
package com.peltanor.integrate_android.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 封装，BaseApplication 启动时 init
 */
public class SpUtil {
    private static final String NAME = "integrate_sp";
    private static SpUtil instance = new SpUtil();
    private SharedPreferences sp;

    public static SpUtil getInstance() {
        return instance;
    }

    public void init(Context context) {
        sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public void putString(String key, String value) {
        // apply writes to disk in the background: the value can be read back at once, but the
        // method does not wait for the write.
        sp.edit().putString(key, value).apply();
    }

    public String getString(String key) {
        // A missing key reads as the empty string.
        return getString(key, "");
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }
}
