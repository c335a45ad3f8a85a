/*
 * Declares two Retrofit calls, each returning a Single of the raw Response: a GET for banners by
 * category name and a POST for one page of consultant records chosen by the current query value.
 */
package com.telvivo.side.android.service.services;

import com.telvivo.side.android.service.response.YcBannerResponse;
import com.telvivo.side.android.service.response.YcConsultantResponse;

import io.reactivex.Single;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ConsultantService {
    @Headers("url_name:sale")
    @GET("consult/bannerList")
    Single<Response<YcBannerResponse>> GetConsultantBanner(@Query("categoryName") String categoryName);

    @Headers("url_name:sale")
    @POST("consult/list")
    Single<Response<YcConsultantResponse>> GetConsultantList(@Query("current") int current);

}
