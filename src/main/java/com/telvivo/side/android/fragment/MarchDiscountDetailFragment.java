/*
 * Shows the details of one discount post, looked up by the id in the activity's intent, and lets
 * the user contact the poster, open the address on a web map, share the post and toggle collect.
 * loadData sends mId to the appointer, and its results arrive through respInfoVO, respCollect and
 * respShareInfo. respInfoVO stores the InfoVO, fills the header views, loads the comma-separated
 * image string into a three-column grid and rebuilds the menu so the collect icon matches
 * is_collect. The contact and collect actions wait until mInfoVO is non-null, and onDestroy sends
 * a cancel-collect event when the loaded post ends up not collected.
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
import com.telvivo.side.android.fragment.appointer.MarchDiscountDetailAppointer;
import com.telvivo.side.android.model.InfoVO;
import com.telvivo.side.android.model.ShareInfoBean;
import com.telvivo.side.android.umeng.UmengMainUtil;
import com.telvivo.side.android.utils.ImageDisplayUtil;

import java.util.ArrayList;

/**
 * 优惠详情
 */
public class MarchDiscountDetailFragment extends BaseTakePhotoFragment {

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
     * Created with this fragment at field initialisation; its info, share and collect requests all
     * take mId.
     */
    private MarchDiscountDetailAppointer appointer = new MarchDiscountDetailAppointer(this);

    /**
     * Id from the "key_id" extra of the activity intent, or 0 when the extra is missing.
     */
    private int mId;

    public static MarchDiscountDetailFragment newInstance() {
        return new MarchDiscountDetailFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Enables the options-menu callbacks below; without it neither the share nor the collect
        // item is shown.
        setHasOptionsMenu(true);
        // Needs the hosting activity, which is available by onCreate.
        mId = getActivity().getIntent().getIntExtra("key_id", 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Checks the final collect state at teardown: a loaded post with is_collect 0 dispatches
        // the event, even if it was never collected; a post that never loaded dispatches nothing.
        if (mInfoVO != null && mInfoVO.is_collect == 0) {
            DispatchEventBusUtils.cancleCollect();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated layout goes to the base onCreateView in place of the container it received.
        return super.onCreateView(inflater, (ViewGroup) inflater.inflate(R.layout.fragment_march_discount_detail, container, false), savedInstanceState);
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
        // Distance and its separator are hidden here and never made visible elsewhere in this
        // class.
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
                // Ignores taps until a result has been stored, since the phone number comes from
                // mInfoVO.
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
     * Sets the adapter that setPhotoData later reads back with getAdapter and a cast, so this must
     * have run first; initView does that.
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
                        // Opens the photo viewer at the tapped position within imgDatas, which
                        // holds the same URLs as the adapter.
                        AppPageDispatch.beginPhotoViewActivity(MarchDiscountDetailFragment.this.getContext(), position, imgDatas);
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
                // Right offset only: the last adapter position gets 0, and every other item gets
                // height_8dp. With 2 images, position 0 gets the gap and position 1 gets none.
                outRect.set(0, 0, bottomSpace, 0);
            }
        };

        //添加分割线
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(
                3,
                getResources().getDimensionPixelSize(R.dimen.margin_8dp),
                false));
        // Three spans, the same count given to the spacing decoration, which needs to be kept in
        // step.
        GridLayoutManager mLayoutManager = new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Null until a non-null response arrives; every guard in the clicks, the menu and onDestroy
     * tests this field.
     */
    private InfoVO mInfoVO;

    public void respInfoVO(final InfoVO infoVO) {
        // On a null response the no-data state is shown, and the fields and earlier data stay as
        // they were.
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
        // Shows only the category name, with no store name.
        tv_cla_name.setText(infoVO.cla_name);
        tv_title.setText(infoVO.title);
        tv_content.setText(infoVO.remark);
        // Trims the final three characters of create_time, for example "09:15:00" becomes "09:15";
        // it needs at least three characters.
        tv_time.setText(infoVO.create_time.substring(0, infoVO.create_time.length() - 3));
        tv_address.setText(infoVO.address);
        tv_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a web map-marker URL from longitude then latitude, with the address
                // URI-encoded so that separators in it stay inside the name value.
                String url = "https://uri.amap.com/marker?position=" + infoVO.lng + "," + infoVO.lat + "&name=" + Uri.encode(infoVO.address);
                AppPageDispatch.beginWebViewDefault(getContext(), url);
            }
        });
        // Runs after the address listener is set, and either fills the grid or hides it.
        setPhotoData(infoVO.img);
        // Rebuilds the menu so onPrepareOptionsMenu picks the icon for the stored is_collect.
        getActivity().invalidateOptionsMenu();
    }

    /**
     * The URL list given to the adapter, kept for the photo viewer.
     */
    private ArrayList<String> imgDatas;

    /**
     * Null or empty hides the grid and leaves imgDatas as it was. Otherwise the comma split feeds
     * the grid: "x,y,z" fills three cells. Trailing empty parts are dropped by String.split, so
     * "x," gives one cell and "," gives none, which the length check skips.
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
        // Holo light themed dialog; the NewApi suppression covers this call.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), AlertDialog.THEME_HOLO_LIGHT);
        builder.setCancelable(true);
        builder.setTitle("拨打电话提醒");
        builder.setMessage("确定联系对方：" + tel);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Calls F.beginCallPhone with the same number shown in the message, then closes
                // the dialog.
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
        // Only a loaded post changes the icon: 0 selects one drawable and any other value selects
        // the other.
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
                // Requests the flipped state, 0 to 1 and anything else to 0, for mId.
                appointer.user_collect(mId, mInfoVO.is_collect == 0 ? 1 : 0);
            }
        }
        // The superclass result is returned for every item, handled or not.
        return super.onOptionsItemSelected(item);
    }

    public void respCollect(int isCollect) {
        // Saves the new state before the toast and menu rebuild, so the icon and onDestroy both
        // see it.
        mInfoVO.is_collect = isCollect;
        showToast(isCollect == 0 ? "取消收藏" : "收藏成功");
        getActivity().invalidateOptionsMenu();
    }

    public void respShareInfo(final ShareInfoBean result) {
        ShareDialog dialog = new ShareDialog();
        // Shown first, then given a listener that shares the result with the clicked view on each
        // tap.
        dialog.show(getChildFragmentManager(), null);
        dialog.setOnClickListener(new BaseDialog.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, View v, int which) {
                UmengMainUtil.shareUmengSocialUtil(getActivity(), v, result);
            }
        });
    }
}
