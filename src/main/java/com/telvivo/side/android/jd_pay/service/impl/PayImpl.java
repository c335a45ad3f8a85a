/*
 * Implements PayService by building a PayApi proxy from the shared RetrofitFactory and returning
 * that proxy's call.
 */
package com.telvivo.side.android.jd_pay.service.impl;

import com.telvivo.side.android.jd_core.http.RetrofitFactory;
import com.telvivo.side.android.jd_pay.service.api.PayApi;
import com.telvivo.side.android.jd_pay.service.response.YcPayResponse;
import com.telvivo.side.android.jd_pay.service.services.PayService;

import io.reactivex.Single;

import retrofit2.Response;

public class PayImpl implements PayService {
    @Override
    public Single<Response<YcPayResponse>> pay(String orderId,int type) {
        // A new proxy is created on every call rather than cached.
        PayApi aboutApi = RetrofitFactory.getInstance().create(PayApi.class);
        return aboutApi.pay(orderId,type);
    }
}
