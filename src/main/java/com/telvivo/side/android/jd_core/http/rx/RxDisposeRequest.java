/*
 * Contract for storing a subscription under a string tag and later cancelling it by that tag.
 */
package com.telvivo.side.android.jd_core.http.rx;

import io.reactivex.disposables.Disposable;

/**
 * 以TAG管理请求，页面关闭时可取消
 */
public interface RxDisposeRequest {

    void setRequestTag(String requestTag, Disposable disposable);

    boolean cancelRequest(String requestTag);
}
