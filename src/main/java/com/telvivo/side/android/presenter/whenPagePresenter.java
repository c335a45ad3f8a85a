package com.telvivo.side.android.presenter;

import com.telvivo.side.android.iview.whenPageView;
import com.telvivo.side.android.jd_core.presenter.BasePresenter;

/**
 * @Deaction: 选择时间控制
 */
public class whenPagePresenter extends BasePresenter<whenPageView> {


}
