/*
 * Screen that hosts OtherDetailFragment and returns the title "活动发布", setting the back navigation
 * icon while the title is requested.
 */
package com.telvivo.side.android.activity;

import androidx.fragment.app.Fragment;

import com.telvivo.base.lib.base.BaseActivity;
import com.telvivo.side.android.fragment.OtherDetailFragment;

/**
 *
 * <p>
 * 描述：活动发布页
 */
public class OtherDetailActivity extends BaseActivity {

    @Override
    protected Fragment getFragment() {
        return OtherDetailFragment.newInstance();
    }

    @Override
    protected String getToolbarTitle() {
        setBackNavigationIcon();
        return "活动发布";
    }
}
