/*
 * Retrofit endpoints behind MinePresenter: the user profile and the profile-page banner for a
 * tenant.
 */
package com.telvivo.side.android.service.api;

import com.telvivo.side.android.service.response.YcMineBannerResponse;
import com.telvivo.side.android.service.response.YcUserResponse;

import io.reactivex.Single;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Both return a Single of the full Response, which MinePresenter passes through
 * YcLocalResponseTransformer before use.
 */
public interface MineApi {

    /*
    * @Deaction: 获取用户信息接口
    * */
    @GET("user/info")
    Single<Response<YcUserResponse>> getUserInfo();

    /*
    * @Deaction: 我的Banner
    * */
    @GET("index/banner/mine")
    Single<Response<YcMineBannerResponse>> getMyBanner(@Query("tenantId") String tenantId);
}
