/*
 * Fetches one published item's details for a PublishConsultantView, in the same flow as the other
 * presenters here. It takes a Single from PublishService, composes it with
 * YcLocalResponseTransformer and tags it with the view on subscribe. On success the response goes
 * to PublishDetailDate; on failure the error is printed, shown as a toast through the activity and
 * cancelled by tag.
 */
package com.telvivo.side.android.yc_publish.presenter.publishdetail;

import androidx.appcompat.app.AppCompatActivity;

import com.telvivo.side.android.jd_core.http.convert.YcLocalResponseTransformer;
import com.telvivo.side.android.jd_core.presenter.BasePresenter;
import com.telvivo.side.android.jd_core.utils.ToastUtil;
import com.telvivo.side.android.yc_publish.iview.publishdetail.PublishConsultantView;
import com.telvivo.side.android.yc_publish.service.impl.PublishImpl;
import com.telvivo.side.android.yc_publish.service.services.PublishService;

import io.reactivex.disposables.Disposable;

public class PublishConsultantPresenter extends BasePresenter<PublishConsultantView> {

    private AppCompatActivity mcontext;
    private PublishService publishService;

    public PublishConsultantPresenter(AppCompatActivity context) {
        this.mcontext=context;
        publishService=new PublishImpl();
    }

    /**
     * Both ids go to the service unchanged, and the tag literal getPublishDetail appears twice
     * below; both copies must match.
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
}
