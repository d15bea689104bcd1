/*
 * Base Rx subscriber for requests: completion is ignored and errors are logged, so subclasses
 * mainly implement onNext.
 */
package com.peltanor.integrate_android.net;

import android.content.Context;
import android.util.Log;

import rx.Subscriber;

/**
 * 请求回调：出错时记日志，提示由调用者在 onError 中自己处理
 */
public abstract class MySubscriber<T> extends Subscriber<T> {

    private static final String TAG = "MySubscriber";

    public MySubscriber() {
    }

    /**
     * 调用者在自己的 onError 里用 context 提示，这里不再提示
     */
    public MySubscriber(Context context) {
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        Log.e(TAG, "onError: " + e.getMessage(), e);
    }
}
