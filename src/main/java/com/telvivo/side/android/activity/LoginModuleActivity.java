/*
 * One screen that serves login, registration or password recovery. It reads the int extra "type"
 * from the launching Intent and picks both the fragment and the toolbar title from it. The two
 * methods read the extra separately but map it the same way, so the fragment and the title stay in
 * step.
 */
package com.telvivo.side.android.activity;

import androidx.fragment.app.Fragment;

import com.telvivo.base.lib.base.BaseActivity;
import com.telvivo.base.lib.utils.LogUtil;
import com.telvivo.side.android.fragment.LoginForgetPwdFragment;
import com.telvivo.side.android.fragment.LoginLoginFragment;
import com.telvivo.side.android.fragment.LoginRegisterFragment;

public class LoginModuleActivity extends BaseActivity {
    public static final int TYPE_LOGIN = 0;                                 //登录
    public static final int TYPE_REGISTER = 1;                              //注册
    public static final int TYPE_FORGET_PWD = 2;                            //找回密码

    @Override
    protected Fragment getFragment() {
        // A missing extra defaults to 0, which is TYPE_LOGIN. Any value other than 0, 1 or 2, for
        // example 5, also falls to the login fragment.
        int type = getIntent().getIntExtra("type", 0);
        if (type == TYPE_LOGIN) {
            return LoginLoginFragment.newInstance();
        } else if (type == TYPE_REGISTER) {
            return LoginRegisterFragment.newInstance();
        } else if (type == TYPE_FORGET_PWD) {
            return LoginForgetPwdFragment.newInstance();
        }else {
            return LoginLoginFragment.newInstance();
        }
    }

    @Override
    protected String getToolbarTitle() {
        // The title mapping mirrors getFragment, so type 1 yields "注册" alongside
        // LoginRegisterFragment. Unlike the other screens here, no back navigation icon is set.
        int type = getIntent().getIntExtra("type", 0);
        LogUtil.LogD(type + "");
        if (type == TYPE_LOGIN) {
            return "登录";
        } else if (type == TYPE_REGISTER) {
            return "注册";
        } else if (type == TYPE_FORGET_PWD) {
            return "找回密码";
        }else {
            return "登录";
        }
    }
}
