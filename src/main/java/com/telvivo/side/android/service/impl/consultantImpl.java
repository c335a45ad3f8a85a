/*
 * Implements ConsultantService by passing each call to a ConsultantApi proxy made from
 * RetrofitFactory's shared instance. Both methods return the Single unchanged, so a request only
 * starts when a caller subscribes. A non-2xx status arrives inside the wrapped Response.
 */
package com.telvivo.side.android.service.impl;

import com.telvivo.side.android.jd_core.http.RetrofitFactory;
import com.telvivo.side.android.service.api.ConsultantApi;
import com.telvivo.side.android.service.response.YcBannerResponse;
import com.telvivo.side.android.service.response.YcConsultantResponse;
import com.telvivo.side.android.service.services.ConsultantService;

import io.reactivex.Single;

import retrofit2.Response;

public class consultantImpl implements ConsultantService {

    @Override
    public Single<Response<YcConsultantResponse>> GetConsultantList(int current) {

        // A new proxy is created on every call instead of being cached.
        ConsultantApi api = RetrofitFactory.getInstance().create(ConsultantApi.class);
        return api.GetConsultantList(current);
    }

    @Override
    public Single<Response<YcBannerResponse>> GetConsultantBanner(String bannerType) {

        ConsultantApi api = RetrofitFactory.getInstance().create(ConsultantApi.class);
        return api.GetConsultantBanner(bannerType);
    }
}
