/*
 * Shows one shop's header (name, head image, location, collect state) above a paged list of its
 * published items. afterViews fills the header from the shopId, name, head and location fields,
 * then asks the presenter for page 1. shopListDate draws that page and the collect state, and
 * onLoadMore requests later pages that LoadListDate appends. The collect button switches between
 * addCollect and CancelCollect depending on isCollect. Tapping an item opens a publish screen
 * chosen by its category.
 */
package com.telvivo.side.android.jd_user.ui.activity.user;

import android.view.View;
import android.widget.ImageView;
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
import com.telvivo.side.android.jd_user.adapter.ShopListAdapter;
import com.telvivo.side.android.jd_user.iview.UserDetailView;
import com.telvivo.side.android.jd_user.presenter.UserDetailPresenter;
import com.telvivo.side.android.jd_user.service.bean.ShopListBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

public class UserDetailActivity extends BaseMvpActivity<UserDetailPresenter> implements UserDetailView, OnLoadMoreListener {

    /**
     * Set from the launch intent by UserDetailActivity$$ARouter$$Autowired, and null if that extra
     * was absent.
     */
    String shopId;
    String name;
    String head;

    @BindView(R2.id.toolbar_text_center)
    TextView toolbar_text_center;
    @BindView(R2.id.shop_list_recycle)
    RecyclerView shop_list_recycle;
    @BindView(R2.id.app_bar)
    AppBarLayout app_bar;
    @BindView(R2.id.shop_refresh)
    SmartRefreshLayout shop_refresh;
    @BindView(R2.id.shop_head)
    ImageView shop_head;
    @BindView(R2.id.shop_name)
    TextView shop_name;
    @BindView(R2.id.shop_publish_num)
    TextView shop_publish_num;
    @BindView(R2.id.shop_location_tv)
    TextView shop_location_tv;
    @BindView(R2.id.no_data_layout)
    LinearLayout no_data_layout;
    @BindView(R2.id.collect_status)
    ImageView collect_status;

    /**
     * 1-based page counter; onLoadMore advances it, and LoadListDate sets it from the page the
     * server reports.
     */
    private int currentPage = 1;
    /**
     * Starts at 1, so load-more requests nothing until shopListDate stores the real page count.
     */
    private int totalPages = 1;
    /**
     * 0 means not collected and any other value means collected; the value picks the icon and
     * which presenter call collect_status makes.
     */
    private int isCollect = 0;//是否收藏
    String location;
    /**
     * Id of the existing collect record, which is needed to cancel it; it comes from the list
     * response and from addCollect.
     */
    private String collectId;
    @Override
    public int getLayoutId() {
        return R.layout.activity_userdetail_layout;
    }

    @Override
    public void afterViews() {
        StatusBarUtil.setStatusBarDarkTheme(mActivity, false);
        // name is used twice, as the collapsed toolbar title and as the header text.
        toolbar_text_center.setText(name);
        mPresenter = new UserDetailPresenter(this);
        mPresenter.mView = this;
        shop_name.setText(name);
        shop_location_tv.setText(location);
        Glide.with(this).load(head).into(shop_head);
        shop_refresh.setOnLoadMoreListener(this);
        // The first page is always 1 and goes through getShopList, so its result lands in
        // shopListDate rather than in LoadListDate.
        mPresenter.getShopList(1, shopId);
        initBar();
    }

