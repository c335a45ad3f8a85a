/*
 * Screen that hosts BankcardMgrFragment and returns the title "银行卡", setting the back navigation
 * icon while the title is requested.
 */
package com.telvivo.side.android.activity;

import androidx.fragment.app.Fragment;

import com.telvivo.base.lib.base.BaseActivity;
import com.telvivo.side.android.fragment.BankcardMgrFragment;

/**
 *
 * <p>
 * 描述：银行卡管理
 */
public class BankcardMgrActivity extends BaseActivity {

    @Override
    protected Fragment getFragment() {
        return BankcardMgrFragment.newInstance();
    }

    @Override
    protected String getToolbarTitle() {
        setBackNavigationIcon();
        return "银行卡";
    }
}
