/*
 * Shows UsedHouseDetailFragment inside the shared BaseActivity shell, with a back navigation icon
 * and the toolbar title "二手房".
 */
package com.telvivo.side.android.activity;

import androidx.fragment.app.Fragment;

import com.telvivo.base.lib.base.BaseActivity;
import com.telvivo.side.android.fragment.UsedHouseDetailFragment;

public class UsedHouseDetailActivity extends BaseActivity {
    @Override
    protected Fragment getFragment() {
        return UsedHouseDetailFragment.newInstance();
    }

    @Override
    protected String getToolbarTitle() {
        setBackNavigationIcon();
        return "二手房";
    }
}
