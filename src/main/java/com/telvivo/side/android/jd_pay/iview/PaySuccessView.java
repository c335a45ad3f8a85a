/*
 * Marker view contract for both payment success screens, adding no methods.
 */
package com.telvivo.side.android.jd_pay.iview;

import com.telvivo.side.android.jd_core.iview.BaseView;

public interface PaySuccessView extends BaseView {
}
