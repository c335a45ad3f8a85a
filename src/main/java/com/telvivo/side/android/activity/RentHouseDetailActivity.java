/*
 * Screen that hosts RentHouseDetailFragment and returns the title "酒店转租", setting the back
 * navigation icon while the title is requested.
 */
package com.telvivo.side.android.activity;

import androidx.fragment.app.Fragment;

import com.telvivo.base.lib.base.BaseActivity;
import com.telvivo.side.android.fragment.RentHouseDetailFragment;

/**
 *
 * <p>
 * 描述：酒店转租页
 */
public class RentHouseDetailActivity extends BaseActivity {

    @Override
    protected Fragment getFragment() {
        return RentHouseDetailFragment.newInstance();
    }

    @Override
    protected String getToolbarTitle() {
        setBackNavigationIcon();
        return "酒店转租";
    }
}
