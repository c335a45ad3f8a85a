/*
 * Screen that hosts BankcardAddFragment and returns the title "添加银行卡", setting the back navigation
 * icon while the title is requested.
 */
package com.telvivo.side.android.activity;

import androidx.fragment.app.Fragment;

import com.telvivo.base.lib.base.BaseActivity;
import com.telvivo.side.android.fragment.BankcardAddFragment;

/**
 *
 * <p>
 * 描述：添加银行卡
 */
public class BankcardAddActivity extends BaseActivity {

    @Override
    protected Fragment getFragment() {
        return BankcardAddFragment.newInstance();
    }

    @Override
    protected String getToolbarTitle() {
        setBackNavigationIcon();
        return "添加银行卡";
    }
}
