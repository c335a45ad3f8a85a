/*
 * View callbacks for a published item: the loaded PublishDetailBean, a string after adding a
 * favourite, and a boolean after removing one.
 */
package com.telvivo.side.android.yc_publish.iview.publishdetail;

import com.telvivo.side.android.jd_core.iview.BaseView;
import com.telvivo.side.android.yc_publish.service.bean.PublishDetailBean;

public interface PublishDetailView extends BaseView {

    /**
     * 查看视频、图文详情
     */
    void PublishDetailDate(PublishDetailBean publishDetailBean);

    /**
     * 添加收藏
     */
    void addCollectDate(String str);

    /**
     * 取消收藏
     */
    void CancelCollectDate(boolean isSuccess);
}
