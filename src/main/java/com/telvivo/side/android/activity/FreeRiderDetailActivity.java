/*
 * Screen that shows FreeRiderDetailFragment through the base activity's getFragment hook, under a
 * fixed toolbar title with a back icon.
 */
package com.telvivo.side.android.activity;

import androidx.fragment.app.Fragment;

import com.telvivo.base.lib.base.BaseActivity;
import com.telvivo.side.android.fragment.FreeRiderDetailFragment;

/**
 * 描述：包厨房详情
 */
public class FreeRiderDetailActivity extends BaseActivity {

    @Override
    protected Fragment getFragment() {
        return FreeRiderDetailFragment.newInstance();
    }

    @Override
    protected String getToolbarTitle() {
        setBackNavigationIcon();
        return "包厨房";
    }
}
