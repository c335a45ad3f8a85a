/*
 * Search screen where the user types a keyword into an edit box placed in the toolbar, or taps a
 * category chip in a three-column grid, and matching posts appear in a paged, refreshable list.
 * Each tapped post opens the detail screen for its kind. loadData replaces the default coordinates
 * with the stored map location and asks for categories. respReleaseTypeList keeps only categories
 * with pid 7 as chips, and respListData fills the list. Requests go out from the refresh and
 * load-more actions, which read the shared fields mSearch, mTypeId, mPage, lng and lat, so
 * beginSearch must set them before a refresh starts.
 */
package com.telvivo.side.android.fragment;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvivo.base.lib.F;
import com.telvivo.base.lib.base.BaseAdapter;
import com.telvivo.base.lib.base.BaseFragment;
import com.telvivo.base.lib.base.BaseViewHolder;
import com.telvivo.base.lib.utils.Glides;
import com.telvivo.base.lib.utils.LogUtil;
import com.telvivo.base.lib.utils.Views;
import com.telvivo.base.lib.widget.GridSpacingItemDecoration;
import com.telvivo.base.lib.widget.RefreshRecyclerView;
import com.telvivo.side.android.AppPageDispatch;
import com.telvivo.side.android.R;
import com.telvivo.side.android.fragment.appointer.SearchInfoListAppointer;
import com.telvivo.side.android.model.AMapLocationVO;
import com.telvivo.side.android.model.ItemInfoVO;
import com.telvivo.side.android.model.ReleaseTypeVO;
import com.telvivo.side.android.utils.AccountUtil;
import com.telvivo.side.android.utils.SBDataUtils;
import com.telvivo.side.android.widget.SearchEditText;

import java.util.ArrayList;
import java.util.List;

public class SearchInfoListFragment extends BaseFragment {

    /**
     * The chip grid container and the result list container; showHistory toggles them so that only
     * one is visible at a time.
     */
    private View ll_history;
    private View fl_list;

    private SearchEditText searchEditText;

    public static SearchInfoListFragment newInstance() {
        return new SearchInfoListFragment();
    }

    /*-----------------------------------------init--------------------------------*/

    private SearchInfoListAppointer appointer = new SearchInfoListAppointer(this);
    private RecyclerView mRecyclerView;
    private BaseAdapter mBaseAdapter;

    /**
     * Page number last passed in by the refresh or load-more action; respListData compares it with
     * 1 to choose between replacing and appending.
     */
    private int mPage;
    /**
     * Also compared with the size of each reply to tell whether another page may exist.
     */
    private int mPageSize = 20;

    private RefreshRecyclerView mRefreshRecyclerView;
    private RecyclerView rv_history;
    private List<ReleaseTypeVO> mHistoryData;
    private BaseAdapter mBaseHistoryAdapter;
    private String mSearch;
    /**
     * Category id sent with each request; 0 when the search came from typed text only.
     */
    private int mTypeId;
    private ReleaseTypeVO mReleaseTypeVO;

