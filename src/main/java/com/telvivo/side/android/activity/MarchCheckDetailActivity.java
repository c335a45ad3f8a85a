/*
 * Screen that shows MarchCheckDetailFragment through the base activity's getFragment hook, under a
 * fixed toolbar title with a back icon.
 */
package com.telvivo.side.android.activity;

import androidx.fragment.app.Fragment;

import com.telvivo.base.lib.base.BaseActivity;
import com.telvivo.side.android.fragment.MarchCheckDetailFragment;

/**
 * 描述：实体店详情
 */
public class MarchCheckDetailActivity extends BaseActivity {

    @Override
    protected Fragment getFragment() {
        return MarchCheckDetailFragment.newInstance();
    }

    @Override
    protected String getToolbarTitle() {
        setBackNavigationIcon();
        return "实体店";
    }
}
