/*
 * Implements the publish service by forwarding each call to a fresh MyPublishApi proxy from
 * RetrofitFactory's singleton. It returns the deferred Single for the caller to subscribe.
 */
package com.telvivo.side.android.jd_user.service.impl;

import com.telvivo.side.android.jd_core.http.RetrofitFactory;
import com.telvivo.side.android.jd_user.service.api.MyPublishApi;
import com.telvivo.side.android.jd_user.service.response.YcMyPublishResponse;
import com.telvivo.side.android.jd_user.service.response.YcQuickUpdateResponse;
import com.telvivo.side.android.jd_user.service.response.YcRefreshPublishResponse;
import com.telvivo.side.android.jd_user.service.services.MyPublishService;

import io.reactivex.Single;

import retrofit2.Response;

public class MyPublishImpl implements MyPublishService {
    @Override
    public Single<Response<YcMyPublishResponse>> getMyPublish(int current) {
        // The page number is passed as given; no lower bound is applied here.
        return RetrofitFactory.getInstance().create(MyPublishApi.class).getMyPublish(current);
    }

    @Override
    public Single<Response<YcRefreshPublishResponse>> refreshPublisDate(String infoId) {
        // The method names refreshPublisDate and qucikUpdate must match both the service and the
        // interface exactly as spelled.
        return RetrofitFactory.getInstance().create(MyPublishApi.class).refreshPublisDate(infoId);

    }

    @Override
    public Single<Response<YcQuickUpdateResponse>> qucikUpdate(String infoId) {
        return RetrofitFactory.getInstance().create(MyPublishApi.class).qucikUpdate(infoId);

    }
}
