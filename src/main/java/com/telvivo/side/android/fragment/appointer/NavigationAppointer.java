/*
 * Presenter bound to NavigationFragment, which it passes to BaseAppointer as the view that
 * subclass methods call back into.
 */
package com.telvivo.side.android.fragment.appointer;

import com.telvivo.base.lib.base.BaseAppointer;
import com.telvivo.side.android.fragment.NavigationFragment;

public class NavigationAppointer extends BaseAppointer<NavigationFragment> {
    public NavigationAppointer(NavigationFragment view) {
        super(view);
    }

    public void app_findClassifyList(int page, int pageSize) {
    }
}
