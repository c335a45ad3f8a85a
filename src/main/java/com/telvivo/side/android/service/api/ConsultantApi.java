/*
 * Retrofit endpoints for the consultant screen: a banner fetched by tenant and a list fetched by
 * current.
 */
package com.telvivo.side.android.service.api;

import com.telvivo.side.android.service.response.YcBannerResponse;
import com.telvivo.side.android.service.response.YcConsultantResponse;

import io.reactivex.Single;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ConsultantApi {

    @GET("index/chef/banner")
    Single<Response<YcBannerResponse>> GetConsultantBanner(@Query("tenantId") String tenantId);

    /**
     * Sent as POST, yet current travels in the query string and no request body is declared.
     */
    @POST("infos/new/chef/info")
    Single<Response<YcConsultantResponse>> GetConsultantList(@Query("current") int current);

}
