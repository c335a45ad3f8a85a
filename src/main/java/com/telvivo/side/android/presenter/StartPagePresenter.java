/*
 * Drives the launch page's single request, binding the service city through
 * LoginRegistService.BindCity and passing the returned message to StartPageView.BindCity. The
 * constructor creates its own LoginRegistImpl, so each presenter instance has a separate service
 * object.
 */
package com.telvivo.side.android.presenter;

import androidx.appcompat.app.AppCompatActivity;

import com.telvivo.side.android.iview.StartPageView;
import com.telvivo.side.android.jd_core.http.convert.YcLocalResponseTransformer;
import com.telvivo.side.android.jd_core.presenter.BasePresenter;
import com.telvivo.side.android.jd_core.utils.ToastUtil;
import com.telvivo.side.android.jd_user.service.impl.LoginRegistImpl;
import com.telvivo.side.android.jd_user.service.services.LoginRegistService;

/**
 * @Deaction: 应用启动页控制器
 */
public class StartPagePresenter extends BasePresenter<StartPageView> {

    private LoginRegistService loginRegistService;
    private AppCompatActivity mcontext;

    public StartPagePresenter(AppCompatActivity context){
        mcontext = context;
        loginRegistService = new LoginRegistImpl();
    }

    //绑定服务城市
    public void BindCity(){
        loginRegistService.BindCity()
                .compose(new YcLocalResponseTransformer<>())
                .doOnSubscribe(disposable -> mView.setRequestTag("BindCity",disposable))
                .subscribe(msg -> {
                    mView.BindCity(msg);
                }, throwable -> {
                    // Unlike the other presenters, this error path also prints the stack trace and
                    // cancels the BindCity tag last, after the toast is shown.
                    throwable.printStackTrace();
                    ToastUtil.ToastMsg(mcontext, throwable.getMessage());
                    mView.cancelRequest("BindCity");
                });
    }

}
