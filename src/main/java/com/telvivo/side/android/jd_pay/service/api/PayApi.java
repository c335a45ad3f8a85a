/*
 * Retrofit POST to order/pay sending orderId and type as query parameters. Wrapping the reply in
 * Response keeps the HTTP status visible.
 */
package com.telvivo.side.android.jd_pay.service.api;

import com.telvivo.side.android.jd_pay.service.response.YcPayResponse;

import io.reactivex.Single;

import retrofit2.Response;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface PayApi {
    @POST("order/pay")
    Single<Response<YcPayResponse>> pay(
            @Query("orderId") String orderId,
            @Query("type") int type);
}
