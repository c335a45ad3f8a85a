/*
 * A response envelope with a code and a message, where each subclass supplies its own typed
 * result.
 */
package com.telvivo.side.android.jd_core.bean;

/**
 * 接口返回的bean信息
 */

public abstract class YcResponse<T>{

    public Integer code;
    public String msg;

    public abstract T getResult();



}
