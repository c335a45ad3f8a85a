/*
 * Collects a phone number and sends it to the verification-code screen; LoginActivity routes here
 * when a WeChat login reports bindPhone 0. A text watcher enables the next button only while the
 * field has text. A click that passes the AntiShake check opens "/user/code" with LoginType 2 and
 * the typed number. Pressing back calls SPUtil.clear on the application context and closes the
 * screen.
 */
package com.telvivo.side.android.jd_user.ui.activity.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telvivo.side.android.jd_core.common.BaseApplication;
import com.telvivo.side.android.jd_core.http.token.YcTokenService;
import com.telvivo.side.android.jd_core.ui.activity.BaseMvpActivity;
import com.telvivo.side.android.jd_core.utils.AntiShake;
import com.telvivo.side.android.jd_core.utils.SPUtil;
import com.telvivo.side.android.jd_core.utils.StatusBarUtil;
import com.telvivo.side.android.jd_user.R;
import com.telvivo.side.android.jd_user.R2;
import com.telvivo.side.android.jd_user.iview.BindPhoneView;
import com.telvivo.side.android.jd_user.presenter.BindPhonePresenter;

public class BindPhoneActivity extends BaseMvpActivity<BindPhonePresenter> implements BindPhoneView {


    @BindView(R2.id.bind_phone_edit)
    EditText bind_phone_edit;
    @BindView(R2.id.bind_next_btn)
    Button bind_next_btn;

    YcTokenService ycTokenService;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bindphone_layout;
    }

    @Override
    public void afterViews() {
        StatusBarUtil.setStatusBarDarkTheme(mActivity,true);
        mPresenter = new BindPhonePresenter(this);
        mPresenter.mView = this;
        ycTokenService = new YcTokenService();
        initEditEvents();
    }


    //绑定底部下一步按钮监听
    public void initEditEvents(){
        bind_phone_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty text enables the button, even a single digit or a space. Clearing
                // the field disables it again.
                if (!s.toString().isEmpty()) {
                    bind_next_btn.setEnabled(true);
                } else {
                    bind_next_btn.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick(R2.id.bind_next_btn)
    public void bind_next_btn(View view) {
        // AntiShake.check receives the button id, and a true result drops the click.
        if(AntiShake.check(view.getId()))
            return;
        // The login screen opens this same route with LoginType 1. Here it gets 2 and the number
        // exactly as typed, with no trimming or format check.
        ARouter.getInstance().build("/user/code")
                .withInt("LoginType",2)
                .withString("phoneNum",bind_phone_edit.getText().toString()).navigation();
    }

    //返回事件监听
    @Override
    public void onBackPressed() {
        // Replaces the default back handling: SPUtil.clear runs on the application context before
        // finish is called.
        SPUtil.clear(BaseApplication.context);
        finish();
    }
}
