/*
 * Defines the publish module's network operations, which PublishImpl implements. The submit,
 * adviser-submit and edit calls share the InfoReq request body and the YcPublishReturnResponse
 * reply. The other calls read a detail, fetch a paged and filtered list, add or cancel a collect,
 * and read or edit the user's shop. Each call returns a Single of the Retrofit Response, so a
 * non-2xx status stays inside the Response.
 */
package com.telvivo.side.android.yc_publish.service.services;

import com.telvivo.side.android.yc_publish.service.bean.InfoReq;
import com.telvivo.side.android.yc_publish.service.bean.MineShopInfoBean;
import com.telvivo.side.android.yc_publish.service.response.YcCancelCollectResponse;
import com.telvivo.side.android.yc_publish.service.response.YcCollectResponse;
import com.telvivo.side.android.yc_publish.service.response.YcEditMineShopResponse;
import com.telvivo.side.android.yc_publish.service.response.YcMineShopInfoResponse;
import com.telvivo.side.android.yc_publish.service.response.YcPublishDetailResponse;
import com.telvivo.side.android.yc_publish.service.response.YcPublishListResponse;
import com.telvivo.side.android.yc_publish.service.response.YcPublishReturnResponse;

import io.reactivex.Single;

import retrofit2.Response;

public interface PublishService {

    Single<Response<YcPublishReturnResponse>> publishSubmit(InfoReq infoReq);

    Single<Response<YcPublishDetailResponse>> getPublishDetail(String outSn,String status);

    Single<Response<YcCollectResponse>> addCollect(String sourceId);

    Single<Response<YcPublishReturnResponse>> publishAdviserSubmit(InfoReq infoReq);

    /**
     * Arguments are positional: PublishImpl treats the String as an id and the int as a type, in
     * that order.
     */
    Single<Response<YcCancelCollectResponse>> CancelCollect(String type,int outSn);

    Single<Response<YcPublishListResponse>> GetPublishList(int pageNum,int pageSize,String status,String cate);

    Single<Response<YcPublishReturnResponse>> publishEditSubmit(InfoReq infoReq);

    Single<Response<YcMineShopInfoResponse>> getMineShopInfo();

    Single<Response<YcEditMineShopResponse>> editMineShopInfo(MineShopInfoBean mineShopInfoBean);
}
