/*
 * Retrofit endpoint for the merchant listing, taking current and city as query parameters.
 */
package com.telvivo.side.android.service.api;

import com.telvivo.side.android.service.response.YcMerchantsResponse;

import io.reactivex.Single;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * HomeApi.getMerchantsSearchResult calls the same shop/shopList path with an additional shopName
 * parameter.
 */
public interface MerchantsApi {

    /**
     * 加载常规数据
     */

    @GET("shop/shopList")
    Single<Response<YcMerchantsResponse>> getMerchantsDate(@Query("current") int current,
                                                           @Query("city") String city);



}
