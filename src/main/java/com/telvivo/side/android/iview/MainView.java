/*
 * Callbacks for the main screen: a list of HomeSortBean entries, and a string flag passed to
 * showView.
 */
package com.telvivo.side.android.iview;

import com.telvivo.side.android.jd_core.iview.BaseView;
import com.telvivo.side.android.service.bean.HomeSortBean;

import java.util.List;

public interface MainView extends BaseView {
    void HomeSortDate(List<HomeSortBean> sortBeanList);
    void showView(String flag);
}
