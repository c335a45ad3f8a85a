/*
 * Success screen reached via /pay/success when paytype is 1. Its button and its back arrow both
 * open /user/mypublish and close this screen once navigation arrives.
 */
package com.telvivo.side.android.jd_pay.ui;

import android.view.View;

import butterknife.OnClick;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.telvivo.side.android.jd_core.ui.activity.BaseMvpActivity;
import com.telvivo.side.android.jd_core.utils.AntiShake;
import com.telvivo.side.android.jd_pay.R;
import com.telvivo.side.android.jd_pay.R2;
import com.telvivo.side.android.jd_pay.iview.PaySuccessView;
import com.telvivo.side.android.jd_pay.presenter.PaySuccessPresenter;

@Route(path = "/pay/success")
public class PaySuccessActivity extends BaseMvpActivity<PaySuccessPresenter> implements PaySuccessView {
    @Override
    public int getLayoutId() {
        return R.layout.activity_paysuccess_layout;
    }

    @Override
    public void afterViews() {

    }

    @OnClick(R2.id.look_my_publish)
    public void look_my_publish() {
        // finish runs in onArrival, so if the route cannot be resolved the screen stays open
        // rather than leaving the user with nothing.
        ARouter.getInstance().build("/user/mypublish")
                .navigation(this, new NavCallback() {
                    @Override
                    public void onArrival(Postcard postcard) {
                        finish();
                    }
                });
    }

    @OnClick(R2.id.toolbar_image_back)
    public void toolbar_image_back(View view) {
        // Repeat taps flagged by AntiShake are ignored, which keeps a double tap from opening
        // /user/mypublish twice.
        if (AntiShake.check(view.getId())) {
            return;
        }
        // Back goes forward to /user/mypublish instead of returning to PayActivity.
        ARouter.getInstance().build("/user/mypublish")
                .navigation(this, new NavCallback() {
                    @Override
                    public void onArrival(Postcard postcard) {
                        finish();
                    }
                });
    }

}
