/*
 * Two parameterless invite calls, each a Single emitting one Retrofit Response: the user's invite
 * code and the invite list.
 */
package com.telvivo.side.android.jd_user.service.services;

import com.telvivo.side.android.jd_user.service.response.YcInviteCodeResponse;
import com.telvivo.side.android.jd_user.service.response.YcInviteListResponse;

import io.reactivex.Single;

import retrofit2.Response;

public interface InviteService {
    Single<Response<YcInviteCodeResponse>> getInviteCode();
    Single<Response<YcInviteListResponse>> getInviteList();
}
