/*
 * Declares the Retrofit endpoints for the user's own account: version check, area recharge data,
 * the bank list and card binding, profile and password updates, points and orders. Every method is
 * a form-encoded POST under user/ whose map entries go into the URL query string rather than the
 * body. Each returns an RxJava 1 Observable that yields the converted reply. Callers get an
 * implementation from a Retrofit instance and subscribe to run the request.
 */
package com.peltanor.integrate_android.mvp.mine.http;

import com.peltanor.integrate_android.mvp.login.model.MyBaseInfo;
import com.peltanor.integrate_android.mvp.mine.model.AreaRechargeEntity;
import com.peltanor.integrate_android.mvp.mine.model.BankEntity;
import com.peltanor.integrate_android.mvp.mine.model.BankInfoEntity;
import com.peltanor.integrate_android.mvp.mine.model.IntegrateEntity;
import com.peltanor.integrate_android.mvp.mine.model.OrderEntity;
import com.peltanor.integrate_android.mvp.mine.model.OrdersTotalEntity;
import com.peltanor.integrate_android.mvp.mine.model.VersionEntity;
import com.peltanor.integrate_android.net.BaseEntity;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface MineApi {
    @FormUrlEncoded
    @POST("user/appversion")
    Observable<VersionEntity> appversion(@QueryMap Map<String, String> filedMap, @Field("") String fied);

    @FormUrlEncoded
    @POST("user/areaRecharge")
    Observable<AreaRechargeEntity> areaRecharge(@QueryMap Map<String, String> filedMap, @Field("") String fied);

    /**
     * The reply is converted directly into a List of BankEntity, with no wrapper entity around it.
     */
    @FormUrlEncoded
    @POST("user/bankinfoList")
    Observable<List<BankEntity>> bankList(@QueryMap Map<String, String> filedMap, @Field("") String fied);

    /**
     * Card binding, card updates, password changes and nickname changes are typed as BaseEntity,
     * so subscribers receive no endpoint-specific payload.
     */
    @FormUrlEncoded
    @POST("user/bondBankcard")
    Observable<BaseEntity> bondBankcard(@QueryMap Map<String, String> filedMap, @Field("") String fied);

    @FormUrlEncoded
    @POST("user/myBaseInfo")
    Observable<MyBaseInfo> getUser(@QueryMap Map<String, String> filedMap, @Field("") String fied);

    @FormUrlEncoded
    @POST("user/updateBankcard")
    Observable<BaseEntity> updateBankcard(@QueryMap Map<String, String> filedMap, @Field("") String fied);

    @FormUrlEncoded
    @POST("user/updateLoginPwd")
    Observable<BaseEntity> updateLoginPwd(@QueryMap Map<String, String> filedMap, @Field("") String fied);

    @FormUrlEncoded
    @POST("user/updateTradePwd")
    Observable<BaseEntity> updateTradePwd(@QueryMap Map<String, String> filedMap, @Field("") String fied);
    @FormUrlEncoded
    @POST("user/updateTradepwdCode")
    Observable<BaseEntity> updateTradepwdCode(@QueryMap Map<String, String> filedMap, @Field("") String fied);

    @FormUrlEncoded
    @POST("user/updateUserNickName")
    Observable<BaseEntity> updateUserNickName(@QueryMap Map<String, String> filedMap, @Field("") String fied);
    @FormUrlEncoded
    @POST("user/updatetradepwdbymobile")
    Observable<BaseEntity> updatetradepwdbymobile(@QueryMap Map<String, String> filedMap, @Field("") String fied);

    @FormUrlEncoded
    @POST("user/userBankInfo")
    Observable<BankInfoEntity> userBankInfo(@QueryMap Map<String, String> filedMap, @Field("") String fied);

    @FormUrlEncoded
    @POST("user/userIntegrate")
    Observable<IntegrateEntity> userIntegrate(@QueryMap Map<String, String> filedMap, @Field("") String fied);

    /**
     * Orders, like the bank list, come back as a bare List; their totals come from the separate
     * userOrdersTotal call.
     */
    @FormUrlEncoded
    @POST("user/userOrders")
    Observable<List<OrderEntity>> userOrders(@QueryMap Map<String, String> filedMap, @Field("") String fied);
    @FormUrlEncoded
    @POST("user/userOrdersTotal")
    Observable<OrdersTotalEntity> userOrdersTotal(@QueryMap Map<String, String> filedMap, @Field("") String fied);
}
