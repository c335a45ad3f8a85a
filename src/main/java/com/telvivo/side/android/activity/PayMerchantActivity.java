/*
 * Screen that shows PayMerchantFragment through the base activity's getFragment hook, under a
 * fixed toolbar title with a back icon.
 */
package com.telvivo.side.android.activity;

import androidx.fragment.app.Fragment;

import com.telvivo.base.lib.base.BaseActivity;
import com.telvivo.side.android.fragment.PayMerchantFragment;

/**
 * 描述：发布付费
 */
public class PayMerchantActivity extends BaseActivity {

    @Override
    protected Fragment getFragment() {
        return PayMerchantFragment.newInstance();
    }

    @Override
    protected String getToolbarTitle() {
        setBackNavigationIcon();
        return "支付";
    }
}
