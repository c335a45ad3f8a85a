/*
 * Shows a home tab whose pull-to-refresh list begins with a head row of banners and categories,
 * followed by paged item rows, and restyles a title bar over the list as it scrolls. A refresh
 * asks the appointer for banners. A non-null banner list is stored and categories are requested;
 * respReleaseTypeList keeps those with pid 2 and requests a page of items; respListData puts that
 * page into the adapter. Load-more skips straight to the items request. Scrolling goes through
 * mHandler to getScollYDistance and setHeadState, and an EventBus location event replaces the
 * coordinates sent with item requests.
 */
package com.telvivo.side.android.fragment;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvivo.base.lib.F;
import com.telvivo.base.lib.base.BaseAdapter;
import com.telvivo.base.lib.base.BaseFragment;
import com.telvivo.base.lib.base.BaseViewHolder;
import com.telvivo.base.lib.utils.Glides;
import com.telvivo.base.lib.utils.LogUtil;
import com.telvivo.base.lib.utils.Views;
import com.telvivo.base.lib.widget.RefreshRecyclerView;
import com.telvivo.side.android.AppPageDispatch;
import com.telvivo.side.android.R;
import com.telvivo.side.android.event.EventMapLocation;
import com.telvivo.side.android.fragment.appointer.NaviHomeTabThreeAppointer;
import com.telvivo.side.android.model.AMapLocationVO;
import com.telvivo.side.android.model.BannerVO;
import com.telvivo.side.android.model.ItemInfoVO;
import com.telvivo.side.android.model.ReleaseTypeVO;
import com.telvivo.side.android.utils.AccountUtil;
import com.telvivo.side.android.utils.PxUtil;
import com.telvivo.side.android.utils.SBDataUtils;
import com.telvivo.side.android.widget.ItemNaviThreeHeadview;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * EventBus registration lasts from onCreate to onDestroy, while mHeadview exists only once the
 * adapter has bound the head row.
 */
public class NaviHomeTabThreeFragment extends BaseFragment {

    //默认，linear竖直
    private int intType = 0;
    /**
     * intType picks the branch taken by mHandler and getScollYDistance. Nothing in this class
     * assigns it, so it keeps the MANAGER_LINEAR_VERTICAL path.
     */
    private static final int MANAGER_LINEAR_VERTICAL = 0;
    //linear水平
    private static final int MANAGER_LINEAR_HORIZONTAL = 1;
    //gridview 垂直
    private static final int MANAGER_LINEAR_GRIDVIEW_VERTICAL = 2;
    //gridview 水平
    private static final int MANAGER_LINEAR_GRIDVIEW_HORIZONTAL = 3;
    /**
     * Variants for rows of unequal size: unlikeVertical adds up cached per-position sizes instead
     * of multiplying by a single row size.
     */
    private static final int MANAGER_LINEAR_VERTICAL_ = 4;
    private static final int MANAGER_LINEAR_HORIZONTAL_ = 5;

    //加载轮播图的接口
    private NaviHomeTabThreeAppointer appointer = new NaviHomeTabThreeAppointer(this);
    /**
     * 页码
     */
    private int mPage;
    /**
     * 每页的总数
     */
    private int mPageSize = 20;

    private LinearLayout ll_head_title;
    private TextView tv_head_search, tv_map;
    /**
     * True while the opaque title style is applied, so setHeadState restyles only when the scroll
     * depth crosses mBannerHeight.
     */
    private boolean mHeadTitleChange;
    /**
     * Set in the head row's bind callback and null before that, which is why the lifecycle
     * forwards check it.
     */
    private ItemNaviThreeHeadview mHeadview;
    private List<BannerVO> mBannerData;
    /**
     * Replaced, not cleared, by respReleaseTypeList, so a head view bound earlier keeps the list
     * it was given.
     */
    private List<ReleaseTypeVO> mClassType = new ArrayList<>();

    private RecyclerView mRecyclerView;
    private RefreshRecyclerView mRefreshRecyclerView;
    private BaseAdapter mBaseAdapter;

