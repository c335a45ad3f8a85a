/*
 * Activity publish shell: getFragment hands BaseActivity PublishOtherFragment.newInstance(), and
 * getToolbarTitle turns on the back navigation icon before returning the fixed title 活动发布.
 */
package com.telvivo.side.android.activity;

import androidx.fragment.app.Fragment;

import com.telvivo.base.lib.base.BaseActivity;
import com.telvivo.side.android.fragment.PublishOtherFragment;

/**
 * 描述：活动发布
 */
public class PublishOtherActivity extends BaseActivity {

    @Override
    protected Fragment getFragment() {
        return PublishOtherFragment.newInstance();
    }

    @Override
    protected String getToolbarTitle() {
        setBackNavigationIcon();
        return "活动发布";
    }
}
