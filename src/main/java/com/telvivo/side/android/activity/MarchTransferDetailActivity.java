/*
 * Screen that shows MarchTransferDetailFragment through the base activity's getFragment hook,
 * under a fixed toolbar title with a back icon.
 */
package com.telvivo.side.android.activity;

import androidx.fragment.app.Fragment;

import com.telvivo.base.lib.base.BaseActivity;
import com.telvivo.side.android.fragment.MarchTransferDetailFragment;

/**
 * 描述：转让详情
 */
public class MarchTransferDetailActivity extends BaseActivity {

    @Override
    protected Fragment getFragment() {
        return MarchTransferDetailFragment.newInstance();
    }

    @Override
    protected String getToolbarTitle() {
        setBackNavigationIcon();
        return "转让";
    }
}
