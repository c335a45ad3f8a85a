/*
 * Declares calls over the user's published items: a paged listing, a refresh returning a boolean,
 * and a quick update returning a QuickUpdateBean, each as a Single of a Retrofit Response.
 */
package com.telvivo.side.android.jd_user.service.services;

import com.telvivo.side.android.jd_user.service.response.YcMyPublishResponse;
import com.telvivo.side.android.jd_user.service.response.YcQuickUpdateResponse;
import com.telvivo.side.android.jd_user.service.response.YcRefreshPublishResponse;

import io.reactivex.Single;

import retrofit2.Response;
import retrofit2.http.Query;

public interface MyPublishService {
    Single<Response<YcMyPublishResponse>> getMyPublish(int page);
    Single<Response<YcRefreshPublishResponse>> refreshPublisDate(@Query("infoId") String infoId);
    Single<Response<YcQuickUpdateResponse>> qucikUpdate(@Query("infoId") String infoId);
}
