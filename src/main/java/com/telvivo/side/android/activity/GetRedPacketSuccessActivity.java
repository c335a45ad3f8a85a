/*
 * Screen that shows GetRedPacketSuccessFragment through the base activity's getFragment hook,
 * under a fixed toolbar title with a back icon.
 */
package com.telvivo.side.android.activity;

import androidx.fragment.app.Fragment;

import com.telvivo.base.lib.base.BaseActivity;
import com.telvivo.side.android.fragment.GetRedPacketSuccessFragment;

/**
 * 描述：领取红包成功
 */
public class GetRedPacketSuccessActivity extends BaseActivity {

    @Override
    protected Fragment getFragment() {
        return GetRedPacketSuccessFragment.newInstance();
    }

    @Override
    protected String getToolbarTitle() {
        setBackNavigationIcon();
        return "领取成功";
    }
}
