package com.peltanor.integrate_android.mvp.login.http;

import com.peltanor.integrate_android.mvp.login.model.LoginUserInfo;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 *  登陆api
 */
public interface LoginAPI
{

    /**
     * @param emptyString   FormUrlEncoded 请求至少需要一个 Field，这里传空字符串
     */
    @FormUrlEncoded
    @POST("user/login")
    Observable<LoginUserInfo> login(@QueryMap Map<String, String> requestParams
            , @Field("") String emptyString);
}
