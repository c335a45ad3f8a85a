/*
 * Shows a paged list of posts filtered by the current location and an optional sort map, and opens
 * a post's detail page on tap. afterViews wires the presenter and refresh callbacks, requests page
 * 1 and subscribes to FragmentEvent on the RxBus. The presenter answers through listDate for page
 * 1 and loadMoreDate for later pages. currentPage and pages are shared between these and the
 * refresh, load-more and retry handlers. Each FragmentEvent replaces the sort map; its code then
 * locks or unlocks nested scrolling, reloads page 1, or is stored in type.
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
import com.telvivo.side.android.iview.MerchantsListView;
import com.telvivo.side.android.jd_core.http.rx.RxBus;
import com.telvivo.side.android.jd_core.ui.fragment.BaseMvpFragment;
import com.telvivo.side.android.presenter.MerchantsListPresenter;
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

public class MerchantsListFragment extends BaseMvpFragment<MerchantsListPresenter> implements MerchantsListView, OnRefreshListener, OnLoadMoreListener {
    public static MerchantsListFragment getInstance(){
        return new MerchantsListFragment();
    }

    @BindView(R.id.merchants_recyclerView)
    RecyclerView merchants_recyclerView;
    @BindView(R.id.merchants_scroll)
    NestedScrollView merchants_scroll;
    @BindView(R.id.merchants_refresh)
    SmartRefreshLayout merchants_refresh;
    @BindView(R.id.no_data_layout)
    LinearLayout no_data_layout;

    private HomeListAdapter commandListAdapter;
    private int type;
    /**
     * Starts at 1, so a load-more before the first result checks 2 <= 1, which fails, and only
     * closes the spinner.
     */
    private int pages=1;
    private int currentPage=1;
    Gson gson;
    /**
     * Starts empty, so requests send an empty sort string until a FragmentEvent supplies a map.
     */
    private HashMap<String,String> sort=new HashMap<>();

   @Override
    protected int getLayoutId() {
        return R.layout.fragment_merchantslist_layout;
    }

    // Overrides RecyclerView's private fling velocity limit via reflection.
    public static void setMaxFlingVelocity(RecyclerView recyclerView, int velocity) {
        // The field is looked up on the runtime class. Any failure, such as the field being absent
        // there, is printed and the default limit stays in place.
        try {
            Field field = recyclerView.getClass().getDeclaredField("mMaxFlingVelocity");
            field.setAccessible(true);
            field.set(recyclerView, velocity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void afterViews() {
        mPresenter=new MerchantsListPresenter(getContext());
        mPresenter.mView=this;
        gson=new Gson();
        merchants_refresh.setOnRefreshListener(this);
        merchants_refresh.setOnLoadMoreListener(this);
        getMerchantsList();
        // Raises the fling limit to 8000 pixels per second after the first request has been
        // started.
        setMaxFlingVelocity(merchants_recyclerView,8000);
        initRxbus();
    }
    private void initRxbus(){
        compositeDisposable.add(RxBus.getInstance().toFlowable(FragmentEvent.class).subscribe(new Consumer<FragmentEvent>() {
            @Override
            public void accept(FragmentEvent event) throws Exception {
                // The sort map is replaced before the switch, so every event, including codes 1
                // and 2, changes the sort used by the next request.
                sort=event.getSort();
                switch (event.getDate()){
                    // Code 1 jumps to the top and turns off nested scrolling in both the scroll
                    // view and the refresh layout; code 2 turns it back on.
                    case 1:
                        merchants_scroll.scrollTo(0,0);
                        merchants_scroll.stopNestedScroll();
                        merchants_refresh.setNestedScrollingEnabled(false);
                        merchants_scroll.setNestedScrollingEnabled(false);
                        break;
                    case 2:
                        merchants_scroll.setNestedScrollingEnabled(true);
                        merchants_refresh.setNestedScrollingEnabled(true);
                        break;
                    case 3:
                        // If the views have already been unbound, this event is dropped without a
                        // reload.
                        if(merchants_scroll==null){
                            return;
                        }
                        merchants_scroll.scrollTo(0,0);
                        merchants_scroll.stopNestedScroll();
                        merchants_refresh.setNestedScrollingEnabled(false);
                        merchants_scroll.setNestedScrollingEnabled(false);
                        currentPage=1;
                        getMerchantsList();
                        break;
                    // Code 4 reloads page 1 without touching the scroll state.
                    case 4:
                        currentPage=1;
                        getMerchantsList();
                        break;
                        // Any other code is stored in type.
                        default:
                            type=event.getDate();
                            break;
                }
            }
        }));
    }
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Example with pages 5: at currentPage 4, page 5 is requested. At currentPage 5 the check
        // 6 <= 5 fails, and the footer spinner is closed without a request.
        if(currentPage+1<=pages){
            currentPage++;
            LoadMerchantsList();
        }else {
            merchants_refresh.finishLoadMore();
        }
    }
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        currentPage=1;
        getMerchantsList();
    }
    /**
     * Tapping the empty view retries page 1.
     */
    @OnClick(R.id.no_data_layout)
    public void no_data_layout(){
        currentPage=1;
        getMerchantsList();
    }

    @Override
    public void listDate(HomeListBean homeListBean) {
        merchants_refresh.finishRefresh();
        // An empty first page shows the empty view, takes its page count and detaches the old list.
        if(homeListBean.records.size()==0){
            no_data_layout.setVisibility(View.VISIBLE);
            pages=homeListBean.pages;
            merchants_recyclerView.setAdapter(null);
        }else {
            no_data_layout.setVisibility(View.GONE);
            pages=homeListBean.pages;
            // Each page-1 result builds a new layout manager and adapter, dropping items appended
            // by earlier load-more calls.
            LinearLayoutManager layoutManager=new LinearLayoutManager(getContext());
            merchants_recyclerView.setLayoutManager(layoutManager);
            commandListAdapter=new HomeListAdapter(R.layout.item_homemessgae_layout,homeListBean.records,getContext());
            commandListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                // Opens the post detail route with the id and category of the tapped row, read by
                // position from this page-1 records list.
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    ARouter.getInstance().build("/publish/detail").withString("infoId",homeListBean.records.get(position).id)
                            .withString("categoryId",homeListBean.records.get(position).categoryId)
                            .withString("categoryName",homeListBean.records.get(position).categoryName).navigation();
                }
            });
            merchants_recyclerView.setAdapter(commandListAdapter);
        }
    }

    @Override
    public void loadMoreDate(HomeListBean bean) {
        // Appends to the adapter built by listDate. currentPage takes the page number returned by
        // the server.
        merchants_refresh.finishLoadMore();
        currentPage=bean.current;
        commandListAdapter.addData(bean.records);
    }


    /**
     * Builds a request for currentPage. Province, city and district come from the location, or are
     * empty strings without one. A non-empty sort map is sent as its Gson JSON, for example a
     * single entry k to v becomes {"k":"v"}; otherwise the sort is an empty string.
     */
    public void getMerchantsList(){
        if (getLocation()!=null){
            if(sort.size()!=0){
                String s = gson.toJson(sort);
                mPresenter.getMerchantsList(currentPage,0,getLocation().getProvince(),getLocation().getCity(),getLocation().getDistrict(),s);
            }else {
                mPresenter.getMerchantsList(currentPage,0,getLocation().getProvince(),getLocation().getCity(),getLocation().getDistrict(),"");
            }
        }else {
            if(sort.size()!=0){
                String s = gson.toJson(sort);
                mPresenter.getMerchantsList(currentPage,0,"","","",s);
            }else {
                mPresenter.getMerchantsList(currentPage,0,"","","","");
            }
        }
    }
    /**
     * Takes the same parameters as getMerchantsList but goes through the presenter's LoadMore, so
     * the result arrives at loadMoreDate.
     */
    public  void LoadMerchantsList(){
        if (getLocation()!=null){
            if(sort.size()!=0){
                String s = gson.toJson(sort);
                mPresenter.LoadMore(currentPage,0,getLocation().getProvince(),getLocation().getCity(),getLocation().getDistrict(),s);
            }else {
                mPresenter.LoadMore(currentPage,0,getLocation().getProvince(),getLocation().getCity(),getLocation().getDistrict(),"");
            }
        }else {
            if(sort.size()!=0){
                String s = gson.toJson(sort);
                mPresenter.LoadMore(currentPage,0,"","","",s);
            }else {
                mPresenter.LoadMore(currentPage,0,"","","","");
            }
        }
    }
}
