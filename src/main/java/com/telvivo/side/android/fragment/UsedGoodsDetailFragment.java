/*
 * Shows the details of one listing. onCreate reads its id from the hosting activity's intent under
 * "key_id", loadData passes that id to the appointer, and respInfoVO takes a record and fills the
 * header, body and footer views. respInfoVO also loads the comma-separated image list into a
 * three-column grid and refreshes the options menu. mInfoVO is the shared state: the call button,
 * the collect menu item, the menu icon and onDestroy all check it for null before using it. Share
 * and collect taps go to the appointer, and respShareInfo and respCollect handle their results.
 * initView has to run before respInfoVO and setPhotoData, because it binds the views and installs
 * the adapter they use.
 */
package com.telvivo.side.android.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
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
import com.telvivo.base.lib.base.BaseDialog;
import com.telvivo.base.lib.base.BaseFragment;
import com.telvivo.base.lib.base.BaseViewHolder;
import com.telvivo.base.lib.utils.Views;
import com.telvivo.base.lib.widget.GridSpacingItemDecoration;
import com.telvivo.side.android.AppPageDispatch;
import com.telvivo.side.android.R;
import com.telvivo.side.android.dialog.ShareDialog;
import com.telvivo.side.android.event.DispatchEventBusUtils;
import com.telvivo.side.android.fragment.appointer.UsedGoodsDetailAppointer;
import com.telvivo.side.android.model.InfoVO;
import com.telvivo.side.android.model.ShareInfoBean;
import com.telvivo.side.android.umeng.UmengMainUtil;
import com.telvivo.side.android.utils.ImageDisplayUtil;

import java.util.ArrayList;

public class UsedGoodsDetailFragment extends BaseFragment {

    /**
     * Takes no arguments and sets no arguments bundle; the listing id is read from the activity
     * intent in onCreate instead.
     */
    public static UsedGoodsDetailFragment newInstance() {
        UsedGoodsDetailFragment fragment = new UsedGoodsDetailFragment();
        return fragment;
    }

    /**
     * Built during field initialisation, before onCreate, with a reference to this fragment.
     */
    private UsedGoodsDetailAppointer appointer = new UsedGoodsDetailAppointer(this);
    /**
     * Stays null until respInfoVO receives a non-null record; a null response leaves any earlier
     * record in place.
     */
    private InfoVO mInfoVO;
    /**
     * Set once in onCreate; it is 0 when the intent has no "key_id" extra.
     */
    private int mId;

    public UsedGoodsDetailFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this flag onCreateOptionsMenu and onPrepareOptionsMenu would not be called, so
        // the share and collect items would not appear.
        setHasOptionsMenu(true);
        // Reads from the activity's intent rather than from fragment arguments, so the hosting
        // activity must be started with this extra.
        mId = getActivity().getIntent().getIntExtra("key_id",0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Calls DispatchEventBusUtils.cancleCollect only when a record was loaded and its final
        // collect state is 0; a page closed before data arrived dispatches nothing.
        if (mInfoVO != null && mInfoVO.is_collect==0){
            DispatchEventBusUtils.cancleCollect();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_used_goods_detail, container, false);
        return super.onCreateView(inflater, view, savedInstanceState);
    }

