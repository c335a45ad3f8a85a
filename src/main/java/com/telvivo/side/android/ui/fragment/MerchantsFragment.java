/*
 * Shows a paged list of merchants for the current city and lets the user open a merchant's detail
 * page or a search screen. afterViews wires the presenter and the refresh and load-more callbacks,
 * then requests page 1. The presenter answers through MerchantsDate for a first page and
 * LoadMoreDate for later pages. currentPage and totalPages are shared by those paths: a first page
 * or refresh resets to page 1 and rebuilds the adapter, while load-more advances one page and
 * appends to the existing adapter. An UpdateFragmentEvent on the RxBus triggers the same reload as
 * a refresh.
 */
package com.telvivo.side.android.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telvivo.side.android.R;
import com.telvivo.side.android.adapter.MerchantsAdapter;
import com.telvivo.side.android.iview.MerchantsView;
import com.telvivo.side.android.jd_core.http.rx.RxBus;
import com.telvivo.side.android.jd_core.ui.fragment.BaseMvpFragment;
import com.telvivo.side.android.presenter.MerchantsPresenter;
import com.telvivo.side.android.rxbus.UpdateFragmentEvent;
import com.telvivo.side.android.service.bean.MerchantsBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.functions.Consumer;

public class MerchantsFragment extends BaseMvpFragment<MerchantsPresenter> implements MerchantsView, OnRefreshListener, OnLoadMoreListener {
    /**
     * Returns a new fragment on each call, with no arguments attached.
     */
    public static MerchantsFragment getInstance(){
         return new MerchantsFragment();
    }
    @BindView(R.id.merchant_recycler)
    RecyclerView merchant_recycler;
    @BindView(R.id.merchants_refresh)
    SmartRefreshLayout merchants_refresh;
    @BindView(R.id.no_data_layout)
    LinearLayout no_data_layout;

    MerchantsAdapter merchantsAdapter;
    /**
     * One-based index of the last page requested or received.
     */
    private int currentPage=1;
    /**
     * Starts at 0, so a load-more before any non-empty result checks 2 <= 0, which fails, and only
     * ends the spinner.
     */
    private int totalPages;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_merchants_layout;
    }

    @Override
    protected void afterViews() {
        // The presenter gets this fragment as its view before any request, so results can come
        // back through MerchantsDate and LoadMoreDate.
        mPresenter=new MerchantsPresenter(getContext());
        mPresenter.mView=this;
        merchants_refresh.setOnRefreshListener(this);
        merchants_refresh.setOnLoadMoreListener(this);
        // Without a known location the request is sent with an empty city string.
        if(getLocation()!=null){
            mPresenter.getMerchantsDate(currentPage,getLocation().getCity());
        }else {
            mPresenter.getMerchantsDate(currentPage,"");
        }
        initRxbus();
    }
    public  void initRxbus(){
        // Each UpdateFragmentEvent reloads page 1. The result
        // goes through MerchantsDate, which rebuilds the adapter.
        compositeDisposable.add(RxBus.getInstance().toFlowable(UpdateFragmentEvent.class).subscribe(new Consumer<UpdateFragmentEvent>() {
            @Override
            public void accept(UpdateFragmentEvent event) throws Exception {
                currentPage=1;
                if(getLocation()!=null){
                    mPresenter.getMerchantsDate(currentPage,getLocation().getCity());
                }else {
                    mPresenter.getMerchantsDate(currentPage,"");
                }

            }
        }));
    }
    /**
     * Handles a page-1 result from the first load, a refresh or a bus event. finishRefresh runs
     * before the branch, so the pull-to-refresh indicator also stops on an empty result.
     */
    @Override
    public void MerchantsDate(MerchantsBean bean) {
        merchants_refresh.finishRefresh();
        // A total of zero shows the empty view and detaches the list. totalPages and currentPage
        // keep their previous values.
        if(bean.getTotal()==0){
            no_data_layout.setVisibility(View.VISIBLE);
            merchant_recycler.setAdapter(null);
        }else {
            no_data_layout.setVisibility(View.GONE);
            totalPages=bean.getPages();
            currentPage=bean.getCurrent();
            initMerchantsView(bean);
        }
    }

    /**
     * Appends the next page to the adapter built by initMerchantsView, so it relies on a non-empty
     * first page having arrived earlier. currentPage takes the server's page number rather than
     * the locally incremented one.
     */
    @Override
    public void LoadMoreDate(MerchantsBean bean) {
        merchants_refresh.finishLoadMore();
        currentPage=bean.getCurrent();
        merchantsAdapter.addData(bean.getRecords());
    }


    public void initMerchantsView(MerchantsBean merchantsBean ){
        // Every page-1 result gets a new layout manager and adapter, which discards items appended
        // by earlier load-more calls.
        LinearLayoutManager layoutManager=new LinearLayoutManager(getContext());
        merchant_recycler.setLayoutManager(layoutManager);
        merchantsAdapter=new MerchantsAdapter(R.layout.item_merchants_layout,merchantsBean.getRecords(),getContext());
        // The click handler reads shop data by position from the records of the page-1 bean
        // captured here.
        merchantsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the merchant detail route with the shop id, name and icon. The location
                // string joins province, city and area with commas; for example P, C and A give
                // "P,C,A".
                ARouter.getInstance()
                        .build("/user/userdetail")
                        .withString("shopId",merchantsBean.getRecords().get(position).getShopId())
                        .withString("name",merchantsBean.getRecords().get(position).getShopName())
                        .withString("head",merchantsBean.getRecords().get(position).getShopIcon())
                        .withString("location",merchantsBean.getRecords().get(position).getProvice()+","+merchantsBean.getRecords().get(position).getCity()+","+merchantsBean.getRecords().get(position).getArea())
                        .navigation();
            }
        });
        merchant_recycler.setAdapter(merchantsAdapter);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Refresh resets to page 1, and the result goes through MerchantsDate, which rebuilds the
        // list.
        currentPage=1;
        if(getLocation()!=null){
            mPresenter.getMerchantsDate(currentPage,getLocation().getCity());
        }else {
            mPresenter.getMerchantsDate(currentPage,"");
        }

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Example with totalPages 3: at currentPage 2 the page becomes 3 and page 3 is requested.
        // At currentPage 3 the check 4 <= 3 fails, and the footer spinner is closed without a
        // request.
        if(currentPage+1<=totalPages){
            currentPage++;
            if(getLocation()!=null){
                mPresenter.LoadMerchantsMore(currentPage,getLocation().getCity());
            }else {
                mPresenter.LoadMerchantsMore(currentPage,"");
            }
        }else {
            merchants_refresh.finishLoadMore();
        }
    }

    @OnClick(R.id.merchants_cardview)
    public void merchants_cardview(){
        // Opens the search screen with type 2.
        ARouter.getInstance().build("/home/homesearch").withInt("type",2).navigation();
    }
}
