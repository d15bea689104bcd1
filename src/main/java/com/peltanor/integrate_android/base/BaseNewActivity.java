/*
 * A subclass that keeps the empty initCustomerUI never calls initUI, so the base title and no-data
 * helpers stay unset.
 */
package com.peltanor.integrate_android.base;

/**
 * 不需要注入的页面基类，三个初始化方法默认为空，子类按需覆写
 */
public class BaseNewActivity extends BaseActivity {

    @Override
    public void initInjector() {
    }

    @Override
    public void initCustomerUI() {
    }

    @Override
    public void initOther() {
    }
}