    public void initBar() {
        app_bar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // Offset 0 means fully expanded, and the title stays hidden. The title appears
                // only when |offset| reaches the total scroll range: with a range of 300, an
                // offset of -300 shows it and -150 keeps it hidden.
                if (i == 0) {
                    toolbar_text_center.setVisibility(View.GONE);
                } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
                    toolbar_text_center.setVisibility(View.VISIBLE);
                } else {
                    //中间状态
                    toolbar_text_center.setVisibility(View.GONE);
                }
            }
        });
    }

    ShopListAdapter shopListAdapter;

    @Override
    public void shopListDate(ShopListBean shopListBean) {
        // The collect state from the first-page response overwrites any local toggle made earlier.
        collectId = shopListBean.getCollectShopModel().getCollectId();
        isCollect = shopListBean.getCollectShopModel().getStatus();
        if (isCollect == 0) {
            collect_status.setBackground(getResources().getDrawable(R.mipmap.collects_unselect));
        } else {
            collect_status.setBackground(getResources().getDrawable(R.mipmap.collect_select));
        }
        // With an empty first page, load-more is disabled, the old list is detached and the method
        // returns. No adapter is created and totalPages is left unchanged.
        if (shopListBean.getInfoModelPage().getRecords().size() == 0) {
            no_data_layout.setVisibility(View.VISIBLE);
            shop_list_recycle.setAdapter(null);
            shop_refresh.setEnableLoadMore(false);
            return;
        } else {
            no_data_layout.setVisibility(View.GONE);
            shop_refresh.setEnableLoadMore(true);
        }

        // For example, pages 3 lets onLoadMore fetch pages 2 and 3; total is the item count shown
        // in the header, not the page count.
        totalPages = shopListBean.getInfoModelPage().getPages();
        shop_publish_num.setText(shopListBean.getInfoModelPage().getTotal() + "");


        // A new layout manager and adapter are built on each first-page result, which replaces any
        // list appended earlier.
        LinearLayoutManager manager = new LinearLayoutManager(this);

        shop_list_recycle.setLayoutManager(manager);
        // shopListAdapter stays null after an empty first page, but load-more is disabled then, so
        // onLoadMore does not lead to LoadListDate.
        shopListAdapter = new ShopListAdapter(R.layout.item_shopmessgae_layout, shopListBean.getInfoModelPage().getRecords(), this);

        shopListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // The record is looked up by the clicked position in the records list of the bean
                // captured by this callback.
                if (shopListBean.getInfoModelPage().getRecords().get(position).getCategoryId().equals("1001")) {
                    //类别 1001 进入咨询页面
                    ARouter.getInstance().build("/publish/consultant")
                            .withString("infoId", shopListBean.getInfoModelPage().getRecords().get(position).getId())
                            .withString("categoryId", shopListBean.getInfoModelPage().getRecords().get(position).getCategoryId())
                            .withString("company", shopListBean.getInfoModelPage().getRecords().get(position).getWorkCompany())
                            .navigation();
                } else {
                    // Other categories open the detail screen, passing categoryName instead of the
                    // company field.
                    ARouter.getInstance().build("/publish/detail")
                            .withString("infoId", shopListBean.getInfoModelPage().getRecords().get(position).getId())
                            .withString("categoryId", shopListBean.getInfoModelPage().getRecords().get(position).getCategoryId())
                            .withString("categoryName", shopListBean.getInfoModelPage().getRecords().get(position).getCategoryName())
                            .navigation();
                }

            }
        });
        shop_list_recycle.setAdapter(shopListAdapter);
    }

    @Override
    public void LoadListDate(ShopListBean shopListBean) {
        // The load-more spinner is stopped before the data is added, and currentPage is corrected
        // to the page the server reports.
        shop_refresh.finishLoadMore();
        currentPage = shopListBean.getInfoModelPage().getCurrent();
        // Appends to the existing adapter; later pages do not update the header count or
        // totalPages.
        shopListAdapter.addData(shopListBean.getInfoModelPage().getRecords());
    }

    @Override
    public void addCollect(String id) {
        // Storing the returned id lets the next tap cancel this collect without reloading the
        // list.
        isCollect = 1;
        collectId = id;
        ToastUtil.ToastMsg(this, "收藏成功");
        collect_status.setBackground(getResources().getDrawable(R.mipmap.collect_select));
    }

    @Override
    public void CancelCollectDate(Boolean aBoolean) {
        // collectId is left as it was, but it goes unused while isCollect is 0 because the next
        // tap adds a new collect.
        isCollect = 0;
        ToastUtil.ToastMsg(this, "取消收藏成功");
        collect_status.setBackground(getResources().getDrawable(R.mipmap.collects_unselect));
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // For example, with currentPage 2 and totalPages 3, page 3 is requested; at currentPage 3
        // the spinner is only closed, and a one-page list never requests more.
        if (currentPage + 1 <= totalPages) {
            ++currentPage;
            mPresenter.LoadShopList(currentPage, shopId);
        } else {
            shop_refresh.finishLoadMore();
        }
    }

    @OnClick(R2.id.toolbar_image_back)
    public void toolbar_image_back() {
        finish();
    }

    @OnClick(R2.id.collect_status)
    public void collect_status() {
        // Cancelling passes collectId together with the constant 2 to the presenter.
        if (isCollect == 0) {
            mPresenter.addCollect(shopId);
        } else {
            mPresenter.CancelCollect(collectId, 2);
        }
    }
}
