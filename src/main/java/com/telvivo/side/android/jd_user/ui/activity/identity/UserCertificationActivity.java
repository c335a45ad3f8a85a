/*
 * Shows the user's personal and merchant verification records, fetched through the presenter, and
 * links to the pages that start or redo a verification. identityDate receives the record list,
 * resets both stored statuses and card visibilities, and then fills one card per record. The
 * stored statuses decide whether tapping a card opens its form again. The list is requested in
 * afterViews and again in every onResume, so returning from a form refreshes the cards.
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
import com.telvivo.side.android.jd_user.R2;
import com.telvivo.side.android.jd_user.iview.UserCertificationView;
import com.telvivo.side.android.jd_user.presenter.UserCertificationPresenter;
import com.telvivo.side.android.jd_user.service.bean.IdentityBean;
import com.telvivo.side.android.jd_user.utils.IdentityStatus;
import com.bumptech.glide.Glide;

import java.util.List;

public class UserCertificationActivity extends BaseMvpActivity<UserCertificationPresenter> implements UserCertificationView {

    @BindView(R2.id.toolbar_text_center)
    TextView toolbar_text_center;
    @BindView(R2.id.unauthorized_layout)
    LinearLayout unauthorized_layout;
    @BindView(R2.id.mine_identity_layout)
    LinearLayout mine_identity_layout;
    @BindView(R2.id.mine_head_img)
    RoundedImageView mine_head_img;
    @BindView(R2.id.mine_name_tv)
    TextView mine_name_tv;
    @BindView(R2.id.mine_num_tv)
    TextView mine_num_tv;
    @BindView(R2.id.mine_status_tv)
    TextView mine_status_tv;
    @BindView(R2.id.merchant_idcard_layout)
    LinearLayout merchant_idcard_layout;
    @BindView(R2.id.merchant_identity_layout)
    LinearLayout merchant_identity_layout;
    @BindView(R2.id.merchant_head_img)
    RoundedImageView merchant_head_img;
    @BindView(R2.id.merchant_name_tv)
    TextView merchant_name_tv;
    @BindView(R2.id.merchant_num_tv)
    TextView merchant_num_tv;
    @BindView(R2.id.merchant_status_tv)
    TextView merchant_status_tv;

    /**
     * Status of the personal record last shown; reset to 0 on each refresh. Only -2 lets the
     * personal card open the form again.
     */
    private int personStatus = 0;
    /**
     * Same as personStatus, for the merchant record and card.
     */
    private int merchantStatus = 0;


    @Override
    public void afterViews() {
        mPresenter = new UserCertificationPresenter(this);
        mPresenter.mView = this;
        mPresenter.getMyIdentity();
        StatusBarUtil.setStatusBarDarkTheme(mActivity, true);
        toolbar_text_center.setText("我的认证");
    }

    /**
     * A true result from AntiShake.check for this view's id drops the tap.
     */
    @OnClick(R2.id.go_certification_tv)
    public void go_certification_tv(View view) {
        if (AntiShake.check(view.getId())){
            return;
        }
        ARouter.getInstance().build("/user/selectidentity").navigation();
    }

    @OnClick(R2.id.merchant_idcard_tv)
    public void merchant_idcard_tv(View view) {
        if (AntiShake.check(view.getId())){
            return;
        }
        ARouter.getInstance().build("/user/merchant_identity").navigation();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_usercertification_layout;
    }

    /**
     * Rebuilds the cards from scratch: both statuses go back to 0 and both cards are hidden first,
     * so a record absent from this list leaves its card hidden. An empty list shows only the
     * unauthorized layout. Type 1 fills the personal card and any other type fills the merchant
     * card. A status of -1 shows no card, and for a merchant record it shows the merchant ID-card
     * prompt. That prompt's visibility is not reset here, so it stays as it was unless a merchant
     * record sets it.
     */
    @Override
    public void identityDate(List<IdentityBean> list) {
        personStatus = 0;
        merchantStatus = 0;
        mine_identity_layout.setVisibility(View.GONE);
        merchant_identity_layout.setVisibility(View.GONE);
        if (list.size() == 0) {
            unauthorized_layout.setVisibility(View.VISIBLE);
        } else {
            unauthorized_layout.setVisibility(View.GONE);
            // When several records share a type, a later record overwrites the text and status set
            // by an earlier one.
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).type == 1) {//个人
                    // A personal record with status -1 leaves personStatus at 0 and the personal
                    // card hidden.
                    if (list.get(i).status != -1) {
                        personStatus = list.get(i).status;
                        mine_status_tv.setText(IdentityStatus.getMineStatus(list.get(i).status));
                        mine_num_tv.setText("身份证号:" + list.get(i).number);
                        mine_name_tv.setText(list.get(i).name);
                        Glide.with(this).load(list.get(i).headImg).into(mine_head_img);
                        mine_identity_layout.setVisibility(View.VISIBLE);
                    }
                } else {//商户
                    if (list.get(i).status != -1) {
                        merchantStatus = list.get(i).status;
                        merchant_status_tv.setText(IdentityStatus.getCerStatus(list.get(i).status));
                        merchant_num_tv.setText("注册号:" + list.get(i).number);
                        merchant_name_tv.setText(list.get(i).name);
                        Glide.with(this).load(list.get(i).headImg).into(merchant_head_img);
                        merchant_identity_layout.setVisibility(View.VISIBLE);
                        merchant_idcard_layout.setVisibility(View.GONE);
                    }else{
                        merchant_idcard_layout.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Fetches again on every return to this screen, so status changes made through a form show up.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.getMyIdentity();
    }

    /**
     * Taps on the personal card do nothing unless its status is -2, and the debounce check runs
     * only in that case.
     */
    @OnClick(R2.id.mine_identity_layout)
    public void mine_identity_layout(View view) {
        if (personStatus == -2) {
            if (AntiShake.check(view.getId())){
                return;
            }
            ARouter.getInstance().build("/user/person_identity").navigation();
        }
    }

    /**
     * Same rule as the personal card: only a merchant status of -2 reopens the merchant form.
     */
    @OnClick(R2.id.merchant_identity_layout)
    public void merchant_identity_layout(View view) {
        if (merchantStatus == -2) {
            if (AntiShake.check(view.getId())){
                return;
            }
            ARouter.getInstance().build("/user/merchant_identity").navigation();
        }
    }

    @OnClick(R2.id.toolbar_image_back)
    public void toolbar_image_back() {
        finish();
    }
}
