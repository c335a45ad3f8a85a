/*
 * View with one callback that receives a loaded PublishDetailBean, declared exactly as in
 * PublishDetailView.
 */
package com.telvivo.side.android.yc_publish.iview.publishdetail;

import com.telvivo.side.android.jd_core.iview.BaseView;
import com.telvivo.side.android.yc_publish.service.bean.PublishDetailBean;

public interface PublishConsultantView extends BaseView {

    /**
     * 查看视频、图文详情
     */
    void PublishDetailDate(PublishDetailBean publishDetailBean);

}
