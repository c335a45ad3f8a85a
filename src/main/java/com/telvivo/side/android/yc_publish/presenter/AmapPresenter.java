/*
 * Presenter bound to AmapView that adds nothing beyond what BasePresenter provides.
 */
package com.telvivo.side.android.yc_publish.presenter;

import com.telvivo.side.android.jd_core.presenter.BasePresenter;
import com.telvivo.side.android.yc_publish.iview.AmapView;

public class AmapPresenter extends BasePresenter<AmapView> {
}
