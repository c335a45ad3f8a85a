/*
 * Presenter for CookEnlighteningView that issues three requests through a PublishImpl of its own:
 * publish new content, submit an edit, and fetch one published item by id and type. Each method
 * composes YcLocalResponseTransformer onto the service observable and registers the disposable
 * with the view, using the method name as tag. It passes the response bean to one view callback.
 * On error it prints the stack trace, toasts the message and calls cancelRequest with the matching
 * tag.
 */
package com.telvivo.side.android.yc_publish.presenter.publish;

import androidx.appcompat.app.AppCompatActivity;

import com.telvivo.side.android.jd_core.http.convert.YcLocalResponseTransformer;
import com.telvivo.side.android.jd_core.presenter.BasePresenter;
import com.telvivo.side.android.jd_core.utils.ToastUtil;
import com.telvivo.side.android.yc_publish.iview.publish.CookEnlighteningView;
import com.telvivo.side.android.yc_publish.service.bean.InfoReq;
import com.telvivo.side.android.yc_publish.service.bean.PublishDetailBean;
import com.telvivo.side.android.yc_publish.service.bean.PublishReturnBean;
import com.telvivo.side.android.yc_publish.service.impl.PublishImpl;
import com.telvivo.side.android.yc_publish.service.services.PublishService;

public class CookEnlighteningPresenter extends BasePresenter<CookEnlighteningView> {
    /**
     * Context used for the error toasts and nothing else here.
     */
    private AppCompatActivity mcontext;
    private PublishService publishService;

    /**
     * A fresh PublishImpl is made for each presenter, not shared between them.
     */
    public CookEnlighteningPresenter(AppCompatActivity mcontext) {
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
                    // Called on subscription with no null check on mView, so the view must be set
                    // first.
                    mView.setRequestTag("PublishSubMit", disposable);
                })
                .subscribe(responseBean -> {
                    // Success only delivers the bean; the registered tag is not cancelled on this
                    // path.
                    mView.PublishReturn(responseBean);
                }, throwable -> {
                    throwable.printStackTrace();
                    ToastUtil.ToastMsg(mcontext, throwable.getMessage());
                    // Must stay identical to the tag used in setRequestTag above.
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
                    // Separate tag for edits, so an edit can be cancelled by its own name.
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
        // publishId and type are forwarded unchanged; the loaded bean goes to PublishDetailDate.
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
