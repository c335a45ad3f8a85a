/*
 * Shows the details of one second-hand house listing. The id comes from the hosting activity's
 * intent under "key_id" in onCreate, loadData sends it to the appointer, and respInfoVO fills the
 * views from the returned record, splits its image string into a three-column grid and refreshes
 * the menu. mInfoVO holds the loaded record; the call button, the collect menu action, the menu
 * icon and onDestroy each test it for null first. Share and collect requests go out through the
 * appointer and come back through respShareInfo and respCollect. initView must run before any
 * record is applied, because it binds the view fields and the adapter that setPhotoData casts.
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
import com.telvivo.side.android.fragment.appointer.UsedHouseDetailAppointer;
import com.telvivo.side.android.model.InfoVO;
import com.telvivo.side.android.model.ShareInfoBean;
import com.telvivo.side.android.umeng.UmengMainUtil;
import com.telvivo.side.android.utils.ImageDisplayUtil;

import java.util.ArrayList;

/**
 * <p>
 * 二手房屋详情
 */
public class UsedHouseDetailFragment extends BaseFragment {

    /**
     * Sets no arguments bundle; the listing id comes from the activity intent read in onCreate.
     */
    public static UsedHouseDetailFragment newInstance() {
        UsedHouseDetailFragment fragment = new UsedHouseDetailFragment();
        return fragment;
    }

    /**
     * Created at field initialisation, before onCreate, holding this fragment.
     */
    private UsedHouseDetailAppointer appointer = new UsedHouseDetailAppointer(this);
    /**
     * Null until a non-null record reaches respInfoVO; a null response keeps whatever record was
     * there.
     */
    private InfoVO mInfoVO;
    /**
     * Assigned in onCreate; it defaults to 0 when "key_id" is absent from the intent.
     */
    private int mId;

    public UsedHouseDetailFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for the menu callbacks below to run at all.
        setHasOptionsMenu(true);
        // Depends on the hosting activity's intent, not on fragment arguments.
        mId = getActivity().getIntent().getIntExtra("key_id",0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Calls DispatchEventBusUtils.cancleCollect only when a record is loaded and its collect
        // state at destruction is 0; nothing is dispatched if no record arrived.
        if (mInfoVO != null && mInfoVO.is_collect==0){
            DispatchEventBusUtils.cancleCollect();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_used_house_detail, container, false);
        return super.onCreateView(inflater, view, savedInstanceState);
    }

