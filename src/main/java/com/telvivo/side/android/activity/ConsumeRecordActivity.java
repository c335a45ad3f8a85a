/*
 * Screen that hosts ConsumeRecordFragment and returns the title "提现记录", setting the back
 * navigation icon while the title is requested.
 */
package com.telvivo.side.android.activity;

import androidx.fragment.app.Fragment;

import com.telvivo.base.lib.base.BaseActivity;
import com.telvivo.side.android.fragment.ConsumeRecordFragment;

/**
 *
 * <p>
 * 描述：消费记录
 */
public class ConsumeRecordActivity extends BaseActivity {

    @Override
    protected Fragment getFragment() {
        return ConsumeRecordFragment.newInstance();
    }

    @Override
    protected String getToolbarTitle() {
        setBackNavigationIcon();
        return "提现记录";
    }
}
