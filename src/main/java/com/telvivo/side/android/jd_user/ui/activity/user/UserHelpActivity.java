/*
 * Collects free-text feedback and passes it to a UserHelpPresenter, then shows a confirmation
 * dialog when the view callback fires. afterViews sets up the toolbar and links presenter and view
 * in both directions. submit_content checks the input and calls userHelpSubmit. userHelpReturn
 * later shows a dialog that cannot be cancelled, and its button closes the screen. Click handlers
 * reach these methods through the generated binding class.
 */
package com.telvivo.side.android.jd_user.ui.activity.user;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telvivo.side.android.jd_core.ui.activity.BaseMvpActivity;
import com.telvivo.side.android.jd_core.utils.AntiShake;
import com.telvivo.side.android.jd_core.utils.StatusBarUtil;
import com.telvivo.side.android.jd_core.utils.ToastUtil;
import com.telvivo.side.android.jd_user.R;
import com.telvivo.side.android.jd_user.iview.UserHelpView;
import com.telvivo.side.android.jd_user.presenter.UserHelpPresenter;
import com.kongzue.dialog.v3.CustomDialog;

public class UserHelpActivity extends BaseMvpActivity<UserHelpPresenter> implements UserHelpView {

    @BindView(R.id.toolbar_text_center)
    TextView toolbar_text_center;
    @BindView(R.id.user_help_edit)
    TextView user_help_edit;

    @Override
    public void afterViews() {
        StatusBarUtil.setStatusBarDarkTheme(mActivity, true);
        toolbar_text_center.setText("反馈");
        // The presenter is built here and given this activity as mView, so it must exist before
        // any submit click reaches userHelpSubmit.
        mPresenter = new UserHelpPresenter(this);
        mPresenter.mView = this;

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_userhelp_layout;
    }

    @OnClick(R.id.toolbar_image_back)
    public void toolbar_image_back() {
        finish();
    }

    @Override
    public void userHelpReturn(boolean result) {
        // The dialog is shown whatever result holds. Because setCancelable(false) is set, the
        // button is the only way out, and it dismisses the dialog and then finishes the activity.
        CustomDialog.show(UserHelpActivity.this, R.layout.dialog_submit_help,
                new CustomDialog.OnBindView() {
                    @Override
                    public void onBind(CustomDialog dialog, View v) {
                        TextView btn_sure_identity = v.findViewById(R.id.btn_sure_identity);
                        btn_sure_identity.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.doDismiss();
                                finish();
                            }
                        });
                    }
                }).setCancelable(false);
    }

    @OnClick({R.id.submit_content})
    public void submit_content(View view) {
        // When AntiShake.check returns true for this view id, the click is dropped before any
        // validation or submit happens.
        if (AntiShake.check(view.getId())) {
            return;
        }

        // The emptiness check and the presenter both use the trimmed text.
        if (user_help_edit.getText().toString().trim().isEmpty()) {
            ToastUtil.ToastMsg(UserHelpActivity.this, "请填写您的反馈建议");
            return;
        }

        mPresenter.userHelpSubmit(user_help_edit.getText().toString().trim());
    }
}
