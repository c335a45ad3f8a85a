/*
 * Callback contract for this publish screen, receiving a PublishReturnBean after publish or edit
 * and a PublishDetailBean once detail data arrives.
 */
package com.telvivo.side.android.yc_publish.iview.publish;

import com.telvivo.side.android.jd_core.iview.BaseView;
import com.telvivo.side.android.yc_publish.service.bean.PublishDetailBean;
import com.telvivo.side.android.yc_publish.service.bean.PublishReturnBean;

public interface CookGenerationView extends BaseView {

    void PublishReturn(PublishReturnBean returnBean);
    void PublishEditReturn(PublishReturnBean returnBean);
    void PublishDetailDate(PublishDetailBean detailBean);
}
