/*
 * Declares no methods; it only names a view type extending BaseView.
 */
package com.telvivo.side.android.yc_publish.iview;

import com.telvivo.side.android.jd_core.iview.BaseView;

public interface AmapView extends BaseView {

}
