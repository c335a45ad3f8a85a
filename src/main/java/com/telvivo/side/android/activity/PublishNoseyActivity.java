/*
 * Question-posting screen shell: getFragment returns PublishNoseyFragment.newInstance(), and
 * getToolbarTitle sets the back navigation icon as a side effect before returning the fixed title
 * 发布.
 */
package com.telvivo.side.android.activity;

import androidx.fragment.app.Fragment;

import com.telvivo.base.lib.base.BaseActivity;
import com.telvivo.side.android.fragment.PublishNoseyFragment;

/**
 * 描述：发布打听事
 */
public class PublishNoseyActivity extends BaseActivity {

    @Override
    protected Fragment getFragment() {
        return PublishNoseyFragment.newInstance();
    }

    @Override
    protected String getToolbarTitle() {
        setBackNavigationIcon();
        return "发布";
    }
}
