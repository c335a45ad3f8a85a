/*
 * Shows five bottom-navigation pages in one child container, one at a time. initView binds each
 * tab view to selectTab with its index, and loadData selects the first tab. selectTab adds any
 * page not yet present under the tag "tab" plus its index, shows the chosen page and hides the
 * rest. mCurrent records the shown tab so that repeated selections are skipped.
 */
package com.telvivo.side.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.telvivo.base.lib.base.BaseFragment;
import com.telvivo.base.lib.utils.Views;
import com.telvivo.side.android.R;

/**
 * 主界面：底部导航切换首页、红包、发布、附近、我的
 */
public class NavigationFragment extends BaseFragment {

    /**
     * The position in this array is the page index used by newPage and by the "tab" tags.
     * Reordering it without changing newPage pairs tabs with the wrong pages.
     */
    private static final int[] TAB_IDS = {R.id.tv_tab_one, R.id.tv_tab_two, R.id.tv_tab_publish, R.id.tv_tab_three, R.id.tv_tab_four};

    private View[] mTabs = new View[TAB_IDS.length];
    /**
     * Starts at -1 so the first selectTab(0) isn't skipped by the equality check.
     */
    private int mCurrent = -1;

    public static NavigationFragment newInstance() {
        return new NavigationFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_navigation, container, false);
        return super.onCreateView(inflater, view, savedInstanceState);
    }

    @Override
    protected void initView(View content) {
        for (int i = 0; i < TAB_IDS.length; i++) {
            final int index = i;
            mTabs[i] = Views.find(content, TAB_IDS[i]);
            mTabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(index);
                }
            });
        }
    }

    @Override
    public void loadData() {
        selectTab(0);
    }

    /** 显示第index个页面，隐藏其它（各页面第一次时一起建立，都随主界面恢复而刷新） */
    public void selectTab(int index) {
        // Tapping the tab already shown does nothing.
        if (index == mCurrent) {
            return;
        }
        FragmentManager manager = getChildFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (int i = 0; i < TAB_IDS.length; i++) {
            mTabs[i].setSelected(i == index);
            // The lookup by tag finds pages already added, including ones the child manager
            // restored after recreation, so none is added twice.
            Fragment page = manager.findFragmentByTag("tab" + i);
            if (page == null) {
                page = newPage(i);
                // On the first call every page is missing, so all five are added in this one
                // transaction.
                transaction.add(R.id.fl_navigation_content, page, "tab" + i);
            }
            if (i == index) {
                transaction.show(page);
            } else {
                transaction.hide(page);
            }
        }
        transaction.commit();
        mCurrent = index;
    }

    private static Fragment newPage(int index) {
        switch (index) {
            case 0:
                return NaviHomeTabOneFragment.newInstance();
            case 1:
                return NaviHomeTabTwoFragment.newInstance();
            case 2:
                return PublishTypeFragment.newInstance();
            case 3:
                return NaviHomeTabThreeFragment.newInstance();
            // Index 4, and any index outside 0 to 3, gets the fourth home tab.
            default:
                return NaviHomeTabFourFragment.newInstance();
        }
    }
}
