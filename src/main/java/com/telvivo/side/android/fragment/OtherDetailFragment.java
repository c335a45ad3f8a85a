/*
 * Shows one posted item's details, using the id from the host activity's key_id intent extra.
 * loadData asks the appointer for the item, and respInfoVO fills the header, the text fields, the
 * map link and the image grid, then refreshes the options menu. The stored InfoVO is shared state:
 * the call button, the collect menu item, the menu icon and onDestroy all read it, and each does
 * nothing until a non-null item has arrived. The collect and share menu actions also go through
 * the appointer, and their replies are handled in respCollect and respShareInfo. Image URLs parsed
 * from a comma-separated string are kept so that a tapped thumbnail can open the photo viewer at
 * its position.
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
import com.telvivo.base.lib.base.BaseFragment;
import com.telvivo.base.lib.base.BaseViewHolder;
import com.telvivo.base.lib.utils.Views;
import com.telvivo.base.lib.widget.GridSpacingItemDecoration;
import com.telvivo.side.android.AppPageDispatch;
import com.telvivo.side.android.R;
import com.telvivo.side.android.dialog.ShareDialog;
import com.telvivo.side.android.event.DispatchEventBusUtils;
import com.telvivo.side.android.fragment.appointer.OtherDetailAppointer;
import com.telvivo.side.android.model.InfoVO;
import com.telvivo.side.android.model.ShareInfoBean;
import com.telvivo.side.android.umeng.UmengMainUtil;
import com.telvivo.side.android.utils.ImageDisplayUtil;

import java.util.ArrayList;

public class OtherDetailFragment extends BaseFragment {

    private ImageView img_head_img;
    private TextView tv_nick_name,tv_cla_name,tv_is_auth,tv_view_num;

    /**
     * Image URLs from the last non-empty setPhotoData call, in display order. The photo viewer
     * gets this whole list plus the tapped position. It stays null until an item with images is
     * shown.
     */
    private ArrayList<String> imgDatas;
    /**
     * Null until respInfoVO receives a non-null item. respCollect updates its is_collect flag in
     * place, where 0 means not collected and 1 means collected, as onPrepareOptionsMenu reads it.
     */
    private InfoVO mInfoVO;
    private RecyclerView mRecyclerView;
    private TextView tv_time,tv_address,tv_distance;

    private TextView tv_title,tv_content,tv_price;

    private View vw_distance;

    /**
     * Taken from the key_id extra and defaulting to 0 when the extra is absent. The detail, share
     * and collect requests all use it.
     */
    private int mId;

    public static OtherDetailFragment newInstance() {
        return new OtherDetailFragment();
    }

    private OtherDetailAppointer appointer = new OtherDetailAppointer(this);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu and onPrepareOptionsMenu are never called and the
        // share and collect items do not appear.
        setHasOptionsMenu(true);
        // Read from the hosting activity's intent rather than fragment arguments, so the fragment
        // depends on being started with that extra.
        mId = getActivity().getIntent().getIntExtra("key_id",0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Sends the cancel-collect event only when an item was loaded and its final state is not
        // collected. If the detail never arrived, nothing is sent.
        if (mInfoVO != null && mInfoVO.is_collect==0){
            DispatchEventBusUtils.cancleCollect();//取消收藏
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_other_detail, container, false);
        return super.onCreateView(inflater, view, savedInstanceState);
    }

    @Override
    protected void initView(View parentView) {
        mRecyclerView = (RecyclerView)Views.find(parentView,R.id.fixview_recyclerview);

        img_head_img = (ImageView) Views.find(parentView,R.id.img_head_img);
        tv_nick_name = (TextView) Views.find(parentView,R.id.tv_nick_name);
        tv_cla_name = (TextView) Views.find(parentView,R.id.tv_cla_name);
        tv_is_auth = (TextView) Views.find(parentView,R.id.tv_is_auth);
        tv_view_num = (TextView) Views.find(parentView,R.id.tv_view_num);

        tv_time = (TextView) Views.find(parentView,R.id.tv_time);
        tv_address = (TextView) Views.find(parentView,R.id.tv_address);
        tv_distance = (TextView) Views.find(parentView,R.id.tv_distance);
        // respInfoVO never makes these distance views visible, so they stay hidden on this screen.
        tv_distance.setVisibility(View.GONE);
        vw_distance = Views.find(parentView,R.id.vw_distance);
        vw_distance.setVisibility(View.GONE);

        tv_title = (TextView) Views.find(parentView,R.id.tv_title);
        tv_content = (TextView) Views.find(parentView,R.id.tv_content);
        tv_price = (TextView) Views.find(parentView,R.id.tv_price);

        // The adapter must be attached here, because setPhotoData later casts
        // mRecyclerView.getAdapter() to BaseAdapter and would fail with no adapter set.
        initRecyclerView();

        Views.find(parentView,R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap before the detail loads is ignored, because the phone number comes from
                // mInfoVO.
                if(mInfoVO==null)return;
                showTelDialog(getContext(), mInfoVO.link_tel);
            }
        });

    }

    @Override
    public void loadData() {
        appointer.app_info(mId);
    }

    /**
     * 每帖图片局部滚动
     */
    public void initRecyclerView() {
        // Each item is an image URL string. bind loads it into img_view through toString, and a
        // click passes the full imgDatas list to the photo viewer.
        BaseAdapter baseAdapter = new BaseAdapter(getActivity()) {
            @Override
            public BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
                BaseViewHolder baseViewHolder = new BaseViewHolder(getActivity().getLayoutInflater().inflate(R.layout
                        .widget_fixrecycle_img, mRecyclerView, false), new BaseViewHolder.Callbacks2() {
                    @Override
                    public void bind(BaseViewHolder viewHolder, Object o) {
                        viewHolder.setNetImage(R.id.img_view, o.toString());
                    }

                    @Override
                    public void onItemClick(BaseViewHolder viewHolder, View view, int position) {
                        AppPageDispatch.beginPhotoViewActivity(getContext(), position, imgDatas);
                    }

                });
                baseViewHolder.setItemChildViewClickListener(R.id.img_view);

                return baseViewHolder;
            }

            @Override
            protected void getItemOffsets(Rect outRect, View view, RecyclerView
                    parent, RecyclerView.State state) {
                // Adds a right gap of height_8dp after every item except the last. With 3 items,
                // positions 0 and 1 get the gap and position 2 gets 0.
                int count = parent.getAdapter().getItemCount();//总条数
                outRect.set(0, 0, parent.getChildAdapterPosition(view) == count - 1?0: getActivity()
                        .getResources().getDimensionPixelSize(R.dimen.height_8dp),0);
            }
        };
        // The span count of 3 matches the GridLayoutManager below, so the spacing lines up with
        // the columns.
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3, getResources().getDimensionPixelSize(R.dimen
                .margin_8dp), false));//添加分割线
        GridLayoutManager manager = new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(baseAdapter);
    }

    public void respInfoVO(final InfoVO bean) {
        // On a null response, mInfoVO keeps whatever value it had, so the call button and the
        // collect item behave as before.
        if (bean==null){
            visibleNoData();
            return;
        }
        this.mInfoVO = bean;

        ImageDisplayUtil.displayImage(bean.head_img, img_head_img);
        tv_nick_name.setText(bean.nick_name);
        // Hides the nickname view entirely when the nickname is null or empty, instead of showing
        // a blank line.
        tv_nick_name.setVisibility(TextUtils.isEmpty(bean.nick_name)?View.GONE:View.VISIBLE);

        // 0 shows the unverified label, and any other value shows the verified label.
        tv_is_auth.setText(bean.is_auth==0?"未认证":"已认证");
        // Concatenating with an empty string makes a CharSequence. Passing the int directly would
        // make setText treat it as a string resource id.
        tv_view_num.setText(bean.view_number + "");

        tv_cla_name.setText(bean.cla_name);
        tv_title.setText(bean.title);
        tv_content.setText(bean.remark);

        // Cuts off the last three characters, for example 10:30:45 becomes 10:30. This assumes
        // create_time is non-null and at least three characters long.
        tv_time.setText(bean.create_time.substring(0,bean.create_time.length()-3));
        tv_address.setText(bean.address);
        tv_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a map marker address with longitude first, then latitude. The address is
                // percent-encoded by Uri.encode so spaces and non-ASCII text survive in the query
                // string, and the page opens in the app's default web view.
                String url = "https://uri.amap.com/marker?position="+bean.lng + "," + bean.lat + "&name=" + Uri.encode(bean.address);
                AppPageDispatch.beginWebViewDefault(getContext(), url);
            }
        });

        setPhotoData(bean.img);

        // Triggers onPrepareOptionsMenu again, so the collect icon matches the loaded is_collect
        // value.
        getActivity().invalidateOptionsMenu();
    }

    /**
     * 显示图片列表列表
     *
     * @param imgStr 图片逗号分隔
     */
    public void setPhotoData(String imgStr) {
        // When the string is null or empty, the grid is hidden and the imgDatas field and adapter
        // data are left as they were.
        if (TextUtils.isEmpty(imgStr)) {//无图隐藏
            mRecyclerView.setVisibility(View.GONE);
            return;
        }
        // String.split drops trailing empty parts: "a.jpg,b.jpg," gives 2 entries, and "," gives 0
        // entries. With 0 entries the adapter is left unchanged.
        String[] split = imgStr.split(",");
        if (split.length > 0) {
            ArrayList<String> imgDatas = new ArrayList<>();
            for (int i = 0; i < split.length; i++) {
                imgDatas.add(split[i]);
            }

            // Stored in the field so that onItemClick passes the viewer the same list the grid
            // shows.
            this.imgDatas = imgDatas;//供点击图片使用

            ((BaseAdapter)mRecyclerView.getAdapter()).setData(imgDatas);
        }
    }

    /**
     * The dialog only shows the number. The call starts only after the positive button is pressed,
     * and the negative button just closes it.
     */
    @SuppressLint("NewApi")
    private void showTelDialog(final Context context, final String tel) {
        AlertDialog.Builder mAlertDialog = new AlertDialog.Builder(getContext(), AlertDialog.THEME_HOLO_LIGHT);
        mAlertDialog.setCancelable(true);
        mAlertDialog.setTitle("拨打电话提醒");
        mAlertDialog.setMessage("确定联系对方：" + tel);
        mAlertDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                F.beginCallPhone(context, tel);
                dialog.dismiss();
            }
        });
        mAlertDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog alertDialog = mAlertDialog.create();
        alertDialog.show();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_publish_detail, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // The icon is changed only after the detail has loaded. Before that, the item keeps the
        // icon from the menu resource.
        MenuItem item_collect = menu.findItem(R.id.action_done);
        if (mInfoVO != null) {//网络请求成功后
            if (mInfoVO.is_collect==0) {//0：未收藏，1：收藏
                item_collect.setIcon(R.drawable.menu_12x);
            } else {
                item_collect.setIcon(R.drawable.ico_wd_22x);
            }
        }
        super.onPrepareOptionsMenu(menu);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //处理item点击事件
        switch (item.getItemId()) {
            case R.id.action_share://工具栏分享
                appointer.app_shareInfo(mId);
                break;
            case R.id.action_done://收藏/取消
                if (mInfoVO != null) {
                    // Requests the opposite of the current flag: 0 sends 1, and any other value
                    // sends 0. mInfoVO itself changes only when respCollect reports back.
                    appointer.user_collect(mId,mInfoVO.is_collect==0? 1:0);
                }
                break;
            default:
                break;
        }

        // Share and collect are handled above, but the base class's return value is what reports
        // whether the item was consumed.
        return super.onOptionsItemSelected(item);
    }

    public void respCollect(int is_collect){
        // Stores the value reported back rather than flipping the old one. The menu refresh then
        // redraws the icon from it.
        this.mInfoVO.is_collect = is_collect;
        showToast(is_collect==0? "取消收藏":"收藏成功");
        getActivity().invalidateOptionsMenu();
    }

    public void respShareInfo(final ShareInfoBean result){
        // Each option clicked in the share dialog passes its view and the fetched ShareInfoBean to
        // the share helper.
        ShareDialog shareDialog = new ShareDialog();
        shareDialog.show(getChildFragmentManager(), null);
        shareDialog.setOnClickListener(new BaseDialog.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, View view, int position) {
                UmengMainUtil.shareUmengSocialUtil(getActivity(), view, result);
            }
        });
    }

}
