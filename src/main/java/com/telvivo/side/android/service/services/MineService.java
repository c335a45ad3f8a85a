/*
 * Declares two Retrofit GETs, each returning a Single of the raw Response: user info from
 * user/myinfo, which takes no arguments, and banners from mainBannerList by a string type, the
 * path HomeService.getHomeBanner also uses.
 */
package com.telvivo.side.android.service.services;

import com.telvivo.side.android.service.response.YcMineBannerResponse;
import com.telvivo.side.android.service.response.YcUserResponse;

import io.reactivex.Single;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public interface MineService {
    @Headers("url_name:sale")
    @GET("user/myinfo")
    Single<Response<YcUserResponse>> getUserInfo();

    @Headers("url_name:sale")
    @GET("mainBannerList")
    Single<Response<YcMineBannerResponse>> getMyBanner(@Query("type") String type);
}
