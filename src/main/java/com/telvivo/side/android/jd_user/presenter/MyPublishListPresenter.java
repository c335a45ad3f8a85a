/*
 * Drives the user's list of published items: the first page, further pages, and two per-item
 * actions, refresh and quick update, all through the publish service. Loading a page and loading
 * more both call getMyPublish with a page number and differ only in tag and callback,
 * MyPublishDate versus LoadyPublishDate. The per-item calls take a publish id and hand the
 * service's result to RefreshPublishDate or QuickUpdate. Every method registers its disposable
 * with the view under its own name; on error, it prints the error, toasts the message and cancels
 * that name.
 */
package com.telvivo.side.android.jd_user.presenter;

import androidx.appcompat.app.AppCompatActivity;

import com.telvivo.side.android.jd_core.http.convert.YcLocalResponseTransformer;
import com.telvivo.side.android.jd_core.presenter.BasePresenter;
import com.telvivo.side.android.jd_core.utils.ToastUtil;
import com.telvivo.side.android.jd_user.iview.MyPublishListView;
import com.telvivo.side.android.jd_user.service.impl.MyPublishImpl;
import com.telvivo.side.android.jd_user.service.services.MyPublishService;

public class MyPublishListPresenter extends BasePresenter<MyPublishListView> {
    private AppCompatActivity mcontext;
    private MyPublishService myPublishService;

    public MyPublishListPresenter(AppCompatActivity context) {
        this.mcontext = context;
        myPublishService = new MyPublishImpl();
    }


    /**
     * 获取我的发布列表
     */
    public void getMyPublish(int page) {
        // page is forwarded unchecked; the caller decides the numbering.
        myPublishService.getMyPublish(page)
                .compose(new YcLocalResponseTransformer<>())
                .doOnSubscribe(disposable -> {
                    mView.setRequestTag("getMyPublish", disposable);
                })
                .subscribe(status -> {
                    mView.MyPublishDate(status);
                }, throwable -> {
                    throwable.printStackTrace();
                    ToastUtil.ToastMsg(mcontext, throwable.getMessage());
                    mView.cancelRequest("getMyPublish");
                });
    }

    /**
     * 我的发布列表加载更多
     */
    public void LoadMyPublish(int nextpage) {
        // This is the same request as getMyPublish; only the tag and the callback differ, so the
        // view can tell a first page from a further one.
        myPublishService.getMyPublish(nextpage)
                .compose(new YcLocalResponseTransformer<>())
                .doOnSubscribe(disposable -> {
                    mView.setRequestTag("LoadMyPublish", disposable);
                })
                .subscribe(status -> {
                    mView.LoadyPublishDate(status);
                }, throwable -> {
                    throwable.printStackTrace();
                    ToastUtil.ToastMsg(mcontext, throwable.getMessage());
                    mView.cancelRequest("LoadMyPublish");
                });
    }

    /**
     * 刷新
     */
    public void refreshPublisDate(String publishId) {
        // Refreshes the single item identified by publishId; the list itself is not reloaded here.
        myPublishService.refreshPublisDate(publishId)
                .compose(new YcLocalResponseTransformer<>())
                .doOnSubscribe(disposable -> {
                    mView.setRequestTag("refreshPublisDate", disposable);
                })
                .subscribe(status -> {
                    mView.RefreshPublishDate(status);
                }, throwable -> {
                    throwable.printStackTrace();
                    ToastUtil.ToastMsg(mcontext, throwable.getMessage());
                    mView.cancelRequest("refreshPublisDate");
                });
    }

    /**
     * 快速修改
     */
    public void qucikUpdate(String publishId) {
        // As with refresh, the outcome goes only to the view; the presenter keeps no record of
        // which item was updated.
        myPublishService.qucikUpdate(publishId)
                .compose(new YcLocalResponseTransformer<>())
                .doOnSubscribe(disposable -> {
                    mView.setRequestTag("qucikUpdate", disposable);
                })
                .subscribe(status -> {
                    mView.QuickUpdate(status);
                }, throwable -> {
                    throwable.printStackTrace();
                    ToastUtil.ToastMsg(mcontext, throwable.getMessage());
                    mView.cancelRequest("qucikUpdate");
                });
    }

}
