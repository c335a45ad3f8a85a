/*
 * Implements the wallet service by creating a WalletApi proxy from RetrofitFactory's singleton and
 * forwarding the page number to the statement request. It returns the unsubscribed Single.
 */
package com.telvivo.side.android.jd_user.service.impl;

import com.telvivo.side.android.jd_core.http.RetrofitFactory;
import com.telvivo.side.android.jd_user.service.api.WalletApi;
import com.telvivo.side.android.jd_user.service.response.YcStatementResponse;
import com.telvivo.side.android.jd_user.service.services.WalletService;

import io.reactivex.Single;

import retrofit2.Response;

public class WalletImpl implements WalletService {

    @Override
    public Single<Response<YcStatementResponse>> getStatement(int current) {
        return RetrofitFactory.getInstance().create(WalletApi.class).getStatement(current);
    }
}
