package com.peltanor.integrate_android.mvp.register.http;

import com.peltanor.integrate_android.mvp.register.model.RegisterInfo;
import com.peltanor.integrate_android.net.BaseEntity;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * 注册接口
 *
 */

public interface RegisterApi {

    /**
     * 注册获取验证码接口
     */
    @FormUrlEncoded
    @POST("user/registerCode")
    Observable<BaseEntity> getRegisterCode(@QueryMap Map<String, String> params, @Field("") String formBody);


    /**
     * 注册接口
     */
    @FormUrlEncoded
    @POST("user/mobileRegister")
    Observable<RegisterInfo> mobileRegister(@QueryMap Map<String, String> params, @Field("") String formBody);


    /**
     * 找密码获取验证码接口
     */
    @FormUrlEncoded
    @POST("user/findpwd")
    Observable<BaseEntity> findpwd(@QueryMap Map<String, String> params, @Field("") String formBody);



    /**
     * 找密码接口
     */
    @FormUrlEncoded
    @POST("user/updatepwd")
    Observable<BaseEntity> updatepwd(@QueryMap Map<String, String> params, @Field("") String formBody);


}