    @Override
    protected void initView(View view) {
        // Binds every view that respInfoVO and setPhotoData write to; a record applied before this
        // would meet null fields.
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
        // The distance label and its companion view are hidden here and never shown again in this
        // code.
        tv_distance.setVisibility(View.GONE);
        vw_distance = Views.find(view, R.id.vw_distance);
        vw_distance.setVisibility(View.GONE);

        tv_title = Views.find(view, R.id.tv_title);
        tv_content = Views.find(view, R.id.tv_content);
        tv_price = Views.find(view, R.id.tv_price);
        // Runs after mRecyclerView is bound, since it installs the layout manager, decorations and
        // adapter on it.
        initRecyclerView();

        //打电话
        Views.find(view, R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignores taps until a record has loaded.
                if (mInfoVO == null) return;
                showTelDialog(getContext(), mInfoVO.link_tel);
            }
        });
    }

    @Override
    public void loadData() {
        // Asks for the record with id mId, which is 0 when the extra was missing.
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
                        // The item is one URL string produced by setPhotoData.
                        holder.setNetImage(R.id.img_view, data.toString());
                    }

                    @Override
                    public void onItemClick(BaseViewHolder holder, View v, int position) {
                        // The viewer gets the tapped index and the full imgDatas list, so it opens
                        // on that image.
                        AppPageDispatch.beginPhotoViewActivity(getContext(), position, imgDatas);
                    }
                });
                // Tap handling is wired to the image child, which is how onItemClick gets called.
                holder.setItemChildViewClickListener(R.id.img_view);
                return holder;
            }

            @Override
            protected void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                int childCount = parent.getAdapter().getItemCount();
                // The right inset is height_8dp for all cells but the last; with three images,
                // positions 0 and 1 get it and position 2 gets 0.
                outRect.set(0, 0, position == childCount - 1 ? 0 : getActivity().getResources().getDimensionPixelSize(R.dimen.height_8dp), 0);
            }
        };

        // Adds grid spacing for three columns from margin_8dp, in addition to the adapter's own
        // offsets.
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(
                3, getResources().getDimensionPixelSize(R.dimen.margin_8dp), false));

        GridLayoutManager gridLayout = new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(gridLayout);
        // Adapter content changes are declared not to resize the RecyclerView, which lets it skip
        // a full relayout.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(adapter);
    }

    //拨打电话提示框
    @SuppressLint("NewApi")
    private void showTelDialog(final Context context, final String str) {
        // The lint suppression covers the themed Builder constructor, which needs API level 11.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(),
                AlertDialog.THEME_HOLO_LIGHT);
        builder.setCancelable(true);
        builder.setTitle("拨打电话提醒");
        builder.setMessage("确定联系对方：" + str);
        // Confirming uses the context and number captured when the dialog was built.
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
        // Cancelable, so dismissing the dialog by back or an outside tap places no call.
        builder.create().show();
    }


    //--头部信息
    private ImageView img_head_img;
    private TextView tv_nick_name;
    private TextView tv_cla_name;
    /**
     * Hidden by respInfoVO whenever the nick name is empty.
     */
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
     * The very list the adapter shows; it is null until setPhotoData gets a non-empty string and
     * is passed to the photo viewer.
     */
    private ArrayList<String> imgDatas;

    public void respInfoVO(final InfoVO infoVO) {
        // A null record switches to the no-data view and changes neither the views nor mInfoVO.
        if (infoVO == null) {
            visibleNoData();
            return;
        }
        mInfoVO = infoVO;
        ImageDisplayUtil.displayImage(infoVO.head_img, img_head_img);
        tv_nick_name.setText(infoVO.nick_name);
        tv_nick_name.setVisibility(TextUtils.isEmpty(infoVO.nick_name) ? View.GONE : View.VISIBLE);
        // An is_auth of 0 reads 未认证; any other value reads 已认证.
        tv_is_auth.setText(infoVO.is_auth == 0 ? "未认证" : "已认证");
        // The empty-string concatenation turns the value into a String, so the CharSequence
        // overload of setText is chosen.
        tv_view_num.setText(infoVO.view_number + "");
        // With cla_name "A", type 0 shows "A-出售" and any other type shows "A-求购".
        tv_cla_name.setText(infoVO.cla_name + "-" + (infoVO.type == 0 ? "出售" : "求购"));

        tv_title.setText(infoVO.title);
        // The description is the remark and property_two on separate lines: "R" and "P" give
        // "R\nP"; a null field is shown as the text "null".
        tv_content.setText(infoVO.remark + "\n" + infoVO.property_two);
        tv_price.setText("价格：" + infoVO.property_one);

        // Removes the last three characters, so a 19-character value keeps its first 16;
        // create_time must be non-null and at least three characters long or substring throws.
        tv_time.setText(infoVO.create_time.substring(0, infoVO.create_time.length() - 3));
        tv_address.setText(infoVO.address);
        // The listener captures this record, so each new record rebinds it with its own location
        // and address.
        tv_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Longitude comes before latitude in the position pair. The address is URL-encoded
                // into the name parameter.
                String url = "https://uri.amap.com/marker?position=" + infoVO.lng + "," + infoVO.lat + "&name=" + Uri.encode(infoVO.address);
                // Opens the map marker link in the default web view page.
                AppPageDispatch.beginWebViewDefault(getContext(), url);
            }
        });

        setPhotoData(infoVO.img);
        // Triggers onPrepareOptionsMenu again so the collect icon reflects the record just stored.
        getActivity().invalidateOptionsMenu();
    }

    public void setPhotoData(String imgStr) {
        // With null or empty input only the grid is hidden; imgDatas and the adapter keep their
        // previous contents.
        if (TextUtils.isEmpty(imgStr)) {
            mRecyclerView.setVisibility(View.GONE);
        } else {
            // Trailing empty pieces are dropped by split: "a,b,c" gives three URLs, "a,,b"
            // includes an empty string, and "," yields zero entries, so nothing is set.
            String[] imgURL = imgStr.split(",");
            if (imgURL.length > 0) {
                ArrayList<String> imgUrls = new ArrayList<>();
                for (int i = 0; i < imgURL.length; i++) {
                    imgUrls.add(imgURL[i]);
                }
                // Shared with the adapter, so the viewer and the grid always see the same list.
                imgDatas = imgUrls;
                ((BaseAdapter) mRecyclerView.getAdapter()).setData(imgUrls);
            }
        }
    }


    //---------------------------------菜单列表---------------------------------

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The icon of the collect item is adjusted afterwards, in onPrepareOptionsMenu.
        inflater.inflate(R.menu.menu_publish_detail, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Before any record, the collect item keeps its resource icon; afterwards is_collect 0
        // picks menu_12x and any other value picks ico_wd_22x.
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

        if (id == R.id.action_share) {
            // The share request uses mId whether or not a record has loaded.
            appointer.app_shareInfo(mId);
        } else if (id == R.id.action_done) {
            if (mInfoVO != null) {
                // Flips the state: is_collect 0 requests 1, and anything else requests 0.
                appointer.user_collect(mId, mInfoVO.is_collect == 0 ? 1 : 0);
            }
        }
        // Both handled ids still reach the base class, whose result is returned.
        return super.onOptionsItemSelected(item);
    }

    //---------------------------------收藏和分享功能---------------------------------

    public void respCollect(int collect) {
        // Requires mInfoVO to be set; the stored value controls the next toggle, the icon and the
        // onDestroy check.
        mInfoVO.is_collect = collect;
        showToast(collect == 0 ? "取消收藏" : "收藏成功");
        // Rebuilds the menu so the icon shows the new state.
        getActivity().invalidateOptionsMenu();
    }

    public void respShareInfo(final ShareInfoBean result) {
        // Shown with the child fragment manager and a null tag; the click listener is set after
        // show.
        ShareDialog dialog = new ShareDialog();
        dialog.show(getChildFragmentManager(), null);
        dialog.setOnClickListener(new BaseDialog.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, View view, int viewId) {
                // Hands the tapped view and this listing's share data to the sharing helper.
                UmengMainUtil.shareUmengSocialUtil(getActivity(), view, result);
            }
        });
    }
}
