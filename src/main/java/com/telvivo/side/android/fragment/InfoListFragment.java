/*
 * Shows a paged list of posts for one release type taken from the launching intent, and opens a
 * detail screen when a row is tapped. Refresh and load-more both request a page through the
 * appointer, passing the type's pid and id plus the current longitude and latitude. respListData
 * then replaces or appends the adapter's rows based on mPage, and tells the refresh view whether a
 * further page exists. setItemViewData fills each row according to cla_pid and cla_id, and
 * setPhotoData feeds a nested horizontal image strip built from RcAdatpter, PhotoBaseViewHolder
 * and PhotoItemDecoration.
 */
package com.telvivo.side.android.fragment;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvivo.base.lib.F;
import com.telvivo.base.lib.base.BaseAdapter;
import com.telvivo.base.lib.base.BaseFragment;
import com.telvivo.base.lib.base.BaseViewHolder;
import com.telvivo.base.lib.utils.Glides;
import com.telvivo.base.lib.widget.RefreshRecyclerView;
import com.telvivo.side.android.AppPageDispatch;
import com.telvivo.side.android.R;
import com.telvivo.side.android.fragment.appointer.InfoListAppointer;
import com.telvivo.side.android.model.AMapLocationVO;
import com.telvivo.side.android.model.ItemInfoVO;
import com.telvivo.side.android.model.ReleaseTypeVO;
import com.telvivo.side.android.utils.AccountUtil;
import com.telvivo.side.android.utils.SBDataUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @ description: 获取资讯列表
 */
public class InfoListFragment extends BaseFragment {
    private RecyclerView mRecyclerView;
    private RefreshRecyclerView mRefreshRecyclerView;
    private BaseAdapter mBaseAdapter;
    private InfoListAppointer appointer = new InfoListAppointer(this);
    /**
     * Page number last handed in by the refresh or load-more action; respListData reads it to
     * choose between replacing and appending rows.
     */
    private int mPage;
    /**
     * Serves as both the requested page size and the full-page threshold: a reply with exactly 20
     * items means another page may follow.
     */
    private int mPageSize = 20;

    /**
     * Default coordinates, kept as strings and sent unchanged with every list request until
     * initLocal overwrites them.
     */
    private String lng = "118.780361", lat = "34.11924";// 经纬度
    private ReleaseTypeVO mReleaseTypeVO;
    private int mTypeId;


