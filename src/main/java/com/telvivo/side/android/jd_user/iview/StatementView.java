/*
 * Extends BaseView with two receivers, both taking a StatementBean.
 */
package com.telvivo.side.android.jd_user.iview;

import com.telvivo.side.android.jd_core.iview.BaseView;
import com.telvivo.side.android.jd_user.service.bean.StatementBean;

public interface StatementView extends BaseView {
    void StatementDate(StatementBean data);

    void LoadMoreDate(StatementBean data);
}
