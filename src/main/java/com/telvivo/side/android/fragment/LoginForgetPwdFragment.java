/*
 * Password recovery in three steps: send a code to a phone number, verify the phone and code, then
 * submit a new password. The button handlers pass input to LoginForgetPwdAppointer.
 * showVerification, checkSendCode and respUpdatePwdSuccess are the entry points that move the
 * screen to its next step. A 60-second CountDownTimer keeps the send button disabled between
 * requests and is cancelled with the view.
 */
package com.telvivo.side.android.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.telvivo.base.lib.base.BaseFragment;
import com.telvivo.base.lib.utils.Views;
import com.telvivo.side.android.R;
import com.telvivo.side.android.fragment.appointer.LoginForgetPwdAppointer;

/**
 * 找回密码：取验证码并校验，再设新密码
 */
public class LoginForgetPwdFragment extends BaseFragment {

    /**
     * Created together with the fragment during field initialisation, before any view exists.
     */
    private LoginForgetPwdAppointer appointer = new LoginForgetPwdAppointer(this);

    private EditText et_phone;
    private EditText et_code;
    private EditText et_password;
    private TextView tv_send_code;
    private View ll_new_pwd;
    private CountDownTimer mTimer;

    public static LoginForgetPwdFragment newInstance() {
        return new LoginForgetPwdFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login_forget_pwd, container, false);
        return super.onCreateView(inflater, view, savedInstanceState);
    }

    @Override
    protected void initView(View view) {
        et_phone = Views.find(view, R.id.et_phone);
        et_code = Views.find(view, R.id.et_code);
        et_password = Views.find(view, R.id.et_password);
        tv_send_code = Views.find(view, R.id.tv_send_code);
        ll_new_pwd = Views.find(view, R.id.ll_new_pwd);
        tv_send_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = et_phone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    showToast("手机号不能为空");
                    return;
                }
                appointer.sendVerification(phone);
            }
        });
        Views.find(view, R.id.tv_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Phone and code are sent trimmed; checkSendCode is the step that locks both
                // fields and shows the new-password section.
                appointer.app_checkSendCode(et_phone.getText().toString().trim(), et_code.getText().toString().trim());
            }
        });
        Views.find(view, R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The password is not trimmed, so spaces are kept, and only an empty string is
                // refused.
                String password = et_password.getText().toString();
                if (TextUtils.isEmpty(password)) {
                    showToast("密码不能为空");
                    return;
                }
                // If checkSendCode has run, these fields are disabled and still hold the verified
                // phone and code.
                appointer.requestForgetPwd(et_phone.getText().toString().trim(), et_code.getText().toString().trim(), password);
            }
        });
    }

    @Override
    public void loadData() {
    }

    @Override
    public void onDestroyView() {
        // Stops the countdown so onTick does not write to tv_send_code after the view is gone;
        // mTimer stays null if no code was ever sent.
        if (mTimer != null) {
            mTimer.cancel();
        }
        super.onDestroyView();
    }

    /** 验证码已发出：60秒后才能再取 */
    public void showVerification() {
        showToast("验证码已发送");
        tv_send_code.setEnabled(false);
        // Counts down 60 s in 1 s ticks; with 42,300 ms left the label shows 42秒, since integer
        // division drops the remainder.
        mTimer = new CountDownTimer(60_000, 1_000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tv_send_code.setText(millisUntilFinished / 1000 + "秒");
            }

            @Override
            public void onFinish() {
                tv_send_code.setEnabled(true);
                tv_send_code.setText("获取验证码");
            }
        }.start();
    }

    /** 验证码正确：填新密码 */
    public void checkSendCode() {
        // Freezing the phone and code keeps the verified pair unchanged for the submit request.
        et_phone.setEnabled(false);
        et_code.setEnabled(false);
        ll_new_pwd.setVisibility(View.VISIBLE);
    }

    /** 密码已改：回到登录 */
    public void respUpdatePwdSuccess(String account, String pwd) {
        // Closes the host activity; getActivity() is null once the fragment is detached, so this
        // must run while it is attached.
        getActivity().finish();
    }
}
