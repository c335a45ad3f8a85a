/*
 * Withdrawal screen shell: getFragment returns TakeCashFragment.newInstance(), and getToolbarTitle
 * sets the back navigation icon as a side effect before returning the fixed title 提现.
 */
package com.telvivo.side.android.activity;

import androidx.fragment.app.Fragment;

import com.telvivo.base.lib.base.BaseActivity;
import com.telvivo.side.android.fragment.TakeCashFragment;

/**
 * 描述：提现
 */
public class TakeCashActivity extends BaseActivity {

    @Override
    protected Fragment getFragment() {
        return TakeCashFragment.newInstance();
    }

    @Override
    protected String getToolbarTitle() {
        setBackNavigationIcon();
        return "提现";
    }
}
