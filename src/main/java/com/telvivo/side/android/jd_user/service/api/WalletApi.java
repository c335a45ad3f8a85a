/*
 * Single Retrofit GET for the paged consumption statement; the page number goes out as the current
 * query parameter.
 */
package com.telvivo.side.android.jd_user.service.api;

import com.telvivo.side.android.jd_user.service.response.YcStatementResponse;

import io.reactivex.Single;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface WalletApi {
    /**
     *
     * @param current 当前页
     */
    @GET("order/consumDetail")
    Single<Response<YcStatementResponse>> getStatement(@Query("current") int current);
}
