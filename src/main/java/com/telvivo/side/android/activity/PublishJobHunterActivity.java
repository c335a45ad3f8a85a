/*
 * Job-seeking publish screen shell: getFragment hands BaseActivity the fragment from
 * PublishJobHunterFragment.newInstance(), and getToolbarTitle sets the back navigation icon before
 * returning the fixed title 发布.
 */
package com.telvivo.side.android.activity;

import androidx.fragment.app.Fragment;

import com.telvivo.base.lib.base.BaseActivity;
import com.telvivo.side.android.fragment.PublishJobHunterFragment;

/**
 * 描述：发布求职
 */
public class PublishJobHunterActivity extends BaseActivity {

    @Override
    protected Fragment getFragment() {
        return PublishJobHunterFragment.newInstance();
    }

    @Override
    protected String getToolbarTitle() {
        setBackNavigationIcon();
        return "发布";
    }
}
