/*
 * Shows the first-launch guide. The activity supplies its layout, attaches a new presenter to
 * itself, then passes three guide layouts and the two dot images to PageFrameLayout, which builds
 * the pages and the indicator.
 */
package com.telvivo.side.android.ui.activity;

import butterknife.BindView;

import com.telvivo.side.android.R;
import com.telvivo.side.android.iview.whenPageView;
import com.telvivo.side.android.jd_core.ui.activity.BaseMvpActivity;
import com.telvivo.side.android.presenter.whenPagePresenter;
import com.telvivo.side.android.utils.PageFrameLayout;

/**
 * 首次启动的引导页，最后一页进入登录
 */
public class whenPageAcitivity extends BaseMvpActivity<whenPagePresenter> implements whenPageView {

    @BindView(R.id.contentFrameLayout)
    PageFrameLayout contentFrameLayout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_whenpage_layout;
    }

    @Override
    public void afterViews() {
        mPresenter = new whenPagePresenter();
        mPresenter.mView = this;
        // The array order is the page order, and its length also sets how many dots are drawn.
        contentFrameLayout.setUpViews(new int[]{R.layout.page_guide_1, R.layout.page_guide_2, R.layout.page_guide_3},
                R.mipmap.dot_on, R.mipmap.dot_off);
    }
}
