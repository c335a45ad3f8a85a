/*
 * Screen that hosts MinePublishFragment and returns the title "我的发布", setting the back navigation
 * icon while the title is requested.
 */
package com.telvivo.side.android.activity;

import androidx.fragment.app.Fragment;

import com.telvivo.base.lib.base.BaseActivity;
import com.telvivo.side.android.fragment.MinePublishFragment;

/**
 *
 * <p>
 * 描述：我的发布
 */
public class MinePublishActivity extends BaseActivity {

    @Override
    protected Fragment getFragment() {
        return MinePublishFragment.newInstance();
    }

    @Override
    protected String getToolbarTitle() {
        setBackNavigationIcon();
        return "我的发布";
    }
}
