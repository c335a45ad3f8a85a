/*
 * Main screen that hosts NavigationFragment. It returns a null title and sets no back icon, unlike
 * the other screens built on the same base.
 */
package com.telvivo.side.android.activity;

import androidx.fragment.app.Fragment;

import com.telvivo.base.lib.base.BaseActivity;
import com.telvivo.side.android.fragment.NavigationFragment;

/**
 * 描述：主界面（底部导航的各个页面自带标题，不显示标题栏）
 */
public class MainActivity extends BaseActivity {

    @Override
    protected Fragment getFragment() {
        return NavigationFragment.newInstance();
    }

    @Override
    protected String getToolbarTitle() {
        return null;
    }
}
