package com.telvivo.side.android.jd_user.service.api;

import com.telvivo.side.android.jd_user.service.bean.MerchantSubmit;
import com.telvivo.side.android.jd_user.service.bean.SubmitConsultantBean;
import com.telvivo.side.android.jd_user.service.response.YcConsultantIdentityResponse;
import com.telvivo.side.android.jd_user.service.response.YcConsultantSubmitResponse;
import com.telvivo.side.android.jd_user.service.response.YcIndentityResponse;
import com.telvivo.side.android.jd_user.service.response.YcMyIdentityResponse;
import com.telvivo.side.android.jd_user.service.response.YcSubmitConsultantResponse;

import io.reactivex.Single;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 实名认证 提交店铺信息接口
 */
public interface IndentityRecordApi {
    /**
     * 个人实名认证
     * @param identityCardFrontImg
     * @param identityCardBackImg
     * @param realName
     * @param identityCard
     */
    @POST("real/info/submit/user")
    Single<Response<YcIndentityResponse>> personIdentity(@Query("identityCardFrontImg") String identityCardFrontImg,@Query("identityCardBackImg")String identityCardBackImg,
                                                         @Query("realName")String realName,
                                                         @Query("identityCard")String identityCard);

    /**
     * 查询我的个人或者商家认证信息
     */
    @GET("real/info/authinfo")
    Single<Response<YcMyIdentityResponse>> getMyIdentity();

    /**
     * 查询我的顾问认证信息
     */
    @POST("real/info/authcounselor")
    Single<Response<YcConsultantIdentityResponse>> getConsultantIdentity();
    /**
     * 商家实名认证
     *  shopCardNo  营业执照编号
     *  shopCardFrontImg  营业执照正面照
     */
    @POST("shop/submit/shop")
    Single<Response<YcIndentityResponse>> merchantIdentity(@Body MerchantSubmit card);
    /**
     * 顾问实名认证
     */
    @POST("real/info/submit/counselor")
    Single<Response<YcSubmitConsultantResponse>> SubmitConsultantIdentity( @Body SubmitConsultantBean bean);

    /***
     * 顾问缴费下单
     * @param counselorId  顾问id
     */
    @POST("order/order/counselo")
    Single<Response<YcConsultantSubmitResponse>> ConsultantPaySubmit(@Query("counselorId") String counselorId);

}
