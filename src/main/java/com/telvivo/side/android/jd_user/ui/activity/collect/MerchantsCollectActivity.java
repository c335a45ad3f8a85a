/*
 * Shows the shops the user has collected, loaded page by page through a presenter. afterViews
 * requests page 1. Results come back through view callbacks: CollectDate handles a first page and
 * rebuilds the list, and LoadCollectDate appends later pages. currentpage and totalPages are taken
 * from each response and decide whether onLoadMore requests another page. Pull-to-refresh and a
 * successful cancel both reset to page 1 and reload.
 */
package com.telvivo.side.android.jd_user.ui.activity.collect;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telvivo.side.android.jd_core.ui.activity.BaseMvpActivity;
import com.telvivo.side.android.jd_core.utils.StatusBarUtil;
import com.telvivo.side.android.jd_core.utils.ToastUtil;
import com.telvivo.side.android.jd_user.R;
import com.telvivo.side.android.jd_user.R2;
import com.telvivo.side.android.jd_user.adapter.MerchantsCollectAdapter;
import com.telvivo.side.android.jd_user.iview.MerchantsCollectView;
import com.telvivo.side.android.jd_user.presenter.MerchantsCollectPresenter;
import com.telvivo.side.android.jd_user.service.bean.ShopCollectListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 收藏的商家
 */
public class MerchantsCollectActivity extends BaseMvpActivity<MerchantsCollectPresenter> implements
        MerchantsCollectView, OnRefreshListener, OnLoadMoreListener {

    /**
     * 收藏类型 2 商家
     */
    private static final int COLLECT_TYPE = 2;

    /**
     * These view fields are filled by MerchantsCollectActivity_ViewBinding. They are null before
     * binding and after unbind.
     */
    @BindView(R2.id.merchants_collect_refresh)
    SmartRefreshLayout merchants_collect_refresh;

    @BindView(R2.id.merchants_collect_recycler)
    RecyclerView merchants_collect_recycler;

    @BindView(R2.id.no_data_layout)
    LinearLayout no_data_layout;

    @BindView(R2.id.toolbar_text_center)
    TextView toolbar_text_center;

    /**
     * Recreated on every non-empty first-page response. It stays null until the first non-empty
     * page arrives.
     */
    MerchantsCollectAdapter merchantsCollectAdapter;

    /**
     * Starts at 1, so load-more does nothing before any page has been received.
     */
    private int totalPages = 1;
    /**
     * The page last requested or received. onLoadMore increments it before requesting, while
     * refresh and cancel reset it to 1.
     */
    private int currentpage = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_merchantscollect_layout;
    }

    @Override
    public void afterViews() {
        toolbar_text_center.setText("收藏的商家");
        StatusBarUtil.setStatusBarDarkTheme(mActivity, true);
        mPresenter = new MerchantsCollectPresenter(this);
        // The view is set before the first request so the reply can be delivered back to this
        // screen.
        mPresenter.mView = this;
        mPresenter.getShopCollect(currentpage);
        merchants_collect_refresh.setOnRefreshListener(this);
        merchants_collect_refresh.setOnLoadMoreListener(this);
    }

    /**
     * Handles a page-1 response by building a new adapter each time, so a refresh replaces the
     * rows instead of appending to them.
     */
    @Override
    public void CollectDate(ShopCollectListBean shopCollectListBean) {
        // Ends the refresh animation whether or not data came back.
        merchants_collect_refresh.finishRefresh();
        // For an empty result, the adapter is removed so rows from an earlier load disappear, for
        // example after the last shop is cancelled. In this branch the page counters keep their
        // previous values.
        if (shopCollectListBean.getTotal() == 0) {
            no_data_layout.setVisibility(View.VISIBLE);
            merchants_collect_recycler.setAdapter(null);
            return;
        }
        no_data_layout.setVisibility(View.GONE);
        // The page counters are only updated for non-empty pages.
        currentpage = shopCollectListBean.getCurrent();
        totalPages = shopCollectListBean.getPages();
        // A new layout manager is set on every non-empty first page.
        merchants_collect_recycler.setLayoutManager(new LinearLayoutManager(this));
        merchantsCollectAdapter = new MerchantsCollectAdapter(R.layout.item_merchantscollect_layout, shopCollectListBean.getRecords(), this);
        merchantsCollectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is looked up in the records of the response that built this adapter.
                ShopCollectListBean.RecordsBean item = shopCollectListBean.getRecords().get(position);
                // Opens the shop page. location is province, city and area joined with commas, for
                // example "P,C,A". A null part becomes the text "null".
                ARouter.getInstance()
                        .build("/user/userdetail")
                        .withString("shopId", item.getShopId())
                        .withString("name", item.getShopName())
                        .withString("head", item.getShopIcon())
                        .withString("location", item.getProvice() + "," + item.getCity() + "," + item.getArea())
                        .navigation();
            }
        });
        merchantsCollectAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the cancel text in a row leads to a cancel. Clicks on any other child view
                // are ignored.
                if (view.getId() == R.id.cancel_collect_tv) {
                    // Sends the collect id with type 2. The list is reloaded only when
                    // CancelCollect is called back.
                    mPresenter.CancelCollect(shopCollectListBean.getRecords().get(position).getCollectId(), COLLECT_TYPE);
                }
            }
        });
        merchants_collect_recycler.setAdapter(merchantsCollectAdapter);
    }

    /**
     * Appends a later page to the existing adapter. A non-empty first page must have built
     * merchantsCollectAdapter already, because it is null before then.
     */
    @Override
    public void LoadCollectDate(ShopCollectListBean shopCollectListBean) {
        merchants_collect_refresh.finishLoadMore();
        currentpage = shopCollectListBean.getCurrent();
        merchantsCollectAdapter.addData(shopCollectListBean.getRecords());
    }

    /**
     * The result flag is not read. The whole list reloads from page 1 so row positions match the
     * server again.
     */
    @Override
    public void CancelCollect(boolean result) {
        ToastUtil.ToastMsg(this, "取消收藏成功");
        currentpage = 1;
        mPresenter.getShopCollect(currentpage);
    }

    /**
     * Resets to page 1. CollectDate then ends the refresh and rebuilds the list.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        currentpage = 1;
        mPresenter.getShopCollect(currentpage);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // On page 2 of 3, 3 <= 3, so page 3 is requested. On page 3, 4 > 3, so the footer closes
        // at once without a request.
        if (currentpage + 1 <= totalPages) {
            currentpage++;
            mPresenter.LoadShopCollect(currentpage);
        } else {
            merchants_collect_refresh.finishLoadMore();
        }
    }

    /**
     * The back arrow closes the screen. The click is wired up by the binding class.
     */
    @OnClick(R2.id.toolbar_image_back)
    public void toolbar_image_back() {
        finish();
    }
}
