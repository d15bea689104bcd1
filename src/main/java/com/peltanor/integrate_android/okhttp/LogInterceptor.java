/*
 * OkHttp interceptor that logs the method and URL before sending and the status code after the
 * response returns. The response is passed on unchanged.
 */
package com.peltanor.integrate_android.okhttp;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 打印请求地址和响应码
 */
public class LogInterceptor implements Interceptor {
    private static final String TAG = "LogInterceptor";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Log.d(TAG, "request: " + request.method() + " " + request.url());
        // proceed hands the request to the rest of the chain; if it throws IOException, the
        // exception propagates and no response line is logged.
        Response response = chain.proceed(request);
        Log.d(TAG, "response: " + response.code() + " " + request.url());
        return response;
    }
}
