/*
 * Offers a choice between personal and merchant verification and routes each option to its ARouter
 * path; the back button closes the screen.
 */
package com.telvivo.side.android.jd_user.ui.activity.identity;

import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telvivo.side.android.jd_core.ui.activity.BaseMvpActivity;
import com.telvivo.side.android.jd_core.utils.StatusBarUtil;
import com.telvivo.side.android.jd_user.R;
import com.telvivo.side.android.jd_user.R2;
import com.telvivo.side.android.jd_user.iview.SelectIdentityView;
import com.telvivo.side.android.jd_user.presenter.SelectIdentitypresenter;

public class SelectIdentityActivity extends BaseMvpActivity<SelectIdentitypresenter> implements SelectIdentityView {

    /**
     * Only the status bar style is set; unlike the other identity screens, no presenter is created
     * here.
     */
    @Override
    public void afterViews() {
        StatusBarUtil.setStatusBarDarkTheme(mActivity, false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_selectidentity_layout;
    }


    @OnClick(R2.id.toolbar_image_back)
    public void toolbar_image_back() {
        finish();
    }

    /**
     * Navigates without finishing, so this screen stays beneath the personal form on the back
     * stack.
     */
    @OnClick(R2.id.person_identity_layout)
    public void person_identity_layout(){
        ARouter.getInstance().build("/user/person_identity").navigation();
    }

    @OnClick(R2.id.merchant_identity_layout)
    public void merchant_identity_layout(){
        ARouter.getInstance().build("/user/merchant_identity").navigation();
    }
}
