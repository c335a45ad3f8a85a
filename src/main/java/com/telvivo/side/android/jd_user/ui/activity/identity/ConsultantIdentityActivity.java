/*
 * Shows the user's consultant certification state and lets them start an application or pay for
 * the consultant_idcard item. The presenter's identity fetch runs from afterViews and again from
 * every onResume, so it runs twice on first open and again after returning from the submit or
 * payment pages. Its callback identityDate picks which layout is visible and stores the bean in
 * datebean, which the click handlers then read. The consultant_idcard_btn handler shows a wait
 * dialog and asks the presenter for an order, and CreateOrdersDate closes that dialog and routes
 * to the payment page with the order's details.
 */
package com.telvivo.side.android.jd_user.ui.activity.identity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telvivo.side.android.jd_core.ui.activity.BaseMvpActivity;
import com.telvivo.side.android.jd_core.ui.widgets.roundview.RoundedImageView;
import com.telvivo.side.android.jd_core.utils.AntiShake;
import com.telvivo.side.android.jd_core.utils.StatusBarUtil;
import com.telvivo.side.android.jd_user.R;
import com.telvivo.side.android.jd_user.iview.ConsultantIdentityView;
import com.telvivo.side.android.jd_user.presenter.ConsultantIdentityPresenter;
import com.telvivo.side.android.jd_user.service.bean.ConsultantIdentityBean;
import com.telvivo.side.android.jd_user.service.bean.ConsultantSubmitBean;
import com.telvivo.side.android.jd_user.utils.IdentityStatus;
import com.bumptech.glide.Glide;
import com.kongzue.dialog.v3.WaitDialog;

public class ConsultantIdentityActivity extends BaseMvpActivity<ConsultantIdentityPresenter> implements ConsultantIdentityView {

    @BindView(R.id.toolbar_text_center)
    TextView toolbar_text_center;

    @BindView(R.id.consultant_unauthorized_layout)
    LinearLayout consultant_unauthorized_layout;

    @BindView(R.id.consultant_status_tv)
    TextView consultant_status_tv;

    @BindView(R.id.consultant_head_img)
    RoundedImageView consultant_head_img;

    @BindView(R.id.consultant_name_tv)
    TextView consultant_name_tv;

    @BindView(R.id.consultant_idcard_layout)
    LinearLayout consultant_idcard_layout;

    @BindView(R.id.consultant_identity_layout)
    LinearLayout consultant_identity_layout;

    /**
     * Set only when a fetched bean has a counselor ID, so after a fetch without one it keeps the
     * earlier bean, or null if none has arrived.
     */
    ConsultantIdentityBean datebean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_consultantidentity_layout;
    }

    @Override
    public void afterViews() {
        toolbar_text_center.setText("顾问认证");
        StatusBarUtil.setStatusBarDarkTheme(mActivity, true);
        // The presenter is built here and given this activity as mView so its callbacks reach
        // identityDate and CreateOrdersDate; this must come before the first getConsultantIdentity
        // call.
        mPresenter = new ConsultantIdentityPresenter(this);
        mPresenter.mView = this;
        mPresenter.getConsultantIdentity();
    }


    @OnClick(R.id.go_consultant_tv)
    public void go_consultant_tv(View view) {
        // When AntiShake.check reports this click on the view id as a repeat, the handler does
        // nothing.
        if (AntiShake.check(view.getId())) {
            return;
        }
        ARouter.getInstance().build("/user/consultant_submit").navigation();
    }


    @OnClick(R.id.toolbar_image_back)
    public void toolbar_image_back() {
        this.finish();
    }

    @OnClick(R.id.consultant_idcard_btn)
    public void consultant_idcard_btn(View view) {
        if (AntiShake.check(view.getId())) {
            return;
        }
        WaitDialog.show(this, "提交中...");
        // The counselor ID comes from the last bean kept by identityDate; the presenter's answer
        // arrives in CreateOrdersDate, which dismisses the dialog shown above.
        mPresenter.ConsultantPaySubmit(datebean.getCounselorId());
    }

    @OnClick(R.id.consultant_identity_layout)
    public void consultant_identity_layout(View view) {

        if (AntiShake.check(view.getId())) {
            return;
        }

        //状态为-1时跳转到认证提交页
        if (datebean.getStatus() == -1) {
            ARouter.getInstance().build("/user/consultant_submit").navigation();
        }

    }

    @Override
    public void identityDate(ConsultantIdentityBean datebean) {

        //没有顾问ID时显示未认证布局
        if (datebean.getCounselorId() == null) {
            // Only the unauthorized layout is changed here; the identity and consultant_idcard
            // layouts keep whatever visibility they had before.
            consultant_unauthorized_layout.setVisibility(View.VISIBLE);
        } else {
            this.datebean = datebean;
            consultant_identity_layout.setVisibility(View.VISIBLE);
            consultant_unauthorized_layout.setVisibility(View.GONE);
            consultant_name_tv.setText(datebean.getName());
            // IdentityStatus.getConStatus turns the numeric status into the text shown.
            consultant_status_tv.setText(IdentityStatus.getConStatus(datebean.getStatus()));
            Glide.with(this).load(datebean.getHeadImg()).into(consultant_head_img);
            // Only status 1 shows the consultant_idcard section; any other status, for example -1,
            // hides it.
            if (datebean.getStatus() == 1) {
                consultant_idcard_layout.setVisibility(View.VISIBLE);
            } else {
                consultant_idcard_layout.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public void CreateOrdersDate(ConsultantSubmitBean datebean) {
        WaitDialog.dismiss();
        // The order ID, title and amount come from the bean the presenter returned, and paytype is
        // always 2 for this screen.
        ARouter.getInstance().build("/pay/payment")
                .withString("orderId", datebean.getOrderId())
                .withString("title", datebean.getOrderName())
                .withInt("totalPayMoney", datebean.getTotalPayMoney())
                .withInt("paytype", 2)
                .navigation();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing here lets the status change after the user comes back from the submit or
        // payment page.
        mPresenter.getConsultantIdentity();
    }
}
