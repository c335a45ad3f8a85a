/*
 * Callbacks that hand this list screen a HomeListBean for the first load and for each later page.
 */
package com.telvivo.side.android.iview;

import com.telvivo.side.android.jd_core.iview.BaseView;
import com.telvivo.side.android.service.bean.HomeListBean;

public interface QuickListView  extends BaseView {

    void listDate(HomeListBean listDateBean);
    void loadMoreDate(HomeListBean loadMoreDateBean);

}
