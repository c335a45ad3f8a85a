/*
 * Shows the information items the user has collected (type 1), loaded page by page through a
 * presenter. afterViews requests page 1. CollectDate handles each first page, LoadMoreDate appends
 * later pages, and CancelCollectDate reloads from page 1 after a cancel. currentpage and
 * totalPages decide whether a pull-up requests another page. Tapping a row opens either the
 * consultant screen or the detail screen, depending on the category.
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
import com.telvivo.side.android.jd_user.adapter.CollectListAdapter;
import com.telvivo.side.android.jd_user.iview.MyCollectView;
import com.telvivo.side.android.jd_user.presenter.MyCollectPresenter;
import com.telvivo.side.android.jd_user.service.bean.CollectBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 我的收藏
 */
public class MyCollectActivity extends BaseMvpActivity<MyCollectPresenter> implements
        MyCollectView, OnRefreshListener, OnLoadMoreListener {

    /**
     * 收藏类型 1 信息
     */
    private static final int COLLECT_TYPE = 1;

    /**
     * These view fields are filled by MyCollectActivity_ViewBinding. They are null before binding
     * and after unbind.
     */
    @BindView(R2.id.collect_refresh)
    SmartRefreshLayout collect_refresh;

    @BindView(R2.id.collect_recycler)
    RecyclerView collect_recycler;

    @BindView(R2.id.no_data_layout)
    LinearLayout no_data_layout;

    @BindView(R2.id.toolbar_text_center)
    TextView toolbar_text_center;

    /**
     * Recreated on every non-empty first page. It stays null until one arrives.
     */
    CollectListAdapter collectListAdapter;

    /**
     * Starts at 1, so a pull-up before any data only closes the footer.
     */
    private int totalPages = 1;
    /**
     * The page last requested or received. It is reset to 1 on refresh and after a cancel.
     */
    private int currentpage = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mycollect_layout;
    }

    @Override
    public void afterViews() {
        toolbar_text_center.setText("我的收藏");
        StatusBarUtil.setStatusBarDarkTheme(mActivity, true);
        mPresenter = new MyCollectPresenter(this);
        // The view is set before the first request so the reply can reach this screen.
        mPresenter.mView = this;
        // Every request carries COLLECT_TYPE, so only collected information items are listed.
        mPresenter.GetMyCollect(COLLECT_TYPE, currentpage);
        collect_refresh.setOnRefreshListener(this);
        collect_refresh.setOnLoadMoreListener(this);
    }

    /**
     * Handles a page-1 response by building a new adapter over its records, which replaces any
     * earlier rows.
     */
    @Override
    public void CollectDate(CollectBean collectBean) {
        collect_refresh.finishRefresh();
        // The page counters are updated before the empty check, so an empty response also sets
        // them. The shops screen skips this update for empty responses.
        currentpage = collectBean.getCurrent();
        totalPages = collectBean.getPages();
        // For an empty result, the adapter is removed so old rows disappear, and the no-data
        // layout is shown.
        if (collectBean.getTotal() == 0) {
            collect_recycler.setAdapter(null);
            no_data_layout.setVisibility(View.VISIBLE);
            return;
        }
        no_data_layout.setVisibility(View.GONE);
        collect_recycler.setLayoutManager(new LinearLayoutManager(this));
        collectListAdapter = new CollectListAdapter(R.layout.item_collect_layout, collectBean.getRecords(), this);
        collectListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is looked up in the records of the response that built this adapter.
                CollectBean.RecordsBean item = collectBean.getRecords().get(position);
                // The two routes differ in their third extra: the 1001 route gets the work
                // company, and the detail route gets the category name. Both routes get infoId and
                // categoryId.
                if (item.getCategoryId().equals("1001")) {
                    //如果是顾问预约
                    ARouter.getInstance().build("/publish/consultant")
                            .withString("infoId", item.getInfoId())
                            .withString("categoryId", item.getCategoryId())
                            .withString("company", item.getWorkCompany())
                            .navigation();
                } else {
                    //进入详情
                    ARouter.getInstance().build("/publish/detail")
                            .withString("infoId", item.getInfoId())
                            .withString("categoryId", item.getCategoryId())
                            .withString("categoryName", item.getCategoryName())
                            .navigation();
                }
            }
        });
        collectListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the cancel text in a row starts a cancel request.
                if (view.getId() == R.id.cancel_collect_tv) {
                    // Sends the collect id with type 1. The list reloads when CancelCollectDate is
                    // called back.
                    mPresenter.CancelCollect(collectBean.getRecords().get(position).getCollectId(), COLLECT_TYPE);
                }
            }
        });
        collect_recycler.setAdapter(collectListAdapter);
    }

    /**
     * Appends a later page. A non-empty first page must already have built collectListAdapter.
     */
    @Override
    public void LoadMoreDate(CollectBean collectBean) {
        collect_refresh.finishLoadMore();
        currentpage = collectBean.getCurrent();
        collectListAdapter.addData(collectBean.getRecords());
    }

    /**
     * The result flag is not read. The list always reloads from page 1 afterwards.
     */
    @Override
    public void CancelCollectDate(boolean result) {
        ToastUtil.ToastMsg(this, "取消收藏成功");
        currentpage = 1;
        mPresenter.GetMyCollect(COLLECT_TYPE, currentpage);
    }

    /**
     * Resets to page 1. CollectDate ends the refresh and rebuilds the rows.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        currentpage = 1;
        mPresenter.GetMyCollect(COLLECT_TYPE, currentpage);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // On page 1 of 1, 2 > 1, so no request is sent and the footer closes at once.
        if (currentpage + 1 <= totalPages) {
            currentpage++;
            mPresenter.LoadMyCollect(COLLECT_TYPE, currentpage);
        } else {
            collect_refresh.finishLoadMore();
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
