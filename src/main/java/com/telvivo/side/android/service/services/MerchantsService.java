/*
 * Declares one Retrofit GET on shop/list for a page of shop records, with the province under the
 * key provice; HomeService.getMerchantsSearchResult POSTs to the same path.
 */
package com.telvivo.side.android.service.services;

import com.telvivo.side.android.service.response.YcMerchantsResponse;

import io.reactivex.Single;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public interface MerchantsService {
    @Headers("url_name:sale")
    @GET("shop/list")
    Single<Response<YcMerchantsResponse>> getMerchantsDate(@Query("current") int current,@Query("provice") String provice);
}
