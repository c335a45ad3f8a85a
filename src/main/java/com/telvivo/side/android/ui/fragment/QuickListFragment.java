/*
 * Shows a paged list of HomeListBean records with pull-to-refresh and load-more. afterViews wires
 * the refresh layout, requests page 1 and subscribes to FragmentEvent on RxBus. getQucikList
 * requests a fresh first page and LoadQuickList a further one; each sends currentPage, the
 * location and the current sort map as JSON. listDate replaces the list with a first page, and
 * loadMoreDate appends a later one. These methods share currentPage, pages and sort with the RxBus
 * handler, which can reset paging or change the filter at any time.
 */
package com.telvivo.side.android.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telvivo.side.android.R;
import com.telvivo.side.android.adapter.HomeListAdapter;
import com.telvivo.side.android.iview.QuickListView;
import com.telvivo.side.android.jd_core.http.rx.RxBus;
import com.telvivo.side.android.jd_core.ui.fragment.BaseMvpFragment;
import com.telvivo.side.android.presenter.QuickListPresenter;
import com.telvivo.side.android.rxbus.FragmentEvent;
import com.telvivo.side.android.service.bean.HomeListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.functions.Consumer;

import java.lang.reflect.Field;
import java.util.HashMap;

public class QuickListFragment extends BaseMvpFragment<QuickListPresenter> implements QuickListView, OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.quick_recyclerView)
    RecyclerView quick_recyclerView;
    @BindView(R.id.quick_refresh)
    SmartRefreshLayout quick_refresh;
    @BindView(R.id.quick_scroll)
    NestedScrollView quick_scroll;
    @BindView(R.id.no_data_layout)
    LinearLayout no_data_layout;

    //当前页面
    private int currentPage = 1;
    private HomeListAdapter homeListAdapter;
    //筛选条件
    private HashMap<String, String> sort = new HashMap<>();
    /**
     * Set from any FragmentEvent code other than 1 to 4.
     */
    private int type;
    /**
     * Created in afterViews, so getQucikList and LoadQuickList can run only after afterViews has.
     */
    Gson gson;
    /**
     * Total page count from the last first-page response, 0 when it was empty. onLoadMore stops
     * asking once currentPage reaches it.
     */
    private int pages;

    public static QuickListFragment getInstance() {
        QuickListFragment quickListFragment = new QuickListFragment();
        return quickListFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_quick_layout;
    }

    @Override
    protected void afterViews() {
        // The presenter and gson must both exist before getQucikList runs below, since that method
        // uses them.
        mPresenter = new QuickListPresenter(getContext());
        mPresenter.mView = this;
        gson = new Gson();

        quick_refresh.setOnRefreshListener(this);
        quick_refresh.setOnLoadMoreListener(this);
        // Caps the RecyclerView's fling speed through reflection; if the field cannot be set, the
        // cap stays as it was.
        setMaxFlingVelocity(quick_recyclerView, 8000);
        getQucikList();
        initRxbus();

    }

    private void initRxbus() {
        // The subscription is added to compositeDisposable from the base class. Codes 1 to 4 steer
        // scrolling and reloading, and any other code is stored in type.
        compositeDisposable.add(RxBus.getInstance().toFlowable(FragmentEvent.class).subscribe(new Consumer<FragmentEvent>() {
            @Override
            public void accept(FragmentEvent fragmentEvent) throws Exception {

                // Every event replaces sort before the switch, so even the scroll-only codes 1 and
                // 2 change the filter used by the next request.
                sort = fragmentEvent.getSort();
                switch (fragmentEvent.getDate()) {
                    // Codes 1 and 2 form a pair: 1 scrolls to the top and turns nested scrolling
                    // off on both the scroll view and the refresh layout, and 2 turns it back on.
                    // Only code 2 re-enables it after code 1 or code 3.
                    case 1:
                        //回到顶部并停止嵌套滚动
                        quick_scroll.scrollTo(0, 0);
                        quick_scroll.stopNestedScroll();
                        quick_refresh.setNestedScrollingEnabled(false);
                        quick_scroll.setNestedScrollingEnabled(false);
                        break;
                    case 2:
                        //恢复嵌套滚动
                        quick_scroll.setNestedScrollingEnabled(true);
                        quick_refresh.setNestedScrollingEnabled(true);
                        break;
                    // Code 3 does nothing if the views are already unbound. Like code 4, it
                    // starts again from page 1.
                    case 3:
                        //回到顶部 重新获取数据
                        if (quick_scroll == null) return;
                        quick_scroll.scrollTo(0, 0);
                        quick_scroll.stopNestedScroll();
                        quick_refresh.setNestedScrollingEnabled(false);
                        quick_scroll.setNestedScrollingEnabled(false);
                        currentPage = 1;
                        getQucikList();
                        break;

                    // Unlike code 3, code 4 keeps the scroll position and the nested-scrolling
                    // state.
                    case 4: //从第一页重新获取
                        currentPage = 1;
                        getQucikList();
                        break;
                    //其他值记为类型
                    default:
                        type = fragmentEvent.getDate();
                        break;
                }
            }
        }));

    }

    /**
     * 通过反射设置最大滑动速度
     */
    public static void setMaxFlingVelocity(RecyclerView recyclerView, int velocity) {
        try {
            // getDeclaredField looks only at the exact runtime class. On a subclass of
            // RecyclerView the lookup throws, and the catch leaves the default in place.
            Field field = recyclerView.getClass().getDeclaredField("mMaxFlingVelocity");
            field.setAccessible(true);
            field.set(recyclerView, velocity);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void listDate(HomeListBean homeListBean) {
        //判断是否有数据
        quick_refresh.finishRefresh();
        // The refresh indicator stops above, before this branch, so it ends for both empty and
        // non-empty pages.
        if (homeListBean.records.size() == 0) {
            // When there are no records, the page count is reset and the old items are cleared.
            no_data_layout.setVisibility(View.VISIBLE);
            pages = 0;
            currentPage = 1;
            quick_recyclerView.setAdapter(null);
        } else {
            no_data_layout.setVisibility(View.GONE);
            // Both values come from the response, so onLoadMore continues from the page the server
            // actually returned.
            pages = homeListBean.pages;
            currentPage = homeListBean.current;
            // Each first page builds a new layout manager and adapter, so earlier items are
            // replaced rather than added to.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            quick_recyclerView.setLayoutManager(linearLayoutManager);
            homeListAdapter = new HomeListAdapter(R.layout.item_homemessgae_layout, homeListBean.records, getContext());
            // The clicked position indexes homeListBean.records, the list handed to this adapter.
            // The id, categoryId and categoryName at that position go to the detail route as
            // extras.
            homeListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    //点击进入详情界面

                    ARouter.getInstance().build("/publish/detail")
                            .withString("infoId", homeListBean.records.get(position).id)
                            .withString("categoryId", homeListBean.records.get(position).categoryId)
                            .withString("categoryName", homeListBean.records.get(position).categoryName)
                            .navigation();

                }
            });
            quick_recyclerView.setAdapter(homeListAdapter);
        }

    }

    @Override
    public void loadMoreDate(HomeListBean homeListBean) {
        // Stops the load-more indicator, takes the page number from the response and appends the
        // records to the adapter created by the last non-empty first page.
        quick_refresh.finishLoadMore();
        currentPage = homeListBean.current;
        homeListAdapter.addData(homeListBean.records);

    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // Example: with pages 3 and currentPage 1, the next pull raises currentPage to 2 and
        // requests page 2. Once currentPage is 3, or pages is 0 after an empty result, the
        // indicator is closed with no request.
        if (currentPage < pages) {
            currentPage++;
            LoadQuickList();
        } else {
            quick_refresh.finishLoadMore();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Pull-to-refresh always restarts at page 1, however far load-more had gone.
        currentPage = 1;
        getQucikList();
    }

    @OnClick(R.id.no_data_layout)
    public void no_data_layout() {
        // Tapping the empty-state view retries from page 1.
        currentPage = 1;
        getQucikList();
    }

    public void getQucikList() {
        // When getLocation() is null, the three location fields are sent as empty strings. The
        // filter is an empty string when sort has no entries, otherwise its Gson JSON; for
        // example, a map with key a and value b becomes {"a":"b"}. The second argument is always
        // 1.
        if (getLocation() != null) {
            if (sort.size() != 0) {
                String map = gson.toJson(sort);
                mPresenter.getQuickList(currentPage, 1, getLocation().getProvince(), getLocation().getCity(), getLocation().getDistrict(), map);
            } else {
                mPresenter.getQuickList(currentPage, 1, getLocation().getProvince(), getLocation().getCity(), getLocation().getDistrict(), "");
            }
        } else {
            if (sort.size() != 0) {
                String map = gson.toJson(sort);
                mPresenter.getQuickList(currentPage, 1, "", "", "", map);
            } else {
                mPresenter.getQuickList(currentPage, 1, "", "", "", "");
            }

        }
    }

    /**
     * Uses the same argument rules as getQucikList but calls LoadMore with currentPage, which
     * onLoadMore has already raised.
     */
    public void LoadQuickList() {
        if (getLocation() != null) {
            if (sort.size() != 0) {
                String map = gson.toJson(sort);
                mPresenter.LoadMore(currentPage, 1, getLocation().getProvince(), getLocation().getCity(), getLocation().getDistrict(), map);
            } else {
                mPresenter.LoadMore(currentPage, 1, getLocation().getProvince(), getLocation().getCity(), getLocation().getDistrict(), "");
            }
        } else {
            if (sort.size() != 0) {
                String map = gson.toJson(sort);
                mPresenter.LoadMore(currentPage, 1, "", "", "", map);
            } else {
                mPresenter.LoadMore(currentPage, 1, "", "", "", "");
            }

        }
    }
}
