/*
 * Shows one category's listings in a paged, pull-to-refresh list and opens a detail screen when a
 * row is tapped. The category comes from the fragment arguments. Both refresh and load-more store
 * the requested page and ask the appointer for that page, filtered by the category's pid and id
 * and by the stored lng/lat. The appointer's answer comes back through respListData, which uses
 * the stored page to choose between replacing and appending rows. A location event on the event
 * bus updates lng/lat and triggers a fresh reload, so location and page are state shared by the
 * callbacks.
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
import com.telvivo.side.android.event.EventMapLocation;
import com.telvivo.side.android.fragment.appointer.MainShowListAppointer;
import com.telvivo.side.android.model.AMapLocationVO;
import com.telvivo.side.android.model.ItemInfoVO;
import com.telvivo.side.android.model.ReleaseTypeVO;
import com.telvivo.side.android.utils.AccountUtil;
import com.telvivo.side.android.utils.SBDataUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Each list row can hold a nested horizontal photo strip, built with the inner adapter, holder and
 * decoration classes below.
 */
public class MainShowListFragment extends BaseFragment {


    private RefreshRecyclerView mRefreshRecyclerView;
    private RecyclerView mRecyclerView;
    private BaseAdapter mBaseAdapter;
    private ReleaseTypeVO mReleaseTypeVO;
    /**
     * Created with this fragment so the appointer can call back into respListData.
     */
    private MainShowListAppointer appointer = new MainShowListAppointer(this);
    /**
     * The page most recently requested. respListData reads it, so it must be set before each
     * request is sent.
     */
    private int mPage;
    /**
     * Page size sent with every request, and also the threshold for deciding whether more pages
     * exist.
     */
    private int mPageSize=10;
    /**
     * Default lng/lat sent with requests until initLocal or a location event replaces them.
     */
    private String lng = "118.780361";
    private String lat = "34.11924";

    /**
     * The category is stored in the arguments bundle under the key onCreate reads back.
     */
    public static MainShowListFragment newInstance(ReleaseTypeVO releaseTypeVO) {
        MainShowListFragment fragment = new MainShowListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("KEY_BEAN", releaseTypeVO);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so location events reach the fragment for
        // its whole lifetime, even while its view is gone.
        EventBus.getDefault().register(this);
        Bundle bundle = getArguments();
        // Without arguments mReleaseTypeVO stays null, yet every page request reads its pid and
        // id.
        if (bundle != null) {
            mReleaseTypeVO = (ReleaseTypeVO) bundle.getSerializable("KEY_BEAN");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates the shared refresh-list layout and hands it to the base class in place of the
        // container.
        return super.onCreateView(inflater, (ViewGroup) inflater.inflate(R.layout.libbase_fragment_common_refreshrecyclerview, container, false), savedInstanceState);
    }

    @Override
    protected void initView(View rootView) {
        mRefreshRecyclerView = (RefreshRecyclerView) rootView.findViewById(R.id.rrv_refresh_recycleview);
        mRecyclerView = mRefreshRecyclerView.getRecyclerView();
        // Keeps row children from taking focus ahead of the list.
        mRecyclerView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        mRecyclerView.setClipToPadding(false);
        mRefreshRecyclerView.setRefreshAction(new RefreshRecyclerView.Action() {
            @Override
            public void onAction(int page) {
                // The page number must be stored before the request, because the reply handler
                // compares it with 1 to decide whether to replace or append.
                mPage = page;
                appointer.app_infoList(mPage,mPageSize,lng,lat,mReleaseTypeVO.pid,mReleaseTypeVO.id);
            }
        });

        mRefreshRecyclerView.setLoadMoreAction(new RefreshRecyclerView.Action() {
            @Override
            public void onAction(int page) {
                mPage = page;
                appointer.app_infoList(mPage, mPageSize, lng, lat,mReleaseTypeVO.pid, mReleaseTypeVO.id);
            }
        });
        // The adapter must exist before it is set on the list and before its item decoration is
        // fetched.
        initAdapter();
        mRecyclerView.setAdapter(mBaseAdapter);
        mRecyclerView.addItemDecoration(mBaseAdapter.getItemDecoration());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    public void initAdapter() {
        mBaseAdapter = new BaseAdapter<Object>(getActivity()) {
            @Override
            public int getItemViewType(int position) {
                // Every position is its own view type. As a result, getViewHolder runs once per
                // position, and a holder is only ever rebound to the same position.
                return position;
            }

            @Override
            public BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
                BaseViewHolder holder = new BaseViewHolder(LayoutInflater.from(getActivity()).inflate(R.layout.item_list_main_show, parent, false), new BaseViewHolder.Callbacks2() {

                    @Override
                    public void bind(BaseViewHolder holder, Object mObject) {
                        // Rows whose data is not an ItemInfoVO are left unbound.
                        if (!(mObject instanceof ItemInfoVO)) {
                            return;
                        }
                        ItemInfoVO mItemInfoVO = (ItemInfoVO) mObject;
                        setItemViewData(holder,mItemInfoVO);
                    }

                    @Override
                    public void onItemClick(BaseViewHolder mBaseViewHolder, View itemView, int position) {
                        ItemInfoVO item = (ItemInfoVO) getData(position);
                        clickItemViewData(item);
                    }
                });
                // Registers the ll_all_content child with the holder's click handling, which leads
                // to onItemClick.
                holder.setItemChildViewClickListener(R.id.ll_all_content);
                return holder;
            }

            @Override
            protected void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Adds an 8dp gap below every row and no other offset.
                outRect.set(0, 0, 0,getResources().getDimensionPixelSize(R.dimen.height_8dp));
            }
        };
    }

