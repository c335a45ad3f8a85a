/*
 * Detail screen for one info item chosen by the key_id intent extra. loadData requests the item,
 * and respInfoVO fills the header and property views and keeps the result in mInfoVO. Later
 * actions read mInfoVO: the submit button's call dialog, the collect toggle in the menu and the
 * collect check on destroy. Whenever mInfoVO or its is_collect changes, invalidateOptionsMenu
 * makes onPrepareOptionsMenu redraw the collect icon. Sharing runs on its own path: the share item
 * requests share data by id, and respShareInfo opens a dialog whose clicks pass that data on.
 */
package com.telvivo.side.android.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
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
import com.telvivo.base.lib.base.BaseDialog;
import com.telvivo.base.lib.base.BaseFragment;
import com.telvivo.base.lib.utils.Views;
import com.telvivo.side.android.R;
import com.telvivo.side.android.dialog.ShareDialog;
import com.telvivo.side.android.event.DispatchEventBusUtils;
import com.telvivo.side.android.fragment.appointer.FreeRiderDetailAppointer;
import com.telvivo.side.android.model.InfoVO;
import com.telvivo.side.android.model.ShareInfoBean;
import com.telvivo.side.android.umeng.UmengMainUtil;
import com.telvivo.side.android.utils.ImageDisplayUtil;

public class FreeRiderDetailFragment extends BaseFragment {
    private ImageView img_head_img;
    private TextView tv_nick_name;
    private TextView tv_is_auth;
    private TextView tv_view_num;
    private TextView tv_time;
    private TextView tv_address;
    private TextView tv_distance;
    private TextView tv_property_one;
    private TextView tv_property_two;
    private TextView tv_start_time;
    private TextView tv_type_name;
    private TextView tv_remark;
    private TextView tv_cla_name;
    private View vw_distance;

    /**
     * Item id from the key_id extra. It is 0 when the extra is absent and is still sent with every
     * request.
     */
    private int mId;
    /**
     * Null until respInfoVO receives data. The submit click, menu preparation, menu selection and
     * destroy paths each check it, so they do nothing before data arrives.
     */
    private InfoVO mInfoVO;

    public static FreeRiderDetailFragment newInstance() {
        FreeRiderDetailFragment fragment = new FreeRiderDetailFragment();
        return fragment;
    }

