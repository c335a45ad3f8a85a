/*
 * Registers an account with a phone number, an SMS code and a password. The send-code link checks
 * the phone field and asks the appointer for a code. The register button checks all three fields
 * and asks the appointer to register. respVerification locks the link behind a 60-second
 * countdown, and respRegisterPhoneSuccess stores the token, posts a login event and closes the
 * host activity. The countdown timer is the only state kept apart from the views, and
 * onDestroyView stops it.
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
import com.telvivo.side.android.event.EventLoginStatusMessage;
import com.telvivo.side.android.fragment.appointer.LoginRegisterAppointer;
import com.telvivo.side.android.utils.AccountUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 注册：手机号取短信验证码，填验证码和密码
 */
public class LoginRegisterFragment extends BaseFragment {

    private LoginRegisterAppointer appointer = new LoginRegisterAppointer(this);

    private EditText et_phone;
    private EditText et_code;
    private EditText et_password;
    private TextView tv_send_code;
    /**
     * Set only by respVerification, so it stays null until a code has been sent.
     */
    private CountDownTimer mTimer;

    public static LoginRegisterFragment newInstance() {
        return new LoginRegisterFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login_register, container, false);
        return super.onCreateView(inflater, view, savedInstanceState);
    }

    @Override
    protected void initView(View view) {
        et_phone = Views.find(view, R.id.et_phone);
        et_code = Views.find(view, R.id.et_code);
        et_password = Views.find(view, R.id.et_password);
        tv_send_code = Views.find(view, R.id.tv_send_code);
        tv_send_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The phone is trimmed, so a field holding only spaces counts as empty and gets
                // the toast.
                String phone = et_phone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    showToast("手机号不能为空");
                    return;
                }
                appointer.sendVerification(phone);
            }
        });
        Views.find(view, R.id.tv_register).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = et_phone.getText().toString().trim();
                String code = et_code.getText().toString().trim();
                // Unlike phone and code, the password is not trimmed: leading and trailing spaces
                // are sent as typed, and a password of only spaces passes the empty check.
                String password = et_password.getText().toString();
                // The checks run in field order and stop at the first empty field, so each tap
                // shows at most one toast.
                if (TextUtils.isEmpty(phone)) {
                    showToast("手机号不能为空");
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    showToast("验证码不能为空");
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    showToast("密码不能为空");
                    return;
                }
                appointer.requestRegister(phone, code, password);
            }
        });
    }

    @Override
    public void loadData() {
    }

    @Override
    public void onDestroyView() {
        // Cancelling stops the timer from writing to tv_send_code after the view is gone. It is
        // skipped when no code was ever requested.
        if (mTimer != null) {
            mTimer.cancel();
        }
        super.onDestroyView();
    }

    /** 验证码已发出：60秒后才能再取 */
    public void respVerification() {
        showToast("验证码已发送");
        // The link stays disabled for the whole countdown, so a second code can't be requested
        // until onFinish runs.
        tv_send_code.setEnabled(false);
        mTimer = new CountDownTimer(60_000, 1_000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division rounds down, so 59,400 ms remaining shows as "59秒".
                tv_send_code.setText(millisUntilFinished / 1000 + "秒");
            }

            @Override
            public void onFinish() {
                // Re-enables the link and restores its label once the 60 seconds are up.
                tv_send_code.setEnabled(true);
                tv_send_code.setText("获取验证码");
            }
        }.start();
    }

    /** 注册即登录：保存token，关闭 */
    public void respRegisterPhoneSuccess(String account, String pwd, String token) {
        // The token is stored before the event is posted, so subscribers that react to the login
        // can already read it.
        AccountUtil.getInstance().setToken(token);
        EventBus.getDefault().post(new EventLoginStatusMessage("login"));
        getActivity().finish();
    }
}
