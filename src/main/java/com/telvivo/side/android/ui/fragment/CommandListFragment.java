/*
 * Shows a paged list of information records inside a pull-to-refresh layout, with an empty-state
 * layout that reloads page 1 when tapped. afterViews builds the presenter, wires the refresh and
 * load-more listeners, requests page 1 and subscribes to FragmentEvent on RxBus. First-page
 * requests go out through getCommandList and come back in listDate, which rebuilds the adapter;
 * later pages go out through LoadCommandList and come back in loadMoreDate, which appends to that
 * adapter. currentPage, pages and the sort map are shared by all these paths, and bus events can
 * replace sort and restart from page 1.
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
import com.telvivo.side.android.iview.CommandListView;
import com.telvivo.side.android.jd_core.http.rx.RxBus;
import com.telvivo.side.android.jd_core.ui.fragment.BaseMvpFragment;
import com.telvivo.side.android.presenter.CommandListPresenter;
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

/**
 * 信息列表
 */

public class CommandListFragment extends BaseMvpFragment<CommandListPresenter> implements CommandListView, OnRefreshListener, OnLoadMoreListener {

    /**
     * ButterKnife fills these four fields in CommandListFragment_ViewBinding and sets them back to
     * null on unbind.
     */
    @BindView(R.id.command_recyclerView)
    RecyclerView command_recyclerView;
    @BindView(R.id.command_scroll)
    NestedScrollView command_scroll;
    @BindView(R.id.command_refresh)
    SmartRefreshLayout command_refresh;
    @BindView(R.id.no_data_layout)
    LinearLayout no_data_layout;

    /**
     * Recreated by every non-empty listDate; loadMoreDate appends to whichever instance is
     * current, so it relies on a first page having arrived before any load-more response.
     */
    private HomeListAdapter commandListAdapter;

    /**
     * Total page count, taken from a non-empty first-page response and reset to 1 by an empty one. Starting at 1 means
     * load-more asks for nothing until a response has set it.
     */
    private int pages = 1;
    /**
     * Page last requested, or last reported by a load-more response; refresh, a tap on the empty
     * layout, and bus events 3 and 4 set it back to 1.
     */
    private int currentPage = 1;

    /**
     * Written only by bus events whose code matches none of the cases 1 to 4.
     */
    private int type;

    /**
     * Created in afterViews before the first request, because getCommandList and LoadCommandList
     * serialize sort with it.
     */
    Gson gson;
    /**
     * Filter and sort criteria, replaced by the map of every bus event and sent as a JSON object
     * string, or as an empty string when the map has no entries.
     */
    private HashMap<String, String> sort = new HashMap<>();

    public static CommandListFragment getInstance() {
        CommandListFragment fragment = new CommandListFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_command_layout;
    }

    @Override
    protected void afterViews() {
        mPresenter = new CommandListPresenter(getContext());
        mPresenter.mView = this;

        // 设置刷新加载事件
        command_refresh.setOnRefreshListener(this);
        command_refresh.setOnLoadMoreListener(this);
        // Must exist before getCommandList just below, which may call toJson on it.
        gson = new Gson();

        //初始化页面
        getCommandList();

        // Caps how fast a fling can scroll the list, at 8000.
        setMaxFlingVelocity(command_recyclerView, 8000);

        initRxbus();

    }

