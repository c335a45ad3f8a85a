/*
 * Presenter for AdviserReleaseView that sends three kinds of request through its own PublishImpl:
 * an adviser publish, an edit of existing content, and a fetch of one published item by id and
 * type. Each method passes its stream through YcLocalResponseTransformer and hands the
 * subscription disposable to the view under a tag equal to the method name. It then forwards the
 * response bean to one view callback. On error it prints the trace, toasts the message and calls
 * cancelRequest with the same tag.
 */
package com.telvivo.side.android.yc_publish.presenter.publish;

import androidx.appcompat.app.AppCompatActivity;

import com.telvivo.side.android.jd_core.http.convert.YcLocalResponseTransformer;
import com.telvivo.side.android.jd_core.presenter.BasePresenter;
import com.telvivo.side.android.jd_core.utils.ToastUtil;
import com.telvivo.side.android.yc_publish.iview.publish.AdviserReleaseView;
import com.telvivo.side.android.yc_publish.service.bean.InfoReq;
import com.telvivo.side.android.yc_publish.service.bean.PublishDetailBean;
import com.telvivo.side.android.yc_publish.service.bean.PublishReturnBean;
import com.telvivo.side.android.yc_publish.service.impl.PublishImpl;
import com.telvivo.side.android.yc_publish.service.services.PublishService;

public class AdviserReleasePresenter extends BasePresenter<AdviserReleaseView> {
    private AppCompatActivity mcontext;
    private PublishService publishService;

    /**
     * Builds a new PublishImpl per presenter, so the service is not shared with other presenters.
     */
    public AdviserReleasePresenter(AppCompatActivity mcontext) {
        this.mcontext = mcontext;
        publishService = new PublishImpl();
    }

    /**
     * 发布
     *
     * @param requestBean
     */
    public void PublishAdviserSubMit(InfoReq requestBean) {
        // Unlike the other publish presenters, submission here goes through publishAdviserSubmit
        // rather than publishSubmit.
        publishService.publishAdviserSubmit(requestBean)
                .compose(new YcLocalResponseTransformer<PublishReturnBean>())
                .doOnSubscribe(disposable -> {
                    // mView is called directly here, so it must be non-null when the request is
                    // subscribed.
                    mView.setRequestTag("PublishAdviserSubMit", disposable);
                })
                .subscribe(responseBean -> {
                    mView.PublishReturn(responseBean);
                }, throwable -> {
                    throwable.printStackTrace();
                    ToastUtil.ToastMsg(mcontext, throwable.getMessage());
                    // The tag matches the one given to setRequestTag; only this error branch calls
                    // cancelRequest, and the success branch leaves the tag as it is.
                    mView.cancelRequest("PublishAdviserSubMit");
                });
    }

    /**
     * 编辑
     *
     * @param requestBean
     */
    public void publishEditSubmit(InfoReq requestBean) {
        publishService.publishEditSubmit(requestBean)
                .compose(new YcLocalResponseTransformer<PublishReturnBean>())
                .doOnSubscribe(disposable -> {
                    // Tags differ per method, so renaming one string means renaming its
                    // cancelRequest counterpart as well.
                    mView.setRequestTag("publishEditSubmit", disposable);
                })
                .subscribe(responseBean -> {
                    mView.PublishEditReturn(responseBean);
                }, throwable -> {
                    throwable.printStackTrace();
                    ToastUtil.ToastMsg(mcontext, throwable.getMessage());
                    mView.cancelRequest("publishEditSubmit");
                });
    }

    /**
     * 参数获取发布内容
     *
     * @param publishId
     * @param type
     */
    public void getPublishDetail(String publishId, String type) {
        // publishId and type go to the service unchanged, and the resulting PublishDetailBean is
        // delivered through PublishDetailDate.
        publishService.getPublishDetail(publishId, type)
                .compose(new YcLocalResponseTransformer<PublishDetailBean>())
                .doOnSubscribe(disposable -> {
                    mView.setRequestTag("getPublishDetail", disposable);
                })
                .subscribe(responseBean -> {
                    mView.PublishDetailDate(responseBean);
                }, throwable -> {
                    throwable.printStackTrace();
                    ToastUtil.ToastMsg(mcontext, throwable.getMessage());
                    mView.cancelRequest("getPublishDetail");
                });
    }


}
