package com.peltanor.integrate_android.base;

/**
 * 所有 Presenter 的基类：绑定和解绑 View
 */
public interface BasePresenter<V> {

    /**
     * attachView takes the view; detachView should be called when the view is destroyed, so the
     * presenter does not keep it.
     */
    void attachView(V view);

    void detachView();
}
