/*
 * Sends the login request. It puts the mobile number and an MD5 hash of the password into sorted
 * parameters and calls LoginAPI on an IO thread. The returned user is saved as JSON in
 * UserInfoManager while still on that thread; then, on the main thread, the view is told to
 * navigate and show a success toast. login, attachView and detachView share the view reference and
 * the subscription, so attachView must run before login, and detachView ends the request.
 */
package com.peltanor.integrate_android.mvp.login.ui;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.peltanor.integrate_android.R;
import com.peltanor.integrate_android.base.manager.ApiManager;
import com.peltanor.integrate_android.bean.UserInfoManager;
import com.peltanor.integrate_android.mvp.login.http.LoginAPI;
import com.peltanor.integrate_android.mvp.login.model.LoginUserInfo;
import com.peltanor.integrate_android.net.MySubscriber;
import com.peltanor.integrate_android.util.CryptUtil;

import java.util.TreeMap;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 *  登陆
 */
public class LoginPresenter implements LoginContract.Presenter
{
    private  LoginContract.View mView;
    private LoginAPI loginAPI;
    /**
     * Holds the most recent login request; each login call overwrites it, so detachView cancels
     * only the latest one.
     */
    private Subscription  subscription;


    @Inject
    public LoginPresenter(ApiManager apiManager)
    {
        this.loginAPI = apiManager.createApi(LoginAPI.class);
    }

    @Override
    public void login(String username, String password,final Context context)
    {
        // TreeMap iterates in key order, so the parameters reach ApiManager.getParameters sorted,
        // with loginPwd before mobile.
        TreeMap<String , String > loginParams = new TreeMap<>();
        loginParams.put("mobile",username);
        try
        {
            // If hashing throws, the exception is only printed and loginPwd is left out, so the
            // request still goes out with mobile alone.
            loginParams.put("loginPwd", CryptUtil.md5(password).toLowerCase());
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        // The parameters travel as the query map, and the empty string fills the one form field
        // that LoginAPI declares.
        subscription =  loginAPI.login(ApiManager.getParameters(loginParams,true),"")
        .subscribeOn(Schedulers.io())
                .doOnNext(new Action1<LoginUserInfo>()
                {
                    @Override
                    public void call(LoginUserInfo entity)
                    {
                        // This runs before observeOn, so the user info is saved on the IO thread
                        // before the view navigates. The round trip through JSON text turns the
                        // entity into a generic fastjson object.
                        UserInfoManager.getInstance().setLoginUserInfo(JSON.parseObject(JSON.toJSONString(entity)));

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<LoginUserInfo>(context)
                {
                    @Override
                    public void onError(Throwable e)
                    {
                        // MySubscriber's own error handling runs first, then the exception message
                        // is shown as a toast through the captured context.
                        super.onError(e);
                        Toast.makeText(context,e.getMessage(),Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(LoginUserInfo entity)
                    {
                        // Reached only while the request is subscribed; detachView unsubscribes
                        // before it clears mView, so a detached view gets no call.
                        mView.toMainActivity();
                        mView.showTomast(R.string.login_success);

                    }
                });

    }

    @Override
    public void attachView(@NonNull LoginContract.View view)
    {
        mView = view ;
    }

    @Override
    public void detachView()
    {
        if(null != subscription && !subscription.isUnsubscribed())
            subscription.unsubscribe();

        mView = null;
    }
}
