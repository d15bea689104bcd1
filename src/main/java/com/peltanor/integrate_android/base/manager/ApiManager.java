/*
 * Builds Retrofit service proxies over a single OkHttp client, adds login credentials to parameter
 * maps from ApplicationConfig, and subscribes RxJava observables. The three methods share no state
 * except that client, which every service from createApi uses.
 */
package com.peltanor.integrate_android.base.manager;

import com.peltanor.integrate_android.base.ApplicationConfig;
import com.peltanor.integrate_android.base.config.NetConfig;
import com.peltanor.integrate_android.net.FastJsonResponseBodyConverter;
import com.peltanor.integrate_android.okhttp.LogInterceptor;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 创建 Retrofit 接口，拼接登录参数，订阅请求
 */
public class ApiManager {

    /**
     * One client per ApiManager, so every service it creates shares the connection pool, the
     * timeouts and the logging interceptor. HTTP_TIMEOUT is read as milliseconds.
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(NetConfig.HTTP_TIMEOUT, TimeUnit.MILLISECONDS)
            .readTimeout(NetConfig.HTTP_TIMEOUT, TimeUnit.MILLISECONDS)
            .writeTimeout(NetConfig.HTTP_TIMEOUT, TimeUnit.MILLISECONDS)
            .addInterceptor(new LogInterceptor())
            .build();

    /**
     * 服务器地址取系统属性 server.url（默认 NetConfig.SERVER_URL），每次创建时读取
     */
    public <T> T createApi(Class<T> clazz) {
        // A new Retrofit is built on every call, so a change to server.url affects only services
        // created afterwards. The trailing slash is added because Retrofit requires a base URL to
        // end with one.
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("server.url", NetConfig.SERVER_URL) + "/")
                .client(client)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(new Converter.Factory() {
                    @Override
                    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
                        // Every response body, whatever its declared type, is parsed by
                        // FastJsonResponseBodyConverter in the configured charset; no request-body
                        // converter is registered here.
                        return new FastJsonResponseBodyConverter<>(type, Charset.forName(NetConfig.HTTP_DEFAULT_PARAMS_ENCODING));
                    }
                })
                .build()
                .create(clazz);
    }

    /**
     * 需要登录的接口在已登录时加上 userId 和 token
     */
    public static Map<String, String> getParameters(Map<String, String> params, boolean needLogin) {
        // The map is changed in place and returned. For example, needLogin true with userId 0
        // leaves it untouched. A null map throws only when both credentials are present.
        if (needLogin && ApplicationConfig.userId != 0 && ApplicationConfig.token != null) {
            params.put("userId", String.valueOf(ApplicationConfig.userId));
            params.put("token", ApplicationConfig.token);
        }
        return params;
    }

    /**
     * io 线程请求，主线程回调
     */
    public static <T> Subscription setSubscribe(Observable<T> observable, Subscriber<T> subscriber) {
        // Unsubscribing the returned Subscription stops further callbacks to the subscriber.
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
