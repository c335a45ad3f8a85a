/*
 * Used-goods detail shell: getFragment supplies UsedGoodsDetailFragment.newInstance(), and
 * getToolbarTitle calls setBackNavigationIcon before it returns the fixed title 二手物品.
 */
package com.telvivo.side.android.activity;

import androidx.fragment.app.Fragment;

import com.telvivo.base.lib.base.BaseActivity;
import com.telvivo.side.android.fragment.UsedGoodsDetailFragment;

/**
 * 描述：二手物品详情
 */
public class UsedGoodsDetailActivity extends BaseActivity {

    @Override
    protected Fragment getFragment() {
        return UsedGoodsDetailFragment.newInstance();
    }

    @Override
    protected String getToolbarTitle() {
        setBackNavigationIcon();
        return "二手物品";
    }
}
