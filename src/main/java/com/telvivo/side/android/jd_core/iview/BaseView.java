/*
 * Screen contract: loading toggles and error reporting, plus inherited request tracking.
 */
package com.telvivo.side.android.jd_core.iview;

import com.telvivo.side.android.jd_core.http.rx.RxDisposeRequest;

public interface BaseView extends RxDisposeRequest {

    void showLoading();

    void hideLoading();

    void onError(String error);
}
