/*
 * Presenter for CookApplyJobView wrapping three calls on a PublishImpl it builds itself:
 * submitting a new publish, submitting an edit, and loading a published item by id and type. Each
 * call composes YcLocalResponseTransformer and gives the subscription's disposable to the view,
 * tagged with the method's name. A successful bean is forwarded to one view callback. A failure
 * prints the trace, toasts the throwable's message and cancels by that same tag.
 */
package com.telvivo.side.android.yc_publish.presenter.publish;

import androidx.appcompat.app.AppCompatActivity;

import com.telvivo.side.android.jd_core.http.convert.YcLocalResponseTransformer;
import com.telvivo.side.android.jd_core.presenter.BasePresenter;
import com.telvivo.side.android.jd_core.utils.ToastUtil;
import com.telvivo.side.android.yc_publish.iview.publish.CookApplyJobView;
import com.telvivo.side.android.yc_publish.service.bean.InfoReq;
import com.telvivo.side.android.yc_publish.service.bean.PublishDetailBean;
import com.telvivo.side.android.yc_publish.service.bean.PublishReturnBean;
import com.telvivo.side.android.yc_publish.service.impl.PublishImpl;
import com.telvivo.side.android.yc_publish.service.services.PublishService;

public class CookApplyJobPresenter extends BasePresenter<CookApplyJobView> {
    /**
     * Only used to show error toasts.
     */
    private AppCompatActivity mcontext;
    private PublishService publishService;

    /**
     * Instantiates its own PublishImpl, so each presenter has a separate service object.
     */
    public CookApplyJobPresenter(AppCompatActivity mcontext) {
        this.mcontext = mcontext;
        publishService = new PublishImpl();
    }

    /**
     * 发布
     *
     * @param requestBean
     */
    public void PublishSubMit(InfoReq requestBean) {
        publishService.publishSubmit(requestBean)
                .compose(new YcLocalResponseTransformer<PublishReturnBean>())
                .doOnSubscribe(disposable -> {
                    // The disposable reaches the view as soon as the chain is subscribed; mView
                    // must be non-null by then.
                    mView.setRequestTag("PublishSubMit", disposable);
                })
                .subscribe(responseBean -> {
                    // The success path forwards the bean and does not call cancelRequest.
                    mView.PublishReturn(responseBean);
                }, throwable -> {
                    throwable.printStackTrace();
                    ToastUtil.ToastMsg(mcontext, throwable.getMessage());
                    // Same literal as the setRequestTag tag above; the two must change together.
                    mView.cancelRequest("PublishSubMit");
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
                    // The edit request registers under its own tag, apart from the publish and
                    // detail tags.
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
        // Arguments go to the service as given; the resulting detail bean reaches
        // PublishDetailDate.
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
