/*
 * A view type with no callbacks beyond those it inherits from BaseView.
 */
package com.telvivo.side.android.iview;

import com.telvivo.side.android.jd_core.iview.BaseView;

public interface whenPageView extends BaseView {

}