    @Override
    public void loadData() {
        // Location is read first so the refresh that follows sends the stored coordinates.
        initLocal();
        mRefreshRecyclerView.showSwipeRefresh();
    }
    public  void initLocal(){
        // Assumes the account holds a location object, because its fields are read without a null
        // check.
        AMapLocationVO mapLocationVO = AccountUtil.getInstance().getMapLocation();
        lng = mapLocationVO.lng;
        lat = mapLocationVO.lat;
    }

    public void respListData(List<ItemInfoVO> list) {
        // Ends the loading state before any branch, including the null case.
        mRefreshRecyclerView.endPage();
        if (list == null) {
            showHasData();
            return;
        }
        // Page 1 replaces the rows. Any later page appends to them.
        if (mPage == 1) mBaseAdapter.setData(list);
        else mBaseAdapter.addItems(list);

        // A full page means there may be more. With size 10, a reply of 10 rows shows "next more"
        // for that page, while 7 rows shows "no more". When the last page holds exactly 10 rows,
        // one further request is made before "no more" appears.
        if (list.size() != mPageSize) {
            mRefreshRecyclerView.showNoMore();
        } else mRefreshRecyclerView.showNextMore(mPage);
        showHasData();
    }

    public void showHasData() {
        // The empty view is shown only when the adapter has no rows and the reply was for page 1.
        // An empty later page leaves the existing rows visible.
        if((mBaseAdapter.getData()==null||mBaseAdapter.getData().size()==0)&&mPage==1){
            visibleNoData();
        }
    }

    public void clickItemViewData(ItemInfoVO item) {

        // Each cla_id in this chain opens its own detail screen with the item id. Any other cla_id
        // does nothing on tap.
        if(item.cla_id==57){
            AppPageDispatch.beginRedPacketDetailActivity(getContext(),item.id);
        }else if(item.cla_id==4){
            AppPageDispatch.beginMarchRecruitDetailActivity(getContext(),item.id);
        }else if(item.cla_id==5){
            AppPageDispatch.beginMarchDiscountDetailActivity(getContext(),item.id);
        }else if(item.cla_id==6){
            AppPageDispatch.beginMarchTransferDetailActivity(getContext(),item.id);
        }else if(item.cla_id==7){
            AppPageDispatch.beginMarchCheckDetailActivity(getContext(),item.id);
        }else if(item.cla_id==8){
            AppPageDispatch.beginFreeRiderDetailActivity(getContext(),item.id);
        }else if(item.cla_id==9){
            AppPageDispatch.beginJobHunterDetailActivity(getContext(),item.id);
        }else if(item.cla_id==10){
            AppPageDispatch.beginUsedGoodsDetailActivity(getContext(),item.id);
        }else if(item.cla_id==11){
            AppPageDispatch.beginUsedCarDetailActivity(getContext(),item.id);
        }else if(item.cla_id==12){
            AppPageDispatch.beginRentHouseDetailActivity(getContext(),item.id);
        }else if(item.cla_id==13){
            AppPageDispatch.beginUsedHouseDetailActivity(getContext(),item.id);
        }else if(item.cla_id==14){
            AppPageDispatch.beginNoseyDetailActivity(getContext(),item.id);
        }else if(item.cla_id==15){
            AppPageDispatch.beginOtherDetailActivity(getContext(),item.id);
        }
    }

