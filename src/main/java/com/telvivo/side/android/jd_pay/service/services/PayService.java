/*
 * Abstraction of the pay call that PayPresenter uses; PayImpl backs it with Retrofit.
 */
package com.telvivo.side.android.jd_pay.service.services;

import com.telvivo.side.android.jd_pay.service.response.YcPayResponse;

import io.reactivex.Single;

import retrofit2.Response;

public interface PayService {
    Single<Response<YcPayResponse>> pay(String orderId, int type);
}
