/*
 * Phone and password login screen: the login button checks that both fields are non-empty and
 * passes them to LoginLoginAppointer. respLoginSuccess finishes the flow by storing the token,
 * posting a "login" EventLoginStatusMessage on EventBus and closing the activity. The register and
 * forget-password links open LoginModuleActivity with the matching type constant.
 */
package com.telvivo.side.android.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.telvivo.base.lib.base.BaseFragment;
import com.telvivo.base.lib.utils.Views;
import com.telvivo.side.android.AppPageDispatch;
import com.telvivo.side.android.R;
import com.telvivo.side.android.activity.LoginModuleActivity;
import com.telvivo.side.android.event.EventLoginStatusMessage;
import com.telvivo.side.android.fragment.appointer.LoginLoginAppointer;
import com.telvivo.side.android.model.LoginTokenBean;
import com.telvivo.side.android.utils.AccountUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 手机号、密码登录；可去注册、找回密码
 */
public class LoginLoginFragment extends BaseFragment {

    /**
     * Created along with the fragment during field initialisation, before any view exists.
     */
    private LoginLoginAppointer appointer = new LoginLoginAppointer(this);

    private EditText et_phone;
    private EditText et_password;

    public static LoginLoginFragment newInstance() {
        return new LoginLoginFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login_login, container, false);
        return super.onCreateView(inflater, view, savedInstanceState);
    }

    @Override
    protected void initView(View view) {
        et_phone = Views.find(view, R.id.et_phone);
        et_password = Views.find(view, R.id.et_password);
        Views.find(view, R.id.tv_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = et_phone.getText().toString().trim();
                // The phone is trimmed but the password is taken as typed, so spaces in it count.
                String password = et_password.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    showToast("手机号不能为空");
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    showToast("密码不能为空");
                    return;
                }
                appointer.requestLogin(phone, password);
            }
        });
        Views.find(view, R.id.tv_register).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens LoginModuleActivity in register mode through AppPageDispatch.
                AppPageDispatch.beginLoginModuleActivity(getContext(), LoginModuleActivity.TYPE_REGISTER);
            }
        });
        Views.find(view, R.id.tv_forget_pwd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppPageDispatch.beginLoginModuleActivity(getContext(), LoginModuleActivity.TYPE_FORGET_PWD);
            }
        });
    }

    @Override
    public void loadData() {
    }

    /** 保存token，通知已登录，关闭登录界面 */
    public void respLoginSuccess(LoginTokenBean bean) {
        // A null bean or an empty token counts as failure: a toast is shown and nothing is stored
        // or posted.
        if (bean == null || TextUtils.isEmpty(bean.token)) {
            showToast("登录失败");
            return;
        }
        // The token is saved before the login event is posted, so subscribers that read it through
        // AccountUtil find it already set.
        AccountUtil.getInstance().setToken(bean.token);
        EventBus.getDefault().post(new EventLoginStatusMessage("login"));
        // Requires the fragment to be attached, since getActivity() is null otherwise.
        getActivity().finish();
    }
}
