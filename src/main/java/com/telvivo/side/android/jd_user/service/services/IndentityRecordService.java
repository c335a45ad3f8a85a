/*
 * Declares identity calls for person, merchant and consultant records plus a listing of the user's
 * own identities. Each returns an RxJava Single emitting one Retrofit Response, whose body is the
 * matching typed YcResponse read through getResult.
 */
package com.telvivo.side.android.jd_user.service.services;

import com.telvivo.side.android.jd_user.service.response.YcConsultantIdentityResponse;
import com.telvivo.side.android.jd_user.service.response.YcConsultantSubmitResponse;
import com.telvivo.side.android.jd_user.service.response.YcIndentityResponse;
import com.telvivo.side.android.jd_user.service.response.YcMyIdentityResponse;
import com.telvivo.side.android.jd_user.service.response.YcSubmitConsultantResponse;

import io.reactivex.Single;

import retrofit2.Response;

public interface IndentityRecordService {
    Single<Response<YcIndentityResponse>> personIdentity(String realname, String license, String phone, String idCardFileId);
    /**
     * Takes the same arguments as personIdentity plus modelNum, and returns the same
     * Boolean-payload response.
     */
    Single<Response<YcIndentityResponse>> merchantIdentity(String realname, String license, String phone,  String modelNum, String idCardFileId);
    Single<Response<YcConsultantIdentityResponse>> getConsultantIdentity();
    Single<Response<YcConsultantSubmitResponse>> ConsultantPaySubmit(String remark);
    /**
     * imgFiles is passed as one String, separate from idCardFileId, not as a list.
     */
    Single<Response<YcSubmitConsultantResponse>> SubmitConsultantIdentity(String realName, String phone, String birthplace, String address, String idCardFileId,String imgFiles);
    Single<Response<YcMyIdentityResponse>> getMyIdentity();
}
