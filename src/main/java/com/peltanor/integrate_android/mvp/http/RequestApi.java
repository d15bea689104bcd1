package com.peltanor.integrate_android.mvp.http;

import com.peltanor.integrate_android.bean.ProvinceEntity;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 *  接口集合
 */
public interface RequestApi
{


    /**
     * 地区列表
     */

    @FormUrlEncoded
    @POST("city/areaList")
    Observable<List<ProvinceEntity>> areaList(@QueryMap Map<String, String> requestParams, @Field("") String emptyString);


}
