/*
 * Screen that hosts MineAuthRealnameFragment and returns the title "实名认证", setting the back
 * navigation icon while the title is requested.
 */
package com.telvivo.side.android.activity;

import androidx.fragment.app.Fragment;

import com.telvivo.base.lib.base.BaseActivity;
import com.telvivo.side.android.fragment.MineAuthRealnameFragment;

/**
 *
 * <p>
 * 描述：实名认证
 */
public class MineAuthRealnameActivity extends BaseActivity {

    @Override
    protected Fragment getFragment() {
        return MineAuthRealnameFragment.newInstance();
    }

    @Override
    protected String getToolbarTitle() {
        setBackNavigationIcon();
        return "实名认证";
    }
}