    /**
     * Fallback coordinates sent with every items request until initLocal or a globlePOI event
     * overwrites them.
     */
    private String lng = "118.780361", lat = "34.11924";
    /**
     * Overwritten in onCreate; setHeadState compares the scroll depth against this value.
     */
    private int mBannerHeight = 200;

    public static NaviHomeTabThreeFragment newInstance() {
        NaviHomeTabThreeFragment fragment = new NaviHomeTabThreeFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registration must happen before any location event can reach onEventBusListener;
        // onDestroy undoes it so a destroyed fragment gets no events.
        EventBus.getDefault().register(this);

        // Replaces the initial 200 with the value PxUtil.dip2px returns for 180f.
        mBannerHeight = PxUtil.dip2px(getContext(), 180f);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwards only after the head row has been bound.
        if (mHeadview != null) {
            mHeadview.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mHeadview != null) {
            mHeadview.onPause();
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_navihome_tabthree, container, false);
        return super.onCreateView(inflater, (ViewGroup) v, savedInstanceState);
    }

    @Override
    protected void initView(View v) {

        ll_head_title = (LinearLayout) Views.find(v, R.id.ll_head_title);
        tv_head_search = (TextView) Views.find(v, R.id.tv_head_search);
        tv_map = (TextView) Views.find(v, R.id.tv_head_address);

        tv_map.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppPageDispatch.anyCitySelect(getContext(), true);
            }
        });

        tv_head_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppPageDispatch.beginSearchInfoListActivity(getContext());
            }
        });

        mRefreshRecyclerView = (RefreshRecyclerView) v.findViewById(R.id.rrv_refresh_recycleview);
        mRecyclerView = mRefreshRecyclerView.getRecyclerView();
        // Row children cannot take focus, so a focusable child cannot pull focus away from the
        // list itself.
        mRecyclerView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // Lets rows draw into the list's padding instead of being clipped at it.
        mRecyclerView.setClipToPadding(false);

        mRefreshRecyclerView.setRefreshAction(new RefreshRecyclerView.Action() {
            @Override
            public void onAction(int currentPage) {
                // Refresh restarts the whole chain at the banner request, and mPage keeps the page
                // number RefreshRecyclerView hands in, which respListData later tests against 1.
                mPage = currentPage;
                appointer.app_bannerList();

            }
        });

        mRefreshRecyclerView.setLoadMoreAction(new RefreshRecyclerView.Action() {
            @Override
            public void onAction(int currentPage) {
                // Load-more requests the next items page directly, reusing the banner and category
                // data already held.
                mPage = currentPage;
                appointer.app_infoList(mPage, mPageSize, lng, lat);

            }
        });

        initAdapter();
        mRecyclerView.setAdapter(mBaseAdapter);
        mRecyclerView.addItemDecoration(mBaseAdapter.getItemDecoration());

        // getScollYDistance and unlikeVertical both read this manager, so scroll measuring works
        // only after initView has run.
        linearLayoutManager = new LinearLayoutManager(getActivity());

        mRecyclerView.setLayoutManager(linearLayoutManager);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Every scroll callback posts message 1; the handler ignores msg.what and always
                // remeasures the scroll depth.
                mHandler.sendEmptyMessage(1);
            }
        });
    }

    /**
     * Measures the scroll depth on each message. For the linear modes it restyles the title bar;
     * for the two grid modes it writes the depth into the search field's text.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            boolean result1 = (intType == MANAGER_LINEAR_VERTICAL);
            boolean result2 = (intType == MANAGER_LINEAR_HORIZONTAL);
            boolean result3 = (intType == MANAGER_LINEAR_VERTICAL_);
            boolean result4 = (intType == MANAGER_LINEAR_HORIZONTAL_);
            if (result1 | result2 | result3 | result4) {
                setHeadState(getScollYDistance());
            } else if (intType == MANAGER_LINEAR_GRIDVIEW_VERTICAL | intType == MANAGER_LINEAR_GRIDVIEW_HORIZONTAL) {
                tv_head_search.setText("滚动距离：" + getScollYDistance());
            }
            return true;
        }
    });

    /**
     * Switches the title bar between two styles at mBannerHeight. Depth at or past it gives a
     * background with a bottom line, primary text colour, a dark pin icon and a grey search box.
     * Anything less gives a transparent bar, white text, a white pin and a black search box.
     */
    public void setHeadState(int y) {
        if (y >= mBannerHeight) {
            // Already opaque, so repeated scroll messages past the threshold do no work.
            if (mHeadTitleChange) return;

            ll_head_title.setBackgroundResource(R.drawable.bg_bottom_red_bottomline);
            ColorStateList colorStateList = getResources().getColorStateList(R.color.app_text_color_primary);
            if (colorStateList != null) tv_map.setTextColor(colorStateList);
            tv_map.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_dingwei23x, 0, 0, 0);
            tv_head_search.setBackgroundResource(R.drawable.bg_grey_radius_solid_corner);

            mHeadTitleChange = true;
        } else {
            // Already transparent; nothing to undo.
            if (!mHeadTitleChange) return;

            ll_head_title.setBackgroundResource(R.color.transparent);
            ColorStateList colorStateList = getResources().getColorStateList(R.color.white);
            if (colorStateList != null) tv_map.setTextColor(colorStateList);
            tv_map.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_dingwei23x_w, 0, 0, 0);
            tv_head_search.setBackgroundResource(R.drawable.bg_black_radius_solid_corner);
            mHeadTitleChange = false;

        }
    }

    /**
     * Assigned in initView and shared by both distance calculations.
     */
    private LinearLayoutManager linearLayoutManager;
    //现在
    private int iResult;
    //之前位置
    private int iposition;
    //横竖w和h
    private int itemW, itemH;

    /**
     * Returns iResult, so if intType matches none of the four branches the previous value is
     * returned unchanged. Each measured branch also records the first visible row's width and
     * height in itemW and itemH.
     */
    public int getScollYDistance() {

        if (intType == MANAGER_LINEAR_VERTICAL) {
            int position = linearLayoutManager.findFirstVisibleItemPosition();
            View firstVisiableChildView = linearLayoutManager.findViewByPosition(position);
            int itemHeight = firstVisiableChildView.getHeight();
            // At position 0 the visible row is the head itself, so headHeight equals itemHeight
            // and the formula reduces to -top. For example, a head scrolled up by 120 px has top
            // -120 and gives 120.
            int headHeight = (position > 0 && mHeadview != null) ? mHeadview.getHeight() : itemHeight;
            // Uses the head row's own height, and assumes every list row is as tall as the first
            // visible one. For example, position 3 with a 400 px head, rows 200 px tall and a top
            // of -50 gives 400 + 2*200 + 50 = 850 px scrolled.
            iResult = headHeight + (position - 1) * itemHeight - firstVisiableChildView.getTop();
            itemW = firstVisiableChildView.getWidth();
            itemH = firstVisiableChildView.getHeight();
        } else if (intType == MANAGER_LINEAR_HORIZONTAL) {
            int position = linearLayoutManager.findFirstVisibleItemPosition();
            View firstVisiableChildView = linearLayoutManager.findViewByPosition(position);
            int itemWidth = firstVisiableChildView.getWidth();
            // Because right equals left plus width, this equals position * width - left. For
            // example, position 2, width 300 and right 100 give 600 - 100 + 300 = 800.
            iResult = (position) * itemWidth - firstVisiableChildView.getRight() + itemWidth;
            itemW = firstVisiableChildView.getWidth();
            itemH = firstVisiableChildView.getHeight();
        } else if (intType == MANAGER_LINEAR_VERTICAL_) {
            // Both irregular modes share one routine, which branches on intType itself.
            iResult = unlikeVertical();
        } else if (intType == MANAGER_LINEAR_HORIZONTAL_) {
            iResult = unlikeVertical();
        }
        return iResult;
    }

    //记录每个位置item的高度或宽度
    private Map<Integer, Integer> mMapList = new HashMap<>();

    /**
     * 不规则的布局：累加前面所有item的高度（或宽度）计算滚动距离
     */
    public int unlikeVertical() {
        // Measures scroll depth for rows of differing size. It caches each position's height
        // (vertical) or width (horizontal) the first time that position is first visible, then
        // adds the cached sizes of all earlier positions and subtracts the first visible row's
        // offset.
        int position = linearLayoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = linearLayoutManager.findViewByPosition(position);
        //item的width或height
        int itemHeight = 0;
        //item的顶或右
        int itemTopOrRask = 0;
        int result = 0;
        if (intType == MANAGER_LINEAR_VERTICAL_) {
            itemHeight = firstVisiableChildView.getHeight();
        } else if (intType == MANAGER_LINEAR_HORIZONTAL_) {
            itemHeight = firstVisiableChildView.getWidth();
        }
        // Only the first size seen for a position is stored. Later visits with a different size
        // leave the cached value as it was.
        if (mMapList.size() == 0) {
            mMapList.put(position, itemHeight);
        } else if (!mMapList.containsKey(position)) {
            mMapList.put(position, itemHeight);
            LogUtil.LogD("poi", "" + mMapList);
        }
        //计算距离正在UI的顶的距离
        if (intType == MANAGER_LINEAR_VERTICAL_) {
            itemTopOrRask = firstVisiableChildView.getTop();
        } else if (intType == MANAGER_LINEAR_HORIZONTAL_) {
            itemTopOrRask = firstVisiableChildView.getRight();
        }
        // iposition is a field used as an accumulator, so it must start at 0; it is reset before
        // the method returns.
        for (int index = 0; index < position; index++) {
            Integer integer = mMapList.get(index);
            iposition += integer;
        }
        if (intType == MANAGER_LINEAR_VERTICAL_) {
            // Vertical example: cached heights 300 and 150 for positions 0 and 1, with position 2
            // first visible and top -40, give 450 + 40 = 490.
            result = iposition - itemTopOrRask;
        } else if (intType == MANAGER_LINEAR_HORIZONTAL_) {
            // Horizontal mirrors the right-edge formula of getScollYDistance: cached widths
            // summing 600, right 100 and width 300 give 800.
            result = iposition - itemTopOrRask + itemHeight;
        }
        itemW = firstVisiableChildView.getWidth();
        itemH = firstVisiableChildView.getHeight();
        // Clears the accumulator for the next call.
        iposition = 0;
        return result;
    }

    public void initAdapter() {
        // Builds the list adapter. View type 0 gets the head layout and every other type gets the
        // item row layout.
        mBaseAdapter = new BaseAdapter<Object>(getActivity()) {

            @Override
            public BaseViewHolder getViewHolder(ViewGroup viewGroup, int i) {
                BaseViewHolder holder = null;

                // Types equal positions (see getItemViewType), so only adapter position 0 becomes
                // the head.
                if (i == 0) {
                    holder = new BaseViewHolder(LayoutInflater.from(getActivity()).inflate(R.layout.item_navithree_head_detail, viewGroup, false), new BaseViewHolder.Callbacks2() {
                        @Override
                        public void bind(BaseViewHolder baseViewHolder, Object item) {
                            // Position 0 holds the empty ItemInfoVO placeholder that respListData
                            // inserts, so this check passes for it.
                            if (!(item instanceof ItemInfoVO)) return;

                            mHeadview = (ItemNaviThreeHeadview) baseViewHolder.itemView;
                            // On each bind the head view gets the swipe layout and the current
                            // banner and class data. New data reaches the head only when row 0 is
                            // rebound.
                            mHeadview.setSwipeRefreshLayout(mRefreshRecyclerView.getSwiperefreshlayout());
                            mHeadview.setFocusData(mBannerData);
                            mHeadview.setClassData(mClassType);

                        }

                        @Override
                        public void onItemClick(BaseViewHolder baseViewHolder, View v, int position) {

                        }
                    });
                    holder.setItemChildViewClickListener(R.id.tv_title);
                } else {
                    // Item rows show one ItemInfoVO each through setItemViewData.
                    holder = new BaseViewHolder(LayoutInflater.from(getActivity()).inflate(R.layout.item_list_main_show, viewGroup, false), new BaseViewHolder.Callbacks2() {

                        @Override
                        public void bind(BaseViewHolder baseViewHolder, Object item) {
                            if (!(item instanceof ItemInfoVO)) return;

                            ItemInfoVO infoVO = (ItemInfoVO) item;
                            setItemViewData(baseViewHolder, infoVO);
                        }

                        @Override
                        public void onItemClick(BaseViewHolder baseViewHolder, View v, int position) {

                            // Adapter data includes the placeholder at index 0, so the click
                            // position indexes the same list the rows were bound from.
                            clickItemViewData((ItemInfoVO) mBaseAdapter.getData(position));
                        }
                    });
                    holder.setItemChildViewClickListener(R.id.tv_title);
                }

                return holder;
            }

            @Override
            protected void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Every row gets a bottom gap of height_8dp and no other offset.
                outRect.set(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.height_8dp));
            }


            @Override
            public int getItemViewType(int position) {
                // Each position has its own view type. Type 0 becomes the head and, for example,
                // type 5 becomes an item row. Holders are therefore reused only for the same
                // position.
                return position;
            }
        };
    }

    @Override
    public void loadData() {//Fragment加载
        //请求网络数据
        initLocal();
        // Sets the default location first, so the list request that follows a refresh carries the
        // saved coordinates.
        mRefreshRecyclerView.showSwipeRefresh();
        visibleLoading();
    }

    //初始化默认地址
    public void initLocal() {
        // Needs getMapLocation to return a location, since its fields are read without a check.
        AMapLocationVO mapLocation = AccountUtil.getInstance().getMapLocation();
        lng = mapLocation.lng;
        lat = mapLocation.lat;
        tv_map.setText(mapLocation.poiName);
    }

    public void respBannerList(List<BannerVO> result) {
        // A null banner list ends the page state and shows the empty view; categories and items
        // are not requested.
        if (result == null) {
            mRefreshRecyclerView.endPage();
            visibleNoData();
            return;
        }
        mBannerData = result;
        // The category request is the next step of the refresh chain.
        appointer.app_claList();
    }

    public void respReleaseTypeList(List<ReleaseTypeVO> result) {
        if (result == null) {
            mRefreshRecyclerView.endPage();
            visibleNoData();
            return;
        }

        // Keeps only categories whose pid is 2. For example, of three entries with pid 1, 2 and 2,
        // two are kept.
        mClassType = new ArrayList<>();
        for (ReleaseTypeVO typeVO : result) {
            if (typeVO.pid == 2) {
                mClassType.add(typeVO);
            }
        }

        // Requests page mPage with the coordinates in effect at this moment.
        appointer.app_infoList(mPage, mPageSize, lng, lat);
    }

    public void respListData(List<ItemInfoVO> result) {
        // Ends the loading state before any early handling, so the spinner stops even on a null
        // result, which is treated as an empty page.
        mRefreshRecyclerView.endPage();
        if (result == null) {
            result = new ArrayList<>();
        }

        // Page 1 replaces all data. It prepends an empty ItemInfoVO so adapter position 0 is the
        // head row, and the real items start at position 1.
        if (mPage == 1) {
            List<ItemInfoVO> lists = new ArrayList<>();
            lists.add(0, new ItemInfoVO());
            lists.addAll(result);
            mBaseAdapter.setData(lists);
        } else {
            // Later pages append after the rows already held.
            mBaseAdapter.addItems(result);
        }
        // Any page not exactly mPageSize long counts as the last one. With 20 as the size, 13
        // items show no-more, while 20 items allow another load.
        if (result.size() != mPageSize) {
            mRefreshRecyclerView.showNoMore();
        } else {
            mRefreshRecyclerView.showNextMore(mPage);
        }
    }

    public void showHasData() {
        // Shows the empty view only for an empty first page.
        if ((mBaseAdapter.getData() == null || mBaseAdapter.getData().size() == 0) && mPage == 1) {
            visibleNoData();
        }
    }

    //listItem的点击监听
    public void clickItemViewData(ItemInfoVO vo) {
        // Opens the detail screen that matches cla_id, passing the item id. Any cla_id not listed
        // does nothing.
        if (vo.cla_id == 57) {
            AppPageDispatch.beginRedPacketDetailActivity(getContext(), vo.id);
        } else if (vo.cla_id == 4) {
            AppPageDispatch.beginMarchRecruitDetailActivity(getContext(), vo.id);
        } else if (vo.cla_id == 5) {
            AppPageDispatch.beginMarchDiscountDetailActivity(getContext(), vo.id);
        } else if (vo.cla_id == 6) {
            AppPageDispatch.beginMarchTransferDetailActivity(getContext(), vo.id);
        } else if (vo.cla_id == 7) {
            AppPageDispatch.beginMarchCheckDetailActivity(getContext(), vo.id);
        } else if (vo.cla_id == 8) {
            AppPageDispatch.beginFreeRiderDetailActivity(getContext(), vo.id);
        } else if (vo.cla_id == 9) {
            AppPageDispatch.beginJobHunterDetailActivity(getContext(), vo.id);
        } else if (vo.cla_id == 10) {
            AppPageDispatch.beginUsedGoodsDetailActivity(getContext(), vo.id);
        } else if (vo.cla_id == 11) {
            AppPageDispatch.beginUsedCarDetailActivity(getContext(), vo.id);
        } else if (vo.cla_id == 12) {
            AppPageDispatch.beginRentHouseDetailActivity(getContext(), vo.id);
        } else if (vo.cla_id == 13) {
            AppPageDispatch.beginUsedHouseDetailActivity(getContext(), vo.id);
        } else if (vo.cla_id == 14) {
            AppPageDispatch.beginNoseyDetailActivity(getContext(), vo.id);
        } else if (vo.cla_id == 15) {
            AppPageDispatch.beginOtherDetailActivity(getContext(), vo.id);
        }
    }

    public void setItemViewData(BaseViewHolder baseViewHolder, ItemInfoVO infoVO) {
        // Sets cla_pid to 2 on the shared item object, so the cla_pid == 2 branch below is the one
        // taken.
        infoVO.cla_pid = 2;

        baseViewHolder.setNetImage(R.id.img_head_img, infoVO.head_img);
        baseViewHolder.setText(R.id.tv_nick_name, infoVO.nick_name);
        baseViewHolder.setText(R.id.tv_is_auth,
                (infoVO.is_auth == 0 ? "未认证" : "已认证"));
        // The auth label gets its text but is then hidden.
        baseViewHolder.getView(R.id.tv_is_auth).setVisibility(View.GONE);
        baseViewHolder.setText(R.id.tv_view_num, infoVO.view_number + "");
        // Drops the last three characters, so "12:30:45" becomes "12:30". create_time must be
        // non-null and at least three characters long.
        baseViewHolder.setText(R.id.tv_time, infoVO.create_time.substring(0, infoVO.create_time.length() - 3)); //去掉末尾的秒
        baseViewHolder.setText(R.id.tv_address, infoVO.address);
        baseViewHolder.getView(R.id.vw_distance).setVisibility(View.VISIBLE);
        baseViewHolder.getView(R.id.tv_distance).setVisibility(View.VISIBLE);
        baseViewHolder.setText(R.id.tv_distance, infoVO.distance + "km");
        baseViewHolder.getView(R.id.tv_nick_name).setVisibility(TextUtils.isEmpty(infoVO.nick_name) ? View.GONE : View.VISIBLE); //昵称
        SBDataUtils.putInfoTypeName(infoVO);

        // cla_id 8 adds a label chosen by type, 0 or not; other categories add store_name only
        // when it is non-empty.
        if (infoVO.cla_id == 8) {
            String type = infoVO.type == 0 ? "全包" : "部分包";
            baseViewHolder.setText(R.id.tv_cla_name, infoVO.cla_name + "-" + type);
        } else {
            baseViewHolder.setText(R.id.tv_cla_name, TextUtils.isEmpty(infoVO.store_name) ? infoVO.cla_name : infoVO.cla_name + "-" + infoVO.store_name);
        }

        RecyclerView recyclerView = (RecyclerView) baseViewHolder.getView(R.id.recyclerview_photo);
        // The photo strip starts hidden and only the branches that read img may show it. A
        // recycled row therefore never keeps a previous item's photos visible.
        recyclerView.setVisibility(View.GONE);

        try {
            // Adds the horizontal layout manager and PhotoItemDecoration only when the inner list
            // has none yet, so rebinding a recycled row does not stack decorations.
            PhotoItemDecoration photoItemDecoration = (PhotoItemDecoration) recyclerView.getItemDecorationAt(0);
            if (photoItemDecoration == null) {
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                recyclerView.addItemDecoration(new PhotoItemDecoration());
            }
        } catch (Exception ex) {
            // getItemDecorationAt throws when no decoration exists, which is the usual case for a
            // new row, so setup happens here.
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            recyclerView.addItemDecoration(new PhotoItemDecoration());
        }//判断RecyclerView是否已设置分隔

        // Title and content are reset to hidden and each branch re-shows what it uses, clearing
        // state left by recycled rows.
        baseViewHolder.getView(R.id.tv_title).setVisibility(View.GONE);
        baseViewHolder.getView(R.id.tv_content).setVisibility(View.GONE);

        TextView tv = (TextView) baseViewHolder.getView(R.id.tv_title);
        // Bold is the default title style; the cla_id 8 branch switches it back to normal.
        tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        if (infoVO.cla_pid == 1) {
            baseViewHolder.getView(R.id.tv_content).setVisibility(View.VISIBLE);
            baseViewHolder.setText(R.id.tv_content, infoVO.remark);
            recyclerView.setVisibility(/*RecyclerView 要不要显示*/TextUtils.isEmpty(infoVO.img) ? View.GONE : View.VISIBLE);
            setPhotoData(recyclerView, infoVO.img);

        } else if (infoVO.cla_pid == 2) {
            // Shows start_time as the title and the two properties as content, without photos.
            if (infoVO.cla_id == 8) {
                baseViewHolder.getView(R.id.tv_title).setVisibility(View.VISIBLE);
                baseViewHolder.getView(R.id.tv_content).setVisibility(View.VISIBLE);
                baseViewHolder.setText(R.id.tv_title, infoVO.start_time);
                // property_one and property_two are shown in bold in #383838, separated by a
                // space. Both values are HTML-encoded before going into the HTML string.
                tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                ((TextView) baseViewHolder.getView(R.id.tv_content)).setText(Html.fromHtml("<strong><font color=#383838>" + TextUtils.htmlEncode(String.valueOf(infoVO.property_one)) + "</font></strong>"
                        + " " + "<strong><font color=#383838>" + TextUtils.htmlEncode(String.valueOf(infoVO.property_two)) + "</font></strong>"));

            } else if (infoVO.cla_id == 9) {
                baseViewHolder.getView(R.id.tv_title).setVisibility(View.VISIBLE);
                baseViewHolder.getView(R.id.tv_content).setVisibility(View.VISIBLE);
                // Title joins property_one, a gender label chosen by whether gender is 0, and
                // property_two with an age suffix; content shows require.
                baseViewHolder.setText(R.id.tv_title, infoVO.property_one + " " + (infoVO.gender == 0 ? "男" : "女") + " " + infoVO.property_two + "岁");
                baseViewHolder.setText(R.id.tv_content, infoVO.require);
            } else {
                // Other categories show title, remark and, when img is non-empty, the photo strip.
                baseViewHolder.getView(R.id.tv_title).setVisibility(View.VISIBLE);
                baseViewHolder.setText(R.id.tv_title, infoVO.title);
                baseViewHolder.getView(R.id.tv_content).setVisibility(View.VISIBLE);
                baseViewHolder.setText(R.id.tv_content, infoVO.remark);
                recyclerView.setVisibility(/*RecyclerView 要不要显示*/TextUtils.isEmpty(infoVO.img) ? View.GONE : View.VISIBLE);
                setPhotoData(recyclerView, infoVO.img);
            }

        } else if (infoVO.cla_pid == 3) {
            baseViewHolder.getView(R.id.tv_title).setVisibility(View.VISIBLE);
            baseViewHolder.setText(R.id.tv_title, infoVO.title);
            baseViewHolder.getView(R.id.tv_content).setVisibility(View.VISIBLE);
            baseViewHolder.setText(R.id.tv_content, infoVO.remark);
            recyclerView.setVisibility(/*RecyclerView 要不要显示*/TextUtils.isEmpty(infoVO.img) ? View.GONE : View.VISIBLE);
            setPhotoData(recyclerView, infoVO.img);

        }
    }

    /**
     * Turns a comma-separated image list into a new horizontal adapter. An empty or null string
     * leaves the current adapter in place.
     */
    public void setPhotoData(RecyclerView recyclerView, String img) {
        if (TextUtils.isEmpty(img)) {
            return;
        }

        // For example, "a.jpg,b.jpg" gives two thumbnails. String.split drops trailing empty
        // parts, so "a.jpg," gives one.
        String tmpImgs[] = img.split(",");
        //图片列表赋值
        if (tmpImgs.length > 0) {
            ArrayList<String> list = new ArrayList<>();
            for (int i = 0; i < tmpImgs.length; i++) {
                list.add(tmpImgs[i]);
            }
            // A fresh adapter is set on every bind.
            RcAdatpter picAdapter = new RcAdatpter(list);
            recyclerView.setAdapter(picAdapter);

        }

    }

    //自定义的item水平分隔线
    public class PhotoItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        }

        @Override
        public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Every photo gets a view_margin_16dp left gap, and the last one also gets a right
            // gap. With three photos, only the third has both.
            int position = parent.getChildAdapterPosition(view);
            // 每项左侧留边距，最后一项右侧也留边距
            outRect.set(getContext().getResources().getDimensionPixelSize(R.dimen.view_margin_16dp),
                    0,
                    position == parent.getAdapter().getItemCount() - 1 ? getContext().getResources().getDimensionPixelSize(R.dimen.view_margin_16dp) : 0,
                    0);
        }
    }

    /**
     * Holds one thumbnail and remembers its position and the whole URL list so a tap can open the
     * viewer at that photo.
     */
    public class PhotoBaseViewHolder extends RecyclerView.ViewHolder {


        public ImageView nimg;
        String murl_image = "";
        int position_image = 0;
        ArrayList<String> murls_image;


        public PhotoBaseViewHolder(View itemView) {
            super(itemView);
            nimg = (ImageView) itemView.findViewById(R.id.iv_image);
        }

        public void setImageUrl(int position, String url, ArrayList<String> imgurls) {

            murl_image = url;
            position_image = position;
            murls_image = imgurls;

            // url is appended to F.BASE_IMAGE_URL before loading, so list entries are expected to
            // be paths relative to that base.
            Glides.loadPicForLocalUrl(F.BASE_IMAGE_URL + url, nimg);

            nimg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the photo viewer at this thumbnail's index within the full list.
                    AppPageDispatch.beginPhotoViewActivity(getContext(), position_image, imgurls);
                }
            });
        }


    }

    public class RcAdatpter extends RecyclerView.Adapter {

        private ArrayList<String> murls;
        private LayoutInflater layoutInflater;

        /**
         * The inflater comes from the fragment's context when the adapter is built, so the
         * fragment must be attached at that point.
         */
        public RcAdatpter(ArrayList<String> murls) {
            super();
            layoutInflater = LayoutInflater.from(getContext());
            this.murls = murls;

        }

        public LayoutInflater getLayoutInflater() {
            return layoutInflater;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            PhotoBaseViewHolder holder = new PhotoBaseViewHolder(getLayoutInflater().inflate(R.layout.item_product_content_image, parent, false));


            return holder;
        }

        /**
         * Each bind passes the position, its URL and the full list, which the holder needs for the
         * viewer.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((PhotoBaseViewHolder) holder).setImageUrl(position, murls.get(position), murls);
        }

        @Override
        public int getItemCount() {
            // Row count equals the number of comma-separated entries passed to setPhotoData.
            return murls.size();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusListener(EventMapLocation event) {
        // A globlePOI event replaces the coordinates and the address label, then shows the refresh
        // indicator. Items requested after this carry the new location.
        if (event.getType().equals("globlePOI")) {
            AMapLocationVO vo = (AMapLocationVO) event.getObject();
            if (vo == null) return;

            lng = vo.lng;
            lat = vo.lat;
            tv_map.setText(vo.poiName);

            mRefreshRecyclerView.showSwipeRefresh();
        } else if (event.getType().equals("publishPOI")) {
            AMapLocationVO vo = (AMapLocationVO) event.getObject();
            if (vo == null) return;
        }
    }

}
