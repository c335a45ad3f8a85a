/*
 * Paged list of statement records: afterViews asks the presenter for page 1, StatementDate
 * replaces the list with a first page, and LoadMoreDate appends later pages. Pull-to-refresh
 * restarts from page 1. Pull-up requests the next page only while currentPage is below AllPages,
 * and both of those numbers are taken from each response.
 */
package com.telvivo.side.android.jd_user.ui.activity.statement;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telvivo.side.android.jd_core.ui.activity.BaseMvpActivity;
import com.telvivo.side.android.jd_core.utils.StatusBarUtil;
import com.telvivo.side.android.jd_user.R;
import com.telvivo.side.android.jd_user.R2;
import com.telvivo.side.android.jd_user.adapter.StatementAdapter;
import com.telvivo.side.android.jd_user.iview.StatementView;
import com.telvivo.side.android.jd_user.presenter.StatementPresenter;
import com.telvivo.side.android.jd_user.service.bean.StatementBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class StatementActivity extends BaseMvpActivity<StatementPresenter> implements StatementView
        , OnRefreshListener, OnLoadMoreListener {
    @BindView(R2.id.statement_recycle)
    RecyclerView statement_recycle;
    @BindView(R2.id.toolbar_text_center)
    TextView toolbar_text_center;
    @BindView(R2.id.statement_refresh)
    SmartRefreshLayout statement_refresh;//刷新列表;
    @BindView(R2.id.no_data_layout)
    LinearLayout no_data_layout;//没有数据的layout

    /**
     * Created in the non-empty branch of StatementDate and reused by LoadMoreDate to append rows.
     */
    StatementAdapter StatementAdapter;
    private int currentPage = 1;
    /**
     * Zero until a non-empty first page arrives, which makes onLoadMore refuse to load.
     */
    private int AllPages;

    @Override
    public void afterViews() {
        StatusBarUtil.setStatusBarDarkTheme(mActivity, true);
        toolbar_text_center.setText("消费明细");
        mPresenter = new StatementPresenter(this);
        mPresenter.mView = this;
        statement_refresh.setOnRefreshListener(this);
        statement_refresh.setOnLoadMoreListener(this);
        mPresenter.getStatement(currentPage);
    }


    @OnClick(R2.id.toolbar_image_back)
    public void toolbar_image_back() {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_statement_layout;
    }


    @Override
    public void StatementDate(StatementBean bean) {
        // An empty page shows the no-data layout, clears the list and resets the page count so
        // load more is refused.
        if (bean.getRecords().size() == 0) {
            no_data_layout.setVisibility(View.VISIBLE);
            statement_refresh.finishRefresh();
            AllPages = 0;
            statement_recycle.setAdapter(null);
        } else {
            no_data_layout.setVisibility(View.GONE);
            statement_refresh.finishRefresh();
            AllPages = bean.getPages();
            currentPage = bean.getCurrent();
            // Each non-empty first page builds a fresh layout manager and adapter, dropping any
            // rows appended earlier.
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            statement_recycle.setLayoutManager(layoutManager);
            StatementAdapter = new StatementAdapter(R.layout.item_statement_layout, bean.getRecords());
            statement_recycle.setAdapter(StatementAdapter);
        }
    }


    @Override
    public void LoadMoreDate(StatementBean bean) {
        // Assumes the adapter already exists; the page check in onLoadMore keeps requests from
        // starting while AllPages is still zero, that is, before the non-empty branch has built
        // one.
        statement_refresh.finishLoadMore();
        // The server's page number replaces the one onLoadMore advanced to.
        currentPage = bean.getCurrent();
        StatementAdapter.addData(bean.getRecords());
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        currentPage = 1;
        mPresenter.getStatement(currentPage);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Example: with AllPages 3, pages 2 and 3 are requested in turn; at currentPage 3, 4
        // exceeds 3, so the spinner is just stopped.
        if (currentPage + 1 <= AllPages) {
            currentPage = currentPage + 1;
            mPresenter.LoadStatement(currentPage);
        } else {
            statement_refresh.finishLoadMore();
        }
    }
}
