/*
 * Recruitment publish shell: getFragment supplies PublishMarchRecruitFragment.newInstance(), and
 * getToolbarTitle sets the back navigation icon first, then returns the fixed title 发布招聘.
 */
package com.telvivo.side.android.activity;

import androidx.fragment.app.Fragment;

import com.telvivo.base.lib.base.BaseActivity;
import com.telvivo.side.android.fragment.PublishMarchRecruitFragment;

/**
 * 描述：发布招聘
 */
public class PublishMarchRecruitActivity extends BaseActivity {

    @Override
    protected Fragment getFragment() {
        return PublishMarchRecruitFragment.newInstance();
    }

    @Override
    protected String getToolbarTitle() {
        setBackNavigationIcon();
        return "发布招聘";
    }
}
