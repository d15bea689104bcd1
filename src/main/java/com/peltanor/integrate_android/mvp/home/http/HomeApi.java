/*
 * Declares the Retrofit endpoints the home screens call: recharge and exchange, the proxy and
 * goods lists, and the unionpay getTn and query calls. Each method returns an RxJava Observable of
 * the parsed reply and sends its arguments as URL query parameters taken from the map.
 */
package com.peltanor.integrate_android.mvp.home.http;

import com.peltanor.integrate_android.mvp.home.model.GoodsEntity;
import com.peltanor.integrate_android.mvp.home.model.ProxyEntity;
import com.peltanor.integrate_android.mvp.home.model.QueryEntity;
import com.peltanor.integrate_android.mvp.home.model.TnEntity;
import com.peltanor.integrate_android.net.BaseEntity;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface HomeApi {

    @FormUrlEncoded
    @POST("user/recharge")
    Observable<BaseEntity> recharge(@QueryMap Map<String, String> params, @Field("") String nothing);

    @FormUrlEncoded
    @POST("user/exchange")
    Observable<BaseEntity> exchange(@QueryMap Map<String, String> params, @Field("") String nothing);

    @FormUrlEncoded
    @POST("user/proxyList")
    Observable<List<ProxyEntity>> proxyList(@QueryMap Map<String, String> params, @Field("") String nothing);

    @FormUrlEncoded
    @POST("user/rechargGoods")
    Observable<List<GoodsEntity>> rechargGoods(@QueryMap Map<String, String> params, @Field("") String nothing);

    @FormUrlEncoded
    @POST("user/exchangeGoods")
    Observable<List<GoodsEntity>> exchangeGoods(@QueryMap Map<String, String> params, @Field("") String nothing);

    @FormUrlEncoded
    @POST("unionpay/getTn")
    Observable<TnEntity> getTn(@QueryMap Map<String, String> params, @Field("") String nothing);

    @FormUrlEncoded
    @POST("unionpay/query")
    Observable<QueryEntity> query(@QueryMap Map<String, String> params, @Field("") String nothing);

}
