/*
 * Success screen reached via /pay/consultant_success when paytype is not 1. Both its button and
 * its back arrow open /user/userconsultant without finishing this activity.
 */
package com.telvivo.side.android.jd_pay.ui;

import android.view.View;

import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.telvivo.side.android.jd_core.ui.activity.BaseMvpActivity;
import com.telvivo.side.android.jd_core.utils.AntiShake;
import com.telvivo.side.android.jd_pay.R;
import com.telvivo.side.android.jd_pay.R2;
import com.telvivo.side.android.jd_pay.iview.PaySuccessView;
import com.telvivo.side.android.jd_pay.presenter.PaySuccessPresenter;

@Route(path = "/pay/consultant_success")
public class PayConsultantSuccessActivity extends BaseMvpActivity<PaySuccessPresenter> implements PaySuccessView {

    @Override
    public int getLayoutId() {
        return R.layout.activity_payconsultant_layout;
    }

    @Override
    public void afterViews() {

    }

    @OnClick(R2.id.pay_consultant_btn)
    public void look_my_publish() {
        ARouter.getInstance().build("/user/userconsultant")
                .navigation();
    }

    @OnClick(R2.id.toolbar_image_back)
    public void toolbar_image_back(View view) {
        // AntiShake.check returning true means the tap is dropped as a repeat on the same view id.
        if (AntiShake.check(view.getId())) {
            return;
        }
        // Back does not finish here, so this screen remains below the one it opens.
        ARouter.getInstance().build("/user/userconsultant")
                .navigation();
    }

}