    /**
     * Default coordinates sent with every list request until loadData overwrites them with the
     * stored map location.
     */
    private String lng = "118.780361";
    private String lat = "34.11924";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ViewGroup mainView = (ViewGroup) inflater.inflate(R.layout.fragment_infolist_search, container, false);
        return super.onCreateView(inflater, mainView, savedInstanceState);
    }

    @Override
    protected void initView(View mainView) {

        getBaseActivity().setToolBarTitle("");
        searchEditText = (SearchEditText) getBaseActivity().setToolBarCustomView(R.layout.item_search_editview);
        //调出键盘
        searchEditText.requestFocus();
        searchEditText.setHint("请输入");
        // Only the four listed action codes start a search and consume the event; any other code
        // returns false so the default handling still runs.
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                LogUtil.LogD("onEditorAction", "" + actionId);
                if (actionId == 4
                        || actionId == 66
                        || actionId == 3
                        || actionId == 0) {

                    // The keyboard is hidden first, then the search starts with no category, which
                    // gives a type id of 0.
                    hideSoftKeyboard();
                    beginSearch(null);
                    return true;
                }
                return false;
            }
        });

        fl_list = Views.find(mainView, R.id.fl_list);

        ll_history = Views.find(mainView, R.id.ll_history);

        ll_history = Views.find(mainView, R.id.ll_history);
        rv_history = (RecyclerView) Views.find(mainView, R.id.rv_history);

        // Must run before any category reply arrives, because respReleaseTypeList calls setData on
        // the adapter created here.
        initHistoryView();

        mRefreshRecyclerView = (RefreshRecyclerView) mainView.findViewById(R.id.rrv_refresh_recycleview);
        mRecyclerView = mRefreshRecyclerView.getRecyclerView();
        mRecyclerView.setClipToPadding(false);
        // Both actions store the page they receive before requesting, so respListData can tell a
        // first page from a later one.
        mRefreshRecyclerView.setRefreshAction(new RefreshRecyclerView.Action() {
            @Override
            public void onAction(int page) {
                mPage = page;
                appointer.app_infoList(mSearch, mTypeId, mPage, mPageSize, lng, lat);
            }
        });
        mRefreshRecyclerView.setLoadMoreAction(new RefreshRecyclerView.Action() {
            @Override
            public void onAction(int page) {
                mPage = page;
                appointer.app_infoList(mSearch, mTypeId, mPage, mPageSize, lng, lat);
            }
        });

        // mBaseAdapter is created inside initAdapter, so that call has to come before setAdapter
        // and getItemDecoration use it.
        initAdapter();
        mRecyclerView.setAdapter(mBaseAdapter);
        mRecyclerView.addItemDecoration(mBaseAdapter.getItemDecoration());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }


    /**
     * Reads the keyword from the edit box, not from the category. A tapped chip therefore copies
     * its name into the box first, so the category name also serves as the keyword. Empty text
     * shows a toast and leaves every field unchanged.
     */
    public void beginSearch(ReleaseTypeVO mReleaseTypeVO) {

        String mSearch = searchEditText.getText().toString();
        if (TextUtils.isEmpty(mSearch)) {
            showToast("请输入关键词搜索");
            return;
        }

        showHistory(false);

        this.mSearch = mSearch;

        // A null category maps to type id 0; otherwise its id filters the results.
        this.mTypeId = mReleaseTypeVO != null ? mReleaseTypeVO.id : 0;
        //开始刷新
        showProgress();
        // The request itself is made by the refresh action set in initView, which reads mSearch
        // and mTypeId as stored just above.
        mRefreshRecyclerView.showSwipeRefresh();

    }

    /**
     * true hides everything through inVisibleAll and then shows only the chip grid; false hides
     * the grid and shows the result list.
     */
    public void showHistory(boolean mIsShowHistory) {
        if (mIsShowHistory) {
            inVisibleAll();
            ll_history.setVisibility(View.VISIBLE);
            fl_list.setVisibility(View.GONE);
        } else {
            //显示列表，隐藏搜索类型
            ll_history.setVisibility(View.GONE);
            fl_list.setVisibility(View.VISIBLE);

        }
    }


    /**
     * Returns true when there are no chips at all. Otherwise it reports whether the chip grid is
     * currently visible.
     */
    public boolean isShowHistory() {
        if (mHistoryData == null || mHistoryData.size() == 0) {
            return true;
        }
        return Views.isVisible(ll_history);
    }


    /**
     * Builds the chip grid: three columns with equal 8dp spacing, one ReleaseTypeVO per cell.
     */
    public void initHistoryView() {
        mBaseHistoryAdapter = new BaseAdapter<Object>(getContext()) {

            @Override
            public BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
                BaseViewHolder baseViewHolder = new BaseViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_grid_search_txt, parent, false), new BaseViewHolder.Callbacks2() {
                    @Override
                    public void bind(BaseViewHolder holder, Object data) {

                        ReleaseTypeVO obj = (ReleaseTypeVO) data;
                        holder.setText(R.id.tv_name, obj.name);
                    }

                    @Override
                    public void onItemClick(BaseViewHolder holder, View view, int position) {
                        // A tap copies the chip name into the search box and then searches with
                        // that chip's id as the type filter.
                        ReleaseTypeVO releaseTypeVO = (ReleaseTypeVO) getData(position);
                        searchEditText.setText(releaseTypeVO.name);
                        beginSearch(releaseTypeVO);
                    }
                });
                baseViewHolder.setItemChildViewClickListener(R.id.tv_name);
                return baseViewHolder;
            }


            @Override
            public int getItemViewType(int position) {
                // Returning the position gives each row its own view type, so RecyclerView never
                // reuses a holder from another position.
                return position;
            }

        };

        rv_history.setAdapter(mBaseHistoryAdapter);
        int space = getResources().getDimensionPixelSize(R.dimen.margin_bottom_8dp);
        rv_history.addItemDecoration(new GridSpacingItemDecoration(3, space, true));
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        rv_history.setLayoutManager(gridLayoutManager);
    }

    public void initAdapter() {
        mBaseAdapter = new BaseAdapter<Object>(getActivity()) {

            @Override
            public BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
                BaseViewHolder baseViewHolder = new BaseViewHolder(LayoutInflater.from(getActivity()).inflate(R.layout.item_list_main_show, parent, false), new BaseViewHolder.Callbacks2() {
                    @Override
                    public void bind(BaseViewHolder holder, Object data) {

                        // Items that are not ItemInfoVO are left unbound instead of causing a
                        // failed cast.
                        if (!(data instanceof ItemInfoVO)) {
                            return;
                        }
                        ItemInfoVO itemInfoVO = (ItemInfoVO) data;
                        setItemViewData(holder, itemInfoVO);

                    }

                    @Override
                    public void onItemClick(BaseViewHolder holder, View view, int position) {
                        ItemInfoVO itemInfoVO = (ItemInfoVO) getData(position);
                        clickItemViewData(itemInfoVO);
                    }
                });
                baseViewHolder.setItemChildViewClickListener(R.id.tv_title);
                return baseViewHolder;
            }

            @Override
            public int getItemViewType(int position) {
                // Same per-position view type as the chip grid, so no holder is shared between
                // rows.
                return position;
            }

            @Override
            protected void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Only a bottom gap of the height_8dp dimension is applied under each row; the
                // left, right and top offsets stay 0.
                outRect.set(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.height_8dp));
            }
        };
    }


    @Override
    public void loadData() {
        // The location is set before the category request. The value from AccountUtil is
        // dereferenced directly, so it must be non-null.
        setMapLocation(AccountUtil.getInstance().getMapLocation());
        //获取分类列表
        appointer.app_claList();
    }

    public void setMapLocation(AMapLocationVO mapLocationVO) {
        this.lng = mapLocationVO.lng;
        this.lat = mapLocationVO.lat;
    }

    /**
     * A null reply shows the no-data state and leaves the chips untouched. Otherwise only entries
     * with pid 7 become chips; for example, a reply whose pids are 7, 7 and 3 yields two chips.
     */
    public void respReleaseTypeList(List<ReleaseTypeVO> releaseTypeList) {
        if (releaseTypeList == null) {
            visibleNoData();
            return;
        }

        mHistoryData = new ArrayList<>();
        for (ReleaseTypeVO releaseTypeVO : releaseTypeList) {
            if (releaseTypeVO.pid == 7) {
                mHistoryData.add(releaseTypeVO);
            }
        }

        // mHistoryData was just assigned, so only its size decides here. With no chips the result
        // list is shown instead of an empty grid.
        if (mHistoryData == null || mHistoryData.size() == 0) {
            showHistory(false);
        } else {
            showHistory(true);
            mBaseHistoryAdapter.setData(mHistoryData);
        }

    }

    /**
     * endPage runs first so the refresh or load indicator stops even when the reply is null. A
     * null reply leaves the adapter as it is and only checks for the empty state.
     */
    public void respListData(List<ItemInfoVO> list) {

        mRefreshRecyclerView.endPage();

        if (list == null) {
            showHasData();
            return;
        }

        // Page 1 replaces the list, as after a new search or a pull to refresh; later pages append
        // to it.
        if (mPage == 1) {
            mBaseAdapter.setData(list);
        } else {
            mBaseAdapter.addItems(list);
        }

        // A full page of 20 lets loading continue from mPage, while any other size ends paging.
        // For example, 20 items on page 1 allows page 2, but 7 items shows no more.
        if (list.size() != mPageSize) {
            mRefreshRecyclerView.showNoMore();
        } else {
            mRefreshRecyclerView.showNextMore(mPage);
        }
        showHasData();
    }

    public void showHasData() {
        // The no-data view appears only when the adapter is empty on the first page; an empty
        // later page keeps the rows already loaded.
        if ((mBaseAdapter.getData() == null || mBaseAdapter.getData().size() == 0) && mPage == 1) {
            visibleNoData();
        }
    }

    /***************************************************Item Click********************************************************/

    /*******
     * 点击Item事件分发
     *
     * @param itemInfoVO
     */
    public void clickItemViewData(ItemInfoVO itemInfoVO) {

        // cla_id picks the detail screen and the item id is passed along. A cla_id outside the
        // listed values opens nothing.
        if (itemInfoVO.cla_id == 57) { //红包
            AppPageDispatch.beginRedPacketDetailActivity(getContext(), itemInfoVO.id);
        } else if (itemInfoVO.cla_id == 4) { //招聘
            AppPageDispatch.beginMarchRecruitDetailActivity(getContext(), itemInfoVO.id);
        } else if (itemInfoVO.cla_id == 5) { //优惠
            AppPageDispatch.beginMarchDiscountDetailActivity(getContext(), itemInfoVO.id);
        } else if (itemInfoVO.cla_id == 6) { //转让
            AppPageDispatch.beginMarchTransferDetailActivity(getContext(), itemInfoVO.id);
        } else if (itemInfoVO.cla_id == 7) { //任务点评
            AppPageDispatch.beginMarchCheckDetailActivity(getContext(), itemInfoVO.id);
        } else if (itemInfoVO.cla_id == 8) { //打包
            AppPageDispatch.beginFreeRiderDetailActivity(getContext(), itemInfoVO.id);
        } else if (itemInfoVO.cla_id == 9) { //求职
            AppPageDispatch.beginJobHunterDetailActivity(getContext(), itemInfoVO.id);
        } else if (itemInfoVO.cla_id == 10) { //二手
            AppPageDispatch.beginUsedGoodsDetailActivity(getContext(), itemInfoVO.id);
        } else if (itemInfoVO.cla_id == 11) { //汽车
            AppPageDispatch.beginUsedCarDetailActivity(getContext(), itemInfoVO.id);
        } else if (itemInfoVO.cla_id == 12) { //租房
            AppPageDispatch.beginRentHouseDetailActivity(getContext(), itemInfoVO.id);
        } else if (itemInfoVO.cla_id == 13) { //房产
            AppPageDispatch.beginUsedHouseDetailActivity(getContext(), itemInfoVO.id);
        } else if (itemInfoVO.cla_id == 14) { //吹水
            AppPageDispatch.beginNoseyDetailActivity(getContext(), itemInfoVO.id);
        } else if (itemInfoVO.cla_id == 15) { //其它
            AppPageDispatch.beginOtherDetailActivity(getContext(), itemInfoVO.id);
        }
    }

    /**
     * 数据填充
     *
     * @param holder
     * @param itemInfoVO
     */
    public void setItemViewData(BaseViewHolder holder, ItemInfoVO itemInfoVO) {
        // Title, content and photo strip are reset to GONE further down before branching on
        // cla_pid, so a cla_pid other than 1, 2 or 3 leaves all three hidden.
        holder.setNetImage(R.id.img_head_img, itemInfoVO.head_img);
        holder.setText(R.id.tv_nick_name, itemInfoVO.nick_name);
        holder.setText(R.id.tv_is_auth, itemInfoVO.is_auth == 0 ? "未认证" : "已认证");
        holder.setText(R.id.tv_view_num, "" + itemInfoVO.view_number);
        // Drops the last three characters of create_time; a 19-character value shows its first 16.
        // create_time must be non-null and at least three characters long.
        holder.setText(R.id.tv_time, itemInfoVO.create_time.substring(0, itemInfoVO.create_time.length() - 3));
        holder.setText(R.id.tv_address, itemInfoVO.address);


        //显示距离
        holder.getView(R.id.vw_distance).setVisibility(View.VISIBLE);
        holder.getView(R.id.tv_distance).setVisibility(View.VISIBLE);
        holder.setText(R.id.tv_distance, itemInfoVO.distance + "km");


        // The nickname view is hidden when the name is empty, so no blank gap is left.
        holder.getView(R.id.tv_nick_name).setVisibility(TextUtils.isEmpty(itemInfoVO.nick_name) ? View.GONE : View.VISIBLE);


        // Called on the item before cla_name is read below.
        SBDataUtils.putInfoTypeName(itemInfoVO);

        // For cla_id 8 the label adds a suffix chosen by type: 0 gives the first label, and any
        // other value gives the second.
        if (itemInfoVO.cla_id == 8) { //打包
            String type = itemInfoVO.type == 0 ? "全包" : "部分包";
            holder.setText(R.id.tv_cla_name, itemInfoVO.cla_name + "-" + type);
        } else {
            // The store name is appended after a dash only when it is present.
            holder.setText(R.id.tv_cla_name, TextUtils.isEmpty(itemInfoVO.store_name) ? itemInfoVO.cla_name : itemInfoVO.cla_name + "-" + itemInfoVO.store_name);
        }


        RecyclerView mRecyclerView = (RecyclerView) holder.getView(R.id.recyclerview_photo);
        mRecyclerView.setVisibility(View.GONE);
        // getItemDecorationAt(0) fails when the nested list has no decoration yet, and a
        // decoration of another type fails the cast; both cases fall into the catch. Either path
        // adds the horizontal layout and the spacing once, so repeated binds of the same holder do
        // not stack decorations.
        try {
            PhotoItemDecoration mPhotoItemDecoration = (PhotoItemDecoration) mRecyclerView.getItemDecorationAt(0);
            if (mPhotoItemDecoration == null) {
                mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                mRecyclerView.addItemDecoration(new PhotoItemDecoration());
            }
        } catch (Exception e) {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            mRecyclerView.addItemDecoration(new PhotoItemDecoration());
        }

        holder.getView(R.id.tv_title).setVisibility(View.GONE);
        holder.getView(R.id.tv_content).setVisibility(View.GONE);
        //加粗标题
        TextView tv_title = (TextView) holder.getView(R.id.tv_title);
        // Bold is set again on every bind because the cla_id 8 branch switches the title to normal
        // weight, and a rebound holder would otherwise keep that weight.
        tv_title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        if (itemInfoVO.cla_pid == 1) {
            holder.getView(R.id.tv_title).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_title, itemInfoVO.title);
            holder.getView(R.id.tv_content).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_content, itemInfoVO.remark);
            mRecyclerView.setVisibility(TextUtils.isEmpty(itemInfoVO.img) ? View.GONE : View.VISIBLE);
            setPhotoData(mRecyclerView, itemInfoVO.img);

        } else if (itemInfoVO.cla_pid == 2) {

            if (itemInfoVO.cla_id == 8) { //打包

                holder.getView(R.id.tv_title).setVisibility(View.VISIBLE);
                holder.getView(R.id.tv_content).setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_title, itemInfoVO.start_time);
                //普通字体
                tv_title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                // htmlEncode escapes both property values, so markup characters in the data show
                // as text inside the bold, colored spans.
                String keyword = " <strong><font color=#383838>" + TextUtils.htmlEncode(String.valueOf(itemInfoVO.property_one)) + "</font></strong> <strong><font color=#383838>" + TextUtils.htmlEncode(String.valueOf(itemInfoVO.property_two)) + "</font></strong>";
                TextView tv_content = (TextView) holder.getView(R.id.tv_content);
                tv_content.setText(Html.fromHtml(keyword));


            } else if (itemInfoVO.cla_id == 9) { //求职

                holder.getView(R.id.tv_title).setVisibility(View.VISIBLE);
                holder.getView(R.id.tv_content).setVisibility(View.VISIBLE);
                // The title joins property_one, a gender label (0 gives the first label, anything
                // else the second) and property_two followed by an age suffix.
                String title = itemInfoVO.property_one + " " + ((itemInfoVO.gender == 0) ? "男" : "女") + " " + itemInfoVO.property_two + "岁";
                holder.setText(R.id.tv_title, title);
                holder.setText(R.id.tv_content, itemInfoVO.require);
            } else {
                holder.getView(R.id.tv_title).setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_title, itemInfoVO.title);
                holder.getView(R.id.tv_content).setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_content, itemInfoVO.remark);
                mRecyclerView.setVisibility(TextUtils.isEmpty(itemInfoVO.img) ? View.GONE : View.VISIBLE);
                setPhotoData(mRecyclerView, itemInfoVO.img);
            }


        } else if (itemInfoVO.cla_pid == 3) {
            holder.getView(R.id.tv_title).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_title, itemInfoVO.title);
            holder.getView(R.id.tv_content).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_content, itemInfoVO.remark);
            mRecyclerView.setVisibility(TextUtils.isEmpty(itemInfoVO.img) ? View.GONE : View.VISIBLE);
            setPhotoData(mRecyclerView, itemInfoVO.img);
        }

    }

    /**
     * Splits the comma-separated paths into one cell each, so "a.jpg,b.jpg" gives two photos, and
     * sets a new adapter on every call. Empty or null input returns early and leaves any earlier
     * adapter in place, while the caller has already hidden the strip.
     */
    public void setPhotoData(RecyclerView mRecyclerView, String img) {
        if (TextUtils.isEmpty(img)) {
            return;
        }
        String[] imgs = img.split(",");
        if (imgs.length > 0) {
            ArrayList<String> urls = new ArrayList<>();
            for (int i = 0; i < imgs.length; i++) {
                urls.add(imgs[i]);
            }
            mRecyclerView.setAdapter(new RcAdatpter(urls));
        }
    }

    /***************************************************Option Menu********************************************************/

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_search, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar search action searches without a category, and the event is still passed to
        // the superclass.
        if (item.getItemId() == R.id.action_search) {
            beginSearch(null);
        }
        return super.onOptionsItemSelected(item);
    }

    /***************************************************PhotoItemDecoration********************************************************/

    public class PhotoItemDecoration extends RecyclerView.ItemDecoration {


        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            // Every photo gets a 16dp left margin, and only the last one also gets a 16dp right
            // margin. With three photos, positions 0 and 1 have a left margin only, and position 2
            // has both.
            int itemPosition = parent.getChildAdapterPosition(view);
            outRect.set((int) (getContext().getResources().getDimensionPixelSize(R.dimen.view_margin_16dp)), 0, itemPosition == parent.getAdapter().getItemCount() - 1 ? getContext().getResources().getDimensionPixelSize(R.dimen.view_margin_16dp) : 0, 0);

        }

        @Override
        public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        }
    }

    /***************************************************RcAdatpter********************************************************/


    public class RcAdatpter extends RecyclerView.Adapter {

        /**
         * Image paths for one post, one cell per entry; the same list goes to the photo viewer on
         * tap.
         */
        private ArrayList<String> murls;
        private LayoutInflater layoutInflater;//布局装载器对象


        public RcAdatpter(ArrayList<String> murls) {
            // The inflater is taken from the fragment context once, when the adapter is built for
            // a bind.
            this.layoutInflater = LayoutInflater.from(getContext());
            this.murls = murls;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new PhotoBaseViewHolder(getLayoutInflater().inflate(R.layout.item_product_content_image, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((PhotoBaseViewHolder) holder).setImageUrl(position, murls.get(position), murls);
        }

        @Override
        public int getItemCount() {
            return murls.size();
        }

        public LayoutInflater getLayoutInflater() {
            return layoutInflater;
        }
    }


    public class PhotoBaseViewHolder extends RecyclerView.ViewHolder {
        public ImageView nimg;

        String murl_image = "";
        int position_image = 0;
        ArrayList<String> murls_image;

        public PhotoBaseViewHolder(View itemView) {
            super(itemView);
            nimg = (ImageView) itemView.findViewById(R.id.iv_image);
        }

        /**
         * Loads the image from the path prefixed with F.BASE_IMAGE_URL, and sets a new click
         * listener on every bind.
         */
        public void setImageUrl(int position, String murl, final ArrayList<String> imgurls) {
            this.murl_image = murl;
            this.position_image = position;
            this.murls_image = imgurls;
            Glides.loadPicForLocalUrl(F.BASE_IMAGE_URL + murl, nimg);

            nimg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position_image is read when the tap happens, so it reflects the most recent
                    // bind, and the full list lets the viewer open at that photo.
                    AppPageDispatch.beginPhotoViewActivity(getContext(), position_image, imgurls);
                }
            });
        }


    }

}
