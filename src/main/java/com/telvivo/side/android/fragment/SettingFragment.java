/*
 * Settings screen with an about-us link and a logout entry. The logout entry is shown only when
 * the user is logged in as the view is built. Tapping it asks the appointer to log out, and
 * respLogoutSuccess then broadcasts the logout and closes the host activity.
 */
package com.telvivo.side.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.telvivo.base.lib.base.BaseFragment;
import com.telvivo.base.lib.utils.Views;
import com.telvivo.side.android.AppPageDispatch;
import com.telvivo.side.android.R;
import com.telvivo.side.android.event.DispatchEventBusUtils;
import com.telvivo.side.android.fragment.appointer.SettingAppointer;
import com.telvivo.side.android.utils.AccountUtil;

/**
 * 设置：关于我们；已登录时可退出登录
 */
public class SettingFragment extends BaseFragment {

    private SettingAppointer appointer = new SettingAppointer(this);

    public static SettingFragment newInstance() {
        return new SettingFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting, container, false);
        return super.onCreateView(inflater, view, savedInstanceState);
    }

    @Override
    protected void initView(View view) {
        Views.find(view, R.id.tv_about_us).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppPageDispatch.beginAboutUsActivity(getContext());
            }
        });
        View logout = Views.find(view, R.id.tv_logout);
        // The login state is read once, when the view is built. The entry doesn't update while the
        // screen stays open.
        logout.setVisibility(AccountUtil.getInstance().hasLogin() ? View.VISIBLE : View.GONE);
        logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no confirmation step: the tap goes straight to the appointer.
                appointer.user_logout();
            }
        });
    }

    @Override
    public void loadData() {
    }

    /** 清掉登录信息、通知已退出，关闭设置 */
    public void respLogoutSuccess() {
        // Sent while the fragment is still attached, since getActivity must be non-null for the
        // finish call that follows.
        DispatchEventBusUtils.sendMsgLogout();
        getActivity().finish();
    }
}
