/*
 * Shows a paged consultant list with an ad banner above it, in a pull-to-refresh layout with an
 * empty-state layout. afterViews creates the presenter, wires the listeners, requests page 1 and
 * the banner for the location's city code, or for "000000" when there is no location, then
 * subscribes to UpdateFragmentEvent, which only reloads the banner. First pages arrive in
 * ConsultantListDate, which rebuilds the adapter, and later pages arrive in
 * LoadConsultantListDate, which appends to it. currentPage and totalPages are shared by those
 * callbacks and by onLoadMore and onRefresh.
 */
package com.telvivo.side.android.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telvivo.side.android.R;
import com.telvivo.side.android.adapter.ConsultantListAdapter;
import com.telvivo.side.android.iview.ConsultantView;
import com.telvivo.side.android.jd_core.http.rx.RxBus;
import com.telvivo.side.android.jd_core.ui.fragment.BaseMvpFragment;
import com.telvivo.side.android.presenter.ConsultantPresenter;
import com.telvivo.side.android.rxbus.UpdateFragmentEvent;
import com.telvivo.side.android.service.bean.ConsultantBean;
import com.telvivo.side.android.service.bean.HomeBannerBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.stx.xhb.androidx.XBanner;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * 顾问列表
 */

public class ConsultantFragment extends BaseMvpFragment<ConsultantPresenter> implements ConsultantView, OnRefreshListener, OnLoadMoreListener {

    /**
     * ButterKnife fills these fields in ConsultantFragment_ViewBinding and clears them on unbind.
     */
    @BindView(R.id.consultant_recycle)
    RecyclerView consultant_recycle;
    @BindView(R.id.consultant_banner)
    XBanner consultant_banner;
    @BindView(R.id.consultant_refresh)
    SmartRefreshLayout consultant_refresh;
    @BindView(R.id.no_data_layout)
    LinearLayout no_data_layout;

    private int currentPage=1;
    /**
     * Starting at 1 means onLoadMore requests nothing until a list response has set it.
     */
    private int totalPages=1;

    public static ConsultantFragment getInstance() {
        ConsultantFragment fragment = new ConsultantFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_consultant_layout;
    }

    @Override
    protected void afterViews() {
        mPresenter = new ConsultantPresenter(getContext());
        mPresenter.mView = this;

        //刷新事件
        consultant_refresh.setOnRefreshListener(this);
        consultant_refresh.setOnLoadMoreListener(this);
        //获取顾问列表
        mPresenter.GetConsultantList(currentPage);
        //获取广告
        if(getLocation()!=null){
            // The banner is chosen by the location's city code.
            mPresenter.GetConsultantBanner(getLocation().getCityCode());
        }else{
            mPresenter.GetConsultantBanner("000000");
        }

        //消息订阅
        initRxbus();

    }

    /**
     * The event's contents are not read; each event only re-requests the banner for the current
     * location.
     */
    public void initRxbus() {
        compositeDisposable.add(RxBus.getInstance().toFlowable(UpdateFragmentEvent.class)
                .subscribe(new Consumer<UpdateFragmentEvent>() {
                    @Override
                    public void accept(UpdateFragmentEvent updateFragmentEvent) throws Exception {
                        //刷新banner
                        if (getLocation() != null) {
                            mPresenter.GetConsultantBanner(getLocation().getCityCode());
                        } else {
                            mPresenter.GetConsultantBanner("000000");
                        }
                    }
                }));

    }
    /**
     * Recreated by each non-empty ConsultantListDate; LoadConsultantListDate appends to whichever
     * instance is current.
     */
    ConsultantListAdapter consultantListAdapter;
    @Override
    public void ConsultantListDate(ConsultantBean consultantBean) {
        // A refresh starts both a list request and a banner request, and both responses call
        // finishRefresh.
        consultant_refresh.finishRefresh();
        // Paging state is taken before the empty check, so an empty result still resets
        // currentPage and totalPages. The old list is detached behind the empty layout.
        currentPage=consultantBean.getCurrent();
        totalPages=consultantBean.getPages();
        // Emptiness is judged by the response's total count, not by the size of its records.
        if(consultantBean.getTotal()==0){
            no_data_layout.setVisibility(View.VISIBLE);
            consultant_recycle.setAdapter(null);
            return;
        }else{
            no_data_layout.setVisibility(View.GONE);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        consultant_recycle.setLayoutManager(linearLayoutManager);
        consultantListAdapter=new ConsultantListAdapter(R.layout.item_consultant_layout,consultantBean.getRecords(),getContext());
        consultantListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the consultant route with the id, category id and work company of the
                // record at the clicked position.
                ARouter.getInstance().build("/publish/consultant")
                        .withString("infoId",consultantBean.getRecords().get(position).getId())
                        .withString("categoryId",consultantBean.getRecords().get(position).getCategoryId())
                        .withString("company",consultantBean.getRecords().get(position).getWorkCompany())
                        .navigation();
            }
        });
        consultant_recycle.setAdapter(consultantListAdapter);
    }

    @Override
    public void LoadConsultantListDate(ConsultantBean bean) {
        // Closes the load-more spinner, stores the page the response reports, then appends its
        // records to the adapter built by ConsultantListDate.
        consultant_refresh.finishLoadMore();
        currentPage=bean.getCurrent();
        consultantListAdapter.addData(bean.getRecords());
    }

    @Override
    public void ConsultantBannerDate(List<HomeBannerBean> bannerBean) {
        // Replaces the banner's data, click handler and image loader with ones tied to this
        // response.
        consultant_refresh.finishRefresh();
        consultant_banner.setBannerData(bannerBean);
        consultant_banner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                // Only entries with a non-zero jumpType open the web-page route with their
                // jumpUrl; a jumpType of 0 ignores the click.
                if(bannerBean.get(position).jumpType!=0){
                    ARouter.getInstance()
                            .build("/user/agreement")
                            .withString("webUrl",bannerBean.get(position).jumpUrl)
                            .navigation();

                }
            }
        });
        consultant_banner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                ImageView imageView=(ImageView) view;
                // FIT_XY stretches each image to fill its slot, and Glide rounds its corners with
                // a radius of 20 pixels.
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);

                Glide.with(getActivity())
                        .load(bannerBean.get(position).bannerPicture)
                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(20)))
                        .into((ImageView) view);
            }
        });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // For example, with totalPages=2 and currentPage=2, 3<=2 fails, so only the spinner is
        // closed. Otherwise the next page goes through LoadConsultantList, which appends it.
        if(currentPage+1<=totalPages){
            currentPage++;
            mPresenter.LoadConsultantList(currentPage);
        }else {
            consultant_refresh.finishLoadMore();
        }

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Restarts the list at page 1 and also reloads the banner, so both parts of the screen are
        // refreshed.
        currentPage=1;
        mPresenter.GetConsultantList(currentPage);
        if (getLocation() != null) {
            mPresenter.GetConsultantBanner(getLocation().getCityCode());
        } else {
            mPresenter.GetConsultantBanner("000000");
        }
    }

    @OnClick(R.id.consultant_cardview)
    public void consultant_cardview() {
        // Opens the search route with type 3.
        ARouter.getInstance().build("/home/homesearch")
                .withInt("type", 3)
                .navigation();
    }
}
