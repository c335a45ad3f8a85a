/*
 * Requests pages of the home feed list from HomeService.getListDate, using page, urgency,
 * province, city, area and filter values. getCommandList hands the result to the view's listDate
 * and LoadMore hands it to loadMoreDate. Both pass the response through
 * YcLocalResponseTransformer, give the subscription's disposable to the view under a tag, and call
 * cancelRequest with that same tag on failure. mView must be attached before either call, because
 * every callback dereferences it.
 */
package com.telvivo.side.android.presenter;

import android.annotation.SuppressLint;
import android.content.Context;

import com.telvivo.side.android.iview.CommandListView;
import com.telvivo.side.android.jd_core.http.convert.YcLocalResponseTransformer;
import com.telvivo.side.android.jd_core.presenter.BasePresenter;
import com.telvivo.side.android.jd_core.utils.ToastUtil;
import com.telvivo.side.android.service.bean.HomeListBean;
import com.telvivo.side.android.service.impl.homeImpl;
import com.telvivo.side.android.service.services.HomeService;

public class CommandListPresenter extends BasePresenter<CommandListView> {
    private HomeService homeService;
    private Context mcontext;

    public CommandListPresenter(Context context) {
        this.mcontext = context;
        this.homeService = new homeImpl();
    }

    // 首页信息流列表
    @SuppressLint("CheckResult")
    public void getCommandList(int page, int urgent, String province, String city,String area,String filter) {
        homeService.getListDate(page, urgent, province, city,area,filter)
                .compose(new YcLocalResponseTransformer<HomeListBean>())
                .doOnSubscribe(disposable -> {
                    // The tag is "getHomeList", not the method name, and cancelRequest below must
                    // repeat the exact string.
                    mView.setRequestTag("getHomeList", disposable);
                })
                .subscribe(
                        date -> mView.listDate(date), throwable -> {
                            // A failed first load only cancels; unlike LoadMore, it shows no
                            // toast.
                            mView.cancelRequest("getHomeList");
                        });
    }

    // 上拉加载更多
    @SuppressLint("CheckResult")
    public void LoadMore(int page, int urgent, String province, String city, String area, String filter) {
        homeService.getListDate(page, urgent, province, city, area, filter)
                .compose(new YcLocalResponseTransformer<HomeListBean>())
                .doOnSubscribe(disposable -> {
                    mView.setRequestTag("LoadMore", disposable);
                })
                .subscribe(
                        date -> mView.loadMoreDate(date), throwable -> {
                            mView.cancelRequest("LoadMore");
                            ToastUtil.ToastMsg(mcontext, throwable.getMessage());
                        });
    }
}
