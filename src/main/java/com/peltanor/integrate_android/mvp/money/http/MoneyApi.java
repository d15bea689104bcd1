/*
 * Retrofit service for the money endpoints: user points, point records, withdrawal and total
 * withdrawn. Each call is a form-encoded POST that sends the map as URL query parameters plus one
 * form field with an empty name holding emptyString, and returns an RxJava Observable of the
 * parsed reply.
 */
package com.peltanor.integrate_android.mvp.money.http;

import com.peltanor.integrate_android.mvp.mine.model.IntegrateEntity;
import com.peltanor.integrate_android.mvp.money.model.TotalMoneyEntity;
import com.peltanor.integrate_android.mvp.money.model.UserRecordeEntity;
import com.peltanor.integrate_android.net.BaseEntity;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface MoneyApi {

    /**
     * 获取用户积分
     */
    @POST("user/userIntegrate")
    @FormUrlEncoded
    Observable<IntegrateEntity> userIntegrate(@QueryMap Map<String, String> map, @Field("") String emptyString);


    /**
     * 获取用户积分记录
     */
    @POST("user/userRecorde")
    @FormUrlEncoded
    Observable<List<UserRecordeEntity>> userRecorde(@QueryMap Map<String, String> map, @Field("") String emptyString);


    /**
     * 用户提现
     */
    @POST("user/withdrawals")
    @FormUrlEncoded
    Observable<BaseEntity> withdrawals(@QueryMap Map<String, String> map, @Field("") String emptyString);

    /**
     * 用户提现总额
     */
    @POST("user/withdrawalsTotal")
    @FormUrlEncoded
    Observable<TotalMoneyEntity> userTotalMoney(@QueryMap Map<String, String> map, @Field("") String emptyString);

}
