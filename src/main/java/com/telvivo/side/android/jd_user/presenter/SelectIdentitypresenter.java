/*
 * Binds BasePresenter to SelectIdentityView and adds no requests or state of its own.
 */
package com.telvivo.side.android.jd_user.presenter;

import com.telvivo.side.android.jd_core.presenter.BasePresenter;
import com.telvivo.side.android.jd_user.iview.SelectIdentityView;

public class SelectIdentitypresenter extends BasePresenter<SelectIdentityView> {
}
