/*
 * Transfer publish shell: BaseActivity receives PublishMarchTransferFragment.newInstance() from
 * getFragment, and getToolbarTitle calls setBackNavigationIcon before it returns the fixed title
 * 发布转让.
 */
package com.telvivo.side.android.activity;

import androidx.fragment.app.Fragment;

import com.telvivo.base.lib.base.BaseActivity;
import com.telvivo.side.android.fragment.PublishMarchTransferFragment;

/**
 * 描述：发布转让
 */
public class PublishMarchTransferActivity extends BaseActivity {

    @Override
    protected Fragment getFragment() {
        return PublishMarchTransferFragment.newInstance();
    }

    @Override
    protected String getToolbarTitle() {
        setBackNavigationIcon();
        return "发布转让";
    }
}