    private FreeRiderDetailAppointer appointer=new FreeRiderDetailAppointer(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        mId=getActivity().getIntent().getIntExtra("key_id",0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Leaving while is_collect is 0 dispatches the cancel-collect event, whether or not the
        // state was toggled on this screen.
        if(mInfoVO!=null && mInfoVO.is_collect==0) {
            DispatchEventBusUtils.cancleCollect();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_free_rider_detail, container, false);
        return super.onCreateView(inflater, rootView, savedInstanceState);
    }

    @Override
    protected void initView(View view) {
        img_head_img= (ImageView) Views.find(view,R.id.img_head_img);
        tv_nick_name=Views.find(view,R.id.tv_nick_name);
        tv_cla_name=Views.find(view,R.id.tv_cla_name);
        tv_is_auth=Views.find(view,R.id.tv_is_auth);
        tv_view_num=Views.find(view,R.id.tv_view_num);
        tv_time=Views.find(view,R.id.tv_time);
        tv_address=Views.find(view,R.id.tv_address);
        tv_distance=Views.find(view,R.id.tv_distance);
        // The distance view and its separator are hidden here, and nothing in this class shows
        // them again.
        tv_distance.setVisibility(View.GONE);
        vw_distance=Views.find(view,R.id.vw_distance);
        vw_distance.setVisibility(View.GONE);
        tv_property_one=Views.find(view,R.id.tv_property_one);
        tv_property_two=Views.find(view,R.id.tv_property_two);
        tv_start_time=Views.find(view,R.id.tv_start_time);
        tv_type_name=Views.find(view,R.id.tv_type_name);
        tv_remark=Views.find(view,R.id.tv_remark);

        Views.find(view, R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignores taps until the item has loaded, because the phone number comes from
                // mInfoVO.
                if (mInfoVO==null){return;}
                showTelDialog(getContext(),mInfoVO.link_tel);
            }
        });

    }

    @Override
    public void loadData() {
        appointer.app_info(mId);
    }

    public void respInfoVO(InfoVO info){
        if (info==null){
            // A null reply shows the no-data view and leaves mInfoVO and the menu untouched.
            visibleNoData();
            return;
        }
        mInfoVO=info;
        // Re-runs onPrepareOptionsMenu so the collect icon matches the loaded is_collect.
        getActivity().invalidateOptionsMenu();
        ImageDisplayUtil.displayImage(info.head_img,img_head_img);
        tv_nick_name.setVisibility(TextUtils.isEmpty(info.nick_name)?View.GONE:View.VISIBLE);
        tv_nick_name.setText(info.nick_name);
        // Any is_auth value other than 0 counts as verified.
        tv_is_auth.setText(info.is_auth==0?"未认证":"已认证");
        // Concatenated into a String because setText(int) would treat the number as a string
        // resource id.
        tv_view_num.setText(""+info.view_number);

        // Type 0 gets the full label and every other value the partial label. The label appears
        // after the category name and also on its own.
        String typeName=info.type==0?"全包":"部分包";
        tv_cla_name.setText(info.cla_name+"-"+typeName);
        tv_property_one.setText(info.property_one);
        tv_property_two.setText(info.property_two);
        // Drops the last three characters of create_time, so a 16-character value shows as 13
        // characters.
        tv_start_time.setText(info.create_time.substring(0,info.create_time.length()-3));
        tv_type_name.setText(typeName);
        tv_remark.setText(info.remark);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_publish_detail, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // The collect icon keeps its menu default until mInfoVO exists. After that, is_collect 0
        // picks one icon and any other value picks the other.
        MenuItem item=menu.findItem(R.id.action_done);
        if (mInfoVO!=null){
            if (mInfoVO.is_collect==0){
                item.setIcon(R.drawable.menu_12x);
            }else {
                item.setIcon(R.drawable.ico_wd_22x);
            }
        }
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId=item.getItemId();
        if (itemId==R.id.action_share){
            appointer.app_shareInfo(mId);
        }else if (itemId==R.id.action_done){
            if (mInfoVO!=null) {
                // Requests the opposite state: is_collect 0 sends 1, and any other value sends 0.
                // The local value changes only when respCollect runs.
                appointer.user_collect(mId,mInfoVO.is_collect==0?1:0);
            }
        }
        return super.onOptionsItemSelected(item);
    }


    @SuppressLint("NewApi")
    private void showTelDialog(final Context context, final String tel) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(getContext(), AlertDialog.THEME_HOLO_LIGHT);
        dialog.setCancelable(true);
        dialog.setTitle("拨打电话提醒");
        dialog.setMessage("确定联系对方：" + tel);
        dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                F.beginCallPhone(context, tel);
                dialog.dismiss();
            }
        });
        dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.create().show();
    }

    /**
     * Stores the confirmed state, shows the collected or uncollected toast according to its value,
     * and refreshes the menu icon.
     */
    public void respCollect(int isCollect){
        mInfoVO.is_collect=isCollect;
        showToast(isCollect==0?"取消收藏":"收藏成功");
        getActivity().invalidateOptionsMenu();
    }

    public void respShareInfo(final ShareInfoBean result){
        ShareDialog fragment=new ShareDialog();
        // The dialog is shown before its listener is set. Each click passes the activity, the
        // clicked view and the share result to the share helper.
        fragment.show(getChildFragmentManager(),null);
        fragment.setOnClickListener(new BaseDialog.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, View v, int which) {
                UmengMainUtil.shareUmengSocialUtil(getActivity(),v,result);
            }
        });
    }

}
