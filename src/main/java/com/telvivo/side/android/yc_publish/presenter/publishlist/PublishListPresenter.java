/*
 * Requests pages of published items for a PublishListView, filtered by page, category, province
 * and city. Both entry points make the same service call and differ only in which view callback
 * receives the result. Each subscription is registered with the view under a tag when it starts.
 * On error the stack trace is printed, the message is shown as a toast against the activity and
 * the tag is cancelled.
 */
package com.telvivo.side.android.yc_publish.presenter.publishlist;

import androidx.appcompat.app.AppCompatActivity;

import com.telvivo.side.android.jd_core.http.convert.YcLocalResponseTransformer;
import com.telvivo.side.android.jd_core.presenter.BasePresenter;
import com.telvivo.side.android.jd_core.utils.ToastUtil;
import com.telvivo.side.android.yc_publish.iview.publishlist.PublishListView;
import com.telvivo.side.android.yc_publish.service.impl.PublishImpl;
import com.telvivo.side.android.yc_publish.service.services.PublishService;

import io.reactivex.disposables.Disposable;

public class PublishListPresenter extends BasePresenter<PublishListView>{

    private PublishService publishService;
    private AppCompatActivity mcontext;



    public PublishListPresenter(AppCompatActivity context) {
        this.mcontext=context;
        publishService=new PublishImpl();
    }

    /**
     * The result goes to PublishListDate; current is passed through as is, so the page counter is
     * kept by the caller.
     */
    public void  GetPublishList(int current, int categoryId,String provice,String city) {
        publishService.GetPublishList(current,categoryId,provice,city).compose(new YcLocalResponseTransformer<>())
                .doOnSubscribe((Disposable disposable) -> {
                    mView.setRequestTag("GetPublishList", disposable);
                })
                .subscribe(ycBaseResponse -> {
                    mView.PublishListDate(ycBaseResponse);
                }, throwable -> {
                    throwable.printStackTrace();
                    ToastUtil.ToastMsg(mcontext, throwable.getMessage());
                    mView.cancelRequest("GetPublishList");

                });
    }

    /**
     * Same request as GetPublishList but delivered to LoadPublishListDate, and it is registered
     * and cancelled under the same GetPublishList tag.
     */
    public void  LoadPublishList(int current, int categoryId,String provice,String city) {
        publishService.GetPublishList(current,categoryId,provice,city).compose(new YcLocalResponseTransformer<>())
                .doOnSubscribe((Disposable disposable) -> {
                    mView.setRequestTag("GetPublishList", disposable);
                })
                .subscribe(ycBaseResponse -> {
                    mView.LoadPublishListDate(ycBaseResponse);
                }, throwable -> {
                    throwable.printStackTrace();
                    ToastUtil.ToastMsg(mcontext, throwable.getMessage());
                    mView.cancelRequest("GetPublishList");

                });
    }
}
