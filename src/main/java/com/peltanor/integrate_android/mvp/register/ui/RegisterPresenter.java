/*
 * Drives the registration and password-reset screens: each public method builds a parameter map,
 * passes it through ApiManager.getParameters, and sends it on one of the API interfaces made in
 * the constructor. The result goes to the attached view or appears as a toast. The view must be
 * attached before any request, because every success callback calls mView. All request
 * subscriptions go into one CompositeSubscription, which detachView clears so pending responses
 * stop reaching the view.
 */
package com.peltanor.integrate_android.mvp.register.ui;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.peltanor.integrate_android.R;
import com.peltanor.integrate_android.base.manager.ApiManager;
import com.peltanor.integrate_android.bean.Contract;
import com.peltanor.integrate_android.bean.ProvinceEntity;
import com.peltanor.integrate_android.bean.UserInfoManager;
import com.peltanor.integrate_android.mvp.http.RequestApi;
import com.peltanor.integrate_android.mvp.login.http.LoginAPI;
import com.peltanor.integrate_android.mvp.register.http.RegisterApi;
import com.peltanor.integrate_android.mvp.register.model.RegisterInfo;
import com.peltanor.integrate_android.net.BaseEntity;
import com.peltanor.integrate_android.net.MySubscriber;
import com.peltanor.integrate_android.util.CryptUtil;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.inject.Inject;

