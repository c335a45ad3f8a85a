/*
 * View callbacks that both take a PublishListBean: PublishListDate for the first load of the
 * published list, LoadPublishListDate for later pull-up or pull-down results.
 */
package com.telvivo.side.android.yc_publish.iview.publishlist;

import com.telvivo.side.android.jd_core.iview.BaseView;
import com.telvivo.side.android.yc_publish.service.bean.PublishListBean;

public interface PublishListView extends BaseView {

    /**
     * 获取已发布列表
     * @param publishListResult
     */
    void PublishListDate(PublishListBean publishListResult);


    /**
     * 上拉下拉获取已发布列表
     * @param publishListResult
     */
    void LoadPublishListDate(PublishListBean publishListResult);

}
