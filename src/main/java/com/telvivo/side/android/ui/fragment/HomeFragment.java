/*
 * Drives the home screen by asking HomePresenter for categories, banners, version info, sort
 * options and city availability, then rendering whatever comes back through the HomeView
 * callbacks. The current location comes from the saved location, from the AMap location client, or
 * from a city picker started for a result. Each change is saved through YcTokenService, the banner
 * is reloaded, and a FragmentEvent carrying the shared sort map is posted on RxBus. The app bar's
 * scroll offset flips isShowhead, which lets the expand and collapse side effects run once per
 * transition. afterViews must run before anything else, because it creates the presenter, the sort
 * map and the token service that every later callback uses.
 */
package com.telvivo.side.android.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.mtjsoft.www.gridpager.GridPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.telvivo.side.android.R;
import com.telvivo.side.android.adapter.HeadSortAdapter;
import com.telvivo.side.android.adapter.ViewPagerAdapter;
import com.telvivo.side.android.cityselect.bean.CityBean;
import com.telvivo.side.android.cityselect.bean.CityListBean;
import com.telvivo.side.android.cityselect.bean.CitySelectBean;
import com.telvivo.side.android.cityselect.util.ReadAssetsFileUtil;
import com.telvivo.side.android.iview.HomeView;
import com.telvivo.side.android.jd_core.bean.CityDateBean;
import com.telvivo.side.android.jd_core.bean.LocationBean;
import com.telvivo.side.android.jd_core.common.BaseApplication;
import com.telvivo.side.android.jd_core.http.rx.RxBus;
import com.telvivo.side.android.jd_core.http.token.YcTokenService;
import com.telvivo.side.android.jd_core.ui.fragment.BaseMvpFragment;
import com.telvivo.side.android.jd_core.utils.AntiShake;
import com.telvivo.side.android.jd_core.utils.SPUtil;
import com.telvivo.side.android.jd_user.service.bean.CheckVersionBean;
import com.telvivo.side.android.jd_widget.permission.HiPermission;
import com.telvivo.side.android.jd_widget.permission.PermissionCallback;
import com.telvivo.side.android.jd_widget.view.XHAnim;
import com.telvivo.side.android.popwindow.HomeSortQueryPop;
import com.telvivo.side.android.popwindow.SelectAreaPop;
import com.telvivo.side.android.presenter.HomePresenter;
import com.telvivo.side.android.rxbus.FragmentEvent;
import com.telvivo.side.android.rxbus.SortQueryEvent;
import com.telvivo.side.android.rxbus.UpdateFragmentEvent;
import com.telvivo.side.android.service.bean.HomeBannerBean;
import com.telvivo.side.android.service.bean.HomeCategoryBean;
import com.telvivo.side.android.service.bean.HomeSortQueryBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.kongzue.dialog.v3.CustomDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.stx.xhb.androidx.XBanner;

import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Implements HomeView so the presenter can push results back, and OnRefreshListener so pulling
 * homeRefresh calls onRefresh.
 */
public class HomeFragment extends BaseMvpFragment<HomePresenter> implements HomeView, OnRefreshListener {

    @BindView(R.id.home_banner)
    XBanner home_banner;
    @BindView(R.id.home_gridpager)
    GridPager home_gridpager;
    @BindView(R.id.home_location_tv)
    TextView home_location_tv;
    @BindView(R.id.cardview_search)
    CardView cardview_search;
    @BindView(R.id.app_bar)
    AppBarLayout app_bar;
    @BindView(R.id.homeRefresh)
    SmartRefreshLayout homeRefresh;
    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout toolbar_layout;
    @BindView(R.id.rlToolBar)
    RelativeLayout rlToolBar;
    @BindView(R.id.rlToolBar_img)
    ImageView rlToolBar_img;
    @BindView(R.id.area_select_tv)
    TextView area_select_tv;
    @BindView(R.id.nest_scroll)
    NestedScrollView nest_scroll;
    @BindView(R.id.tab_layout)
    TabLayout tab_layout;
    @BindView(R.id.vp_content)
    ViewPager vp_content;
    @BindView(R.id.right_top_img)
    ImageView right_top_img;
    @BindView(R.id.coordinator_layout)
    CoordinatorLayout coordinator_layout;
    @BindView(R.id.head_layout)
    RelativeLayout head_layout;
    private HeadSortAdapter headSortAdapter;


