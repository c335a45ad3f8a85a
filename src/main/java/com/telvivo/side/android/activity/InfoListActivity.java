/*
 * Screen that hosts InfoListFragment and returns the title "信息列表", setting the back navigation
 * icon while the title is requested.
 */
package com.telvivo.side.android.activity;

import androidx.fragment.app.Fragment;

import com.telvivo.base.lib.base.BaseActivity;
import com.telvivo.side.android.fragment.InfoListFragment;

/**
 *
 * <p>
 * 描述：信息列表
 */
public class InfoListActivity extends BaseActivity {

    @Override
    protected Fragment getFragment() {
        return InfoListFragment.newInstance();
    }

    @Override
    protected String getToolbarTitle() {
        setBackNavigationIcon();
        return "信息列表";
    }
}
