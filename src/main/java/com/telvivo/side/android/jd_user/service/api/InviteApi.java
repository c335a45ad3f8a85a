/*
 * Declares the two Retrofit GET endpoints for the current user's invite code and invitation list.
 * Each returns an RxJava Single wrapping the raw HTTP Response.
 */
package com.telvivo.side.android.jd_user.service.api;

import com.telvivo.side.android.jd_user.service.response.YcInviteCodeResponse;
import com.telvivo.side.android.jd_user.service.response.YcInviteListResponse;

import io.reactivex.Single;

import retrofit2.Response;
import retrofit2.http.GET;

public interface InviteApi {
    /**
     * 获取邀请码信息
     */
    @GET("invitat/mine/code")
    Single<Response<YcInviteCodeResponse>> getInviteCode();
    /**
     * 获取邀请列表信息
     */
    @GET("invitat/mine/invitationlist")
    Single<Response<YcInviteListResponse>> getInviteList();
}
