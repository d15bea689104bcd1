/*
 * Network settings for HTTP requests: server address, a 60-second timeout in milliseconds, a key,
 * a character constant and UTF-8 encoding.
 */
package com.peltanor.integrate_android.base.config;

/**
 * 本类作用：NetConfig 联网配置
 */

public class NetConfig {

    public static final String SERVER_URL = "https://203.0.113.10/integrate/web";
    /**
     * HTTP_TIMEOUT     请求超时设置
     * APP_KEY          数据加密key
     * CHARKEY          charSet
     * HTTP_DEFAULT_PARAMS_ENCODING 字符编码设置
     */

    public static final int HTTP_TIMEOUT = 60 * 1000;
    public static final String APP_KEY = "YOUR_APP_KEY";
    /**
     * 07 is an octal literal, so this is the char with code 7.
     */
    public static final char CHARKEY = (char) 07;
    public static final String HTTP_DEFAULT_PARAMS_ENCODING = "UTF-8";

}
