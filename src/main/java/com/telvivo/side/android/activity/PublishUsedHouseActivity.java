/*
 * Second-hand house publish shell: getFragment supplies PublishUsedHouseFragment.newInstance(),
 * and getToolbarTitle sets the back navigation icon before returning the fixed title 发布二手房.
 */
package com.telvivo.side.android.activity;

import androidx.fragment.app.Fragment;

import com.telvivo.base.lib.base.BaseActivity;
import com.telvivo.side.android.fragment.PublishUsedHouseFragment;

/**
 * 描述：发布二手房
 */
public class PublishUsedHouseActivity extends BaseActivity {

    @Override
    protected Fragment getFragment() {
        return PublishUsedHouseFragment.newInstance();
    }

    @Override
    protected String getToolbarTitle() {
        setBackNavigationIcon();
        return "发布二手房";
    }
}
