/*
 * Screen that hosts EditTextFragment to edit one text value. The toolbar shows a back icon and
 * takes its title from the "key_name" extra, which is null if the caller left it out.
 */
package com.telvivo.side.android.activity;

import androidx.fragment.app.Fragment;

import com.telvivo.base.lib.base.BaseActivity;
import com.telvivo.side.android.fragment.EditTextFragment;

/**
 * 描述：编辑一项文字（标题是这一项的名字key_name），结果交回打开它的界面
 */
public class EditTextActivity extends BaseActivity {

    @Override
    protected Fragment getFragment() {
        return EditTextFragment.newInstance();
    }

    @Override
    protected String getToolbarTitle() {
        setBackNavigationIcon();
        return getIntent().getStringExtra("key_name");
    }
}
