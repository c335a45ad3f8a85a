/*
 * Screen that shows JobHunterDetailFragment through the base activity's getFragment hook, under a
 * fixed toolbar title with a back icon.
 */
package com.telvivo.side.android.activity;

import androidx.fragment.app.Fragment;

import com.telvivo.base.lib.base.BaseActivity;
import com.telvivo.side.android.fragment.JobHunterDetailFragment;

/**
 * 描述：求职详情
 */
public class JobHunterDetailActivity extends BaseActivity {

    @Override
    protected Fragment getFragment() {
        return JobHunterDetailFragment.newInstance();
    }

    @Override
    protected String getToolbarTitle() {
        setBackNavigationIcon();
        return "求职";
    }
}
