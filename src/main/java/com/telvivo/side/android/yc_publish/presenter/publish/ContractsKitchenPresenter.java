/*
 * Presenter for ContractsKitchenView that drives three service calls on its own PublishImpl:
 * publish, edit an existing entry, and fetch one published entry by id and type. In each call the
 * observable is composed with YcLocalResponseTransformer, and its disposable is registered on the
 * view with the method name as tag. The response bean goes to one view callback. Errors print the
 * stack trace, toast the throwable's message and call cancelRequest with that tag.
 */
package com.telvivo.side.android.yc_publish.presenter.publish;

import androidx.appcompat.app.AppCompatActivity;

import com.telvivo.side.android.jd_core.http.convert.YcLocalResponseTransformer;
import com.telvivo.side.android.jd_core.presenter.BasePresenter;
import com.telvivo.side.android.jd_core.utils.ToastUtil;
import com.telvivo.side.android.yc_publish.iview.publish.ContractsKitchenView;
import com.telvivo.side.android.yc_publish.service.bean.InfoReq;
import com.telvivo.side.android.yc_publish.service.bean.PublishDetailBean;
import com.telvivo.side.android.yc_publish.service.bean.PublishReturnBean;
import com.telvivo.side.android.yc_publish.service.impl.PublishImpl;
import com.telvivo.side.android.yc_publish.service.services.PublishService;

public class ContractsKitchenPresenter extends BasePresenter<ContractsKitchenView> {
    /**
     * Context for ToastUtil messages in the error branches.
     */
    private AppCompatActivity mcontext;
    private PublishService publishService;

    /**
     * A new PublishImpl is created here for every presenter instance.
     */
    public ContractsKitchenPresenter(AppCompatActivity mcontext) {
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
                    // Runs when the chain is subscribed, so mView must already be non-null at that
                    // moment.
                    mView.setRequestTag("PublishSubMit", disposable);
                })
                .subscribe(responseBean -> {
                    // The success branch only forwards the bean; cancelRequest is reached only
                    // from the error branch.
                    mView.PublishReturn(responseBean);
                }, throwable -> {
                    throwable.printStackTrace();
                    ToastUtil.ToastMsg(mcontext, throwable.getMessage());
                    // The string must equal the tag passed to setRequestTag in this method.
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
                    // A distinct tag per method keeps the publish, edit and detail requests apart.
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
        // publishId and type pass through unchanged; the detail bean is handed to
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
