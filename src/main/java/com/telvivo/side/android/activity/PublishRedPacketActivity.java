/*
 * Red packet sending shell: getFragment supplies PublishRedPacketFragment.newInstance(), and
 * getToolbarTitle calls setBackNavigationIcon on each call, then returns the fixed title 发红包.
 */
package com.telvivo.side.android.activity;

import androidx.fragment.app.Fragment;

import com.telvivo.base.lib.base.BaseActivity;
import com.telvivo.side.android.fragment.PublishRedPacketFragment;

/**
 * 描述：发红包
 */
public class PublishRedPacketActivity extends BaseActivity {

    @Override
    protected Fragment getFragment() {
        return PublishRedPacketFragment.newInstance();
    }

    @Override
    protected String getToolbarTitle() {
        setBackNavigationIcon();
        return "发红包";
    }
}
