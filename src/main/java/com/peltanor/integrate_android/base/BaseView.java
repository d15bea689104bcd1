package com.peltanor.integrate_android.base;

/**
 * 所有 View 的基类
 */
public interface BaseView {
}
