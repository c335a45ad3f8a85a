/*
 * Screen that hosts MineWalletFragment and returns the title "钱包", setting the back navigation
 * icon while the title is requested.
 */
package com.telvivo.side.android.activity;

import androidx.fragment.app.Fragment;

import com.telvivo.base.lib.base.BaseActivity;
import com.telvivo.side.android.fragment.MineWalletFragment;

public class MineWalletActivity extends BaseActivity {
    @Override
    protected Fragment getFragment() {
        return MineWalletFragment.newInstance();
    }

    @Override
    protected String getToolbarTitle() {
        setBackNavigationIcon();
        return "钱包";
    }
}
