/*
 * Screen that hosts NoseyDetailFragment and returns the title "打听事", setting the back navigation
 * icon while the title is requested.
 */
package com.telvivo.side.android.activity;

import androidx.fragment.app.Fragment;

import com.telvivo.base.lib.base.BaseActivity;
import com.telvivo.side.android.fragment.NoseyDetailFragment;

/**
 *
 * <p>
 * 描述：打听事详情
 */
public class NoseyDetailActivity extends BaseActivity {

    @Override
    protected Fragment getFragment() {
        return NoseyDetailFragment.newInstance();
    }

    @Override
    protected String getToolbarTitle() {
        setBackNavigationIcon();
        return "打听事";
    }
}
