/*
 * Extends BaseView with one status callback taking a nullable boxed Boolean.
 */
package com.telvivo.side.android.jd_user.iview;

import com.telvivo.side.android.jd_core.iview.BaseView;

public interface ChangeNameView extends BaseView{
    void UpdateStatus(Boolean status);
}
