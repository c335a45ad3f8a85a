/*
 * Loads and saves shop details for a MerchantsInfoView. Each call takes an RxJava Single from
 * PublishService and composes it with YcLocalResponseTransformer. It registers the subscription
 * with the view under a string tag before the request runs, then hands the response to a view
 * callback. On failure it prints the stack trace, shows the message as a toast against the
 * activity and asks the view to cancel the same tag.
 */
package com.telvivo.side.android.yc_publish.presenter.publishdetail;

import androidx.appcompat.app.AppCompatActivity;

import com.telvivo.side.android.jd_core.http.convert.YcLocalResponseTransformer;
import com.telvivo.side.android.jd_core.presenter.BasePresenter;
import com.telvivo.side.android.jd_core.utils.ToastUtil;
import com.telvivo.side.android.yc_publish.iview.publishdetail.MerchantsInfoView;
import com.telvivo.side.android.yc_publish.service.bean.MineShopInfoBean;
import com.telvivo.side.android.yc_publish.service.impl.PublishImpl;
import com.telvivo.side.android.yc_publish.service.services.PublishService;

import io.reactivex.disposables.Disposable;

public class MerchantsInfoPresenter extends BasePresenter<MerchantsInfoView> {

    /**
     * Activity used only as the Context for error toasts.
     */
    private AppCompatActivity mcontext;
    private PublishService publishService;
    public MerchantsInfoPresenter(AppCompatActivity context) {
        this.mcontext=context;
        publishService=new PublishImpl();
    }
    /**
     * The literal getMineShopInfo is passed both to setRequestTag and to cancelRequest, so keep
     * the two in step if the tag is renamed.
     */
    public void getMineShopInfo(){
        publishService.getMineShopInfo().compose(new YcLocalResponseTransformer<>())
                .doOnSubscribe((Disposable disposable) -> {
                    mView.setRequestTag("getMineShopInfo", disposable);
                })
                .subscribe(ycBaseResponse -> {
                    mView.ShopInfoRetrun(ycBaseResponse);
                }, throwable -> {
                    throwable.printStackTrace();
                    ToastUtil.ToastMsg(mcontext, throwable.getMessage());
                    mView.cancelRequest("getMineShopInfo");

                });
    }

    /**
     * Passes the bean to the service unchanged; the result goes to EditShopInfoRetrun, a separate
     * callback from the one the read uses.
     */
    public void editMineShopInfo(MineShopInfoBean bean){
        publishService.editMineShopInfo(bean).compose(new YcLocalResponseTransformer<>())
                .doOnSubscribe((Disposable disposable) -> {
                    mView.setRequestTag("editMineShopInfo", disposable);
                })
                .subscribe(ycBaseResponse -> {
                    mView.EditShopInfoRetrun(ycBaseResponse);
                }, throwable -> {
                    throwable.printStackTrace();
                    ToastUtil.ToastMsg(mcontext, throwable.getMessage());
                    mView.cancelRequest("editMineShopInfo");

                });
    }
}
