/*
 * Process-wide static state: a version string plus the signed-in user's id and token, which
 * ApiManager.getParameters reads when a request needs login.
 */
package com.peltanor.integrate_android.base;

/**
 * 应用配置：当前版本号和登录用户的 userId、token
 */
public class ApplicationConfig {

    /**
     * 当前版本号，设置页与服务器返回的版本比较
     */
    public static final String APP_VERSION = "1.0.0";

    public static long userId;
    public static String token;

    /**
     * 登录或退出时调用；userId 为 0、token 为 null 表示未登录
     */
    public static void initLoginUserBaseInfo(long userId, String token) {
        ApplicationConfig.userId = userId;
        ApplicationConfig.token = token;
    }
}
