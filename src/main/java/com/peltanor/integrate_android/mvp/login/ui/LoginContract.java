/*
 * Contract between the login screen and its presenter. View offers navigation to the main screen
 * and a toast by string resource; Presenter adds login to the attach and detach calls from
 * BasePresenter.
 */
package com.peltanor.integrate_android.mvp.login.ui;

import android.content.Context;
import android.support.annotation.StringRes;

import com.peltanor.integrate_android.base.BasePresenter;
import com.peltanor.integrate_android.base.BaseView;

/**
 *  登陆契约类
 */
public interface LoginContract
{

    interface View extends BaseView
    {

        /**
         * 跳转主页
         */
        void toMainActivity();
        void showTomast(@StringRes int MsgId);

    }

    interface Presenter extends BasePresenter<View>
    {
        void login(String username , String password, Context context);
    }


}