    /**
     * getDeclaredField looks only at the runtime class itself, so a RecyclerView subclass raises
     * NoSuchFieldException; any failure is printed and the list keeps its existing fling limit.
     */
    public static void setMaxFlingVelocity(RecyclerView recyclerView, int velocity) {
        try {
            Field field = recyclerView.getClass().getDeclaredField("mMaxFlingVelocity");
            field.setAccessible(true);
            field.set(recyclerView, velocity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initRxbus() {
        // The subscription is held in the base fragment's compositeDisposable. sort is replaced
        // before the switch, so every event, including one that triggers no reload, changes the
        // criteria for the next request.
        compositeDisposable.add(RxBus.getInstance().toFlowable(FragmentEvent.class)
                .subscribe(new Consumer<FragmentEvent>() {
                    @Override
                    public void accept(FragmentEvent fragmentEvent) throws Exception {
                        sort = fragmentEvent.getSort();
                        switch (fragmentEvent.getDate()) {
                            // Code 1 jumps to the top and turns off nested scrolling on both
                            // views, so the list stays pinned without reloading.
                            case 1:  //没动作无刷新
                                // unbind sets the bound views to null, so an event arriving after
                                // that returns here instead of touching a cleared view.
                                if (command_scroll == null) {
                                    return;
                                }
                                command_scroll.scrollTo(0, 0);
                                command_scroll.stopNestedScroll();
                                // 设置listView不可滑动
                                command_refresh.setNestedScrollingEnabled(false);
                                command_scroll.setNestedScrollingEnabled(false);
                                break;
                            case 2:  //上滑滑动无刷新
                                if (command_scroll == null) {
                                    return;
                                }
                                // Code 2 turns nested scrolling back on for both views, again
                                // without a request.
                                command_scroll.setNestedScrollingEnabled(true);
                                command_refresh.setNestedScrollingEnabled(true);
                                break;

                            case 3:  //下滑时刷新
                                if (command_scroll == null) {
                                    return;
                                }


                                // Code 3 pins the list like code 1, then reloads from page 1 with
                                // the new sort.
                                command_scroll.scrollTo(0, 0);
                                command_scroll.stopNestedScroll();
                                command_refresh.setNestedScrollingEnabled(false);
                                command_scroll.setNestedScrollingEnabled(false);
                                // 设置listView不可滑动
                                currentPage = 1;

                                getCommandList();
                                break;

                            case 4:  // filter 筛选时下传 list
                                // Code 4 reloads page 1 with the new sort and leaves the scroll
                                // state as it is.
                                currentPage = 1;
                                getCommandList();
                                break;
                            default:
                                type = fragmentEvent.getDate();
                                break;
                        }
                    }
                }));

    }

    /**
     * Receives a first-page response; the empty case is handled before any adapter is built.
     */
    @Override
    public void listDate(HomeListBean homeListBean) {

        // An empty page stops the refresh spinner and shows the empty layout. It resets pages to 1
        // and empties the previous adapter before returning.
        if(homeListBean.records.size()==0){
            command_refresh.finishRefresh();
            pages = 1;
            command_recyclerView.setAdapter(null);
            no_data_layout.setVisibility(View.VISIBLE);
            return;
        }else {
            no_data_layout.setVisibility(View.GONE);
        }

        // For a non-empty page, pages comes from the response, and a new layout manager and
        // adapter replace the old ones, so the list shows only this page until more pages are
        // appended.
        pages = homeListBean.pages;
        command_refresh.finishRefresh();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        command_recyclerView.setLayoutManager(linearLayoutManager);
        commandListAdapter = new HomeListAdapter(R.layout.item_homemessgae_layout, homeListBean.records, getContext());
        commandListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the detail route with the id, category id and category name of the record
                // at the clicked position in this response's records.
                ARouter.getInstance().build("/publish/detail")
                        .withString("infoId", homeListBean.records.get(position).id)
                        .withString("categoryId", homeListBean.records.get(position).categoryId)
                        .withString("categoryName", homeListBean.records.get(position).categoryName)
                        .navigation();
            }
        });
        command_recyclerView.setAdapter(commandListAdapter);
    }

    @Override
    public void loadMoreDate(HomeListBean bean) {
        // Closes the load-more spinner, takes currentPage from the response's current value, then
        // appends its records to the adapter built by listDate.
        command_refresh.finishLoadMore();
        currentPage = bean.current;
        commandListAdapter.addData(bean.records);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Restarts from page 1; listDate closes the refresh spinner when the response arrives.
        currentPage = 1;
        getCommandList();
    }

    @OnClick(R.id.no_data_layout)
    public void no_data_layout() {
        currentPage = 1;
        getCommandList();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // With pages=3 and currentPage=3, 4<=3 fails and only the spinner closes; with
        // currentPage=1 it becomes 2 and LoadCommandList asks for page 2.
        if (currentPage + 1 <= pages) {
            currentPage++;
            LoadCommandList();
        } else {
            command_refresh.finishLoadMore();
        }

    }

    /**
     * The four branches differ only in their last four arguments: province, city and district come
     * from getLocation(), or are empty strings when it is null, and sort becomes JSON, or an empty
     * string when it is empty. For example, a sort map holding price=asc is sent as
     * {"price":"asc"}. The second argument is always 0.
     */
    public void getCommandList() {
        if (getLocation() != null) {
            if (sort.size() != 0) {
                String s = gson.toJson(sort);
                mPresenter.getCommandList(currentPage, 0, getLocation().getProvince(), getLocation().getCity(), getLocation().getDistrict(), s);
            } else {
                mPresenter.getCommandList(currentPage, 0, getLocation().getProvince(), getLocation().getCity(), getLocation().getDistrict(), "");
            }

        } else {
            if (sort.size() != 0) {
                String s = gson.toJson(sort);
                mPresenter.getCommandList(currentPage, 0, "", "", "", s);
            } else {
                mPresenter.getCommandList(currentPage, 0, "", "", "", "");
            }
        }
    }

    /**
     * Builds its arguments by the same rules as getCommandList but calls LoadMore; it is called
     * only from onLoadMore, after currentPage has been raised past 1.
     */
    public void LoadCommandList() {
        if (getLocation() != null) {
            if (sort.size() != 0) {
                String s = gson.toJson(sort);
                mPresenter.LoadMore(currentPage, 0, getLocation().getProvince(), getLocation().getCity(), getLocation().getDistrict(), s);
            } else {
                mPresenter.LoadMore(currentPage, 0, getLocation().getProvince(), getLocation().getCity(), getLocation().getDistrict(), "");
            }

        } else {
            if (sort.size() != 0) {
                String s = gson.toJson(sort);
                mPresenter.LoadMore(currentPage, 0, "", "", "", s);
            } else {
                mPresenter.LoadMore(currentPage, 0, "", "", "", "");
            }
        }
    }

}
