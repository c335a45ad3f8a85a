/*
 * Store check-in screen shell: getFragment returns PublishMarchCheckFragment.newInstance(), while
 * getToolbarTitle turns on the back navigation icon as a side effect and returns 实体店入驻.
 */
package com.telvivo.side.android.activity;

import androidx.fragment.app.Fragment;

import com.telvivo.base.lib.base.BaseActivity;
import com.telvivo.side.android.fragment.PublishMarchCheckFragment;

/**
 * 描述：实体店入驻
 */
public class PublishMarchCheckActivity extends BaseActivity {

    @Override
    protected Fragment getFragment() {
        return PublishMarchCheckFragment.newInstance();
    }

    @Override
    protected String getToolbarTitle() {
        setBackNavigationIcon();
        return "实体店入驻";
    }
}
