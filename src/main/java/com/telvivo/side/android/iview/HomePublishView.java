/*
 * A view type that adds no callbacks beyond those it inherits from BaseView.
 */
package com.telvivo.side.android.iview;

import com.telvivo.side.android.jd_core.iview.BaseView;

public interface HomePublishView extends BaseView {


}
