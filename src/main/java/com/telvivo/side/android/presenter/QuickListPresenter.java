/*
 * Loads the home information list through HomeService.getListDate, both for a first load and for
 * further loads, and delivers results to QuickListView. getQuickList and LoadMore send identical
 * parameters to the same endpoint and differ only in the request tag and the view callback, so the
 * view can tell a first result (listDate) from a later one (loadMoreDate). The caller supplies
 * current on every call; nothing here keeps track of it.
 */
package com.telvivo.side.android.presenter;

import android.content.Context;

import com.telvivo.side.android.iview.QuickListView;
import com.telvivo.side.android.jd_core.http.convert.YcLocalResponseTransformer;
import com.telvivo.side.android.jd_core.presenter.BasePresenter;
import com.telvivo.side.android.jd_core.utils.ToastUtil;
import com.telvivo.side.android.service.impl.homeImpl;
import com.telvivo.side.android.service.services.HomeService;

public class QuickListPresenter extends BasePresenter<QuickListView> {
    private HomeService homeService;
    private Context mcontext;

    public QuickListPresenter(Context context){
        mcontext = context;
        homeService = new homeImpl();
    }

    //加载数据
    public void getQuickList(int current,int urgent,String provice,String city,String area,String fileterConditonJson){
        // All six arguments are forwarded unchanged as query parameters; Retrofit leaves out any
        // String argument that is null.
        homeService.getListDate(current,urgent,provice,city,area,fileterConditonJson)
                .compose(new YcLocalResponseTransformer<>())
                .doOnSubscribe(disposable -> mView.setRequestTag("getQuickList",disposable))
                .subscribe(List -> {
                    mView.listDate(List);
                }, throwable -> {
                    mView.cancelRequest("getQuickList");
                    ToastUtil.ToastMsg(mcontext, throwable.getMessage());
                });
    }

    //加载更多
    public void LoadMore(int current,int urgent,String provice,String city,String area,String fileterConditonJson){
        // Uses the tag getQuickMoreList rather than getQuickList, so a load-more and a first load
        // that are both pending are handed to the view under separate tags.
        homeService.getListDate(current,urgent,provice,city,area,fileterConditonJson)
                .compose(new YcLocalResponseTransformer<>())
                .doOnSubscribe(disposable -> mView.setRequestTag("getQuickMoreList",disposable))
                .subscribe(List -> {
                    mView.loadMoreDate(List);
                }, throwable -> {
                    mView.cancelRequest("getQuickMoreList");
                    ToastUtil.ToastMsg(mcontext, throwable.getMessage());
                });
    }

}
