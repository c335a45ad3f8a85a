/*
 * IOException carrying the server's code and message; as an IOException, it can leave Retrofit's
 * response converter and reach the call's failure callback.
 */
package com.telvivo.base.lib.retrofit;

import java.io.IOException;

/**
 * 服务器应答的code不是200：带着code和message交给Callback.onFailure
 */
public class ApiException extends IOException {

    private final int errorCode;

    public ApiException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
