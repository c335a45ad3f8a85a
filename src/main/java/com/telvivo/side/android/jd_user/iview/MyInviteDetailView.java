/*
 * Extends BaseView with one single-object receiver and one list receiver.
 */
package com.telvivo.side.android.jd_user.iview;

import com.telvivo.side.android.jd_core.iview.BaseView;
import com.telvivo.side.android.jd_user.service.bean.InviteCodeBean;
import com.telvivo.side.android.jd_user.service.bean.InviteListBean;

import java.util.List;

public interface MyInviteDetailView extends BaseView {
    void InviteCodeDate(InviteCodeBean data);

    /**
     * Receives the whole List of InviteListBean in one call.
     */
    void InviteListDate(List<InviteListBean> data);
}
