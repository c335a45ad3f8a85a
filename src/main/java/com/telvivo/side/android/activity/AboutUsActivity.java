/*
 * Screen that hosts AboutUsFragment and returns the title "关于我们", setting the back navigation icon
 * while the title is requested.
 */
package com.telvivo.side.android.activity;

import androidx.fragment.app.Fragment;

import com.telvivo.base.lib.base.BaseActivity;
import com.telvivo.side.android.fragment.AboutUsFragment;

/**
 *
 * <p>
 * 描述：关于我们
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    protected Fragment getFragment() {
        return AboutUsFragment.newInstance();
    }

    @Override
    protected String getToolbarTitle() {
        setBackNavigationIcon();
        return "关于我们";
    }
}
