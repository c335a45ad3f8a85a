/*
 * Shows UsedCarDetailFragment inside the shared BaseActivity shell, with a back navigation icon
 * and the toolbar title "二手车".
 */
package com.telvivo.side.android.activity;

import androidx.fragment.app.Fragment;

import com.telvivo.base.lib.base.BaseActivity;
import com.telvivo.side.android.fragment.UsedCarDetailFragment;

public class UsedCarDetailActivity extends BaseActivity {
    @Override
    protected Fragment getFragment() {
        return UsedCarDetailFragment.newInstance();
    }

    @Override
    protected String getToolbarTitle() {
        setBackNavigationIcon();
        return "二手车";
    }
}
