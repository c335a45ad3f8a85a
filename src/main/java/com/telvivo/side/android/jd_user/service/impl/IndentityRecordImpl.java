/*
 * Implements the identity service by forwarding each call to a Retrofit proxy of
 * IndentityRecordApi, taken from the shared RetrofitFactory instance. Plain-parameter calls pass
 * straight through as query values. Merchant and consultant submissions are first packed into
 * MerchantSubmit or SubmitConsultantBean, so they go out as a request body. No state is kept: each
 * method builds a fresh proxy and returns the unsubscribed Single, so nothing is sent until the
 * caller subscribes.
 */
package com.telvivo.side.android.jd_user.service.impl;

import com.telvivo.side.android.jd_core.http.RetrofitFactory;
import com.telvivo.side.android.jd_user.service.api.IndentityRecordApi;
import com.telvivo.side.android.jd_user.service.bean.MerchantSubmit;
import com.telvivo.side.android.jd_user.service.bean.SubmitConsultantBean;
import com.telvivo.side.android.jd_user.service.response.YcConsultantIdentityResponse;
import com.telvivo.side.android.jd_user.service.response.YcConsultantSubmitResponse;
import com.telvivo.side.android.jd_user.service.response.YcIndentityResponse;
import com.telvivo.side.android.jd_user.service.response.YcMyIdentityResponse;
import com.telvivo.side.android.jd_user.service.response.YcSubmitConsultantResponse;
import com.telvivo.side.android.jd_user.service.services.IndentityRecordService;

import io.reactivex.Single;

import retrofit2.Response;

public class IndentityRecordImpl implements IndentityRecordService {
    @Override
    public Single<Response<YcIndentityResponse>> personIdentity(String identityCardFrontImg, String identityCardBackImg, String realName, String identityCard) {
        // The argument order must match the interface: front image, back image, real name, then
        // card number.
        return RetrofitFactory.getInstance().create(IndentityRecordApi.class).personIdentity(identityCardFrontImg,identityCardBackImg,realName,identityCard);
    }

    @Override
    public Single<Response<YcMyIdentityResponse>> getMyIdentity() {
        return RetrofitFactory.getInstance().create(IndentityRecordApi.class).getMyIdentity();
    }

    @Override
    public Single<Response<YcConsultantIdentityResponse>> getConsultantIdentity() {
        return RetrofitFactory.getInstance().create(IndentityRecordApi.class).getConsultantIdentity();
    }

    @Override
    public Single<Response<YcIndentityResponse>> merchantIdentity(String shopCardFrontImg, String identityCardFrontImg, String identityCardBackImg, String shopName, String shopCardNo) {
        // The five flat parameters are copied into one body object. No value is checked here, so
        // nulls pass through to the body unchanged.
        MerchantSubmit submit  = new MerchantSubmit();
        submit.shopCardFrontImg = shopCardFrontImg;
        submit.identityCardFrontImg = identityCardFrontImg;
        submit.identityCardBackImg = identityCardBackImg;
        submit.shopName = shopName;
        submit.shopCardNo = shopCardNo;

        // The body is built before the proxy call, so the request carries all five fields
        // together.
        return RetrofitFactory.getInstance().create(IndentityRecordApi.class).merchantIdentity(submit);
    }

    @Override
    public Single<Response<YcSubmitConsultantResponse>> SubmitConsultantIdentity(String counselorName,String prize, String professionImg, String skillCuisine, String workCompany, String workTime) {
        // The counselorName parameter lands in the bean's counmselorName field through its setter.
        SubmitConsultantBean bean = new SubmitConsultantBean();
        bean.setCounmselorName(counselorName);
        bean.setPrize(prize);
        bean.setProfessionImg(professionImg);
        bean.setSkillCuisine(skillCuisine);
        bean.setWorkCompany(workCompany);
        bean.setWorkTime(workTime);
        return RetrofitFactory.getInstance().create(IndentityRecordApi.class).SubmitConsultantIdentity(bean);
    }

    @Override
    public Single<Response<YcConsultantSubmitResponse>> ConsultantPaySubmit(String counselorId) {
        // Only the counselor id is sent, as a query parameter.
        return RetrofitFactory.getInstance().create(IndentityRecordApi.class).ConsultantPaySubmit(counselorId);
    }
}
