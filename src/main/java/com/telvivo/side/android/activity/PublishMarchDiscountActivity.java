/*
 * Wraps PublishMarchDiscountFragment.newInstance() in BaseActivity; getToolbarTitle calls
 * setBackNavigationIcon on every call to it, then returns the fixed title 发布优惠 for the discount
 * screen.
 */
package com.telvivo.side.android.activity;

import androidx.fragment.app.Fragment;

import com.telvivo.base.lib.base.BaseActivity;
import com.telvivo.side.android.fragment.PublishMarchDiscountFragment;

/**
 * 描述：发布优惠
 */
public class PublishMarchDiscountActivity extends BaseActivity {

    @Override
    protected Fragment getFragment() {
        return PublishMarchDiscountFragment.newInstance();
    }

    @Override
    protected String getToolbarTitle() {
        setBackNavigationIcon();
        return "发布优惠";
    }
}
