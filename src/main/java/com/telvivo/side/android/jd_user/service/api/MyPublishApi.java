/*
 * Retrofit endpoints for the user's own published items: a paged list, plus refresh and urgent
 * actions keyed by an item id string. All are POSTs carrying query parameters.
 */
package com.telvivo.side.android.jd_user.service.api;

import com.telvivo.side.android.jd_user.service.response.YcMyPublishResponse;
import com.telvivo.side.android.jd_user.service.response.YcQuickUpdateResponse;
import com.telvivo.side.android.jd_user.service.response.YcRefreshPublishResponse;

import io.reactivex.Single;

import retrofit2.Response;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface MyPublishApi {

    /**
     *
     * @param current  页码
     */
    @POST("infos/new/mine/info")
    Single<Response<YcMyPublishResponse>> getMyPublish (@Query("current") int current);

    /**
     * Refresh action for one item, identified only by its infoId query value.
     */
    @POST("info/opt/refresh")
    Single<Response<YcRefreshPublishResponse>> refreshPublisDate(@Query("infoId") String infoId);

    /**
     * 信息加急
     */
    @POST("info/opt/urgent")
    Single<Response<YcQuickUpdateResponse>> qucikUpdate(@Query("infoId")String infoid);

}
