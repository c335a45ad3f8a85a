/*
 * Adds no members, so implementers only have to satisfy BaseView.
 */
package com.telvivo.side.android.jd_user.iview;

import com.telvivo.side.android.jd_core.iview.BaseView;

public interface AgreementView extends BaseView {
}
