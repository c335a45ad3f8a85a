/*
 * Single paged call returning a StatementBean response wrapped in a Retrofit Response.
 */
package com.telvivo.side.android.jd_user.service.services;

import com.telvivo.side.android.jd_user.service.response.YcStatementResponse;

import io.reactivex.Single;

import retrofit2.Response;

public interface WalletService {
    Single<Response<YcStatementResponse>> getStatement(int page);
}