    public void setItemViewData(BaseViewHolder mBaseViewHolder, ItemInfoVO mItemInfoVO) {
        mBaseViewHolder.setNetImage(R.id.img_head_img, mItemInfoVO.head_img);
        mBaseViewHolder.setText(R.id.tv_nick_name, mItemInfoVO.nick_name);
        // The verification label is set from is_auth and then hidden straight away, so it never
        // shows.
        mBaseViewHolder.setText(R.id.tv_is_auth, mItemInfoVO.is_auth==0?"未认证":"已认证");
        mBaseViewHolder.getView(R.id.tv_is_auth).setVisibility(View.GONE);
        mBaseViewHolder.setText(R.id.tv_view_num, ""+mItemInfoVO.view_number);
        // Drops the last three characters of create_time, so "12:34:56" becomes "12:34". This
        // needs a non-null string of at least three characters.
        mBaseViewHolder.setText(R.id.tv_time, mItemInfoVO.create_time.substring(0, mItemInfoVO.create_time.length() - 3));
        mBaseViewHolder.setText(R.id.tv_address, mItemInfoVO.address);
        mBaseViewHolder.getView(R.id.vw_distance).setVisibility(View.VISIBLE);
        mBaseViewHolder.getView(R.id.tv_distance).setVisibility(View.VISIBLE);
        mBaseViewHolder.setText(R.id.tv_distance, mItemInfoVO.distance+"km");
        mBaseViewHolder.getView(R.id.tv_nick_name).setVisibility(TextUtils.isEmpty(mItemInfoVO.nick_name) ? View.GONE : View.VISIBLE);
        // Runs before tv_cla_name is built, so whatever it sets on the item is in place when
        // cla_name is read.
        SBDataUtils.putInfoTypeName(mItemInfoVO);
        if (mItemInfoVO.cla_id == 8) {
            // The cla_id 8 label adds one of two suffixes, chosen by whether type is 0. cla_id 7
            // uses a fixed prefix plus store_name if present. Every other cla_id uses cla_name,
            // plus "-store_name" when store_name is set.
            String ps = mItemInfoVO.type == 0 ? "全包" : "部分包";
            mBaseViewHolder.setText(R.id.tv_cla_name, mItemInfoVO.cla_name + "-" + ps);
        }   else if (mItemInfoVO.cla_id == 7) {
            mBaseViewHolder.setText(R.id.tv_cla_name, TextUtils.isEmpty(mItemInfoVO.store_name) ? "实体店" : "实体店-" + mItemInfoVO.store_name);
        }else mBaseViewHolder.setText(R.id.tv_cla_name, TextUtils.isEmpty(mItemInfoVO.store_name) ? mItemInfoVO.cla_name : mItemInfoVO.cla_name + "-" + mItemInfoVO.store_name);
        RecyclerView recyclerViewPhoto = (RecyclerView) mBaseViewHolder.getView(R.id.recyclerview_photo);
        // Title, content and photos are hidden first because holders are rebound. Each branch
        // below then shows only what its category uses, and a cla_pid other than 1, 2 or 3 leaves
        // all three hidden.
        recyclerViewPhoto.setVisibility(View.GONE);
        // getItemDecorationAt(0) throws when the strip has no decoration yet, and a cast failure
        // also lands in the catch. Either way, the layout manager and decoration are added once,
        // on the first bind, and skipped afterwards.
        try {
            PhotoItemDecoration mPhotoItemDecoration = (PhotoItemDecoration)recyclerViewPhoto.getItemDecorationAt(0);
            if(mPhotoItemDecoration==null){
                recyclerViewPhoto.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                recyclerViewPhoto.addItemDecoration(new PhotoItemDecoration());
            }
        }catch (Exception mE){
            recyclerViewPhoto.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            recyclerViewPhoto.addItemDecoration(new PhotoItemDecoration());
        }
        mBaseViewHolder.getView(R.id.tv_title).setVisibility(View.GONE);
        mBaseViewHolder.getView(R.id.tv_content).setVisibility(View.GONE);
        TextView title = (TextView) mBaseViewHolder.getView(R.id.tv_title);
        // Bold is restored on every bind because the cla_id 8 branch switches the title to normal
        // weight.
        title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        if (mItemInfoVO.cla_pid == 1) {//分类的父字级id
            mBaseViewHolder.getView(R.id.tv_title).setVisibility(View.VISIBLE);
            mBaseViewHolder.setText(R.id.tv_title, mItemInfoVO.title);
            mBaseViewHolder.getView(R.id.tv_content).setVisibility(View.VISIBLE);
            mBaseViewHolder.setText(R.id.tv_content, mItemInfoVO.remark);
            recyclerViewPhoto.setVisibility(TextUtils.isEmpty(mItemInfoVO.img)?View.GONE:View.VISIBLE);
            setPhotoData(recyclerViewPhoto,mItemInfoVO.img);
        } else if (mItemInfoVO.cla_pid == 2) {
            if(mItemInfoVO.cla_id == 8){
                mBaseViewHolder.getView(R.id.tv_title).setVisibility(View.VISIBLE);
                mBaseViewHolder.getView(R.id.tv_content).setVisibility(View.VISIBLE);
                mBaseViewHolder.setText(R.id.tv_title, mItemInfoVO.start_time);
                title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                TextView textView = (TextView) mBaseViewHolder.getView(R.id.tv_content);
                // Both property values are HTML-encoded before formatting, so markup in them shows
                // as text. For example, "A&B" becomes "A&amp;B" and renders as "A&B" in bold dark
                // grey. The %1s and %2s specifiers set a minimum width and do not refer to
                // argument positions.
                String result = " <strong><font color=#383838>%1s</font></strong>  <strong><font color=#383838>%2s</font></strong>";
                result = String.format(result, TextUtils.htmlEncode(mItemInfoVO.property_one+""), TextUtils.htmlEncode(mItemInfoVO.property_two+""));
                textView.setText(Html.fromHtml(result));
            }
            else if(mItemInfoVO.cla_id == 9){
                mBaseViewHolder.getView(R.id.tv_title).setVisibility(View.VISIBLE);
                mBaseViewHolder.getView(R.id.tv_content).setVisibility(View.VISIBLE);
                // Builds the title from property_one, one of two gender labels (chosen by whether
                // gender is 0) and property_two followed by an age suffix. Example: ("X", 1, 25)
                // gives "X", the second label, then "25" with the suffix.
                String content = "%s %s %s岁";
                content = String.format(content, mItemInfoVO.property_one+"", mItemInfoVO.gender==0?"男":"女",mItemInfoVO.property_two+"" );
                mBaseViewHolder.setText(R.id.tv_title, content);
                mBaseViewHolder.setText(R.id.tv_content, mItemInfoVO.require);
            }else{
                mBaseViewHolder.getView(R.id.tv_title).setVisibility(View.VISIBLE);
                mBaseViewHolder.setText(R.id.tv_title, mItemInfoVO.title);
                mBaseViewHolder.getView(R.id.tv_content).setVisibility(View.VISIBLE);
                mBaseViewHolder.setText(R.id.tv_content, mItemInfoVO.remark);
                recyclerViewPhoto.setVisibility(TextUtils.isEmpty(mItemInfoVO.img)?View.GONE:View.VISIBLE);
                setPhotoData(recyclerViewPhoto,mItemInfoVO.img);
            }
        }else if (mItemInfoVO.cla_pid == 3) {
            mBaseViewHolder.getView(R.id.tv_title).setVisibility(View.VISIBLE);
            mBaseViewHolder.setText(R.id.tv_title, mItemInfoVO.title);
            mBaseViewHolder.getView(R.id.tv_content).setVisibility(View.VISIBLE);
            mBaseViewHolder.setText(R.id.tv_content, mItemInfoVO.remark);
            recyclerViewPhoto.setVisibility(TextUtils.isEmpty(mItemInfoVO.img)?View.GONE:View.VISIBLE);
            setPhotoData(recyclerViewPhoto,mItemInfoVO.img);
        }
    }

