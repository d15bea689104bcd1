/*
 * Static Context holder; it is null until BaseApplication.onCreate assigns the application.
 */
package com.peltanor.integrate_android.base.manager;

import android.content.Context;

/**
 * 全局 Context，BaseApplication 启动时赋值
 */
public class AppManager {

    public static Context context;
}
