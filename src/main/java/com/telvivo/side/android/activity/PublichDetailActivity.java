/*
 * Screen that hosts PublishDetailFragment and returns the title "发布详情", setting the back
 * navigation icon while the title is requested.
 */
package com.telvivo.side.android.activity;

import androidx.fragment.app.Fragment;

import com.telvivo.base.lib.base.BaseActivity;
import com.telvivo.side.android.fragment.PublishDetailFragment;

/**
 *
 * <p>
 * 描述：发布页
 */
public class PublichDetailActivity extends BaseActivity {

    @Override
    protected Fragment getFragment() {
        return PublishDetailFragment.newInstance();
    }

    @Override
    protected String getToolbarTitle() {
        setBackNavigationIcon();
        return "发布详情";
    }
}
