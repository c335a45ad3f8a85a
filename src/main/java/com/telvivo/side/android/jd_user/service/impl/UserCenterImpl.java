/*
 * Implements the user center service by forwarding every call to a UserCenterApi proxy built from
 * the RetrofitFactory singleton, keeping argument order and types. It holds no state: each method
 * makes its own proxy and returns the Single without subscribing. The request therefore runs only
 * when the caller subscribes, and the caller chooses schedulers and error handling.
 */
package com.telvivo.side.android.jd_user.service.impl;

import com.telvivo.side.android.jd_core.http.RetrofitFactory;
import com.telvivo.side.android.jd_user.service.api.UserCenterApi;
import com.telvivo.side.android.jd_user.service.bean.YcCancelCollectResponse;
import com.telvivo.side.android.jd_user.service.response.YcBindWxResponse;
import com.telvivo.side.android.jd_user.service.response.YcCheckVersionResponse;
import com.telvivo.side.android.jd_user.service.response.YcCollectResponse;
import com.telvivo.side.android.jd_user.service.response.YcShopCollectListResponse;
import com.telvivo.side.android.jd_user.service.response.YcShopCollectResponse;
import com.telvivo.side.android.jd_user.service.response.YcShopListResponse;
import com.telvivo.side.android.jd_user.service.response.YcUserCenterResponse;
import com.telvivo.side.android.jd_user.service.response.YcUserHelpResponse;
import com.telvivo.side.android.jd_user.service.services.UserCenterService;

import io.reactivex.Single;

import retrofit2.Response;

public class UserCenterImpl implements UserCenterService {

    @Override
    public Single<Response<YcUserCenterResponse>> getUserInfo() {
        return RetrofitFactory.getInstance().create(UserCenterApi.class).getUserInfo();
    }

    @Override
    public Single<Response<YcUpdateUserResponse>> UpdateIcon(String headImg) {
        // Avatar, nickname and sex updates reach the same server path. Each sends one field, so
        // updating two of them means two requests.
        return RetrofitFactory.getInstance().create(UserCenterApi.class).UpdateIcon(headImg);
    }

    @Override
    public Single<Response<YcUpdateUserResponse>> UpdateNickname(String nickname) {
        return RetrofitFactory.getInstance().create(UserCenterApi.class).UpdateNickname(nickname);
    }

    @Override
    public Single<Response<YcBindWxResponse>> BindWx(String wxCode) {
        // The WeChat code is passed through unchanged for binding.
        return RetrofitFactory.getInstance().create(UserCenterApi.class).BindWx(wxCode);
    }

    @Override
    public Single<Response<YcUpdateUserResponse>> Updatesex(int sex) {
        // Sex goes out as an int; no range check happens here.
        return RetrofitFactory.getInstance().create(UserCenterApi.class).Updatesex(sex);
    }

    @Override
    public Single<Response<YcCollectResponse>> GetMyCollect(int current, int type) {
        // Page and collect type are forwarded in that order, matching the interface's
        // current-then-type signature.
        return RetrofitFactory.getInstance().create(UserCenterApi.class).GetMyCollect(current, type);
    }

    @Override
    public Single<Response<YcCancelCollectResponse>> CancelCollect(String collectId, int type) {
        // Collect id comes first, then the type, mirroring the interface signature.
        return RetrofitFactory.getInstance().create(UserCenterApi.class).CancelCollect(collectId, type);
    }

    @Override
    public Single<Response<YcShopListResponse>> getShopList(int current, String shopId) {
        // Page number and shop id are forwarded unchanged as query parameters.
        return RetrofitFactory.getInstance().create(UserCenterApi.class).getShopList(current, shopId);
    }

    @Override
    public Single<Response<YcShopCollectResponse>> addCollect(String shopId) {
        return RetrofitFactory.getInstance().create(UserCenterApi.class).addCollect(shopId);
    }

    @Override
    public Single<Response<YcShopCollectListResponse>> getShopCollect(int current) {
        return RetrofitFactory.getInstance().create(UserCenterApi.class).getShopCollect(current);
    }

    @Override
    public Single<Response<YcUserHelpResponse>> userHelpSubmit(String content) {
        // Feedback content is forwarded as is; empty or null text is not filtered here.
        return RetrofitFactory.getInstance().create(UserCenterApi.class).userHelpSubmit(content);
    }

    @Override
    public Single<Response<YcCheckVersionResponse>> checkVersion(int type, String version) {
        // Type and version pass straight to the version check query.
        return RetrofitFactory.getInstance().create(UserCenterApi.class).checkVersion(type,version);
    }

}
