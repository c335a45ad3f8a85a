/*
 * Hosts the info-list search fragment under a toolbar with a back arrow, titled "信息列表". It keeps
 * the fragment it creates so that the back key can first return that fragment to its history view.
 * A touch down outside the focused view hides the soft keyboard before normal touch dispatch
 * continues.
 */
package com.telvivo.side.android.activity;

import androidx.fragment.app.Fragment;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.telvivo.base.lib.base.BaseActivity;
import com.telvivo.side.android.fragment.SearchInfoListFragment;

/**
 * 信息列表搜索
 */
public class SearchInfoListActivity extends BaseActivity {

    /**
     * Set only in getFragment, so it stays null until BaseActivity asks for the fragment;
     * onKeyDown checks it for that reason.
     */
    private SearchInfoListFragment mNaviSearchFragment;

    @Override
    protected Fragment getFragment() {
        mNaviSearchFragment = SearchInfoListFragment.newInstance();
        return mNaviSearchFragment;
    }

    @Override
    protected String getToolbarTitle() {
        setBackNavigationIcon();
        return "信息列表";
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press is consumed to switch the fragment back to its history view. A
        // later back press, with history already showing, falls through to the default handling.
        if (event.KEYCODE_BACK == keyCode) {
            if (mNaviSearchFragment != null) {
                if (!mNaviSearchFragment.isShowHistory()) {
                    mNaviSearchFragment.showHistory(true);
                    return true;
                }
            }
            return super.onKeyDown(keyCode, event);
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Checked only on ACTION_DOWN, so the keyboard is hidden at most once per gesture; the
        // event is always passed on afterwards.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, event)) {
                hideSoftKeybord();
            }
        }
        return super.dispatchTouchEvent(event);
    }
}
