/*
 * Caches response JSON under a key in SpUtil and reads it back as a typed object through fastjson.
 * SpUtil must be initialised first, since both methods go straight to its preferences.
 */
package com.peltanor.integrate_android.util;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

/**
 * 接口数据缓存，JSON 文本存在 SpUtil 中
 */
public class HttpDataCachManager {
    private static HttpDataCachManager instance = new HttpDataCachManager();

    public static HttpDataCachManager getInstance() {
        return instance;
    }

    /**
     * 没有缓存时返回 null
     */
    public <T> T getCacheData(String key, TypeReference<T> type) {
        String json = SpUtil.getInstance().getString(key);
        return TextUtils.isEmpty(json) ? null : JSON.parseObject(json, type);
    }

    /**
     * Note the argument order: JSON first and key second, the opposite of SpUtil.putString.
     */
    public void setCachData(String json, String key) {
        SpUtil.getInstance().putString(key, json);
    }
}
