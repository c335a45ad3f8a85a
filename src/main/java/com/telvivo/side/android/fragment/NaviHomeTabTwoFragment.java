/*
 * Shows a paged, location-based list of info items and opens detail, search, city-select and photo
 * screens from it. Refresh and load-more both store the page number in mPage and send a request
 * through the appointer with the current coordinates; respListData takes each fetched page and
 * uses mPage to decide whether to replace or append. Coordinates start at defaults, are replaced
 * from AccountUtil in loadData and from "globlePOI" EventBus events, which also restart the
 * refresh. Each row's layout is chosen from cla_pid and cla_id, and its comma-separated image
 * string fills a horizontal nested list built from PhotoItemDecoration, RcAdatpter and
 * PhotoBaseViewHolder. The EventBus subscription lasts from onCreate to onDestroy.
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
import com.telvivo.base.lib.utils.Views;
import com.telvivo.base.lib.widget.RefreshRecyclerView;
import com.telvivo.side.android.AppPageDispatch;
import com.telvivo.side.android.R;
import com.telvivo.side.android.event.EventMapLocation;
import com.telvivo.side.android.fragment.appointer.NaviHomeTabTwoAppointer;
import com.telvivo.side.android.model.AMapLocationVO;
import com.telvivo.side.android.model.ItemInfoVO;
import com.telvivo.side.android.utils.AccountUtil;
import com.telvivo.side.android.utils.SBDataUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NaviHomeTabTwoFragment extends BaseFragment{
    /**
     * Built with this fragment, so all list requests go through it.
     */
    private NaviHomeTabTwoAppointer appointer = new NaviHomeTabTwoAppointer(this);
    /**
     * Also the full-page threshold in respListData: a page of exactly this size means more may
     * follow.
     */
    private int mPageSize = 10;
    /**
     * Shared by both actions and respListData; it must be set before the request so the response
     * is placed correctly.
     */
    private int mPage;              //刷新数据的页码
    private RecyclerView mRecyclerView;
    private BaseAdapter mBaseAdapter;
    /**
     * Sent with every request until initLocal or a location event overwrites them.
     */
    private String lng="118.780361", lat="34.11924";
    private RefreshRecyclerView mRefreshRecyclerView;
    private TextView tv_map;
    private TextView tv_search;

    public static NaviHomeTabTwoFragment newInstance() {
        return new NaviHomeTabTwoFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Paired with the unregister in onDestroy, so events arrive for the fragment's whole
        // lifetime, not just while its view exists.
        EventBus.getDefault().register(NaviHomeTabTwoFragment.this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(NaviHomeTabTwoFragment.this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated layout is passed to the base class in place of the container argument.
        return super.onCreateView(inflater, (ViewGroup) inflater.inflate(R.layout.fragment_navihome_tabtwo, container, false), savedInstanceState);
    }

    @Override
    protected void initView(View rootView) {
        tv_map = Views.find(rootView, R.id.tv_map);
        tv_map.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppPageDispatch.anyCitySelect(getContext(), true);
            }
        });
        tv_search = Views.find(rootView, R.id.tv_search);
        tv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppPageDispatch.beginSearchInfoListActivity(getContext());
            }
        });

        mRefreshRecyclerView = (RefreshRecyclerView) rootView.findViewById(R.id.rrv_refresh_recycleview);
        mRecyclerView = mRefreshRecyclerView.getRecyclerView();
        // Keeps row children from taking focus ahead of the list.
        mRecyclerView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // Lets rows scroll into the list's padding instead of being clipped at it.
        mRecyclerView.setClipToPadding(false);

        // Refresh and load-more differ only in the page number handed in; respListData treats page
        // 1 as a replacement.
        mRefreshRecyclerView.setRefreshAction(new RefreshRecyclerView.Action() {
            @Override
            public void onAction(int page) {
                mPage = page;
                appointer.app_infoList(mPage,  mPageSize,lng, lat);
            }
        });

        mRefreshRecyclerView.setLoadMoreAction(new RefreshRecyclerView.Action() {
            @Override
            public void onAction(int page) {
                mPage = page;
                appointer.app_infoList(mPage,  mPageSize,lng, lat);
            }
        });

        // Must run before the next two lines, which read mBaseAdapter and its item decoration.
        initAdapter();
        mRecyclerView.setAdapter(mBaseAdapter);
        mRecyclerView.addItemDecoration(this.mBaseAdapter.getItemDecoration());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    //设置item的样式,及绑定item内容
    public void initAdapter(){
        mBaseAdapter = new BaseAdapter<Object>(getActivity()) {
            @Override
            public int getItemViewType(int position) {
                return position;
            }

            @Override
            public BaseViewHolder getViewHolder(final ViewGroup parent, int viewType) {
                BaseViewHolder viewHolder = new BaseViewHolder(LayoutInflater.from(getActivity())
                        .inflate(R.layout.item_list_main_show, parent, false), new BaseViewHolder.Callbacks2() {
                    @Override
                    public void bind(BaseViewHolder viewHolder, Object data) {
                        // Non-ItemInfoVO data leaves the row unbound.
                        if (!(data instanceof ItemInfoVO)) {
                            return;
                        }
                        ItemInfoVO vo = (ItemInfoVO) data;
                        setItemViewData(viewHolder, vo);
                    }

                    @Override
                    public void onItemClick(BaseViewHolder viewHolder, View v, int position) {
                        ItemInfoVO vo = (ItemInfoVO) getData(position);
                        AppPageDispatch.beginRedPacketDetailActivity(getContext(), vo.id);
                    }
                });
                // Registers the title view as a clickable child of the row.
                viewHolder.setItemChildViewClickListener(R.id.tv_title);
                return viewHolder;
            }

            @Override
            protected void getItemOffsets(Rect outRect, View view, RecyclerView parent,RecyclerView.State state) {
                // Adds an 8dp gap below every row.
                outRect.set(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.height_8dp));
            }
        };
    }

    //数据加载完，通知展示数据
    public void respListData(List<ItemInfoVO> vos){
        // Called before the null check so it runs on every path, including a null response.
        mRefreshRecyclerView.endPage();
        // A null response leaves the current list unchanged.
        if(vos == null){
            showHasData();
            return;
        }

        if(mPage == 1) mBaseAdapter.setData(vos);
        else mBaseAdapter.addItems(vos);

        // With mPageSize 10, a page 3 response of 7 items shows "no more"; 10 items calls
        // showNextMore(3). An empty list also shows "no more".
        if(vos.size() != mPageSize) mRefreshRecyclerView.showNoMore();
        else mRefreshRecyclerView.showNextMore(mPage);

        showHasData();
    }

    public void showHasData(){
        if(mBaseAdapter.getData() == null || mBaseAdapter.getData().size() == 0){
        }
    }

    @Override
    public void loadData() {
        // Coordinates are updated before showSwipeRefresh so any request it starts uses them.
        initLocal();
        mRefreshRecyclerView.showSwipeRefresh();
    }

    public void initLocal(){
        // Replaces the default coordinates with the stored location and shows its POI name as the
        // map label.
        AMapLocationVO mapLocationVO = AccountUtil.getInstance().getMapLocation();
        lng = mapLocationVO.lng;
        lat = mapLocationVO.lat;
        tv_map.setText(mapLocationVO.poiName);
    }

    public void setItemViewData(BaseViewHolder viewHolder, ItemInfoVO vo){
        viewHolder.setNetImage(R.id.img_head_img, vo.head_img);
        viewHolder.setText(R.id.tv_nick_name, vo.nick_name);
        // The auth text is set, then the view is hidden on the next line.
        viewHolder.setText(R.id.tv_is_auth, vo.is_auth==0?"未认证":"已认证");
        viewHolder.getView(R.id.tv_is_auth).setVisibility(View.GONE);
        viewHolder.setText(R.id.tv_view_num, vo.view_number + "");
        // Drops the last three characters, so a 19-character time is shown as its first 16.
        viewHolder.setText(R.id.tv_time, vo.create_time.substring(0, vo.create_time.length()-3));
        viewHolder.setText(R.id.tv_address, vo.address);
        viewHolder.getView(R.id.vw_distance).setVisibility(View.VISIBLE);
        viewHolder.getView(R.id.tv_distance).setVisibility(View.VISIBLE);
        viewHolder.setText(R.id.tv_distance, vo.distance + "km");
        viewHolder.getView(R.id.tv_nick_name).setVisibility(TextUtils.isEmpty(vo.nick_name)?View.GONE:View.VISIBLE);
        // Runs before cla_name is read below.
        SBDataUtils.putInfoTypeName(vo);
        // cla_id 8 appends the type label (type 0 gives "全包", anything else "部分包"); other items
        // append store_name only when it is non-empty.
        if(vo.cla_id == 8){
            String tyep = vo.type == 0 ? "全包" : "部分包";
            viewHolder.setText(R.id.tv_cla_name, vo.cla_name+"-"+ tyep);
        }else{
            viewHolder.setText(R.id.tv_cla_name, TextUtils.isEmpty(vo.store_name)?vo.cla_name:vo.cla_name+"-"+vo.store_name);
        }
        RecyclerView mRecyclerView = viewHolder.getView(R.id.recyclerview_photo);
        // Hidden by default; the branches show it only when img is non-empty.
        mRecyclerView.setVisibility(View.GONE);

        // getItemDecorationAt throws when no decoration is set yet
        try{
            PhotoItemDecoration itemDecoration = (PhotoItemDecoration) mRecyclerView.getItemDecorationAt(0);
            if(itemDecoration == null){
                mRecyclerView.setLayoutManager(new LinearLayoutManager(this.getContext(), LinearLayoutManager.HORIZONTAL, false));
                mRecyclerView.addItemDecoration(new PhotoItemDecoration());
            }
        }catch (Exception e){
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this.getContext(), LinearLayoutManager.HORIZONTAL, false));
            mRecyclerView.addItemDecoration(new PhotoItemDecoration());
        }

        // Title and content are hidden and the title reset to bold on every bind; each branch
        // below turns on only what it uses.
        viewHolder.getView(R.id.tv_title).setVisibility(View.GONE);
        viewHolder.getView(R.id.tv_content).setVisibility(View.GONE);
        TextView tv_title = (TextView) viewHolder.getView(R.id.tv_title);
        tv_title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        if (vo.cla_pid == 1){
            viewHolder.getView(R.id.tv_content).setVisibility(View.VISIBLE);
            viewHolder.setText(R.id.tv_content, vo.remark);
            mRecyclerView.setVisibility(!TextUtils.isEmpty(vo.img) ? View.VISIBLE : View.GONE);
            setPhotoData(mRecyclerView, vo.img);
        }else if (vo.cla_pid == 2) {
            // cla_id 8 shows start_time as a normal-weight title and the two properties as bold
            // dark text; the plain setText on content is replaced by the Html text.
            if(vo.cla_id == 8){
                viewHolder.getView(R.id.tv_title).setVisibility(View.VISIBLE);
                viewHolder.getView(R.id.tv_content).setVisibility(View.VISIBLE);
                viewHolder.setText(R.id.tv_title, vo.start_time);
                viewHolder.setText(R.id.tv_content, vo.property_one + vo.property_two);
                tv_title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                ((TextView)viewHolder.getView(R.id.tv_content)).setText(Html.fromHtml("<strong><font color=#383838>"+ TextUtils.htmlEncode(String.valueOf(vo.property_one)) +"</font></strong>  <strong><font color=#383838>"+TextUtils.htmlEncode(String.valueOf(vo.property_two))+"</font></strong>"));
            }else if(vo.cla_id == 9){
                viewHolder.getView(R.id.tv_title).setVisibility(View.VISIBLE);
                viewHolder.getView(R.id.tv_content).setVisibility(View.VISIBLE);
                // gender 0 shows "男", any other value "女", and property_two is followed by "岁".
                viewHolder.setText(R.id.tv_title, vo.property_one+" "+(vo.gender==0?"男":"女")+" "+vo.property_two+"岁");
                viewHolder.setText(R.id.tv_content, vo.require);
            }else{
                viewHolder.getView(R.id.tv_title).setVisibility(View.VISIBLE);
                viewHolder.setText(R.id.tv_title, vo.title);
                viewHolder.getView(R.id.tv_content).setVisibility(View.VISIBLE);
                viewHolder.setText(R.id.tv_content, vo.remark);
                mRecyclerView.setVisibility(!TextUtils.isEmpty(vo.img) ? View.VISIBLE : View.GONE);
                setPhotoData(mRecyclerView, vo.img);
            }
        }else if (vo.cla_pid == 3) {
            viewHolder.getView(R.id.tv_title).setVisibility(View.VISIBLE);
            viewHolder.setText(R.id.tv_title, vo.title);
            viewHolder.getView(R.id.tv_content).setVisibility(View.VISIBLE);
            viewHolder.setText(R.id.tv_content, vo.remark);
            mRecyclerView.setVisibility(!TextUtils.isEmpty(vo.img) ? View.VISIBLE : View.GONE);
            setPhotoData(mRecyclerView, vo.img);
        }
    }

    public void setPhotoData(RecyclerView recyclerView, String photoDatas){
        // A null or empty string sets no adapter; the list was already hidden by the caller.
        if(TextUtils.isEmpty(photoDatas)) return;
        // "a.jpg,b.jpg" gives two URLs; a string of only commas such as ",," splits to zero
        // entries, so no adapter is set.
        final String[] url_images = photoDatas.split(",");
        if(url_images.length > 0) {
            ArrayList<String> imgurls = new ArrayList<>();
            for(int i = 0 ; i<url_images.length ; i++){
                imgurls.add(url_images[i]);
            }
            recyclerView.setAdapter(new RcAdatpter(imgurls));
        }
    }


    // RecyclerView的Item偏移量
    public class PhotoItemDecoration extends RecyclerView.ItemDecoration{

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int pos = parent.getChildAdapterPosition(view);
            int rightOffset = 0;
            // Every photo gets a 16dp left offset and only the last gets a 16dp right one; with 3
            // photos there are 16dp gaps between them and 16dp at both ends.
            if ((pos) == parent.getAdapter().getItemCount() -1) {
                rightOffset = NaviHomeTabTwoFragment.this.getContext().getResources().getDimensionPixelSize(R.dimen.view_margin_16dp);
            }
            outRect.set(NaviHomeTabTwoFragment.this.getContext().getResources().getDimensionPixelSize(R.dimen.view_margin_16dp), 0, rightOffset, 0);
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        }

        @Override
        public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {

        }
    }

    public class RcAdatpter extends  RecyclerView.Adapter{
        private ArrayList<String> murls = null;
        private LayoutInflater layoutInflater;

        public RcAdatpter(ArrayList<String> mdates){
            // Inflater is taken from the fragment's context and used through this class's own
            // getLayoutInflater.
            layoutInflater = LayoutInflater.from(NaviHomeTabTwoFragment.this.getContext());
            murls = mdates;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // Here getLayoutInflater resolves to the adapter's method, not the fragment's.
            return new PhotoBaseViewHolder(getLayoutInflater().inflate(R.layout.item_product_content_image, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            PhotoBaseViewHolder holder1 = (PhotoBaseViewHolder) holder;
            // The whole URL list is passed so a click can open the viewer with every photo.
            holder1.setImageUrl(position, murls.get(position), murls);
        }

        @Override
        public int getItemCount() {
            return murls.size();
        }

        public LayoutInflater getLayoutInflater() {
            return layoutInflater;
        }
    }

    public class PhotoBaseViewHolder extends RecyclerView.ViewHolder{
        public ImageView nimg;
        /**
         * Store the values from the latest bind; the click handler reads position_image, so a
         * reused holder opens its current position.
         */
        String murl_image="";
        int position_image=0;
        ArrayList<String> murls_image;

        public PhotoBaseViewHolder(View view){
            super(view);
            nimg = (ImageView)view.findViewById(R.id.iv_image);

        }
        //设置界面数据
        public void setImageUrl(int position,String url,final ArrayList<String> m_urls){
            murl_image=url;
            position_image=position;
            murls_image=m_urls;
            // Each URL from the comma-separated string is relative and is prefixed with
            // F.BASE_IMAGE_URL.
            Glides.loadPicForLocalUrl(F.BASE_IMAGE_URL + url, nimg);

            nimg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A new listener is set on each bind; it opens the viewer at this photo's
                    // index within the full list.
                    AppPageDispatch.beginPhotoViewActivity(getContext(), position_image , m_urls);
                }
            });

        }
    }

    /**
     * Delivered on the main thread because the handler updates views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusListener(EventMapLocation e){
        // A "globlePOI" event with a non-null location updates the coordinates and label, then
        // restarts the refresh; a null location is ignored.
        if(e.getType().equals("globlePOI")){
            AMapLocationVO entity = (AMapLocationVO) e.getObject();
            if(entity  != null){
              lng = entity.lng;
              lat = entity.lat;
              tv_map.setText(entity.poiName);
              mRefreshRecyclerView.showSwipeRefresh();
            }

        }else if(e.getType().equals("publishPOI")){
            AMapLocationVO entity = (AMapLocationVO) e.getObject();

        }
    }
}