    @Override
    protected void initView(View view) {
        // Every view field used by respInfoVO and setPhotoData is bound here, so a record arriving
        // before initView would meet null fields.
        mRecyclerView = Views.find(view, R.id.fixview_recyclerview);

        //头部信息
        img_head_img = Views.find(view, R.id.img_head_img);
        tv_nick_name = Views.find(view, R.id.tv_nick_name);
        tv_cla_name = Views.find(view, R.id.tv_cla_name);
        tv_is_auth = Views.find(view, R.id.tv_is_auth);
        tv_view_num = Views.find(view, R.id.tv_view_num);
        //底部信息
        tv_time = Views.find(view, R.id.tv_time);
        tv_address = Views.find(view, R.id.tv_address);
        tv_distance = Views.find(view, R.id.tv_distance);
        // The distance label and its companion view start hidden, and nothing here shows them
        // again.
        tv_distance.setVisibility(View.GONE);
        vw_distance = Views.find(view, R.id.vw_distance);
        vw_distance.setVisibility(View.GONE);

        tv_title = Views.find(view, R.id.tv_title);
        tv_content = Views.find(view, R.id.tv_content);
        tv_price = Views.find(view, R.id.tv_price);
        // Must come after mRecyclerView is bound, because initRecyclerView attaches the adapter
        // and decorations to it.
        initRecyclerView();

        //打电话
        Views.find(view, R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps before a record has loaded are ignored.
                if (mInfoVO == null) return;
                showTelDialog(getContext(), mInfoVO.link_tel);
            }
        });
    }

    @Override
    public void loadData() {
        // Requests the record for mId; with no extra in the intent this is id 0.
        appointer.app_info(mId);
    }


    public void initRecyclerView() {
        //recycleview设置
        BaseAdapter adapter = new BaseAdapter(getActivity()) {
            @Override
            public BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
                BaseViewHolder holder = new BaseViewHolder(
                        getActivity().getLayoutInflater().inflate(R.layout.widget_fixrecycle_img, mRecyclerView, false), new BaseViewHolder.Callbacks2() {
                    @Override
                    public void bind(BaseViewHolder holder, Object data) {
                        // The bound item is one URL string from the list built in setPhotoData.
                        holder.setNetImage(R.id.img_view, data.toString());
                    }

                    @Override
                    public void onItemClick(BaseViewHolder holder, View v, int position) {
                        // Passes the tapped position together with the whole imgDatas list, so the
                        // viewer starts on the chosen image.
                        AppPageDispatch.beginPhotoViewActivity(getContext(), position, imgDatas);
                    }
                });
                // Registers the image child for clicks, which is what routes taps on it to
                // onItemClick.
                holder.setItemChildViewClickListener(R.id.img_view);
                return holder;
            }

            @Override
            protected void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                int childCount = parent.getAdapter().getItemCount();
                // Every cell except the last gets a right inset of height_8dp; with five images,
                // positions 0 to 3 get the inset and position 4 gets none.
                outRect.set(0, 0, position == childCount - 1 ? 0 : getActivity().getResources().getDimensionPixelSize(R.dimen.height_8dp), 0);
            }
        };

        // A second spacing decoration for the three-column grid, sized by margin_8dp, is added on
        // top of the adapter's own offsets.
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(
                3, getResources().getDimensionPixelSize(R.dimen.margin_8dp), false));

        GridLayoutManager gridLayout = new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(gridLayout);
        // Tells RecyclerView that changes to adapter content do not change its own size, so it can
        // skip a full relayout when the list changes.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(adapter);
    }

    //拨打电话提示框
    @SuppressLint("NewApi")
    private void showTelDialog(final Context context, final String str) {
        // SuppressLint covers the two-argument Builder constructor, which needs API level 11.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(),
                AlertDialog.THEME_HOLO_LIGHT);
        builder.setCancelable(true);
        builder.setTitle("拨打电话提醒");
        builder.setMessage("确定联系对方：" + str);
        // The confirm button uses the context and number captured when the dialog was built, not
        // the current mInfoVO.
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // 确定响应事件
                F.beginCallPhone(context, str);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                //取消响应事件
                dialog.dismiss();
            }
        });
        // The dialog is cancelable, so back or an outside tap closes it without calling.
        builder.create().show();
    }


    //--头部信息
    private ImageView img_head_img;
    /**
     * Hidden by respInfoVO when the nick name is empty.
     */
    private TextView tv_nick_name;
    private TextView tv_cla_name;
    private TextView tv_is_auth;
    private TextView tv_view_num;
    //--底部信息
    private TextView tv_time;
    private TextView tv_address;
    private TextView tv_distance;
    private View vw_distance;

    private TextView tv_title;
    private TextView tv_content;
    private TextView tv_price;

    private RecyclerView mRecyclerView;
    /**
     * The same list instance the adapter holds; it is null until setPhotoData receives a non-empty
     * string, and it is read when the photo viewer opens.
     */
    private ArrayList<String> imgDatas;

    public void respInfoVO(final InfoVO infoVO) {
        // A null record shows the no-data state and leaves the views and mInfoVO untouched.
        if (infoVO == null) {
            visibleNoData();
            return;
        }
        mInfoVO = infoVO;
        ImageDisplayUtil.displayImage(infoVO.head_img, img_head_img);
        tv_nick_name.setText(infoVO.nick_name);
        tv_nick_name.setVisibility(TextUtils.isEmpty(infoVO.nick_name) ? View.GONE : View.VISIBLE);
        // An is_auth of 0 shows 未认证; any other value shows 已认证.
        tv_is_auth.setText(infoVO.is_auth == 0 ? "未认证" : "已认证");
        // Concatenating with an empty string makes the argument a String, so the CharSequence
        // overload of setText is used.
        tv_view_num.setText(infoVO.view_number + "");
        // Joins the category name with the type: with cla_name "A", type 0 gives "A-出售" and any
        // other type gives "A-求购".
        tv_cla_name.setText(infoVO.cla_name + "-" + (infoVO.type == 0 ? "出售" : "求购"));

        tv_title.setText(infoVO.title);
        tv_content.setText(infoVO.remark);
        tv_price.setText("价格：" + infoVO.property_one);

        // Drops the last three characters, so a 19-character time becomes its first 16;
        // create_time must be non-null and at least three characters long or substring throws.
        tv_time.setText(infoVO.create_time.substring(0, infoVO.create_time.length() - 3));
        tv_address.setText(infoVO.address);
        // The listener captures this record, so each later record replaces it with its own
        // coordinates and address.
        tv_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position pair is longitude first, then latitude. The address text goes into
                // the name parameter, URL-encoded.
                String url = "https://uri.amap.com/marker?position=" + infoVO.lng + "," + infoVO.lat + "&name=" + Uri.encode(infoVO.address);
                // Opens the marker link in the app's default web view page.
                AppPageDispatch.beginWebViewDefault(getContext(), url);
            }
        });

        setPhotoData(infoVO.img);
        // Forces onPrepareOptionsMenu to run again so the collect icon matches the record just
        // stored.
        getActivity().invalidateOptionsMenu();
    }

    public void setPhotoData(String imgStr) {
        // A null or empty string hides the grid and leaves imgDatas and the adapter data as they
        // were.
        if (TextUtils.isEmpty(imgStr)) {
            mRecyclerView.setVisibility(View.GONE);
        } else {
            // String.split drops trailing empty strings: "a,b" gives two URLs, "a,,b" keeps an
            // empty middle entry, and "," gives an empty array, which the length check then skips.
            String[] imgURL = imgStr.split(",");
            if (imgURL.length > 0) {
                ArrayList<String> imgUrls = new ArrayList<>();
                for (int i = 0; i < imgURL.length; i++) {
                    imgUrls.add(imgURL[i]);
                }
                // imgDatas and the adapter share this list, so the photo viewer receives exactly
                // what the grid shows.
                imgDatas = imgUrls;
                ((BaseAdapter) mRecyclerView.getAdapter()).setData(imgUrls);
            }
        }
    }


    //---------------------------------菜单列表---------------------------------

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflated once; the collect icon is chosen later, in onPrepareOptionsMenu.
        inflater.inflate(R.menu.menu_publish_detail, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Until a record arrives, the collect item keeps the icon from the menu resource;
        // afterwards is_collect 0 selects menu_12x and any other value selects ico_wd_22x.
        MenuItem item = menu.findItem(R.id.action_done);
        if (mInfoVO != null) {
            if (mInfoVO.is_collect == 0) {
                item.setIcon(R.drawable.menu_12x);
            } else {
                item.setIcon(R.drawable.ico_wd_22x);
            }
        }
        super.onPrepareOptionsMenu(menu);
    }

    @RequiresApi(api = 21)
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Sharing is requested by mId even when no record has loaded.
        if (id == R.id.action_share) {
            appointer.app_shareInfo(mId);
        } else if (id == R.id.action_done) {
            if (mInfoVO != null) {
                // Requests the opposite of the current state: is_collect 0 sends 1, and any other
                // value sends 0.
                appointer.user_collect(mId, mInfoVO.is_collect == 0 ? 1 : 0);
            }
        }
        // Both handled items still fall through to the base class, whose return value is passed
        // back.
        return super.onOptionsItemSelected(item);
    }

    //---------------------------------收藏和分享功能---------------------------------

    public void respCollect(int collect) {
        // Expects mInfoVO to be non-null; the stored value drives the next toggle, the menu icon
        // and the check in onDestroy.
        mInfoVO.is_collect = collect;
        showToast(collect == 0 ? "取消收藏" : "收藏成功");
        // Redraws the menu so the icon follows the new state.
        getActivity().invalidateOptionsMenu();
    }

    public void respShareInfo(final ShareInfoBean result) {
        // Shown through the child fragment manager with no tag; the listener is attached after
        // show.
        ShareDialog dialog = new ShareDialog();
        dialog.show(getChildFragmentManager(), null);
        dialog.setOnClickListener(new BaseDialog.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, View view, int viewId) {
                // Passes the tapped view and the share data fetched for this listing to the
                // sharing helper.
                UmengMainUtil.shareUmengSocialUtil(getActivity(), view, result);
            }
        });
    }
}
