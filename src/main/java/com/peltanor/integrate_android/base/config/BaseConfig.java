/*
 * Holds app-wide settings: an APK download folder under external storage, an empty error-log path
 * and a changeable test flag.
 */
package com.peltanor.integrate_android.base.config;

import android.os.Environment;

public class BaseConfig {
    //文件下载地址
    public static final String DOWNLOAD_APK_DIR = Environment
            .getExternalStorageDirectory().getPath()
            + "/integrate/download/";

    //错误日志地址
    public static final String ERROR_LOG_PATH ="";

    //环境判断
    public static boolean ISTEST = true;
}
