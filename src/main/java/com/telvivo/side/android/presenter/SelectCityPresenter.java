/*
 * Requests the list of open cities through HomeService.getOpenCityDate and passes it to
 * SelectCityView.CityDateReturn. The activity given to the constructor is the toast context when
 * the request fails, after the getOpenCityDate tag is cancelled.
 */
package com.telvivo.side.android.presenter;

import androidx.appcompat.app.AppCompatActivity;

import com.telvivo.side.android.iview.SelectCityView;
import com.telvivo.side.android.jd_core.http.convert.YcLocalResponseTransformer;
import com.telvivo.side.android.jd_core.presenter.BasePresenter;
import com.telvivo.side.android.jd_core.utils.ToastUtil;
import com.telvivo.side.android.service.impl.homeImpl;
import com.telvivo.side.android.service.services.HomeService;

/**
 * @description 城市C查询
 */
public class SelectCityPresenter extends BasePresenter<SelectCityView> {
    private HomeService homeService;
    private AppCompatActivity mcontext;

    public SelectCityPresenter(AppCompatActivity context){
        mcontext = context;
        homeService = new homeImpl();
    }

    public void getOpenCityDate(){
        // Takes no arguments, so every call asks for the same list; calling again while one is
        // pending passes a second disposable to setRequestTag under the same tag.
        homeService.getOpenCityDate()
                .compose(new YcLocalResponseTransformer<>())
                .doOnSubscribe(disposable -> mView.setRequestTag("getOpenCityDate",disposable))
                .subscribe(Citys -> {
                    mView.CityDateReturn(Citys);
                }, throwable -> {
                    mView.cancelRequest("getOpenCityDate");
                    ToastUtil.ToastMsg(mcontext, throwable.getMessage());
                });
    }
}
