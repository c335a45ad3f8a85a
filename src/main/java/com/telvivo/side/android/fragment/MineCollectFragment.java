/*
 * Shows the user's collected items in a paged, pull-to-refresh list, opens a detail screen chosen
 * by category id when a row is tapped, and lets a long press remove an item from the collection.
 * Refresh and load-more both store the requested page in mPage and ask the appointer for it;
 * respListData later reads mPage to replace or append rows and to decide whether more pages exist.
 * Each row is filled by setItemViewData, which may set up a nested horizontal image strip built
 * from a comma-separated path string. A row is removed either through respCollect with an explicit
 * position or through an EventBus event that targets the last tapped row, kept in mPosition.
 */
package com.telvivo.side.android.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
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
import com.telvivo.base.lib.base.BaseDialog;
import com.telvivo.base.lib.base.BaseFragment;
import com.telvivo.base.lib.base.BaseViewHolder;
import com.telvivo.base.lib.dialog.MessageTwoAlertDialog;
import com.telvivo.base.lib.utils.Glides;
import com.telvivo.base.lib.utils.Views;
import com.telvivo.base.lib.widget.RefreshRecyclerView;
import com.telvivo.side.android.AppPageDispatch;
import com.telvivo.side.android.R;
import com.telvivo.side.android.event.EventMineCollectFragment;
import com.telvivo.side.android.fragment.appointer.MineCollectAppointer;
import com.telvivo.side.android.model.ItemInfoVO;
import com.telvivo.side.android.utils.SBDataUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * usage 我的收藏fragment
 */
public class MineCollectFragment extends BaseFragment {
    private RefreshRecyclerView mRefreshRecyclerView;
    private RecyclerView mRecyclerView;
    private BaseAdapter mBaseAdapter;
    private MineCollectAppointer appointer = new MineCollectAppointer(this);
    /**
     * Page last requested; it is read back when the response arrives, and 1 means the list is
     * replaced rather than appended.
     */
    private int mPage;
    /**
     * Sent with every request; a response shorter than this marks the end of the list.
     */
    private int mPageSize = 20;
    /**
     * Position of the last tapped row, kept so a later cancel event can remove it; -1 means
     * nothing is pending.
     */
    private int mPosition = -1;//当前position

