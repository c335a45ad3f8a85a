/*
 * Hotel sublet publish shell: getFragment returns PublishRentHouseFragment.newInstance(), and
 * getToolbarTitle sets the back navigation icon before returning the fixed title 发布酒店转租.
 */
package com.telvivo.side.android.activity;

import androidx.fragment.app.Fragment;

import com.telvivo.base.lib.base.BaseActivity;
import com.telvivo.side.android.fragment.PublishRentHouseFragment;

/**
 * 描述：发布酒店转租
 */
public class PublishRentHouseActivity extends BaseActivity {

    @Override
    protected Fragment getFragment() {
        return PublishRentHouseFragment.newInstance();
    }

    @Override
    protected String getToolbarTitle() {
        setBackNavigationIcon();
        return "发布酒店转租";
    }
}
