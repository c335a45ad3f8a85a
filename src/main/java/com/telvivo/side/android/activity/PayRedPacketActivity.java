/*
 * Screen that shows PayRedPacketFragment through the base activity's getFragment hook, under a
 * fixed toolbar title with a back icon.
 */
package com.telvivo.side.android.activity;

import androidx.fragment.app.Fragment;

import com.telvivo.base.lib.base.BaseActivity;
import com.telvivo.side.android.fragment.PayRedPacketFragment;

/**
 * 描述：红包支付
 */
public class PayRedPacketActivity extends BaseActivity {

    @Override
    protected Fragment getFragment() {
        return PayRedPacketFragment.newInstance();
    }

    @Override
    protected String getToolbarTitle() {
        setBackNavigationIcon();
        return "红包支付";
    }
}
