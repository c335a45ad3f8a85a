/*
 * Screen that shows MarchRecruitDetailFragment through the base activity's getFragment hook, under
 * a fixed toolbar title with a back icon.
 */
package com.telvivo.side.android.activity;

import androidx.fragment.app.Fragment;

import com.telvivo.base.lib.base.BaseActivity;
import com.telvivo.side.android.fragment.MarchRecruitDetailFragment;

/**
 * 描述：招聘详情
 */
public class MarchRecruitDetailActivity extends BaseActivity {

    @Override
    protected Fragment getFragment() {
        return MarchRecruitDetailFragment.newInstance();
    }

    @Override
    protected String getToolbarTitle() {
        setBackNavigationIcon();
        return "招聘";
    }
}
