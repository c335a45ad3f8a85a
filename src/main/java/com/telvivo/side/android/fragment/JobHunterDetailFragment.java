/*
 * Shows one job-seeker post whose id comes from the intent extra "key_id", defaulting to 0.
 * loadData asks the appointer for the post, and respInfoVO fills the views, stores the post and
 * rebuilds the options menu so the collect icon matches is_collect. The menu offers share, which
 * requests share info handled in respShareInfo, and a collect toggle, whose result arrives in
 * respCollect. The contact button opens a confirmation dialog before dialling the post's phone
 * number.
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
import com.telvivo.side.android.fragment.appointer.JobHunterDetailAppointer;
import com.telvivo.side.android.model.InfoVO;
import com.telvivo.side.android.model.ShareInfoBean;
import com.telvivo.side.android.umeng.UmengMainUtil;
import com.telvivo.side.android.utils.ImageDisplayUtil;

public class JobHunterDetailFragment extends BaseFragment {
    private JobHunterDetailAppointer appointer = new JobHunterDetailAppointer(this);
    private TextView tv_address;
    private TextView tv_distance;
    private View vw_distance;
    private TextView tv_age;
    private TextView tv_gender;
    private TextView tv_remark;
    private TextView tv_require;
    private TextView tv_name;
    private TextView tv_time;
    private TextView tv_cla_name;
    private TextView tv_is_auth;
    private TextView tv_view_num;
    private ImageView img_head_img;
    private TextView tv_nick_name;
    /**
     * Post id read in onCreate and sent with the info, share and collect requests.
     */
    private int mId;
    /**
     * Null until respInfoVO receives a post; the contact button, the collect toggle and the menu
     * icon all do nothing while it is null.
     */
    private InfoVO mInfoVO;

    public static JobHunterDetailFragment newInstance() {
        return new JobHunterDetailFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Lets this fragment add the share and collect menu items.
        mId = getActivity().getIntent().getIntExtra("key_id", 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Fires whenever the loaded post is uncollected when the screen is destroyed, including a
        // post that was never collected.
        if (mInfoVO != null && mInfoVO.is_collect == 0) {
            //取消 刷新收藏页面
            DispatchEventBusUtils.cancleCollect();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_job_hunter_detail, container, false);
        return super.onCreateView(inflater, (ViewGroup) layout, savedInstanceState);
    }

    @Override
    protected void initView(View rootView) {
        img_head_img = (ImageView) Views.find(rootView, R.id.img_head_img);
        tv_nick_name = (TextView) Views.find(rootView, R.id.tv_nick_name);
        tv_cla_name = (TextView) Views.find(rootView, R.id.tv_cla_name);
        tv_is_auth = (TextView) Views.find(rootView, R.id.tv_is_auth);
        tv_view_num = (TextView) Views.find(rootView, R.id.tv_view_num);
        tv_time = (TextView) Views.find(rootView, R.id.tv_time);
        tv_address = (TextView) Views.find(rootView, R.id.tv_address);
        tv_distance = (TextView) Views.find(rootView, R.id.tv_distance);
        // The distance and its divider are hidden on this screen and nothing shows them again.
        tv_distance.setVisibility(View.GONE);
        vw_distance = Views.find(rootView, R.id.vw_distance);
        vw_distance.setVisibility(View.GONE);

        tv_name = (TextView) Views.find(rootView, R.id.tv_name);
        tv_age = (TextView) Views.find(rootView, R.id.tv_age);
        tv_gender = (TextView) Views.find(rootView, R.id.tv_gender);
        tv_remark = (TextView) Views.find(rootView, R.id.tv_remark);
        tv_require = (TextView) Views.find(rootView, R.id.tv_require);
        // 联系对方
        Views.find(rootView, R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping before the post has loaded does nothing.
                if (mInfoVO == null)
                    return;
                showTelDialog(getContext(), mInfoVO.link_tel);
            }
        });
    }

    @Override
    public void loadData() {
        appointer.app_info(mId);
    }

    /**
     * A null post shows the no-data view and leaves mInfoVO and the menu unchanged.
     */
    public void respInfoVO(InfoVO data) {
        if (data == null) {
            visibleNoData();
            return;
        }
        // Stores the post before the menu is rebuilt, since onPrepareOptionsMenu reads is_collect
        // from it.
        mInfoVO = data;
        ImageDisplayUtil.displayImage(data.head_img, img_head_img);
        tv_nick_name.setText(data.nick_name);
        tv_nick_name.setVisibility(TextUtils.isEmpty(data.nick_name) ? View.GONE : View.VISIBLE);
        tv_is_auth.setText(data.is_auth == 0 ? "未认证" : "已认证");
        tv_view_num.setText(data.view_number + "");
        tv_cla_name.setText(data.cla_name);

        tv_name.setText(data.property_one);
        tv_age.setText(data.property_two);
        tv_gender.setText(data.gender == 0 ? "男" : "女");
        tv_remark.setText(data.remark);
        tv_require.setText(data.require);
        //刷新右上角收藏按钮
        getActivity().invalidateOptionsMenu();
    }

    @SuppressLint("NewApi")
    private void showTelDialog(Context context, String tel) {
        // The dialog is built from the fragment's context, while the call uses the context passed
        // in.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), AlertDialog.THEME_HOLO_LIGHT);
        builder.setCancelable(true);
        builder.setTitle("拨打电话提醒");
        builder.setMessage("确定联系对方：" + tel);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Confirming starts the phone call to the given number and closes the dialog.
                F.beginCallPhone(context, tel);
                dialogInterface.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.create().show();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_publish_detail, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Before the post loads, the collect item keeps its icon from the menu resource;
        // afterwards is_collect 0 gives one icon and any other value the other.
        MenuItem item = menu.findItem(R.id.action_done);
        if (mInfoVO != null) {
            if (mInfoVO.is_collect == 0)
                item.setIcon(R.drawable.menu_12x);
            else
                item.setIcon(R.drawable.ico_wd_22x);
        }
        super.onPrepareOptionsMenu(menu);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The share request sends only the post id; its result is shown by respShareInfo.
        switch (item.getItemId()) {
            case R.id.action_share:
                appointer.app_shareInfo(mId);
                break;
            case R.id.action_done:
                // 收藏，取消收藏
                if (mInfoVO != null) {
                    // Requests the opposite state: 0 becomes 1, and any other value becomes 0.
                    appointer.user_collect(mId, mInfoVO.is_collect == 0 ? 1 : 0);
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Requires a loaded post; stores the new state, shows a toast and rebuilds the menu so the
     * icon follows.
     */
    public void respCollect(int is_collect) {
        mInfoVO.is_collect = is_collect;
        showToast(is_collect == 0 ? "取消收藏" : "收藏成功");
        //刷新右上角收藏按钮
        getActivity().invalidateOptionsMenu();
    }

    public void respShareInfo(final ShareInfoBean result) {
        ShareDialog shareDialog = new ShareDialog();
        // Shows the dialog and then sets its listener; each click hands the clicked view and the
        // share info to UmengMainUtil.
        shareDialog.show(getChildFragmentManager(), null);
        //分享
        shareDialog.setOnClickListener(new BaseDialog.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, View view, int position) {
                UmengMainUtil.shareUmengSocialUtil(getActivity(), view, result);
            }
        });
    }
}
