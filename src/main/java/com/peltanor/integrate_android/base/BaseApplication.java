/*
 * Application entry point. It stores itself and a global Context, builds the Dagger component, and
 * sets up image loading, preferences, the LitePal database, the screen width and the HTTP host
 * before any screen starts.
 */
package com.peltanor.integrate_android.base;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.peltanor.integrate_android.base.config.NetConfig;
import com.peltanor.integrate_android.base.manager.AppManager;
import com.peltanor.integrate_android.okhttp.HttpClient;
import com.peltanor.integrate_android.util.FastUtils;
import com.peltanor.integrate_android.util.SpUtil;

import org.litepal.LitePal;

public class BaseApplication extends Application {

    private static BaseApplication instance;
    private AppComponent appComponent;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so getInstance works for everything that runs after this line.
        instance = this;
        AppManager.context = this;
        // Built only here; getAppComponent returns null if it is called before onCreate has run.
        appComponent = DaggerAppComponent.builder().appModule(new AppModule()).build();
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        SpUtil.getInstance().init(this);
        LitePal.initialize(this);
        FastUtils.SCREEN_WIDTH = getResources().getDisplayMetrics().widthPixels;
        // 服务器地址：系统属性 server.url，默认 NetConfig.SERVER_URL
        HttpClient.HOST = System.getProperty("server.url", NetConfig.SERVER_URL);
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }
}
