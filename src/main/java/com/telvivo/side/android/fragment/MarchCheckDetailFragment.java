/*
 * Shows the details of one posted item looked up by an id. onCreate reads the id from the hosting
 * activity's intent, and loadData passes it to the appointer. Results come back through the public
 * resp methods. respInfoVO fills the header views, loads the comma-separated image list into a
 * three-column grid and rebuilds the options menu, so the collect icon follows the stored mInfoVO.
 * The contact and collect actions do nothing until mInfoVO is set, and onDestroy uses its collect
 * flag to decide whether to dispatch a cancel-collect event.
 */
package com.telvivo.side.android.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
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
import com.telvivo.base.lib.base.BaseTakePhotoFragment;
import com.telvivo.base.lib.base.BaseViewHolder;
import com.telvivo.base.lib.utils.Views;
import com.telvivo.base.lib.widget.GridSpacingItemDecoration;
import com.telvivo.side.android.AppPageDispatch;
import com.telvivo.side.android.R;
import com.telvivo.side.android.dialog.ShareDialog;
import com.telvivo.side.android.event.DispatchEventBusUtils;
import com.telvivo.side.android.fragment.appointer.MarchCheckDetailAppointer;
import com.telvivo.side.android.model.InfoVO;
import com.telvivo.side.android.model.ShareInfoBean;
import com.telvivo.side.android.umeng.UmengMainUtil;
import com.telvivo.side.android.utils.ImageDisplayUtil;

import java.util.ArrayList;

public class MarchCheckDetailFragment extends BaseTakePhotoFragment {

    private RecyclerView mRecyclerView;

    private ImageView img_head_img;//头像
    private TextView tv_nick_name;//昵称
    private TextView tv_cla_name;//物品分类
    private TextView tv_is_auth;//是否认证
    private TextView tv_view_num;//浏览量
    private TextView tv_time;//发布时间
    private TextView tv_address;//地址
    private TextView tv_distance;//距离
    private View vw_distance;//距离
    private TextView tv_title;//标题
    private TextView tv_content;//描述
    private TextView tv_price;//价格描述

    /**
     * Built with this fragment at field initialisation; every request sent through it carries mId.
     */
    private MarchCheckDetailAppointer appointer = new MarchCheckDetailAppointer(this);

    /**
     * Item id from the "key_id" intent extra; it is 0 when the extra is absent, and it is sent
     * unchanged to the info, share and collect requests.
     */
    private int mId;

    public static MarchCheckDetailFragment newInstance() {
        return new MarchCheckDetailFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this flag onCreateOptionsMenu and onPrepareOptionsMenu are never called, so the
        // share and collect items would not appear.
        setHasOptionsMenu(true);
        // Reads from the activity's intent, so the fragment must already be attached to its
        // activity here.
        mId = getActivity().getIntent().getIntExtra("key_id", 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Fires only after the detail has loaded and the item is not collected at destroy time,
        // whether it was un-collected here or never collected; if loading never succeeded, nothing
        // is dispatched.
        if (mInfoVO != null && mInfoVO.is_collect == 0) {
            DispatchEventBusUtils.cancleCollect();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The freshly inflated layout, not the original container, is passed as the container
        // argument to the base onCreateView.
        return super.onCreateView(inflater, (ViewGroup) inflater.inflate(R.layout.fragment_march_check_detail, container, false), savedInstanceState);
    }

    @Override
    protected void initView(View view) {
        mRecyclerView = Views.find(view, R.id.fixview_recyclerview);
        img_head_img = Views.find(view, R.id.img_head_img);
        tv_nick_name = Views.find(view, R.id.tv_nick_name);
        tv_cla_name = Views.find(view, R.id.tv_cla_name);
        tv_is_auth = Views.find(view, R.id.tv_is_auth);
        tv_view_num = Views.find(view, R.id.tv_view_num);
        tv_time = Views.find(view, R.id.tv_time);
        tv_address = Views.find(view, R.id.tv_address);
        tv_distance = Views.find(view, R.id.tv_distance);
        // The distance text and its companion view start hidden, and nothing in this class shows
        // them again.
        tv_distance.setVisibility(View.GONE);
        vw_distance = Views.find(view, R.id.vw_distance);
        vw_distance.setVisibility(View.GONE);
        tv_title = Views.find(view, R.id.tv_title);
        tv_content = Views.find(view, R.id.tv_content);
        tv_price = Views.find(view, R.id.tv_price);
        initRecyclerView();
        //联系发布人
        Views.find(view, R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before respInfoVO has stored a result are ignored, so the dialog never
                // opens without a phone number source.
                if (mInfoVO == null) {
                    return;
                }
                showTelDialog(getContext(), mInfoVO.link_tel);
            }
        });
    }

