/*
 * Red packet detail shell: getFragment hands BaseActivity RedPacketDetailFragment.newInstance(),
 * and getToolbarTitle calls setBackNavigationIcon on each call, then returns the fixed title 红包.
 */
package com.telvivo.side.android.activity;

import androidx.fragment.app.Fragment;

import com.telvivo.base.lib.base.BaseActivity;
import com.telvivo.side.android.fragment.RedPacketDetailFragment;

/**
 * 描述：红包详情
 */
public class RedPacketDetailActivity extends BaseActivity {

    @Override
    protected Fragment getFragment() {
        return RedPacketDetailFragment.newInstance();
    }

    @Override
    protected String getToolbarTitle() {
        setBackNavigationIcon();
        return "红包";
    }
}
