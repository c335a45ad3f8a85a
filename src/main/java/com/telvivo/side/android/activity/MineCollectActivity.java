/*
 * Screen that hosts MineCollectFragment and returns the title "我的收藏", setting the back navigation
 * icon while the title is requested.
 */
package com.telvivo.side.android.activity;

import androidx.fragment.app.Fragment;

import com.telvivo.base.lib.base.BaseActivity;
import com.telvivo.side.android.fragment.MineCollectFragment;

/**
 *
 * <p>
 * 描述：我的收藏
 */
public class MineCollectActivity extends BaseActivity {

    @Override
    protected Fragment getFragment() {
        return MineCollectFragment.newInstance();
    }

    @Override
    protected String getToolbarTitle() {
        setBackNavigationIcon();
        return "我的收藏";
    }
}
