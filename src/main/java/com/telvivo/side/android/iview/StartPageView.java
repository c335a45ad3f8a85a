/*
 * A single callback that reports the outcome of binding a city as a boolean.
 */
package com.telvivo.side.android.iview;

import com.telvivo.side.android.jd_core.iview.BaseView;

public interface StartPageView extends BaseView {

    void BindCity(boolean flag);

}
