/*
 * Callbacks for the home screen, each handing over one data set. Banners, categories and sort
 * entries arrive as lists, a version check arrives as a CheckVersionBean, and cityOpen passes a
 * single boolean flag.
 */
package com.telvivo.side.android.iview;

import com.telvivo.side.android.jd_core.iview.BaseView;
import com.telvivo.side.android.jd_user.service.bean.CheckVersionBean;
import com.telvivo.side.android.service.bean.HomeBannerBean;
import com.telvivo.side.android.service.bean.HomeCategoryBean;
import com.telvivo.side.android.service.bean.HomeSortQueryBean;

import java.util.List;

public interface HomeView extends BaseView {

    void BannerDate(List<HomeBannerBean> bannerDateBeanList);
    void CategoryDate(List<HomeCategoryBean> categoryDateBeanList);
    void HomeSortQueryDate(List<HomeSortQueryBean> sortDateBeanList);
    void CheckVerSionDate(CheckVersionBean checkVersionBean);
    void cityOpen(boolean flag);
}