    public void setPhotoData(RecyclerView recyclerView, String photos) {
        // An empty string returns before any adapter is set; the strip was already hidden by the
        // caller.
        if(TextUtils.isEmpty(photos)) return;
        String[] imgurls = photos.split(",");
        // split drops trailing empty strings, so photos "," gives length 0 and no adapter, while
        // "a.jpg,b.jpg" gives two URLs.
        if(imgurls.length>0){
            ArrayList<String> mUrls = new ArrayList();
            for (int i = 0; i <imgurls.length; i++) {
                mUrls.add(imgurls[i]);
            }
            RcAdatpter rcAdatpter = new RcAdatpter(mUrls);
            recyclerView.setAdapter(rcAdatpter);
        }
    }

    public class PhotoBaseViewHolder extends RecyclerView.ViewHolder {

        public ImageView nimg;

        public PhotoBaseViewHolder(View itemView) {
            super(itemView);
            nimg = (ImageView) itemView.findViewById(R.id.iv_image);
        }

        /**
         * Position and list are stored per bind. The click listener reads position_image when it
         * fires, so it uses the latest bind.
         */
        String murl_image = "";
        int position_image = 0;
        ArrayList<String> murls_image;

        public void setImageUrl(int position, String url, ArrayList<String> imgurls) {
            murl_image = url;
            position_image = position;
            murls_image = imgurls;
            // URLs are relative and are prefixed with the shared image base before loading.
            Glides.loadPicForLocalUrl(F.BASE_IMAGE_URL + url, nimg);
            nimg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the photo viewer on the tapped index with the whole list, so the
                    // viewer can page through every photo in the row.
                    AppPageDispatch.beginPhotoViewActivity(getContext(), position_image, imgurls);
                }
            });
        }
    }

    public class RcAdatpter extends RecyclerView.Adapter {

        private ArrayList<String> murls;
        private LayoutInflater layoutInflater;

        public RcAdatpter(ArrayList<String> urls) {
            murls = urls;
            // The inflater is taken from the fragment's context when the adapter is built;
            // onCreateViewHolder goes through the getLayoutInflater method of this inner class.
            layoutInflater = LayoutInflater.from(getContext());
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new PhotoBaseViewHolder(getLayoutInflater().inflate(R.layout.item_product_content_image, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            PhotoBaseViewHolder mPhotoBaseViewHolder = (PhotoBaseViewHolder) holder;
            mPhotoBaseViewHolder.setImageUrl(position, murls.get(position), murls);
        }

        @Override
        public int getItemCount() {
            return murls.size();
        }

        public LayoutInflater getLayoutInflater() {
            return layoutInflater;
        }
    }

    public class PhotoItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        }

        @Override
        public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            // Every photo gets a 16dp left margin, and only the last one also gets a 16dp right
            // margin. With three photos, positions 0 and 1 get a left margin only, and position 2
            // gets both.
            outRect.set(getContext().getResources().getDimensionPixelSize(R.dimen.view_margin_16dp), 0, position == parent.getAdapter().getItemCount() - 1 ? getContext().getResources().getDimensionPixelSize(R.dimen.view_margin_16dp) : 0, 0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusListener(EventMapLocation eventMapLocation) {
        // Only the "globlePOI" event changes the location. It replaces lng/lat and starts a
        // refresh from page 1, and an event without a location object is ignored.
        if (eventMapLocation.getType().equals("globlePOI")) {
            AMapLocationVO mAMapLocationVO = (AMapLocationVO) eventMapLocation.getObject();
            if(mAMapLocationVO!=null){
                lng = mAMapLocationVO.lng;
                lat = mAMapLocationVO.lat;
                mRefreshRecyclerView.showSwipeRefresh();
            }
        } else if (eventMapLocation.getType().equals("publishPOI")) {
            AMapLocationVO mAMapLocationVO = (AMapLocationVO) eventMapLocation.getObject();
        }
    }
}
