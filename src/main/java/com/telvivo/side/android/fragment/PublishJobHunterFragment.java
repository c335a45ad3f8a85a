/*
 * Runs a form that publishes a new job-seeker listing or edits an existing one, using the same
 * flow as the other publish fragments. onCreate reads the ReleaseTypeVO from the activity intent
 * and registers for EventMapLocation events until onDestroy. loadData prefills phone and location,
 * and for a non-zero info_id it asks the appointer for the stored record, which respInfoVO copies
 * into the views. submitPublish reads and checks the fields and sends them to add or edit;
 * respReleaseInfoBean either finishes or opens payment.
 */
package com.telvivo.side.android.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.telvivo.base.lib.base.BaseFragment;
import com.telvivo.base.lib.utils.Views;
import com.telvivo.side.android.AppPageDispatch;
import com.telvivo.side.android.R;
import com.telvivo.side.android.event.DispatchEventBusUtils;
import com.telvivo.side.android.event.EventMapLocation;
import com.telvivo.side.android.fragment.appointer.PublishJobHunterAppointer;
import com.telvivo.side.android.model.AMapLocationVO;
import com.telvivo.side.android.model.InfoVO;
import com.telvivo.side.android.model.ReleaseInfoBean;
import com.telvivo.side.android.model.ReleaseTypeVO;
import com.telvivo.side.android.utils.AccountUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 职位求职
 */

public class PublishJobHunterFragment extends BaseFragment {
    /**
     * Load, add and edit requests go through this object, which is built with a reference to this
     * fragment.
     */
    private PublishJobHunterAppointer appointer = new PublishJobHunterAppointer(this);

    private EditText et_property_one;//  姓名
    private EditText et_property_two;// 年龄
    private TextView tv_gender;// 性别
    private EditText et_link_tel;// 联系电话
    private EditText et_remark;//工作经验
    private EditText et_require;//工作要求
    private TextView tv_address;//所在区域

    private ReleaseTypeVO mReleaseTypeVO;
    private InfoVO mInfoVO;

    private int mTypeId;// 二级分类id

    private String property_one;// 姓名
    private String property_two;// 年龄
    private String link_tel;//联系电话
    private String remark;// 工作经验
    private String require;// 工作要求
    private String address;//位置
    /**
     * Index of the item chosen in the two-item gender dialog. It preselects that item, and its
     * default of 0 means the first item.
     */
    private int gender;// 性别

    // 地图选点定位
    private String lng = "118.780361";
    /**
     * These defaults are used until setMapLocation replaces them; both are sent as strings.
     */
    private String lat = "34.11924";

