/*
 * Implements MineService by creating a MineApi proxy from RetrofitFactory's shared instance in
 * each method and returning its Single as it is. getUserInfo passes no arguments, and getMyBanner
 * forwards only its type string.
 */
package com.telvivo.side.android.service.impl;

import com.telvivo.side.android.jd_core.http.RetrofitFactory;
import com.telvivo.side.android.service.api.MineApi;
import com.telvivo.side.android.service.response.YcMineBannerResponse;
import com.telvivo.side.android.service.response.YcUserResponse;
import com.telvivo.side.android.service.services.MineService;

import io.reactivex.Single;

import retrofit2.Response;

public class mineImpl implements MineService {

    @Override
    public Single<Response<YcUserResponse>> getUserInfo() {

        MineApi api = RetrofitFactory.getInstance().create(MineApi.class);
        return api.getUserInfo();
    }

    @Override
    public Single<Response<YcMineBannerResponse>> getMyBanner(String type) {

        MineApi api = RetrofitFactory.getInstance().create(MineApi.class);
        return api.getMyBanner(type);
    }
}
