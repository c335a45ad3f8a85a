/*
 * Screen that shows PublishFreeRiderFragment through the base activity's getFragment hook, under a
 * fixed toolbar title with a back icon.
 */
package com.telvivo.side.android.activity;

import androidx.fragment.app.Fragment;

import com.telvivo.base.lib.base.BaseActivity;
import com.telvivo.side.android.fragment.PublishFreeRiderFragment;

/**
 * 描述：发布包厨房
 */
public class PublishFreeRiderActivity extends BaseActivity {

    @Override
    protected Fragment getFragment() {
        return PublishFreeRiderFragment.newInstance();
    }

    @Override
    protected String getToolbarTitle() {
        setBackNavigationIcon();
        return "发布";
    }
}
