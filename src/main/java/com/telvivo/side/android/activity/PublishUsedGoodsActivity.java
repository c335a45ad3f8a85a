/*
 * Used-goods publish shell: getFragment returns PublishUsedGoodsFragment.newInstance(), while
 * getToolbarTitle turns on the back navigation icon as a side effect and returns 发布二手物品.
 */
package com.telvivo.side.android.activity;

import androidx.fragment.app.Fragment;

import com.telvivo.base.lib.base.BaseActivity;
import com.telvivo.side.android.fragment.PublishUsedGoodsFragment;

/**
 * 描述：发布二手物品
 */
public class PublishUsedGoodsActivity extends BaseActivity {

    @Override
    protected Fragment getFragment() {
        return PublishUsedGoodsFragment.newInstance();
    }

    @Override
    protected String getToolbarTitle() {
        setBackNavigationIcon();
        return "发布二手物品";
    }
}
