/*
 * Gives the publish module its network calls by forwarding each argument unchanged to the matching
 * method of a PublishApi proxy obtained from RetrofitFactory. Every method returns the RxJava
 * Single of the raw Retrofit Response, so callers read the HTTP status and the YcResponse body
 * themselves. The class keeps no state of its own, and the request runs only when the returned
 * Single is subscribed.
 */
package com.telvivo.side.android.yc_publish.service.impl;

import com.telvivo.side.android.jd_core.http.RetrofitFactory;
import com.telvivo.side.android.yc_publish.service.api.PublishApi;
import com.telvivo.side.android.yc_publish.service.bean.InfoReq;
import com.telvivo.side.android.yc_publish.service.bean.MineShopInfoBean;
import com.telvivo.side.android.yc_publish.service.response.YcCancelCollectResponse;
import com.telvivo.side.android.yc_publish.service.response.YcCollectResponse;
import com.telvivo.side.android.yc_publish.service.response.YcEditMineShopResponse;
import com.telvivo.side.android.yc_publish.service.response.YcMineShopInfoResponse;
import com.telvivo.side.android.yc_publish.service.response.YcPublishDetailResponse;
import com.telvivo.side.android.yc_publish.service.response.YcPublishListResponse;
import com.telvivo.side.android.yc_publish.service.response.YcPublishReturnResponse;
import com.telvivo.side.android.yc_publish.service.services.PublishService;

import io.reactivex.Single;

import retrofit2.Response;

public class PublishImpl implements PublishService {

    @Override
    public Single<Response<YcPublishReturnResponse>> publishSubmit(InfoReq infoReq) {
        // A PublishApi proxy is created on every call from RetrofitFactory.getInstance(); this
        // class does not cache it.
        return RetrofitFactory.getInstance().create(PublishApi.class).publishSubmit(infoReq);
    }

    @Override
    public  Single<Response<YcPublishDetailResponse>> getPublishDetail(String outSn, String status) {
        // outSn and status pass straight through to the detail request without checks.
        return RetrofitFactory.getInstance().create(PublishApi.class).getPublishDetail(outSn,status);
    }

    @Override
    public Single<Response<YcCollectResponse>> addCollect(String id) {
        return RetrofitFactory.getInstance().create(PublishApi.class).addCollect(id);
    }

    @Override
    public Single<Response<YcPublishReturnResponse>> publishAdviserSubmit(InfoReq infoReq) {
        return RetrofitFactory.getInstance().create(PublishApi.class).publishAdviserSubmit(infoReq);
    }

    @Override
    public Single<Response<YcCancelCollectResponse>> CancelCollect(String id,int type) {
        // The String goes first and the int second, in the positions PublishService declares for
        // them.
        return RetrofitFactory.getInstance().create(PublishApi.class).CancelCollect(id,type);
    }

    @Override
    public Single<Response<YcPublishListResponse>> GetPublishList(int page,int pageSize,String status ,String cate) {
        // Paging and filter values are forwarded as given; nothing here checks their range or that
        // they are non-null.
        return RetrofitFactory.getInstance().create(PublishApi.class).GetPublishList(page,pageSize,status,cate);
    }

    @Override
    public Single<Response<YcPublishReturnResponse>> publishEditSubmit(InfoReq infoReq) {
        return RetrofitFactory.getInstance().create(PublishApi.class).publishEditSubmit(infoReq);
    }

    @Override
    public Single<Response<YcMineShopInfoResponse>> getMineShopInfo() {
        return RetrofitFactory.getInstance().create(PublishApi.class).getMineShopInfo();
    }

    @Override
    public Single<Response<YcEditMineShopResponse>> editMineShopInfo(MineShopInfoBean mineShopInfoBean) {
        // The bean type that getMineShopInfo returns is the same type sent back here for editing.
        return RetrofitFactory.getInstance().create(PublishApi.class).editMineShopInfo(mineShopInfoBean);
    }
}
