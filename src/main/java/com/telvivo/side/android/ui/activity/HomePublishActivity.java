/*
 * Screen that shows pop_homepublish_layout and attaches a HomePublishPresenter once its views are
 * ready; it has no behaviour beyond that wiring.
 */
package com.telvivo.side.android.ui.activity;

import com.telvivo.side.android.R;
import com.telvivo.side.android.iview.HomePublishView;
import com.telvivo.side.android.jd_core.ui.activity.BaseMvpActivity;
import com.telvivo.side.android.presenter.HomePublishPresenter;

public class HomePublishActivity extends BaseMvpActivity<HomePublishPresenter> implements HomePublishView {

    @Override
    public int getLayoutId() {
        return R.layout.pop_homepublish_layout;
    }

    @Override
    public void afterViews() {
        mPresenter = new HomePublishPresenter(this);
        mPresenter.mView = this;
    }

}
