/*
 * Implements the invite service by delegating both calls to a Retrofit proxy of InviteApi, created
 * from RetrofitFactory's singleton on every call. Nothing is cached, and the returned Single is
 * handed back untouched, so the caller picks threads and subscription.
 */
package com.telvivo.side.android.jd_user.service.impl;

import com.telvivo.side.android.jd_core.http.RetrofitFactory;
import com.telvivo.side.android.jd_user.service.api.InviteApi;
import com.telvivo.side.android.jd_user.service.response.YcInviteCodeResponse;
import com.telvivo.side.android.jd_user.service.response.YcInviteListResponse;
import com.telvivo.side.android.jd_user.service.services.InviteService;

import io.reactivex.Single;

import retrofit2.Response;

public class InviteImpl implements InviteService {
    @Override
    public Single<Response<YcInviteCodeResponse>> getInviteCode() {
        return RetrofitFactory.getInstance().create(InviteApi.class).getInviteCode();
    }

    @Override
    public Single<Response<YcInviteListResponse>> getInviteList() {
        return RetrofitFactory.getInstance().create(InviteApi.class).getInviteList();
    }

}
