/*
 * Used-car publish shell: BaseActivity gets PublishUsedCarFragment.newInstance() from getFragment,
 * and getToolbarTitle calls setBackNavigationIcon and then returns the fixed title 发布二手车.
 */
package com.telvivo.side.android.activity;

import androidx.fragment.app.Fragment;

import com.telvivo.base.lib.base.BaseActivity;
import com.telvivo.side.android.fragment.PublishUsedCarFragment;

/**
 * 描述：发布二手车
 */
public class PublishUsedCarActivity extends BaseActivity {

    @Override
    protected Fragment getFragment() {
        return PublishUsedCarFragment.newInstance();
    }

    @Override
    protected String getToolbarTitle() {
        setBackNavigationIcon();
        return "发布二手车";
    }
}
