/*
 * Keeps the logged-in user's data as one JSON object, saved encrypted through SpUtil under
 * login_content and mirrored in memory as the raw JSON and as a LoginUserInfo. setLoginUserInfo
 * writes the JSON, getLoginInfo lazily reads it back, and setUserInfo copies its fields into
 * LoginUserInfo and ApplicationConfig. Getters prefer the LoginUserInfo value and fall back to the
 * JSON; setters change one field and re-save the whole object. cleanToken empties the stored
 * content so later reads from storage find no login.
 */
package com.peltanor.integrate_android.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.peltanor.integrate_android.base.ApplicationConfig;
import com.peltanor.integrate_android.mvp.login.model.LoginUserInfo;
import com.peltanor.integrate_android.util.SpUtil;
import com.peltanor.integrate_android.util.StringUtils;

import org.json.JSONException;

public class UserInfoManager {
    /**
     * Key passed to both encryptString and decryptString; stored content is decrypted with
     * whatever this public field holds at read time.
     */
    public static String KEY = "com.peltanor.integrate";
    private static UserInfoManager instance = null;
    private static final String CONTENT = "login_content";
    /**
     * In-memory copy of the login JSON; once set, getLoginInfo returns it without touching
     * storage.
     */
    private JSONObject localLoginJson;

    private LoginUserInfo userInfo = null;


    public static UserInfoManager getInstance() {
        if (instance == null) {
            synchronized (UserInfoManager.class) {
                if (instance == null) {
                    instance = new UserInfoManager();
                }
            }
        }
        return instance;
    }

    /**
     * True when login JSON is found in memory or storage, filling userInfo from it as a side
     * effect; a JSONException from setUserInfo turns the result back to false.
     */
    public Boolean checkIsLogin(){
        boolean flag = false;
        JSONObject userJsonObject = this.getLoginInfo();
        if (userJsonObject != null) {
            try {
                flag = true;
                setUserInfo(userJsonObject);
            } catch (JSONException e) {
                flag = false;
                e.printStackTrace();
            }
        }
        return flag;
    }