    /**
     * Returns a new fragment on every call, with no arguments bundle.
     */
    public static HomeFragment getInstance() {
        HomeFragment homeFragment = new HomeFragment();
        return homeFragment;
    }

    /**
     * Holds the dialog shown by cityOpen(false), so a later cityOpen(true) can dismiss it. It is
     * null when no such dialog is stored.
     */
    private CustomDialog customDialog;

    /**
     * Index of the district last picked in SelectAreaPop, passed back in so the popup can
     * preselect it. Index 0 clears the saved District instead of storing a name.
     */
    private int CitySelectPostion = 0;
    /**
     * Starts at -1 before any SortQueryEvent arrives. Every event overwrites it, and it is passed
     * to HomeSortQueryPop.
     */
    private int CategrayPostion = -1;
    /**
     * Replaced only by non-null expressions from a SortQueryEvent, so an event carrying null keeps
     * the previous value.
     */
    private String CategrayExpression = "";

    private String timeExpression = "";

    /**
     * Same lifecycle as CategrayPostion: starts at -1 and is overwritten by each SortQueryEvent.
     */
    private int TimePostion = -1;

    /**
     * Request code for both city-picker launches. onActivityResult handles only results that carry
     * this code.
     */
    private final  int RequsetCode = 66;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_layout;
    }

    /**
     * One title per child fragment, in the same order the fragments are added in initToolBar.
     */
    private final String[] mTitles = {"推荐", "急聘", "商家"};

    /**
     * True while the header counts as shown. The offset listener, tab reselect, the area picker,
     * the top button and HomeSortQueryDate all update it, so that event 1, event 2 and the
     * search-card animation fire only when the state actually changes.
     */
    private boolean isShowhead = true;
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    /**
     * Shared map sent with every FragmentEvent. Key "1" holds the category expression and key "3"
     * the time expression, but only after the first SortQueryEvent; before that the map is empty.
     */
    private HashMap<String, String> sort;

    @Override
    protected void afterViews() {
        // The presenter is created and given this view before any request is made, because the
        // results arrive through this fragment's HomeView methods.
        mPresenter = new HomePresenter(getContext());
        mPresenter.mView = this;
        sort = new HashMap<>();
        homeRefresh.setOnRefreshListener(this);
        ycTokenService = new YcTokenService();

        //获取首页类型
        mPresenter.getHomeCategory("000000");
        //获取更新，1天仅获取一次
        if(SPUtil.getVersionTime(BaseApplication.context).isEmpty()){
            // No stored check time yet, so the current time is stored and the version is checked
            // right away.
            long timeMillis = System.currentTimeMillis();
            SPUtil.saveVersionTime(BaseApplication.context,String.valueOf(timeMillis));
            mPresenter.checkVersion(1,"2.0.0");
        }else{
            // With a stored time, the version is checked only when the stored time falls on a
            // different calendar day from now. For example, a time stored at 23:50 compared with
            // 00:10 the next day counts as a different day, so the check runs and the new time is
            // stored. If the stored text cannot be parsed, isSameData returns false, so the check
            // runs and the stored value is overwritten.
            String versionTime = SPUtil.getVersionTime(BaseApplication.context);
            boolean sameData = isSameData(String.valueOf(System.currentTimeMillis()), versionTime);
            if(!sameData){
                SPUtil.saveVersionTime(BaseApplication.context, String.valueOf(System.currentTimeMillis()));
                mPresenter.checkVersion(1,"2.0.0");
            }
        }

        // With a saved location, the banner loads right away. An empty CityCode falls back to the
        // fixed code and its label. Without a saved location, nothing loads here, and the first
        // successful location fix loads the banner instead.
        if (getLocation() != null) {
            if (getLocation().CityCode.isEmpty()) {
                home_location_tv.setText("全国");
                //获取首页banner
                mPresenter.getHomeBanner("000000");
            } else {
                home_location_tv.setText(getLocation().City);
                mPresenter.getHomeBanner(getLocation().CityCode);
            }
        }
        // Views are set up first, then the location request starts and the RxBus subscription is
        // made. All of them rely on sort and ycTokenService, which were created above.
        initBar();
        initToolBar();
        initLoaction();
        initRxbus();
    }

    private void initRxbus() {

        // The subscription is kept in the inherited compositeDisposable, so it is released
        // together with the fragment's other subscriptions.
        compositeDisposable.add(RxBus.getInstance().toFlowable(SortQueryEvent.class)
                .subscribe(new Consumer<SortQueryEvent>() {
                    @Override
                    public void accept(SortQueryEvent sortQueryEvent) throws Exception {
                        // Both positions are copied as they come, even if they are -1, while the
                        // expressions below are copied only when they are non-null.
                        TimePostion  = sortQueryEvent.getTimePostion();
                        CategrayPostion  = sortQueryEvent.getCategrayPostion();
                        if(sortQueryEvent.getCategrayExpression() != null){
                            CategrayExpression = sortQueryEvent.getCategrayExpression();
                        }
                        if(sortQueryEvent.getTimeExpression() != null){
                            timeExpression = sortQueryEvent.getTimeExpression();
                        }
                        // Writes into the same map instance that every FragmentEvent carries.
                        sort.put("1", CategrayExpression);
                        sort.put("3", timeExpression);
                        // The map is re-sent as event 4 after 300 ms. new Handler() binds to the
                        // Looper of the thread running accept, so that thread must have one.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                RxBus.getInstance().send(new FragmentEvent(4,sort));
                            }
                        },300);
                    }
                }));
    }

    /**
     * Starts a multi-permission check through HiPermission. All four callbacks are empty, so
     * nothing here reacts to grant, denial or close.
     */
    public void initPerssion(){
        HiPermission.create(getContext())
                .checkMutiPermission(new PermissionCallback(){
                    @Override
                    public void onClose() {

                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onDeny(String permission, int position) {

                    }

                    @Override
                    public void onGuarantee(String permission, int position) {

                    }
                });
    }


    /**
     * Created in afterViews. It stores every location change made in this fragment: GPS fixes,
     * picked districts and picked cities.
     */
    YcTokenService ycTokenService;

    /**
     * Built in initLoaction and attached to mLocationClient there.
     */
    public AMapLocationListener mLocationListener;

    /**
     * Null until initLoaction runs. onDestroy releases it.
     */
    public AMapLocationClient mLocationClient = null;

    /**
     * Clears the saved District and saves the location again, so a district chosen earlier is not
     * kept. It then builds a high-accuracy AMap client and starts one location request.
     */
    public void initLoaction() {
        if(getLocation()!=null){
            LocationBean location = getLocation();
            location.District = "";
            ycTokenService.SaveLocation(location);
        }

        mLocationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // Only a successful fix updates anything. Its District is always empty, so a new
                // fix also clears any district picked in SelectAreaPop.
                if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                    LocationBean locationBean = new LocationBean();
                    locationBean.Accuracy = aMapLocation.getAccuracy();
                    locationBean.Address = aMapLocation.getAddress();
                    locationBean.City = aMapLocation.getCity();
                    locationBean.Country = aMapLocation.getCountry();
                    locationBean.District = "";
                    locationBean.Province =aMapLocation.getProvince();
                    locationBean.Latitude = aMapLocation.getLatitude();
                    locationBean.Longitude = aMapLocation.getLongitude();
                    locationBean.Street = aMapLocation.getStreet();
                    // The city code is the district adcode with its last two digits replaced by
                    // "00", so "330106" becomes "330100". A shorter or null adcode leaves it null.
                    String adcode = aMapLocation.getAdCode();
                    String cityCode = null;
                    if (adcode != null && adcode.length() >= 2) {
                        //区县编码末两位置零得到城市编码
                        cityCode = adcode.substring(0, adcode.length() - 2) + "00";
                    }
                    locationBean.CityCode = cityCode;
                    // The location is saved before the banner, label and events are updated, and
                    // before cityOpen reads getLocation() below.
                    ycTokenService.SaveLocation(locationBean);
                    // Stops after the first successful fix, so this block runs once per
                    // startLocation call.
                    mLocationClient.stopLocation();
                    //获取首页banner
                    mPresenter.getHomeBanner(cityCode);
                    home_location_tv.setText(aMapLocation.getCity());
                    //通知更新
                    RxBus.getInstance().send(new FragmentEvent(4,sort));

                    RxBus.getInstance().send(new UpdateFragmentEvent(1));

                    mPresenter.cityOpen(getLocation().CityCode);

                }
                else {
                    Log.e("AmapError","location Error, ErrCode:"
                            + aMapLocation.getErrorCode() + ", errInfo:"
                            + aMapLocation.getErrorInfo());
                }
            }
        };
        AMapLocationClientOption mLocationOption = null;

        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

        mLocationClient = new AMapLocationClient(getActivity().getApplicationContext());

        mLocationClient.setLocationListener(mLocationListener);

        if (null != mLocationClient) {
            mLocationClient.setLocationOption(mLocationOption);
            // Stopping before starting ends any request already running, so only one is active.
            mLocationClient.stopLocation();
            mLocationClient.startLocation();
        }
    }

    @Override
    public void onDestroy() {
        // The AMap client is released before the fragment's own teardown.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * Builds the three child fragments in the same order as mTitles and binds them to the tabs
     * through ViewPagerAdapter.
     */
    private void initToolBar() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(CommandListFragment.getInstance());
        fragments.add(QuickListFragment.getInstance());
        fragments.add(MerchantsListFragment.getInstance());
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager(), fragments, Arrays.asList(mTitles));

        // With three pages, a limit of 3 keeps every page's fragment alive while switching tabs.
        vp_content.setOffscreenPageLimit(3);
        vp_content.setAdapter(viewPagerAdapter);
        tab_layout.setupWithViewPager(vp_content);

        tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                vp_content.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Reselecting the current tab collapses the app bar. isShowhead is set to false at
            // once, so when the offset reaches full collapse, the collapsed branch skips event 2
            // and the search-card animation.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                app_bar.setExpanded(false);
                isShowhead = false;
            }
        });
    }

    /**
     * Splits verticalOffset into three cases: fully expanded at 0, fully collapsed when its
     * magnitude reaches getTotalScrollRange(), and anything in between.
     */
    public void initBar() {
        app_bar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Expanded branch: acts only when the header was marked hidden. It sends event 1,
                // hides the toolbar image and the top button, re-enables nested scrolling, resets
                // the scroll view to the top and lets the app bar be dragged again.
                if (verticalOffset == 0) {
                    //展开
                    if (!isShowhead) {
                        isShowhead = true;
                        RxBus.getInstance().send(new FragmentEvent(1,sort));
                        rlToolBar_img.setAlpha(0);
                        right_top_img.setVisibility(View.GONE);
                        nest_scroll.setNestedScrollingEnabled(true);
                        nest_scroll.scrollTo(0, 0);
                        nest_scroll.stopNestedScroll();
                        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) app_bar.getLayoutParams()).getBehavior();
                        behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                            @Override
                            public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                                return true;
                            }
                        });
                    }

                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    // Collapsed branch: the toolbar image is made opaque, the top button shown,
                    // nested scrolling turned off and dragging blocked, so the bar stays collapsed
                    // until setExpanded(true) is called.
                    rlToolBar_img.setAlpha(255);

                    right_top_img.setVisibility(View.VISIBLE);

                    nest_scroll.setNestedScrollingEnabled(false);

                    AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) app_bar.getLayoutParams()).getBehavior();
                    behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                        @Override
                        public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                            return false;
                        }
                    });

                    // Event 2 and the search-card width animation run only on the first collapse
                    // after the header was shown, and then the header is marked hidden.
                    if (isShowhead) {
                        RxBus.getInstance().send(new FragmentEvent(2,sort));
                        XHAnim xhAnim = new XHAnim(getActivity());
                        xhAnim.setView(cardview_search);
                        xhAnim.setChangeWidthAnim(350, 0, 100);
                        xhAnim.start();
                        isShowhead = false;
                    }
                } else {
                    // The alpha ramps from 0 to 255 over the first half of the scroll range and is
                    // left unchanged past that point. For example, with a range of 400 and an
                    // offset of -100, the value is 100*2/400*255 = 127.5, which truncates to 127.
                    // At -200 it reaches 255.
                    if (Math.abs(verticalOffset) <= appBarLayout.getTotalScrollRange() / 2) {
                        int v = (int) ((float) (Math.abs(verticalOffset) * 2) / appBarLayout.getTotalScrollRange() * 255f);
                        rlToolBar_img.setAlpha(v);
                    }
                    right_top_img.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Expands the bar and scrolls the content back to the top. isShowhead is set here directly, so
     * when the offset reaches 0, the expanded branch finds the header already shown.
     */
    @OnClick(R.id.right_top_img)
    public void right_img_click() {
        app_bar.setExpanded(true);
        isShowhead = true;
        nest_scroll.fling(0);
        nest_scroll.smoothScrollTo(0, 0);
        right_top_img.setVisibility(View.GONE);
    }

    @OnClick(R.id.cardview_search)
    public void cardview_search(View view) {
        // The early return skips the action whenever AntiShake.check reports true for this view
        // id.
        if (AntiShake.check(view.getId())) return;
        ARouter.getInstance().build("/home/homesearch").withInt("type",1).navigation();
    }

    /**
     * Collapses the bar, parses provice.json from assets with Gson, and walks every province's
     * city list. A SelectAreaPop opens for each city whose name equals the saved City, preselected
     * with CitySelectPostion. If no city matches, no popup appears.
     */
    @OnClick(R.id.home_selectcity_layout)
    public void home_selectcity_layout(View view) {
        if (AntiShake.check(view.getId())) return;
        app_bar.setExpanded(false);
        isShowhead = false;
        right_top_img.setVisibility(View.GONE);
        String json = ReadAssetsFileUtil.getJson(getContext(), "provice.json");

        CityListBean cityListBean = new Gson().fromJson(json, CityListBean.class);

        Iterator<CitySelectBean> procinceIterator = cityListBean.getCity().iterator();

        while (procinceIterator.hasNext()) {
            CitySelectBean nextCityName = procinceIterator.next();
            List<CityBean> citySelectBeans = nextCityName.getCityList();
            Iterator<CityBean> cityIterator = citySelectBeans.iterator();
            while (cityIterator.hasNext()) {

                CityBean district = cityIterator.next();

                // Without a saved location, the permission request starts and the whole method
                // returns on the first city it looks at.
                if (getLocation() != null) {
                    if (getLocation().City.equals(district.getName())) {
                        new SelectAreaPop(getActivity(), district, CitySelectPostion, new SelectAreaPop.SelectAreaPopCallback() {
                            @Override
                            public void cityDate(int postion, String s) {
                                // Position 0 clears District; any other position stores the chosen
                                // name. The location is then saved, event 4 is sent, and the label
                                // shows the chosen text.
                                CitySelectPostion = postion;
                                LocationBean locationBean = getLocation();
                                if (postion != 0) {
                                    //所选区县
                                    locationBean.District = s;
                                } else {
                                    locationBean.District = "";
                                }
                                ycTokenService.SaveLocation(locationBean);
                                //通知更新
                                RxBus.getInstance().send(new FragmentEvent(4,sort));
                                area_select_tv.setText(s);
                            }
                        }).showPopupWindow(Gravity.BOTTOM);
                    }
                }else{
                    initPerssion();
                    return;
                }
            }
        }
    }

    @Override
    public void BannerDate(List<HomeBannerBean> homeBannerBean) {
        // Ends the pull-to-refresh spinner, which onRefresh leaves running until the banners
        // arrive.
        homeRefresh.finishRefresh();
        home_banner.setBannerData(homeBannerBean);
        // The click and image listeners capture this call's list, so position indexes into the
        // most recently delivered banners.
        home_banner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                // A jumpType of 0 makes the banner not clickable. Any other value opens jumpUrl
                // through the agreement route.
                if(homeBannerBean.get(position).jumpType != 0){
                    ARouter.getInstance().build("/user/agreement")
                            .withString("webUrl",homeBannerBean.get(position).jumpUrl)
                            .navigation();
                }
            }
        });
        home_banner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                ImageView imageView = (ImageView) view;
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                // Images are stretched with FIT_XY and loaded by Glide with a 20-pixel corner
                // radius.
                Glide.with(getActivity()).load(homeBannerBean.get(position).bannerPicture).apply(RequestOptions.bitmapTransform(new RoundedCorners(20))).into(imageView);
            }
        });
    }

    @Override
    public void CategoryDate(List<HomeCategoryBean> homeCategoryBeans) {
        // The grid is sized from the list. The binder fills each cell's title and icon by
        // position, and a click opens the listing route with that category's id and name.
        home_gridpager.setDataAllCount(homeCategoryBeans.size()).setItemBindDataListener(new GridPager.ItemBindDataListener() {
            @Override
            public void BindData(ImageView imageView, TextView title, int postion) {
                title.setText(homeCategoryBeans.get(postion).name);

                Glide.with(getActivity()).load(homeCategoryBeans.get(postion).categoryIcon).into(imageView);
            }
        }).setGridItemClickListener(new GridPager.GridItemClickListener() {
            @Override
            public void click(int postion) {
                // Guards against indexing into an empty list.
                if (homeCategoryBeans.size() == 0) return;
                ARouter.getInstance().build("/publish/listdate").withInt("categoryId", homeCategoryBeans.get(postion).categoryId)
                        .withString("categoryName", homeCategoryBeans.get(postion).name)
                        .navigation();
            }
        }).show();
    }

    @Override
    public void HomeSortQueryDate(List<HomeSortQueryBean> homeSortQueryBeans) {

        // If the header is shown, the bar collapses after 300 ms while the popup below opens at
        // once with the last chosen positions.
        if (isShowhead) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    app_bar.setExpanded(false);
                    isShowhead = false;
                }
            }, 300);
        }

        new HomeSortQueryPop(getContext(), homeSortQueryBeans, CategrayPostion,TimePostion).showPopupWindow(Gravity.BOTTOM);
    }

    @Override
    public void cityOpen(boolean open) {
        // When the city is not open, a dialog that cannot be cancelled is shown, and its only
        // button dismisses it and opens the city picker for RequsetCode. The dialog is stored so
        // that a later open result can close it.
        if (open == false) {
            CustomDialog.show((AppCompatActivity) getActivity(), R.layout.dialog_citynull_layout, new CustomDialog.OnBindView() {
                @Override
                public void onBind(CustomDialog dialog, View v) {
                    customDialog = dialog;
                    Button button = (Button) v.findViewById(R.id.go_to_city);
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.doDismiss();
                            ARouter.getInstance().build("/home/selectcity").navigation(getActivity(),RequsetCode);
                        }
                    });
                }
            }).setCancelable(false);
        } else {
            // When the city is open, any stored dialog is closed and the reference cleared.
            if (customDialog != null) {
                customDialog.doDismiss();
                customDialog = null;
            }
        }
    }

    @Override
    public void CheckVerSionDate(CheckVersionBean checkVersionBean) {
        // Nothing is shown unless isUpdate() is true.
        if (checkVersionBean.isUpdate()) {
            CustomDialog.show((AppCompatActivity) getActivity(), R.layout.dialog_newversion_layout, new CustomDialog.OnBindView() {
                @Override
                public void onBind(CustomDialog dialog, View v) {
                    //标题
                    TextView version_title = v.findViewById(R.id.version_title);
                    version_title.setText("发现新版本 V" + checkVersionBean.getVersion());
                    TextView version_des = v.findViewById(R.id.version_des);
                    version_des.setText(checkVersionBean.getDescription());
                    ImageView version_close = v.findViewById(R.id.version_close);
                    // A forced value of 0 shows a close button. Any other value hides it, and
                    // since the dialog cannot be cancelled, the user can only use the download
                    // button.
                    if (checkVersionBean.getForced() == 0) {
                        version_close.setVisibility(View.VISIBLE);
                        version_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.doDismiss();
                            }
                        });
                    } else {
                        version_close.setVisibility(View.GONE);
                    }
                    Button button = v.findViewById(R.id.version_submit);
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //下载
                            Uri uri = Uri.parse(checkVersionBean.getDownUrl());
                            Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                            // Starts the viewer only if some activity can handle the URI, and the
                            // dialog stays open afterwards.
                            if (intent.resolveActivity(getActivity().getPackageManager()) != null) {//判断是否有可打开链接的应用
                                startActivity(intent);
                            }
                        }
                    });
                }
            }).setCancelable(false);
        }
    }

    @OnClick(R.id.home_location_tv)
    public void home_location_tv() {
        //选择城市界面
        ARouter.getInstance().build("/home/selectcity").navigation(getActivity(),RequsetCode);
    }

    /**
     * The sort options arrive later through HomeSortQueryDate.
     */
    @OnClick(R.id.home_select_img)
    public void home_select_img(View view){
        if (AntiShake.check(view.getId())) return;
        mPresenter.getSortQuery();
    }

    /**
     * Reloads categories and banners, using the saved city code when a location exists, and sends
     * event 3. BannerDate ends the refresh when the banners arrive.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        //获取首页分类
        mPresenter.getHomeCategory("000000");
        //获取首页banner
        if(getLocation()!=null){
            mPresenter.getHomeBanner(getLocation().getCityCode());
        }else{
            mPresenter.getHomeBanner("000000");
        }

        RxBus.getInstance().send(new FragmentEvent(3,sort));

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on the city picker's result with data attached, and reads the "city" extra as
        // a CitysBean.
        if(requestCode == RequsetCode&&data!=null){
            CityDateBean.CitysBean citysBean = (CityDateBean.CitysBean)data.getSerializableExtra("city");
            home_location_tv.setText(citysBean.getCity());
            // A new LocationBean is built with only City, CityCode and Province set, replacing the
            // saved location, including any district or coordinates.
            LocationBean locationBean = new LocationBean();
            locationBean.City = citysBean.getCity();
            locationBean.CityCode = citysBean.getCityCode();
            locationBean.Province =citysBean.getProvince();
            // The running location request is stopped before saving, so the picked city is the
            // location stored here.
            mLocationClient.stopLocation();
            ycTokenService.SaveLocation(locationBean);
            //获取首页banner
            mPresenter.getHomeBanner(getLocation().CityCode);
            //通知刷新
            RxBus.getInstance().send(new FragmentEvent(4,sort));
            //通知更新

            RxBus.getInstance().send(new UpdateFragmentEvent(1));

            mPresenter.cityOpen(getLocation().CityCode);
        }
    }

    /**
     * Parses both strings as epoch milliseconds and formats each with the pattern, which has two
     * spaces between date and time. It parses each result back to a Date, then compares calendar
     * days in the default time zone. Any non-numeric input throws, is printed, and yields false.
     */
    public static boolean isSameData(String string1, String string2)      {

        try
        {

            Calendar cd = Calendar.getInstance();
            Calendar cd2 = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
            SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
            Long timeStamp = new Long(string1);
            Long timeStamp2 = new Long(string2);
            String sd = sdf.format(timeStamp);// 时间戳转换成时间
            String sd2 = sdf2.format(timeStamp2);
            Date date = sdf.parse(sd);
            Date date2 = sdf2.parse(sd2);
            cd.setTime(date);
            cd2.setTime(date2);
            return isSameDay(cd, cd2);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Two calendars count as the same day when era, year and day-of-year all match. If either one
     * is null, the result is false.
     */
    public static boolean isSameDay(Calendar cal1, Calendar cal2) {

        if ((cal1 != null) && (cal2 != null)) {
            return (cal1.get(Calendar.ERA) == cal2.get(Calendar.ERA)

                    && (cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR)) && (cal1.get(Calendar.DAY_OF_YEAR) == cal2
                    .get(Calendar.DAY_OF_YEAR)));
        } else {

            return false;

        }

    }


}