    public static InfoListFragment newInstance() {
        return new InfoListFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The release type must arrive as a Serializable under "KEY_BEAN"; without it the host
        // activity is finished and no type, title or id is set.
        Serializable serializableExtra = getActivity().getIntent().getSerializableExtra("KEY_BEAN");
        if (serializableExtra == null) {
            getActivity().finish();
            return;
        }
        // The release type supplies the toolbar title, and its pid and id are later sent with
        // every list request.
        mReleaseTypeVO = (ReleaseTypeVO) serializableExtra;
        getBaseActivity().setToolBarTitle(mReleaseTypeVO.name);
        mTypeId = mReleaseTypeVO.id;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.libbase_fragment_common_refreshrecyclerview, container, false);
        // The inflated refresh layout is passed to the base class as the container, so the base
        // class decides the view that is returned.
        return super.onCreateView(inflater, (ViewGroup) rootView, savedInstanceState);
    }

    @Override
    protected void initView(View view) {
        mRefreshRecyclerView = (RefreshRecyclerView) view.findViewById(R.id.rrv_refresh_recycleview);
        mRecyclerView = mRefreshRecyclerView.getRecyclerView();
        // Child views cannot take focus, so focusable row content does not pull scrolling or focus
        // away from the list.
        mRecyclerView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        mRecyclerView.setClipToPadding(false);
        // 刷新
        mRefreshRecyclerView.setRefreshAction(new RefreshRecyclerView.Action() {
            @Override
            public void onAction(int page) {
                // Stores the page before the request, so that when the reply arrives page 1
                // replaces the rows and any later page appends to them.
                mPage = page;
                appointer.app_infoList(mPage, mPageSize, mReleaseTypeVO.pid, mReleaseTypeVO.id, lng, lat);
            }
        });
        // 加载更多
        mRefreshRecyclerView.setLoadMoreAction(new RefreshRecyclerView.Action() {
            @Override
            public void onAction(int page) {
                mPage = page;
                appointer.app_infoList(mPage, mPageSize, mReleaseTypeVO.pid, mReleaseTypeVO.id, lng, lat);
            }
        });

        // The adapter is built before it is attached, and the adapter's own item decoration is
        // registered with it.
        initAdapter();
        mRecyclerView.setAdapter(mBaseAdapter);
        mRecyclerView.addItemDecoration(mBaseAdapter.getItemDecoration());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    /**
     * Swaps the default coordinates for the location stored on the account; getMapLocation must
     * not return null here.
     */
    public void initLocal() {
        AMapLocationVO mapLocation = AccountUtil.getInstance().getMapLocation();
        lng = mapLocation.lng;
        lat = mapLocation.lat;
    }

    /**
     * Builds an adapter whose rows all use one layout, spaced 8dp apart, and which binds and
     * dispatches clicks only for ItemInfoVO entries.
     */
    public void initAdapter() {
        mBaseAdapter = new BaseAdapter<Object>(getActivity()) {
            @Override
            protected void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Adds an 8dp gap below every row and none on its other sides.
                outRect.set(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.height_8dp));
            }

            @Override
            public int getItemViewType(int position) {
                // Each position gets its own view type, so a holder is never reused for a
                // different position.
                return position;
            }

            @Override
            public BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
                BaseViewHolder holder = new BaseViewHolder(LayoutInflater.from(getActivity()).inflate(R.layout.item_list_main_show, parent, false), new BaseViewHolder.Callbacks2() {
                    @Override
                    public void bind(BaseViewHolder holder, Object o) {
                        // Entries that are not ItemInfoVO are left unbound.
                        if (!(o instanceof ItemInfoVO)) {
                            return;
                        }
                        ItemInfoVO itemInfoVO = (ItemInfoVO) o;
                        setItemViewData(holder, itemInfoVO);
                    }

                    @Override
                    public void onItemClick(BaseViewHolder holder, View view, int position) {
                        // Looks the tapped row up in the adapter data by position and hands it to
                        // clickItemViewData.
                        ItemInfoVO itemInfoVO = (ItemInfoVO) getData(position);
                        clickItemViewData(itemInfoVO);
                    }
                });
                // Registers clicks on the row's whole-content container, which is the route to
                // onItemClick.
                holder.setItemChildViewClickListener(R.id.ll_all_content);
                return holder;
            }
        };
    }

    @Override
    public void loadData() {
        // Loads the stored location first, so any request made after the refresh indicator appears
        // carries it.
        initLocal();
        mRefreshRecyclerView.showSwipeRefresh();
    }

    /**
     * Takes one page of results and updates the rows, the paging state and the empty view.
     */
    public void respListData(List<ItemInfoVO> data) {
        // Ends the current page load before anything else, including when data is null.
        mRefreshRecyclerView.endPage();
        if (data == null) {
            showHasData();
            return;
        }
        // Page 1 replaces the list, so a pull-to-refresh discards earlier pages; any other page is
        // appended.
        if (mPage == 1) {
            mBaseAdapter.setData(data);
        } else {
            mBaseAdapter.addItems(data);
        }
        // Example: a reply of 20 items calls showNextMore(mPage), while 13 items, or 0, call
        // showNoMore.
        if (data.size() != mPageSize)
            mRefreshRecyclerView.showNoMore();
        else
            mRefreshRecyclerView.showNextMore(mPage);
        showHasData();
    }

    /**
     * Shows the no-data view only if the adapter holds nothing and the last request was for page
     * 1; an empty later page leaves the rows that are already loaded.
     */
    public void showHasData() {
        if ((mBaseAdapter.getData()==null||mBaseAdapter.getData().size() == 0) && mPage == 1) {
            visibleNoData();
        }
    }


    /**
     * Opens one detail screen per recognised cla_id, passing the post id; a cla_id with no branch
     * does nothing on tap.
     */
    public void clickItemViewData(ItemInfoVO itemInfoVO) {
        if (itemInfoVO.cla_id == 57)
            AppPageDispatch.beginRedPacketDetailActivity(getContext(), itemInfoVO.id);
        else if (itemInfoVO.cla_id == 4)
            AppPageDispatch.beginMarchRecruitDetailActivity(getContext(), itemInfoVO.id);
        else if (itemInfoVO.cla_id == 5)
            AppPageDispatch.beginMarchDiscountDetailActivity(getContext(), itemInfoVO.id);
        else if (itemInfoVO.cla_id == 6)
            AppPageDispatch.beginMarchTransferDetailActivity(getContext(), itemInfoVO.id);
        else if (itemInfoVO.cla_id == 7)
            AppPageDispatch.beginMarchCheckDetailActivity(getContext(), itemInfoVO.id);
        else if (itemInfoVO.cla_id == 8)
            AppPageDispatch.beginFreeRiderDetailActivity(getContext(), itemInfoVO.id);
        else if (itemInfoVO.cla_id == 9)
            AppPageDispatch.beginJobHunterDetailActivity(getContext(), itemInfoVO.id);
        else if (itemInfoVO.cla_id == 10)
            AppPageDispatch.beginUsedGoodsDetailActivity(getContext(), itemInfoVO.id);
        else if (itemInfoVO.cla_id == 11)
            AppPageDispatch.beginUsedCarDetailActivity(getContext(), itemInfoVO.id);
        else if (itemInfoVO.cla_id == 12)
            AppPageDispatch.beginRentHouseDetailActivity(getContext(), itemInfoVO.id);
        else if (itemInfoVO.cla_id == 13)
            AppPageDispatch.beginUsedHouseDetailActivity(getContext(), itemInfoVO.id);
        else if (itemInfoVO.cla_id == 14)
            AppPageDispatch.beginNoseyDetailActivity(getContext(), itemInfoVO.id);
        else if (itemInfoVO.cla_id == 15)
            AppPageDispatch.beginOtherDetailActivity(getContext(), itemInfoVO.id);
    }

    /**
     * Fills a row from one item, resetting each conditional view's visibility on every bind so
     * that only the branch chosen by cla_pid and cla_id shows its views.
     */
    public void setItemViewData(BaseViewHolder holder, ItemInfoVO itemInfoVO) {
        holder.setNetImage(R.id.img_head_img, itemInfoVO.head_img);
        holder.setText(R.id.tv_nick_name, itemInfoVO.nick_name);
        // The verification text is set but the view is hidden straight after, so it never appears.
        holder.setText(R.id.tv_is_auth, itemInfoVO.is_auth == 0 ? "未认证" : "已认证");
        holder.getView(R.id.tv_is_auth).setVisibility(View.GONE);
        holder.setText(R.id.tv_view_num, itemInfoVO.view_number + "");
        // Drops the last three characters of create_time, so "12:30:45" shows as "12:30";
        // create_time must be non-null and at least three characters long.
        holder.setText(R.id.tv_time, itemInfoVO.create_time.substring(0, itemInfoVO.create_time.length() - 3));
        holder.setText(R.id.tv_address, itemInfoVO.address);
        holder.getView(R.id.vw_distance).setVisibility(View.VISIBLE);
        holder.getView(R.id.tv_distance).setVisibility(View.VISIBLE);
        holder.setText(R.id.tv_distance, itemInfoVO.distance + "km");
        holder.getView(R.id.tv_nick_name).setVisibility(TextUtils.isEmpty(itemInfoVO.nick_name) ? View.GONE : View.VISIBLE);
        SBDataUtils.putInfoTypeName(itemInfoVO);
        // For cla_id 8 the label is cla_name plus "-" plus a suffix picked by type (0 selects
        // "全包"); other items append store_name only when it is non-empty.
        if (itemInfoVO.cla_id == 8) {// 跑腿代办
            String str = itemInfoVO.type == 0 ? "全包" : "部分包";
            holder.setText(R.id.tv_cla_name, itemInfoVO.cla_name + "-" + str);
        } else
            holder.setText(R.id.tv_cla_name, TextUtils.isEmpty(itemInfoVO.store_name) ? itemInfoVO.cla_name : itemInfoVO.cla_name + "-" + itemInfoVO.store_name);

        // The image strip starts hidden, and only some branches below make it visible again.
        RecyclerView recyclerview_photo = (RecyclerView) holder.getView(R.id.recyclerview_photo);
        recyclerview_photo.setVisibility(View.GONE);
        // Installs a horizontal layout manager and the photo decoration when the strip has none
        // yet, so a rebound row does not stack extra decorations.
        try {
            PhotoItemDecoration view_decoration = (PhotoItemDecoration) recyclerview_photo.getItemDecorationAt(0);
            if (view_decoration == null) {
                recyclerview_photo.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                recyclerview_photo.addItemDecoration(new PhotoItemDecoration());
            }
        } catch (Exception e) {
            // Also reached when the decoration lookup at index 0 throws, as happens when no
            // decoration is present, so the first bind still gets its setup.
            recyclerview_photo.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            recyclerview_photo.addItemDecoration(new PhotoItemDecoration());
        }

        // Title and content are hidden by default; rows whose cla_pid is not 1, 2 or 3 keep them
        // hidden and show no images.
        holder.getView(R.id.tv_title).setVisibility(View.GONE);
        holder.getView(R.id.tv_content).setVisibility(View.GONE);

        TextView tv_title = (TextView) holder.getView(R.id.tv_title);
        tv_title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // The title is made bold on every bind and only the errand branch switches it back to
        // normal, so a reused view cannot keep the wrong weight.
        if (itemInfoVO.cla_pid == 1) {
            holder.getView(R.id.tv_title).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_title, itemInfoVO.title);
            holder.getView(R.id.tv_content).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_content, itemInfoVO.remark);
            recyclerview_photo.setVisibility(!TextUtils.isEmpty(itemInfoVO.img) ? View.VISIBLE : View.GONE);
            setPhotoData(recyclerview_photo, itemInfoVO.img);
        } else if (itemInfoVO.cla_pid == 2) {
            if (itemInfoVO.cla_id == 8) { // 跑腿信息
                holder.getView(R.id.tv_title).setVisibility(View.VISIBLE);
                holder.getView(R.id.tv_content).setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_title, itemInfoVO.start_time);
                tv_title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                TextView tv_content = (TextView) holder.getView(R.id.tv_content);
                // Both property values are HTML-escaped before being wrapped in bold colour tags,
                // so characters such as "<" in user text are shown as text and not parsed as
                // markup.
                tv_content.setText(Html.fromHtml("<strong><font color=#383838>" + TextUtils.htmlEncode(String.valueOf(itemInfoVO.property_one)) + "</font></strong> " + "<strong><font color=#383838>" + TextUtils.htmlEncode(String.valueOf(itemInfoVO.property_two)) + "</font></strong>"));
            } else if (itemInfoVO.cla_id == 9) { // 求职信息
                holder.getView(R.id.tv_title).setVisibility(View.VISIBLE);
                holder.getView(R.id.tv_content).setVisibility(View.VISIBLE);
                // Builds a title from property_one, the gender (0 gives "男", any other value gives
                // "女") and property_two followed by "岁".
                holder.setText(R.id.tv_title, itemInfoVO.property_one + " " + (itemInfoVO.gender == 0 ? "男" : "女") + " " + itemInfoVO.property_two + "岁");
                holder.setText(R.id.tv_content, itemInfoVO.require);
            } else {
                holder.getView(R.id.tv_title).setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_title, itemInfoVO.title);
                holder.getView(R.id.tv_content).setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_content, itemInfoVO.remark);
                recyclerview_photo.setVisibility(!TextUtils.isEmpty(itemInfoVO.img) ? View.VISIBLE : View.GONE);
                setPhotoData(recyclerview_photo, itemInfoVO.img);
            }
        } else if (itemInfoVO.cla_pid == 3) {
            holder.getView(R.id.tv_title).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_title, itemInfoVO.title);
            holder.getView(R.id.tv_content).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_content, itemInfoVO.remark);
            recyclerview_photo.setVisibility(!TextUtils.isEmpty(itemInfoVO.img) ? View.VISIBLE : View.GONE);
            setPhotoData(recyclerview_photo, itemInfoVO.img);
        }
    }

    //设置图片列表
    public void setPhotoData(RecyclerView recyclerview_photo, String img) {
        // Empty or null input leaves the strip's existing adapter untouched; the callers hide the
        // strip in that case.
        if (TextUtils.isEmpty(img))
            return;
        // Splits a comma-separated list of relative image paths; "a.jpg,b.jpg" gives two entries,
        // while "," gives an empty array.
        String[] split = img.split(",");
        // Guards the case where splitting leaves nothing, such as an input made only of commas, so
        // no empty adapter is attached.
        if (split.length > 0) {
            ArrayList<String> list_image = new ArrayList<>();
            for (int index = 0; index < split.length; index++) {
                list_image.add(split[index]);
            }
            recyclerview_photo.setAdapter(new RcAdatpter(list_image));
        }
    }

    /**
     * Adds spacing only, leaving both draw hooks empty.
     */
    public class PhotoItemDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        }

        @Override
        public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        }


        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int pos = parent.getChildAdapterPosition(view);
            // Every image gets a 16dp left margin and only the last one also gets a 16dp right
            // margin; with three images, position 2 has margins on both sides.
            outRect.set(getContext().getResources().getDimensionPixelSize(R.dimen.view_margin_16dp), 0, pos == parent.getAdapter().getItemCount() - 1 ?
                    getContext().getResources().getDimensionPixelSize(R.dimen.view_margin_16dp) : 0, 0);
        }
    }

    // item图片列表适配器
    public class RcAdatpter extends RecyclerView.Adapter {
        private LayoutInflater layoutInflater;
        private ArrayList<String> murls;

        /**
         * Keeps the given list by reference; the same list is handed to the photo viewer when an
         * image is tapped.
         */
        public RcAdatpter(ArrayList<String> murls) {
            this.layoutInflater = LayoutInflater.from(getContext());
            this.murls = murls;
        }

        public LayoutInflater getLayoutInflater() {
            return layoutInflater;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every image uses one layout and one holder type.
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
         * Stores the position and list used by the click handler, then loads the image from the
         * base image URL followed by the relative path.
         */
        public void setImageUrl(int position, String url, ArrayList<String> murls) {
            murl_image = url;
            position_image = position;
            this.murls_image = murls;
            Glides.loadPicForLocalUrl(F.BASE_IMAGE_URL + url, nimg);
            nimg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the photo viewer at the tapped image's index, with the whole image
                    // list so the user can page through it.
                    AppPageDispatch.beginPhotoViewActivity(getContext(), position_image, murls);
                }
            });
        }
    }
}