    /**
     * Replaces the login JSON in memory and in storage, then rebuilds userInfo; a null argument
     * does nothing and any exception is only printed.
     */
    public void setLoginUserInfo(JSONObject jsonObject) {
        if (jsonObject != null) {
            try {
                localLoginJson = jsonObject;
                String userInfoContent = StringUtils.encryptString(KEY, jsonObject.toString());
                SpUtil.getInstance().putString(CONTENT, userInfoContent);
                // localLoginJson was just set, so this returns the argument itself without reading
                // storage or unwrapping "data".
                JSONObject userJsonObject = getLoginInfo();
                setUserInfo(userJsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the cached JSON or, on first use, loads it: empty stored content gives null,
     * otherwise the content is decrypted and parsed, and any exception during that gives null.
     */
    private JSONObject getLoginInfo() {
        if (localLoginJson == null) {
            if (TextUtils.isEmpty(SpUtil.getInstance().getString(CONTENT))) {
                return null;
            }
            String userContent = SpUtil.getInstance().getString(CONTENT, "");
            if (TextUtils.isEmpty(userContent)) {
                return null;
            }
            try {
                localLoginJson = JSON.parseObject(StringUtils.decryptString(KEY, userContent));
                // Accepts both shapes: content with a non-null "data" entry is reduced to that
                // inner object, content without one is used as is.
                if (localLoginJson != null && localLoginJson.containsKey("data") && localLoginJson.get("data") != null) {
                    localLoginJson = localLoginJson.getJSONObject("data");
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        return localLoginJson;
    }

    private synchronized void setUserInfo(JSONObject userJsonObject) throws JSONException {
        // Rebuilds userInfo when there is none, when its user id is non-zero, or when its token is
        // empty; only an existing userInfo with user id 0 and a token is kept.
        if (userInfo == null || userInfo.getUserId() != 0 || TextUtils.isEmpty(userInfo.getToken())) {

            userInfo = new LoginUserInfo();
            // The user id comes from the argument but the other fields from localLoginJson; every
            // caller here passes the result of getLoginInfo, which is that same object.
            userInfo.setUserId(userJsonObject.getLong("userId"));
            userInfo.setToken(localLoginJson.getString("token"));
            userInfo.setNickname(localLoginJson.getString("nickname"));
            userInfo.setMobile(localLoginJson.getString("mobile"));
            userInfo.setArea(localLoginJson.getString("area"));
            userInfo.setProxy(localLoginJson.getIntValue("proxy"));
            userInfo.setIsBond(localLoginJson.getIntValue("isBond"));
            // Publishes the id and token to ApplicationConfig; cleanToken later resets them with 0
            // and null.
            ApplicationConfig.initLoginUserBaseInfo(userInfo.getUserId(), userInfo.getToken());
        }
    }

    /**
     * Prefers a non-zero cached id, else reads userId from the login JSON; with no login data it
     * returns 0, which the setters below treat as logged out.
     */
    public long getUserId() {
        long userId = 0;
        if (userInfo != null && userInfo.getUserId() != 0) {
            userId = userInfo.getUserId();
        } else {
            JSONObject loginJson = getLoginInfo();
            if (loginJson != null) {
                userId = loginJson.getLong("userId");
            }
        }
        return userId;
    }

    public String getToken() {
        String token = null;
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getToken())) {
            token = userInfo.getToken();
        } else {
            JSONObject loginInfo = getLoginInfo();
            token = loginInfo == null ? null : loginInfo.getString("token");
            if (TextUtils.isEmpty(token)) {
                token = null;
            }
        }
        return token;
    }

    public String getNickname() {
        String user_name = null;
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getNickname())) {
            user_name = userInfo.getNickname();
        } else {
            JSONObject loginInfo = getLoginInfo();
            user_name = loginInfo == null ? null : loginInfo.getString("nickname");
            if (TextUtils.isEmpty(user_name)) {
                user_name = null;
            }
        }
        return user_name;
    }

    public String getArea() {
        String area = null;
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getArea())) {
            area = userInfo.getArea();
        } else {
            JSONObject loginInfo = getLoginInfo();
            area = loginInfo == null ? null : loginInfo.getString("area");
            if (TextUtils.isEmpty(area)) {
                area = null;
            }
        }
        return area;
    }

    /**
     * A cached 0 counts as missing, so the JSON is consulted; both sources give 0 when nothing is
     * stored. getisBond works the same way.
     */
    public int getProxy() {
        int proxy = 0;
        if (userInfo != null && userInfo.getProxy() != 0) {
            proxy = userInfo.getProxy();
        } else {
            JSONObject loginInfo = getLoginInfo();
            proxy = loginInfo == null ? 0 : loginInfo.getIntValue("proxy");
        }
        return proxy;

    }

    public int getisBond() {
        int isBond = 0;
        if (userInfo != null && userInfo.getIsBond() != 0) {
            isBond = userInfo.getIsBond();
        } else {
            JSONObject loginInfo = getLoginInfo();
            isBond = loginInfo == null ? 0 : loginInfo.getIntValue("isBond");
        }
        return isBond;
    }

    /**
     * Each setter acts only while getUserId is non-zero, updates the cached object, then persists
     * that one field through saveNewJsonObject.
     */
    public void setisBond(int isBond) {
        if (getUserId() != 0) {
            userInfo.setIsBond(isBond);
            saveNewJsonObject("isBond", isBond);
        }
    }

    public void setNickName(String nickName) {
        if (getUserId() != 0) {
            userInfo.setNickname(nickName);
            saveNewJsonObject("nickname", nickName);
        }
    }

    public void setMobile(String mobile) {
        if (getUserId() != 0) {
            userInfo.setMobile(mobile);
            saveNewJsonObject("mobile", mobile);
        }

    }

    public void setArea(String area) {
        if (getUserId() != 0) {
            userInfo.setArea(area);
            saveNewJsonObject("area", area);
        }

    }

    public void setProxy(int proxy) {
        if (getUserId() != 0) {
            userInfo.setProxy(proxy);
            saveNewJsonObject("proxy", proxy);
        }

    }

    /**
     * Puts the field into the current login JSON and saves the whole object again via
     * setLoginUserInfo, which re-encrypts it and rebuilds userInfo; with no login JSON the put
     * fails and the exception is only printed.
     */
    private void saveNewJsonObject(String key, Object value) {
        JSONObject jsonObject = getLoginInfo();
        try {
            jsonObject.put(key, value);
            setLoginUserInfo(jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public String getMobile() {
        String mobile = null;
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getMobile())) {
            mobile = userInfo.getMobile();
        } else {
            JSONObject loginInfo = getLoginInfo();
            mobile = loginInfo == null ? null : loginInfo.getString("mobile");
            if (TextUtils.isEmpty(mobile)) {
                mobile = null;
            }
        }
        return mobile;
    }

    public LoginUserInfo getUserInfo() {
        return userInfo;
    }

    /**
     * The next getInstance creates a fresh instance with empty caches that reloads from storage.
     */
    public void release() {
        synchronized (UserInfoManager.class) {
            instance = null;
        }
    }

    /**
     * Caches and ApplicationConfig are reset only if userInfo exists, while the stored content is
     * emptied in every case, so getLoginInfo then returns null once no in-memory JSON remains.
     */
    public void cleanToken() {
        if (userInfo != null) {
            ApplicationConfig.initLoginUserBaseInfo(0, null);
            userInfo = null;
            localLoginJson = null;
        }
        SpUtil.getInstance().putString(CONTENT, "");
    }

}
