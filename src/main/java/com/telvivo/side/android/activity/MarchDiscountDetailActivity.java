/*
 * Screen that shows MarchDiscountDetailFragment through the base activity's getFragment hook,
 * under a fixed toolbar title with a back icon.
 */
package com.telvivo.side.android.activity;

import androidx.fragment.app.Fragment;

import com.telvivo.base.lib.base.BaseActivity;
import com.telvivo.side.android.fragment.MarchDiscountDetailFragment;

/**
 * 描述：优惠详情
 */
public class MarchDiscountDetailActivity extends BaseActivity {

    @Override
    protected Fragment getFragment() {
        return MarchDiscountDetailFragment.newInstance();
    }

    @Override
    protected String getToolbarTitle() {
        setBackNavigationIcon();
        return "优惠";
    }
}
