/*
 * Runs the network calls behind one publishing screen. It can send a new publication, send an
 * edit, or load an existing entry's details, all through a PublishService, and it reports each
 * outcome to the attached view. Each method follows the same path: the service's stream goes
 * through YcLocalResponseTransformer, and the view receives the subscription's Disposable under a
 * fixed string tag. A success value goes to a matching view callback. A failure prints its stack
 * trace, shows its message as a toast on the held activity, and asks the view to cancel by the
 * same tag.
 */
package com.telvivo.side.android.yc_publish.presenter.publish;

import androidx.appcompat.app.AppCompatActivity;

import com.telvivo.side.android.jd_core.http.convert.YcLocalResponseTransformer;
import com.telvivo.side.android.jd_core.presenter.BasePresenter;
import com.telvivo.side.android.jd_core.utils.ToastUtil;
import com.telvivo.side.android.yc_publish.iview.publish.CookGenerationView;
import com.telvivo.side.android.yc_publish.service.bean.InfoReq;
import com.telvivo.side.android.yc_publish.service.bean.PublishDetailBean;
import com.telvivo.side.android.yc_publish.service.bean.PublishReturnBean;
import com.telvivo.side.android.yc_publish.service.impl.PublishImpl;
import com.telvivo.side.android.yc_publish.service.services.PublishService;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class CookGenerationPresenter extends BasePresenter<CookGenerationView> {
    /**
     * Activity used only as the context for error toasts.
     */
    private AppCompatActivity mcontext;
    /**
     * Created once in the constructor; all three requests use this one instance.
     */
    private PublishService publishService;

    public CookGenerationPresenter(AppCompatActivity context){
        this.mcontext = context;
        publishService = new PublishImpl();
    }


    /**
     * Submits a new publication; subscribing here starts the request at once, and the result comes
     * back later through the view.
     */
    public void PublishSubMit(InfoReq req){
        publishService.publishSubmit(req)
                .compose(new YcLocalResponseTransformer<PublishReturnBean>())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // doOnSubscribe runs before any result, so the view already holds the
                        // Disposable under "PublishSubMit" while the request is in flight.
                        mView.setRequestTag("PublishSubMit",disposable);
                    }
                })
                .subscribe(new Consumer<PublishReturnBean>() {
                    @Override
                    public void accept(PublishReturnBean publishReturnBean) throws Exception {
                        // Only the error path below calls cancelRequest; success just passes the
                        // bean on.
                        mView.PublishReturn(publishReturnBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        // The toast text is whatever getMessage returns, which can be null for
                        // some throwables.
                        ToastUtil.ToastMsg(mcontext,throwable.getMessage());
                        // The tag must match the setRequestTag string exactly, case included.
                        mView.cancelRequest("PublishSubMit");
                    }
                });
    }

    /**
     * Same pipeline as PublishSubMit but for an edit, reported through PublishEditReturn under its
     * own tag.
     */
    public void publishEditSubmit(InfoReq req){
        publishService.publishEditSubmit(req)
                .compose(new YcLocalResponseTransformer<PublishReturnBean>())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        mView.setRequestTag("publishEditSubmit",disposable);
                    }
                })
                .subscribe(new Consumer<PublishReturnBean>() {
                    @Override
                    public void accept(PublishReturnBean publishReturnBean) throws Exception {
                        mView.PublishEditReturn(publishReturnBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        ToastUtil.ToastMsg(mcontext,throwable.getMessage());
                        mView.cancelRequest("publishEditSubmit");
                    }
                });
    }

    /**
     * id and type are passed unchanged to the service; a second call before the first ends
     * registers another Disposable under the same tag, and setRequestTag decides what happens to
     * the first.
     */
    public  void getPublishDetail(String id,String type ){
        publishService.getPublishDetail(id,type)
                .compose(new YcLocalResponseTransformer<PublishDetailBean>())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        mView.setRequestTag("getPublishDetail",disposable);
                    }
                })
                .subscribe(new Consumer<PublishDetailBean>() {
                    @Override
                    public void accept(PublishDetailBean publishDetailBean) throws Exception {
                        mView.PublishDetailDate(publishDetailBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        ToastUtil.ToastMsg(mcontext,throwable.getMessage());
                        mView.cancelRequest("getPublishDetail");
                    }
                });
    }
}
