/*
 * Implements MerchantsService by building a MerchantsApi proxy on each call and returning its
 * Single for the given page and name unchanged. The request only starts when a caller subscribes.
 */
package com.telvivo.side.android.service.impl;

import com.telvivo.side.android.jd_core.http.RetrofitFactory;
import com.telvivo.side.android.service.api.MerchantsApi;
import com.telvivo.side.android.service.response.YcMerchantsResponse;
import com.telvivo.side.android.service.services.MerchantsService;

import io.reactivex.Single;

import retrofit2.Response;

public class merchantsImpl implements MerchantsService {

    @Override
    public Single<Response<YcMerchantsResponse>> getMerchantsDate(int current,String name) {

        MerchantsApi api = RetrofitFactory.getInstance().create(MerchantsApi.class);
        return api.getMerchantsDate(current,name);
    }
}
