/*
 * Drives a detail screen: it loads an item's details and adds the item to the collection or
 * removes it. Each method follows one pattern. A PublishService Single is composed with
 * YcLocalResponseTransformer, and its Disposable is handed to the view under a tag when
 * subscribed. The response then goes to a matching view callback. On error the stack trace is
 * printed, a toast is shown and cancelRequest is called with the same tag.
 */
package com.telvivo.side.android.yc_publish.presenter.publishdetail;

import androidx.appcompat.app.AppCompatActivity;

import com.telvivo.side.android.jd_core.http.convert.YcLocalResponseTransformer;
import com.telvivo.side.android.jd_core.presenter.BasePresenter;
import com.telvivo.side.android.jd_core.utils.ToastUtil;
import com.telvivo.side.android.yc_publish.iview.publishdetail.PublishDetailView;
import com.telvivo.side.android.yc_publish.service.impl.PublishImpl;
import com.telvivo.side.android.yc_publish.service.services.PublishService;

import io.reactivex.disposables.Disposable;

public class PublishDetailPresenter extends BasePresenter<PublishDetailView> {

    private AppCompatActivity mcontext;
    private PublishService publishService;

    public PublishDetailPresenter(AppCompatActivity context) {
        this.mcontext=context;
        publishService=new PublishImpl();
    }

    /**
     * Same request as the consultant presenter's, but it reports to a PublishDetailView.
     */
    public void getPublishDetail(String infoId, String infoDetailId){
        publishService.getPublishDetail(infoId,infoDetailId).compose(new YcLocalResponseTransformer<>())
                .doOnSubscribe((Disposable disposable) -> {
                    mView.setRequestTag("getPublishDetail", disposable);
                })
                .subscribe(ycBaseResponse -> {
                    mView.PublishDetailDate(ycBaseResponse);
                }, throwable -> {
                    throwable.printStackTrace();
                    ToastUtil.ToastMsg(mcontext, throwable.getMessage());
                    mView.cancelRequest("getPublishDetail");

                });
    }

    /**
     * addCollect takes an info id, while CancelCollect below takes a separate collect id, so the
     * two ids are not interchangeable.
     */
    public void addCollect(String infoId){
        publishService.addCollect(infoId).compose(new YcLocalResponseTransformer<>())
                .doOnSubscribe((Disposable disposable) -> {
                    mView.setRequestTag("addCollect", disposable);
                })
                .subscribe(ycBaseResponse -> {
                    mView.addCollectDate(ycBaseResponse);
                }, throwable -> {
                    throwable.printStackTrace();
                    ToastUtil.ToastMsg(mcontext, throwable.getMessage());
                    mView.cancelRequest("addCollect");

                });
    }

    public void CancelCollect(String collectId){
        // The type argument is fixed at 1 for every cancel sent from this presenter.
        publishService.CancelCollect(collectId,1).compose(new YcLocalResponseTransformer<>())
                .doOnSubscribe((Disposable disposable) -> {
                    // Tags are case-sensitive strings; CancelCollect starts with a capital letter
                    // here and in the error path alike.
                    mView.setRequestTag("CancelCollect", disposable);
                })
                .subscribe(ycBaseResponse -> {
                    mView.CancelCollectDate(ycBaseResponse);
                }, throwable -> {
                    throwable.printStackTrace();
                    ToastUtil.ToastMsg(mcontext, throwable.getMessage());
                    mView.cancelRequest("CancelCollect");

                });
    }

}