    @Override
    public void loadData() {
        appointer.app_info(mId);
    }

    /**
     * Must run before setPhotoData, which fetches this adapter back through getAdapter and casts
     * it; initView calls it right after the views are bound.
     */
    public void initRecyclerView() {
        BaseAdapter adapter = new BaseAdapter(getActivity()) {
            @Override
            public BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
                BaseViewHolder viewHolder = new BaseViewHolder(getActivity().getLayoutInflater().inflate(
                        R.layout.widget_fixrecycle_img, mRecyclerView, false), new BaseViewHolder.Callbacks2() {
                    @Override
                    public void bind(BaseViewHolder holder, Object obj) {
                        holder.setNetImage(R.id.img_view, obj.toString());
                    }

                    @Override
                    public void onItemClick(BaseViewHolder holder, View view, int position) {
                        // The position indexes imgDatas, the same list that was given to the
                        // adapter, so the photo viewer opens on the tapped image.
                        AppPageDispatch.beginPhotoViewActivity(MarchCheckDetailFragment.this.getContext(), position, imgDatas);
                    }
                });
                viewHolder.setItemChildViewClickListener(R.id.img_view);
                return viewHolder;
            }

            @Override
            protected void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                //去掉默认右边间距
                int bottomSpace = (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) ? 0
                        : getActivity().getResources().getDimensionPixelSize(R.dimen.height_8dp);
                // Only the right edge gets an offset: each item except the last adapter position
                // gets height_8dp, and the last gets 0. With 4 images, positions 0 to 2 get the
                // gap and position 3 gets none.
                outRect.set(0, 0, bottomSpace, 0);
            }
        };

        //添加分割线
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(
                3,
                getResources().getDimensionPixelSize(R.dimen.margin_8dp),
                false));
        // The span count of 3 matches the 3 passed to GridSpacingItemDecoration above, so changing
        // one needs the other changed too.
        GridLayoutManager mLayoutManager = new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Stays null until a non-null response arrives; the click, menu and onDestroy checks all
     * depend on that.
     */
    private InfoVO mInfoVO;

    public void respInfoVO(final InfoVO infoVO) {
        // A null response shows the no-data state and leaves any earlier mInfoVO and views
        // untouched.
        if (infoVO == null) {
            visibleNoData();
            return;
        }
        mInfoVO = infoVO;
        ImageDisplayUtil.displayImage(infoVO.head_img, img_head_img);
        tv_nick_name.setText(infoVO.nick_name);
        tv_nick_name.setVisibility(TextUtils.isEmpty(infoVO.nick_name) ? View.GONE : View.VISIBLE);
        tv_is_auth.setText(infoVO.is_auth == 0 ? "未认证" : "已认证");
        tv_view_num.setText(infoVO.view_number + "");
        // Joins the category and store name with a dash, for example "Tools" and "Shop" become
        // "Tools-Shop"; a null field prints as "null".
        tv_cla_name.setText(infoVO.cla_name + "-" + infoVO.store_name);
        tv_title.setText(infoVO.title);
        tv_content.setText(infoVO.remark);
        // Drops the last three characters of create_time, for example "12:30:45" becomes "12:30";
        // a value shorter than three characters would throw.
        tv_time.setText(infoVO.create_time.substring(0, infoVO.create_time.length() - 3));
        tv_address.setText(infoVO.address);
        setPhotoData(infoVO.img);
        tv_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a map-marker web URL with longitude before latitude, and the address
                // URI-encoded so that spaces or commas in it do not break the query.
                String url = "https://uri.amap.com/marker?position=" + infoVO.lng + "," + infoVO.lat + "&name=" + Uri.encode(infoVO.address);
                AppPageDispatch.beginWebViewDefault(getContext(), url);
            }
        });
        // Triggers onPrepareOptionsMenu again so that the collect icon matches the is_collect
        // value that was just stored.
        getActivity().invalidateOptionsMenu();
    }

    /**
     * Image URLs currently in the grid; the photo viewer gets this list on a tap.
     */
    private ArrayList<String> imgDatas;

    /**
     * An empty or null string hides the grid and keeps the previous imgDatas. Otherwise it is
     * split on commas, so "a.jpg,b.jpg" gives two cells. String.split drops trailing empty parts,
     * so "a.jpg," gives one cell and ",," gives zero, which the length check skips.
     */
    public void setPhotoData(String img) {
        if (TextUtils.isEmpty(img)) {
            mRecyclerView.setVisibility(View.GONE);
            return;
        }
        String[] pics = img.split(",");
        if (pics.length > 0) {
            ArrayList<String> strPaths = new ArrayList<>();
            for (int i = 0; i < pics.length; i++) {
                strPaths.add(pics[i]);
            }
            imgDatas = strPaths;
            BaseAdapter adapter = (BaseAdapter) mRecyclerView.getAdapter();
            adapter.setData(strPaths);
        }
    }

    @SuppressLint("NewApi")
    private void showTelDialog(final Context context, final String tel) {
        // Uses the holo light dialog theme; the NewApi lint warning is suppressed on this method.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), AlertDialog.THEME_HOLO_LIGHT);
        builder.setCancelable(true);
        builder.setTitle("拨打电话提醒");
        builder.setMessage("确定联系对方：" + tel);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The number shown in the message is the one passed on to F.beginCallPhone.
                F.beginCallPhone(context, tel);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_publish_detail, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // The icon is changed only after data has loaded; before that the item keeps the icon set
        // in the menu resource.
        MenuItem mCollectItem = menu.findItem(R.id.action_done);
        if (mInfoVO != null) {
            if (mInfoVO.is_collect == 0) {
                mCollectItem.setIcon(R.drawable.menu_12x);
            } else {
                mCollectItem.setIcon(R.drawable.ico_wd_22x);
            }
        }
        super.onPrepareOptionsMenu(menu);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int menuId = item.getItemId();
        //分享
        if (menuId == R.id.action_share) {
            appointer.app_shareInfo(mId);
        }
        //收藏
        else if (menuId == R.id.action_done) {
            if (mInfoVO != null) {
                // Asks for the opposite state: is_collect 0 sends 1, and any other value sends 0.
                // It uses mId, not an id taken from mInfoVO.
                appointer.user_collect(mId, mInfoVO.is_collect == 0 ? 1 : 0);
            }
        }
        // Returns the superclass result even when the item was handled here.
        return super.onOptionsItemSelected(item);
    }

    public void respCollect(int isCollect) {
        // Stores the returned state so that the next menu rebuild and onDestroy see it; 0 shows
        // the cancelled toast, and any other value shows the collected toast.
        mInfoVO.is_collect = isCollect;
        showToast(isCollect == 0 ? "取消收藏" : "收藏成功");
        getActivity().invalidateOptionsMenu();
    }

    public void respShareInfo(final ShareInfoBean result) {
        ShareDialog dialog = new ShareDialog();
        // The dialog is shown before its listener is attached; each click passes the clicked view
        // and the share info to the share utility.
        dialog.show(getChildFragmentManager(), null);
        dialog.setOnClickListener(new BaseDialog.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, View v, int which) {
                UmengMainUtil.shareUmengSocialUtil(getActivity(), v, result);
            }
        });
    }
}
