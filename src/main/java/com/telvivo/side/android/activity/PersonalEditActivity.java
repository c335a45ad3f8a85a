/*
 * Screen that shows PersonalEditFragment through the base activity's getFragment hook, under a
 * fixed toolbar title with a back icon.
 */
package com.telvivo.side.android.activity;

import androidx.fragment.app.Fragment;

import com.telvivo.base.lib.base.BaseActivity;
import com.telvivo.side.android.fragment.PersonalEditFragment;

/**
 * 描述：个人资料
 */
public class PersonalEditActivity extends BaseActivity {

    @Override
    protected Fragment getFragment() {
        return PersonalEditFragment.newInstance();
    }

    @Override
    protected String getToolbarTitle() {
        setBackNavigationIcon();
        return "个人资料";
    }
}
