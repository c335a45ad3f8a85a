/*
 * Extends BaseView with one status callback taking a primitive, never-null boolean.
 */
package com.telvivo.side.android.jd_user.iview;

import com.telvivo.side.android.jd_core.iview.BaseView;

public interface ChangeSexView extends BaseView{
    void UpdateStatus(boolean aBoolean);
}