import rx.subscriptions.CompositeSubscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class RegisterPresenter implements RegisterContract.Presenter {

    /**
     * Set by attachView and reset to null by detachView; read from response callbacks on the main
     * thread.
     */
    private RegisterContract.View mView ;

    private RegisterApi registerApi ;
    private LoginAPI loginAPI ;
    private RequestApi requestApi ;
    /**
     * Collects every request subscription so detachView can cancel them together; clear() keeps it
     * usable for later requests, unlike unsubscribe().
     */
    private CompositeSubscription subscription = new CompositeSubscription();
    /**
     * Each API interface is created once here from the injected ApiManager and reused by every
     * request.
     */
    @Inject
    RegisterPresenter(ApiManager apiManager) {
        registerApi= apiManager.createApi(RegisterApi.class) ;
        loginAPI = apiManager.createApi(LoginAPI.class) ;
        requestApi = apiManager.createApi(RequestApi.class) ;
    }


    @Override
    public void attachView(@NonNull RegisterContract.View view) {
        mView = view ;
    }

    @Override
    public void detachView() {
        if(subscription!=null&&!subscription.isUnsubscribed()){
            subscription.clear();
        }
        mView = null ;
    }

    @Override
    public void getVerifyCode(final String mobile, final Context context) {
        // A TreeMap keeps the keys in sorted order when the map is handed to getParameters.
        Map<String,String> params= new TreeMap<String,String>();
        params.put("mobile",mobile);
        // A response with code 0 moves the view to the next step; any other code shows only the
        // failure toast, and a transport error shows the exception message.
        subscription.add(ApiManager.setSubscribe(registerApi.getRegisterCode(ApiManager.getParameters(params,true),""),new MySubscriber<BaseEntity>(context){
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Toast.makeText(context,e.getMessage(),Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(BaseEntity entity) {
                if (entity.getCode()==0){
                    mView.toNextStep();
                    mView.showToast(R.string.register_get_vericode);
                }else {
                    mView.showToast(R.string.register_get_vericode_failed);
                }
            }

        }));

    }

    /**
     * City and area codes are sent as decimal strings, so 310 becomes "310", and recommendPerson
     * is sent only when it is non-empty.
     */
    @Override
    public void register(final String mobile , final String regCode ,final int cityCode,
                         final int areaCode , final String nickname , final String loginPwd , final String tradePwd,String recommendPerson,Context context) {
        Map<String,String> data = new TreeMap<>() ;
        data.put("mobile",mobile);
        data.put("regCode",regCode);
        data.put("cityCode",cityCode+"");
        data.put("areaCode",areaCode+"");
        data.put("nickname",nickname);
        if (!TextUtils.isEmpty(recommendPerson))
            data.put("recommendPerson",recommendPerson) ;
        // Passwords are sent as lowercase MD5 hex; if hashing throws, the trace is printed and the
        // password keys are left out of the request.
        try {
            data.put("loginPwd", CryptUtil.md5(loginPwd).toLowerCase());
            data.put("tradePwd",CryptUtil.md5(tradePwd).toLowerCase());
        } catch (Exception e) {
            e.printStackTrace();
        }
         subscription.add(registerApi.mobileRegister(ApiManager.getParameters(data,true),"")
                .subscribeOn(Schedulers.io())
                .doOnNext(new Action1<RegisterInfo>() {
                    @Override
                    public void call(RegisterInfo entity) {
                        JSONObject mJSONObject = JSON.parseObject(JSON.toJSONString(entity)) ;
                        UserInfoManager.getInstance().setLoginUserInfo(mJSONObject);
                    }

                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new MySubscriber<RegisterInfo>(context) {
                    // Reached only after the user info above has been stored; opens the next
                    // screen and shows the success toast.
                    @Override
                    public void onNext(RegisterInfo registerInfo) {
                        mView.nextActivity();
                        mView.showToast(R.string.register_success);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Toast.makeText(context,e.getMessage(),Toast.LENGTH_SHORT).show();
                    }
                }));

    }

    //获取重置的手机短信
    @Override
    public void resetCode(final String mobile, final Context context) {
        Map<String,String> params= new TreeMap<String,String>();
        params.put("mobile",mobile);
        // Same flow as getVerifyCode, but asks the findpwd endpoint for the reset code.
        subscription.add(ApiManager.setSubscribe(registerApi.findpwd(ApiManager.getParameters(params,true),""),new MySubscriber<BaseEntity>(context){
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Toast.makeText(context,e.getMessage(),Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(BaseEntity entity) {
                if (entity.getCode()==0){
                    mView.toNextStep();
                    mView.showToast(R.string.register_get_vericode);
                }else {
                    mView.showToast(R.string.register_get_vericode_failed);
                }
            }
        }));
    }



    /**
     * Sends mobile, code and the lowercase MD5 of the new password to updatepwd; on code 0 the
     * view moves on, otherwise the server's own message is shown as a toast.
     */
    @Override
    public void resetPwd(final String mobile, final String resetCode, final String pwd, final Context context) {
        Map<String,String> post = new TreeMap<>() ;
        post.put("mobile",mobile) ;
        post.put("code",resetCode) ;
        Map<String,String> login = new TreeMap<>() ;
        login.put("mobile",mobile) ;
        try {
            post.put("pwd", CryptUtil.md5(pwd).toLowerCase()) ;
            login.put("pwd",CryptUtil.md5(pwd).toLowerCase()) ;
        } catch (Exception e) {
            e.printStackTrace();
        }
        subscription.add(ApiManager.setSubscribe(registerApi.updatepwd(ApiManager.getParameters(post,true),"") , new MySubscriber<BaseEntity>(context){

            @Override
            public void onNext(BaseEntity entity) {
                if (entity.getCode() == 0) {
                    mView.nextActivity();
                    mView.showToast(R.string.find_password_success);
                } else {
                    Toast.makeText(context, entity.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Toast.makeText(context,e.getMessage(),Toast.LENGTH_SHORT).show();
            }
        }));
    }
    @Override
    public void getCityList(Context context) {
        Map<String,String> params = new TreeMap<>() ;
        // Sends an empty parameter map with a subscriber built without a Context; the province
        // list is passed to the view tagged with Contract.GET_CITY_LIST.
        subscription.add(ApiManager.setSubscribe(requestApi.areaList(ApiManager.getParameters(params,true),""),new MySubscriber<List<ProvinceEntity>>() {

            @Override
            public void onNext(List<ProvinceEntity> provinceEntities) {
                mView.toEntity(provinceEntities,Contract.GET_CITY_LIST);
            }
        }));
    }
}
