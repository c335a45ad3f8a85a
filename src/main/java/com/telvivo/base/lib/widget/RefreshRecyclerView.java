/*
 * Puts a RecyclerView inside a SwipeRefreshLayout and turns user gestures into page requests
 * through the caller's Action callbacks. A pull-down asks for page 1, and a downward scroll that
 * hits the bottom asks for mNextPage. After each answer the caller must call endPage, then
 * showNextMore or showNoMore. Until endPage runs, mLoading blocks further load-more requests, and
 * until showNextMore is called no load-more request is made at all.
 */
package com.telvivo.base.lib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * 下拉刷新（第1页）、滑到底加载下一页的列表
 */
public class RefreshRecyclerView extends FrameLayout {

    public interface Action {
        void onAction(int page);
    }

    private final SwipeRefreshLayout mSwipeRefreshLayout;
    private final RecyclerView mRecyclerView;
    private Action mRefreshAction;
    private Action mLoadMoreAction;
    private boolean mLoading;
    private boolean mHasMore;
    private int mNextPage;

    public RefreshRecyclerView(Context context) {
        this(context, null);
    }

    public RefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSwipeRefreshLayout = new SwipeRefreshLayout(context);
        mRecyclerView = new RecyclerView(context);
        mSwipeRefreshLayout.addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mSwipeRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // dy > 0 means the list moved down, and canScrollVertically(1) being false means
                // the end is reached. This fires on every such scroll event, and the guard in
                // loadMore drops the repeats.
                if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                    loadMore();
                }
            }
        });
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public SwipeRefreshLayout getSwiperefreshlayout() {
        return mSwipeRefreshLayout;
    }

    public void setRefreshAction(Action action) {
        mRefreshAction = action;
    }

    public void setLoadMoreAction(Action action) {
        mLoadMoreAction = action;
    }

    /** 显示刷新中并加载第1页 */
    public void showSwipeRefresh() {
        mSwipeRefreshLayout.setRefreshing(true);
        refresh();
    }

    private void refresh() {
        mLoading = true;
        // A reload of page 1 turns load-more off until the caller calls showNextMore again, so a
        // bottom scroll cannot ask for the next page of the old list.
        mHasMore = false;
        if (mRefreshAction != null) {
            mRefreshAction.onAction(1);
        }
    }

    private void loadMore() {
        if (mLoading || !mHasMore || mLoadMoreAction == null) {
            return;
        }
        mLoading = true;
        mLoadMoreAction.onAction(mNextPage);
    }

    /** 这一页的应答到了 */
    public void endPage() {
        mLoading = false;
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /** 没有下一页了 */
    public void showNoMore() {
        mHasMore = false;
    }

    /** 还有下一页：滑到底时加载currentPage + 1 */
    public void showNextMore(int currentPage) {
        mHasMore = true;
        // For example, showNextMore(2) makes the next bottom scroll call the load-more Action with
        // 3.
        mNextPage = currentPage + 1;
    }
}
