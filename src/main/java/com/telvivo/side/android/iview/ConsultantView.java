/*
 * Callbacks for a consultant screen. Banner entries arrive as a list of HomeBannerBean, and the
 * first consultant page and each later page arrive as a ConsultantBean.
 */
package com.telvivo.side.android.iview;

import com.telvivo.side.android.jd_core.iview.BaseView;
import com.telvivo.side.android.service.bean.ConsultantBean;
import com.telvivo.side.android.service.bean.HomeBannerBean;

import java.util.List;

public interface ConsultantView extends BaseView {
    void ConsultantBannerDate(List<HomeBannerBean> bannerBeanList);
    void ConsultantListDate(ConsultantBean ConsultantListDateBean);
    void LoadConsultantListDate(ConsultantBean ConsultantLoadListDateBean);
}
