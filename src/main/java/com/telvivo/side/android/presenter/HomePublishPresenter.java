/*
 * Keeps a Context and a PublishService built in the constructor for HomePublishView, but defines
 * no request methods, so neither field is read in this class.
 */
package com.telvivo.side.android.presenter;

import android.content.Context;

import com.telvivo.side.android.iview.HomePublishView;
import com.telvivo.side.android.jd_core.presenter.BasePresenter;
import com.telvivo.side.android.service.impl.publishImpl;
import com.telvivo.side.android.service.services.PublishService;

public class HomePublishPresenter extends BasePresenter<HomePublishView> {
    private PublishService publishService;
    private Context mcontext;

    public HomePublishPresenter(Context context) {
        this.mcontext = context;
        this.publishService = new publishImpl();
    }
}
