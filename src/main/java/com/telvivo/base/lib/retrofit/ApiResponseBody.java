/*
 * Gson fills the public fields by name, and ServiceUtil's converter reads code and rejects any
 * value other than 200.
 */
package com.telvivo.base.lib.retrofit;

/**
 * 接口的统一应答：{"code":200,"message":"…","result":…}
 */
public class ApiResponseBody<T> {

    public int code;
    public String message;
    public T result;

    public T getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }
}