    public static MineCollectFragment newInstance(){
        return new MineCollectFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registering in onCreate and unregistering in onDestroy keeps the subscription for the
        // whole fragment lifetime, not just while its view exists.
        super.onCreate(savedInstanceState);
        // 注册eventbus事件监听
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 注销eventbus事件监听
        EventBus.getDefault().unregister(this);
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.libbase_fragment_common_refreshrecyclerview, container, false);
        return super.onCreateView(inflater, view, savedInstanceState);
    }

    @Override
    protected void initView(View view) {
        mRefreshRecyclerView = (RefreshRecyclerView) view.findViewById(R.id.rrv_refresh_recycleview);
        mRecyclerView = mRefreshRecyclerView.getRecyclerView();
        // FOCUS_BLOCK_DESCENDANTS stops the row views and their children from taking focus inside
        // the list.
        mRecyclerView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        mRecyclerView.setClipToPadding(false);
        // Refresh and load-more do the same thing: store the page the widget passes in and request
        // it, so respListData can tell a first page from a later one.
        mRefreshRecyclerView.setRefreshAction(new RefreshRecyclerView.Action() {
            @Override
            public void onAction(int page) {
                mPage = page;
                appointer.user_myCollectList(mPage,mPageSize);
            }
        });
        mRefreshRecyclerView.setLoadMoreAction(new RefreshRecyclerView.Action() {
            @Override
            public void onAction(int page) {
                mPage = page;
                appointer.user_myCollectList(mPage,mPageSize);
            }
        });
        // The adapter has to exist before it is set on the list and before its item decoration is
        // requested.
        initAdapter();
        mRecyclerView.setAdapter(mBaseAdapter);
        mRecyclerView.addItemDecoration(mBaseAdapter.getItemDecoration());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    public void initAdapter(){
        // Rows bind only ItemInfoVO items; any other object leaves the row exactly as inflated.
        mBaseAdapter = new BaseAdapter<Object>(getActivity()) {
            @Override
            public BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
                BaseViewHolder viewHolder = new BaseViewHolder(LayoutInflater.from(getActivity()).inflate(R.layout.item_list_main_show, parent, false), new BaseViewHolder.Callbacks2() {
                    @Override
                    public void bind(final BaseViewHolder holder, Object item) {
                        if (!(item instanceof ItemInfoVO)){
                            return ;
                        }
                        final ItemInfoVO bean = (ItemInfoVO)item;
                        setItemViewData(holder,bean);
                        holder.getView(R.id.ll_all_content).setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                                // Reads the holder's current adapter position at press time
                                // instead of a captured one, so rows that shifted after earlier
                                // removals still pass their correct index.
                                showCancleCollectDialog(holder.getAdapterPosition(),bean.id);
                                // Returning true consumes the long press, so a click listener on
                                // the same view does not fire on release.
                                return true;
                            }
                        });
                    }

                    @Override
                    public void onItemClick(BaseViewHolder holder, View view, int position) {
                        ItemInfoVO bean = (ItemInfoVO) getData(position);
                        clickItemViewData(bean);
                        // The position is stored after the detail screen is opened, so a later
                        // cancelCollect event removes this row.
                        mPosition = position;
                    }
                });
                // This is the same container that carries the long-press listener, so one view
                // serves both tap and long press.
                viewHolder.setItemChildViewClickListener(R.id.ll_all_content);
                return viewHolder;
            }

            @Override
            protected void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Only the bottom edge of each row gets spacing, the height_8dp dimension; the
                // other sides get none.
                outRect.set(0, 0, 0, (int) getResources().getDimensionPixelSize(R.dimen.height_8dp));
            }

            @Override
            public int getItemViewType(int position) {
                // Returning the position as the view type gives every position its own type, so a
                // recycled holder only ever comes back for the same position.
                return position;
            }
        };
    }

    @Override
    public void loadData() {
        // The first load is started by showing the refresh widget's spinner rather than by calling
        // the appointer directly.
        mRefreshRecyclerView.showSwipeRefresh();
    }

    public void respListData(List<ItemInfoVO> data){
        // The page is ended before any check, so the loading state is cleared even for a null
        // response.
        mRefreshRecyclerView.endPage();

        // A null response adds nothing, but it can still show the empty view if page 1 has no
        // rows.
        if (data == null) {
            showHasData();
            return;
        }

        // Page 1 replaces all rows; any other page appends to them.
        if (mPage == 1) {
            mBaseAdapter.setData(data);
        } else {
            mBaseAdapter.addItems(data);
        }

        // Only a full page suggests more may follow: 20 rows on page 2 calls showNextMore(2),
        // while 7 rows, or 0, calls showNoMore().
        if (data.size() != mPageSize) {
            mRefreshRecyclerView.showNoMore();
        } else {
            mRefreshRecyclerView.showNextMore(mPage);
        }

        showHasData();
    }

    /**
     * The empty view appears only when the adapter holds no rows and the current page is 1; an
     * empty later page leaves the list as it is.
     */
    public void showHasData() {
        if (mBaseAdapter.getData() == null || mBaseAdapter.getData().size() == 0) {
            if (mPage == 1) {
                visibleNoData();
            }
        }
    }

    /**
     * Maps cla_id to a detail screen and passes the item id; only 57 and 4 through 15 are handled,
     * and any other value opens nothing.
     */
    public void clickItemViewData(ItemInfoVO bean){
        if (bean.cla_id == 57) {//红包
            AppPageDispatch.beginRedPacketDetailActivity(getContext(), bean.id);
        }else if (bean.cla_id == 4) {//各种招聘
            AppPageDispatch.beginMarchRecruitDetailActivity(getContext(),bean.id);
        }else if (bean.cla_id == 5) {//打折信息
            AppPageDispatch.beginMarchDiscountDetailActivity(getContext(),bean.id);
        }else if (bean.cla_id == 6) {//二手转让，个人车转让
            AppPageDispatch.beginMarchTransferDetailActivity(getContext(),bean.id);
        }else if (bean.cla_id == 7) {
            AppPageDispatch.beginMarchCheckDetailActivity(getContext(),bean.id);
        }else if (bean.cla_id == 8) {
            AppPageDispatch.beginFreeRiderDetailActivity(getContext(),bean.id);
        }else if (bean.cla_id == 9) {//求职信息
            AppPageDispatch.beginJobHunterDetailActivity(getContext(),bean.id);
        }else if (bean.cla_id == 10) {//二手物品
            AppPageDispatch.beginUsedGoodsDetailActivity(getContext(),bean.id);
        }else if (bean.cla_id == 11) {//二手车
            AppPageDispatch.beginUsedCarDetailActivity(getContext(),bean.id);
        }else if (bean.cla_id == 12) {//房屋出租
            AppPageDispatch.beginRentHouseDetailActivity(getContext(),bean.id);
        }else if (bean.cla_id == 13) {
            AppPageDispatch.beginUsedHouseDetailActivity(getContext(),bean.id);
        }else if (bean.cla_id == 14) {//小道消息
            AppPageDispatch.beginNoseyDetailActivity(getContext(),bean.id);
        }else if (bean.cla_id == 15) {//待定其他
            AppPageDispatch.beginOtherDetailActivity(getContext(),bean.id);
        }
    }

    //设置相关数据
    public void setItemViewData(BaseViewHolder holder,ItemInfoVO bean){
        // Every bind resets the conditional views, because the holder may have shown a different
        // item before. Time, address and distance views are always hidden, and the title, content
        // and image strip start hidden until the branches below turn them on.
        holder.setNetImage(R.id.img_head_img,bean.head_img);
        holder.setText(R.id.tv_nick_name,bean.nick_name);
        holder.setText(R.id.tv_is_auth,bean.is_auth==0?"未认证":"已认证");
        holder.setText(R.id.tv_view_num,bean.view_number+"");
        holder.getView(R.id.tv_time).setVisibility(View.GONE);
        holder.getView(R.id.tv_address).setVisibility(View.GONE);
        holder.getView(R.id.rl_time_address).setVisibility(View.GONE);
        holder.getView(R.id.vw_distance).setVisibility(View.GONE);
        holder.getView(R.id.tv_distance).setVisibility(View.GONE);

        holder.getView(R.id.tv_nick_name).setVisibility(TextUtils.isEmpty(bean.nick_name) ? View.GONE : View.VISIBLE);


        //设置类型名称
        SBDataUtils.putInfoTypeName(bean);
        //设置职位类型信息
        if (bean.cla_id == 8) {
            // Category 8 shows one of two type labels after the category name, and type 0 picks
            // the first; other categories add store_name only when it is non-empty.
            String type = bean.type == 0 ? "全包" : "部分包";
            holder.setText(R.id.tv_cla_name,bean.cla_name+"-"+type);
        } else {
            holder.setText(R.id.tv_cla_name,TextUtils.isEmpty(bean.store_name) ? bean.cla_name :bean.cla_name+"-"+bean.store_name);
        }

        //设置图片
        RecyclerView recyclerView_image = (RecyclerView) holder.getView(R.id.recyclerview_photo);
        recyclerView_image.setVisibility(View.GONE);
        // The strip is set up once per RecyclerView. On the first bind it has no decoration at
        // index 0, so getItemDecorationAt throws IndexOutOfBoundsException and the catch adds the
        // horizontal layout manager and a PhotoItemDecoration. On later binds the existing
        // decoration is found and nothing more is added.
        try {
            PhotoItemDecoration photoItemDecoration = (PhotoItemDecoration) recyclerView_image.getItemDecorationAt(0);
            if (photoItemDecoration == null) {
                recyclerView_image.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                recyclerView_image.addItemDecoration(new PhotoItemDecoration());
            }
        } catch (Exception e) {
            recyclerView_image.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            recyclerView_image.addItemDecoration(new PhotoItemDecoration());
        }
        holder.getView(R.id.tv_title).setVisibility(View.GONE);
        holder.getView(R.id.tv_content).setVisibility(View.GONE);


        // The title is reset to bold on every bind, because category 8 below switches it to
        // normal.
        TextView tv_title = (TextView) holder.getView(R.id.tv_title);
        tv_title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        //一级目录 1生活 2招聘 3同城
        if (bean.cla_pid == 1) {
            // cla_pid 1 shows remark and images but no title; a cla_pid other than 1, 2 or 3
            // leaves title, content and images all hidden.
            holder.getView(R.id.tv_content).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_content,bean.remark);
            recyclerView_image.setVisibility(TextUtils.isEmpty(bean.img) ?  View.GONE : View.VISIBLE);
            setPhotoData(recyclerView_image,bean.img);
        } else if (bean.cla_pid == 2) {
            if (bean.cla_id == 8) {
                holder.getView(R.id.tv_title).setVisibility(View.VISIBLE);
                holder.getView(R.id.tv_content).setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_title,bean.start_time);
                holder.setText(R.id.tv_content,bean.property_one+bean.property_two);
                tv_title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                TextView tv_content = (TextView) holder.getView(R.id.tv_content);
                // Both property values are HTML-escaped before being wrapped in bold coloured
                // markup, so text containing < or & shows literally; this replaces the plain text
                // set two lines above.
                tv_content.setText(Html.fromHtml(" <strong><font color=#383838>" + TextUtils.htmlEncode(String.valueOf(bean.property_one)) + "</font></strong>" +
                        " <strong><font color=#383838>" + TextUtils.htmlEncode(String.valueOf(bean.property_two)) + "</font></strong>"));
            } else if (bean.cla_id == 9) {
                holder.getView(R.id.tv_title).setVisibility(View.VISIBLE);
                holder.getView(R.id.tv_content).setVisibility(View.VISIBLE);
                // The title joins property_one, a gender label chosen by whether gender is 0, and
                // property_two followed by an age suffix.
                holder.setText(R.id.tv_title,bean.property_one+" "+(bean.gender==0 ? "男" : "女")
                        + " "+bean.property_two+"岁");
                holder.setText(R.id.tv_content,bean.require);
            } else {
                holder.getView(R.id.tv_title).setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_title,bean.title);
                holder.getView(R.id.tv_content).setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_content,bean.remark);
                recyclerView_image.setVisibility(TextUtils.isEmpty(bean.img) ?  View.GONE : View.VISIBLE);
                setPhotoData(recyclerView_image,bean.img);
            }
        } else if (bean.cla_pid == 3) {
            holder.getView(R.id.tv_title).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_title,bean.title);
            holder.getView(R.id.tv_content).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_content,bean.remark);
            recyclerView_image.setVisibility(TextUtils.isEmpty(bean.img) ?  View.GONE : View.VISIBLE);
            setPhotoData(recyclerView_image,bean.img);
        }

    }

    //----------------------------读取图片------------------------
    public class PhotoItemDecoration extends RecyclerView.ItemDecoration {
        /**
         * Every image gets a left margin of view_margin_16dp, and only the last image also gets
         * the same right margin: with 3 images, positions 0 and 1 get left only, while position 2
         * gets left and right.
         */
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view) ;

            // 最后一张图片右侧也留出边距
            int spanCount = (position == parent.getAdapter().getItemCount() - 1) ?
                    getContext().getResources().getDimensionPixelSize(R.dimen.view_margin_16dp) : 0;
            outRect.set(getContext().getResources().getDimensionPixelSize(R.dimen.view_margin_16dp), 0, spanCount, 0);
        }

        /**
         * These drawing overrides are empty; the decoration only adds spacing.
         */
        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        }

        @Override
        public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        }
    }

    /**
     * Holds one image view; setImageUrl stores the position and the full path list so a tap opens
     * the photo viewer at that image.
     */
    public class PhotoBaseViewHolder extends RecyclerView.ViewHolder {
        public ImageView nimg;

        public PhotoBaseViewHolder(View itemView) {
            super(itemView);
            this.nimg = (ImageView) itemView.findViewById(R.id.iv_image);
        }

        String murl_image = "";
        int position_image = 0 ;
        ArrayList<String> murls_image ;
        public void setImageUrl(int pos, String url,final ArrayList<String> imgurls) {
            murl_image = url ;
            position_image = pos ;
            murls_image = imgurls ;

            // The relative path is prefixed with F.BASE_IMAGE_URL before loading.
            Glides.loadPicForLocalUrl(F.BASE_IMAGE_URL + url, nimg);
            nimg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position_image is overwritten on every bind, so a recycled holder opens the
                    // viewer at its current image.
                    AppPageDispatch.beginPhotoViewActivity(getContext(),position_image,imgurls);
                }
            });
        }
    }


    /**
     * Adapter over one item's split path list; the list is used as given, and its size is the item
     * count.
     */
    public class RcAdatpter extends RecyclerView.Adapter {
        private ArrayList<String> murls;
        private LayoutInflater layoutInflater;

        public RcAdatpter(ArrayList<String> urls) {
            layoutInflater = LayoutInflater.from(getContext());
            murls = urls;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // Uses the inflater captured from the fragment's context when this adapter was
            // constructed.
            return new PhotoBaseViewHolder(getLayoutInflater().inflate(R.layout.item_product_content_image, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            String url = murls.get(position);
            ((PhotoBaseViewHolder) holder).setImageUrl(position,url,murls);

        }

        @Override
        public int getItemCount() {
            return murls.size();
        }

        public LayoutInflater getLayoutInflater() {
            return layoutInflater;
        }
    }

    /**
     * Builds a new adapter on every bind. An empty or null string returns early and keeps whatever
     * adapter the recycled strip already had, which stays hidden because the caller set it GONE.
     * Trailing empty parts are dropped by split: "a.jpg,b.jpg" gives two images, "a.jpg," gives
     * one, and "," gives an empty array, so nothing is set.
     */
    public void setPhotoData(RecyclerView recyclerView,String img){
        //解析图片
        if (TextUtils.isEmpty(img)){
            return;
        }
        String imgs[] = img.split(",");
        if(imgs.length>0){
            ArrayList<String> listurl = new ArrayList<>();
            for(int i = 0 ; i<imgs.length;i++){
                listurl.add(imgs[i]);
            }
            recyclerView.setAdapter(new RcAdatpter(listurl));
        }
    }


    //-------------------------------弹出取消收藏-----------------------
    public void respCollect(int position){
        // Drops the row at the given index; rows after it shift down by one.
        mBaseAdapter.removeData(position);
    }

    /**
     * The title text is set in onShow because the dialog's views are only looked up once it is
     * shown; only the ok button sends the request, with the position and id captured at long-press
     * time, and other views do nothing here.
     */
    public void showCancleCollectDialog(final int position, final int id) {
        MessageTwoAlertDialog dialog = new MessageTwoAlertDialog();
        dialog.setOnShowListener(new BaseDialog.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                TextView tv_title = (TextView) Views.find(((Dialog) dialog), R.id.tv_title);
                tv_title.setText("确定取消此条收藏！");
            }
        });
        dialog.setOnClickListener(new BaseDialog.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, View v, int which) {
                switch (v.getId()) {
                    case R.id.ok_btn:
                        appointer.user_collect(position, id);
                        break;
                }
            }
        });
        dialog.show(getChildFragmentManager(), null);
    }

    /**
     * Runs on the main thread because it changes the adapter. Only a cancleCollect event with a
     * pending mPosition removes a row, and mPosition is then reset to -1 so a repeated event
     * removes nothing more.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusListener(EventMineCollectFragment event){
        if (event.getType().equals("cancleCollect")) {
            if (mPosition != -1) {
                mBaseAdapter.removeData(mPosition);
                mPosition = -1;
            }
        }
    }

}