    public static PublishJobHunterFragment newInstance() {
        return new PublishJobHunterFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Registration lasts until onDestroy, so location events still arrive while the map screen
        // is on top.
        EventBus.getDefault().register(this);
        // A missing KEY_BEAN extra makes the next line throw a NullPointerException. Its id is the
        // category sent, and its info_id selects add or edit.
        mReleaseTypeVO = (ReleaseTypeVO) getActivity().getIntent().getSerializableExtra("KEY_BEAN");
        getBaseActivity().setToolBarTitle(mReleaseTypeVO.name);
        mTypeId = mReleaseTypeVO.id;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_publish_jab_hunter, container, false);
        return super.onCreateView(inflater, view, savedInstanceState);
    }

    @Override
    protected void initView(View view) {
        et_property_one = Views.find(view, R.id.et_property_one);
        et_property_two = Views.find(view, R.id.et_property_two);
        tv_gender = Views.find(view, R.id.tv_gender);// 性别
        et_link_tel = Views.find(view, R.id.et_link_tel);// 联系电话
        et_remark = Views.find(view, R.id.et_remark);//工作经验
        et_require = Views.find(view, R.id.et_require);//工作要求
        tv_address = Views.find(view, R.id.tv_address);//所在区域
        // The same view as tv_gender; tapping it opens the gender dialog.
        Views.find(view, R.id.tv_gender).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showItemTypeDialog();
            }
        });
        Views.find(view, R.id.tv_publish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitPublish();
            }
        });

        Views.find(view, R.id.tv_address).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppPageDispatch.beginAMapActivity(getContext(), false);
            }
        });
    }

    @Override
    public void loadData() {
        // Relies on views from initView. For an edit, respInfoVO later replaces the phone and
        // location set here.
        et_link_tel.setText(AccountUtil.getInstance().getUserInfo().phone);
        AMapLocationVO amap = AccountUtil.getInstance().getMapLocation();
        setMapLocation(amap);

        // A non-zero info_id requests the existing listing so the form can be prefilled.
        if (mReleaseTypeVO.info_id != 0) {
            appointer.app_info(mReleaseTypeVO.info_id);
        }
    }

    /**
     * dialog 性别
     */
    public void showItemTypeDialog() {
        // The chosen index is stored as gender, so item 0 gives 0 and item 1 gives 1.
        final String[] sexArray = new String[]{"男", "女"};

        new AlertDialog.Builder(getContext())
                .setTitle("选择性别")
                .setSingleChoiceItems(sexArray, gender, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        gender = whichButton;
                        tv_gender.setText(sexArray[whichButton]);
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }

    /**
     * 发布结果回调
     */
    public void respReleaseInfoBean(ReleaseInfoBean releaseInfoBean) {
        // With editNotPay set, the flow shows a toast, fires a reload of the user's publish list
        // and closes. Otherwise it opens the pay screen with the record id and a flag that is true
        // when editing.
        if (mReleaseTypeVO.editNotPay) {
            showToast("发布成功");
            DispatchEventBusUtils.reloadMinePublishList();
            getActivity().finish();
            return;
        }

        AppPageDispatch.beginPayMerchantActivity(getContext(), releaseInfoBean.id, mReleaseTypeVO.info_id != 0);
        getActivity().finish();
    }

    /**
     * 提交发布信息
     */
    public void submitPublish() {
        property_one = et_property_one.getText().toString();
        property_two = et_property_two.getText().toString();
        link_tel = et_link_tel.getText().toString();
        remark = et_remark.getText().toString();
        require = et_require.getText().toString();
        address = tv_address.getText().toString();

        // The first empty field shows its message and ends the submit. Every text field here is
        // required.
        if (TextUtils.isEmpty(property_one)) {
            showToast("姓名不能为空");
            return;
        }
        if (TextUtils.isEmpty(property_two)) {
            showToast("年龄不能为空");
            return;
        }
        if (TextUtils.isEmpty(link_tel)) {
            showToast("联系电话不能为空");
            return;
        }
        if (TextUtils.isEmpty(remark)) {
            showToast("工作经验不能为空");
            return;
        }
        if (TextUtils.isEmpty(require)) {
            showToast("工作要求不能为空");
            return;
        }
        if (TextUtils.isEmpty(address)) {
            showToast("位置不能为空");
            return;
        }
        // An info_id of 0 creates a listing; any other value edits that record with the same
        // arguments.
        if (mReleaseTypeVO.info_id == 0) {
            appointer.user_addInfo(mTypeId, lng, lat, address, link_tel, property_one, property_two, gender, remark, require);
        } else {
            // 编辑提交
            appointer.user_editInfo(mReleaseTypeVO.info_id, mTypeId, lng, lat, address, link_tel, property_one, property_two, gender, remark, require);
        }
    }

    public void respInfoVO(InfoVO infoVO) {
        if (infoVO == null) {
            visibleNoData();
            return;
        }
        mInfoVO = infoVO;
        et_property_one.setText(mInfoVO.property_one);
        et_property_two.setText(mInfoVO.property_two);
        // Copied before the label is set so that the dialog later preselects the stored value. 0
        // shows the first label and any other value shows the second.
        this.gender = mInfoVO.gender;
        tv_gender.setText(gender == 0 ? "男" : "女");
        et_remark.setText(mInfoVO.remark);
        et_require.setText(mInfoVO.require);
        et_link_tel.setText(mInfoVO.link_tel);
        tv_address.setText(mInfoVO.address);

        // Sending the record's own coordinates through setMapLocation means an unchanged edit
        // submits the stored location.
        AMapLocationVO amap = new AMapLocationVO();
        amap.address = mInfoVO.address;
        amap.lng = mInfoVO.lng;
        amap.lat = mInfoVO.lat;
        setMapLocation(amap);

    }

    /**
     * Updates the address view together with lng, lat and address; the argument must be non-null.
     */
    public void setMapLocation(AMapLocationVO amapLocationVO) {
        tv_address.setText(amapLocationVO.address);

        lng = amapLocationVO.lng;
        lat = amapLocationVO.lat;
        address = amapLocationVO.address;

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusListener(EventMapLocation eventMapLocation) {
        // Only publishPOI events that carry a non-null location change the form.
        if (eventMapLocation.getType().equals("globlePOI")) {
            AMapLocationVO amapLocationVO = (AMapLocationVO) eventMapLocation.getObject();

        } else if (eventMapLocation.getType().equals("publishPOI")) {
            AMapLocationVO amapLocationVO = (AMapLocationVO) eventMapLocation.getObject();
            if (amapLocationVO != null)
                setMapLocation(amapLocationVO);
        }
    }

}
