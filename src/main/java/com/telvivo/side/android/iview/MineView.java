/*
 * Callbacks for the user page. Banner entries arrive as a list of MineBannerBean, and the account
 * data arrives as one YcUserBean.
 */
package com.telvivo.side.android.iview;

import com.telvivo.side.android.jd_core.http.token.YcUserBean;
import com.telvivo.side.android.jd_core.iview.BaseView;
import com.telvivo.side.android.service.bean.MineBannerBean;

import java.util.List;

public interface MineView extends BaseView {
    void MineBannerInfo(List<MineBannerBean> mineBannerBeanList);
    void UserInfo(YcUserBean ycUserBean);
}
