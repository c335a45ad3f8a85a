/*
 * Declares user-center calls: profile fetch, help submission, shop listing and shop collection,
 * profile edits, binding, collection cancel and lookup, and a version check. Each returns an
 * RxJava Single of a Retrofit Response, and the three profile edits Updatesex, UpdateNickname and
 * UpdateIcon share YcUpdateUserResponse.
 */
package com.telvivo.side.android.jd_user.service.services;

import com.telvivo.side.android.jd_user.service.bean.YcCancelCollectResponse;
import com.telvivo.side.android.jd_user.service.impl.YcUpdateUserResponse;
import com.telvivo.side.android.jd_user.service.response.YcBindWxResponse;
import com.telvivo.side.android.jd_user.service.response.YcCheckVersionResponse;
import com.telvivo.side.android.jd_user.service.response.YcCollectResponse;
import com.telvivo.side.android.jd_user.service.response.YcShopCollectListResponse;
import com.telvivo.side.android.jd_user.service.response.YcShopCollectResponse;
import com.telvivo.side.android.jd_user.service.response.YcShopListResponse;
import com.telvivo.side.android.jd_user.service.response.YcUserCenterResponse;
import com.telvivo.side.android.jd_user.service.response.YcUserHelpResponse;

import io.reactivex.Single;

import retrofit2.Response;

public interface UserCenterService {
    Single<Response<YcUserCenterResponse>> getUserInfo();
    Single<Response<YcUserHelpResponse>> userHelpSubmit(String content);
    /**
     * Takes a cityCode alongside the page number, unlike the paged getShopCollect.
     */
    Single<Response<YcShopListResponse>> getShopList(int page,String cityCode);
    Single<Response<YcShopCollectListResponse>> getShopCollect(int page);
    Single<Response<YcShopCollectResponse>> addCollect(String shopId);
    Single<Response<YcUpdateUserResponse>> Updatesex(int sex);
    Single<Response<YcUpdateUserResponse>> UpdateNickname(String nickname);
    Single<Response<YcUpdateUserResponse>> UpdateIcon(String face);
    Single<Response<YcBindWxResponse>> BindWx(String code);
    /**
     * CancelCollect and GetMyCollect both take an int type; the lookup is also paged.
     */
    Single<Response<YcCancelCollectResponse>> CancelCollect(String id,int type);
    Single<Response<YcCollectResponse>> GetMyCollect(int page,int type);
    /**
     * version is sent as an int together with a platform string, and the reply carries a
     * CheckVersionBean.
     */
    Single<Response<YcCheckVersionResponse>> checkVersion(int version, String platform);
}
