/*
 * Runs a form that publishes a new listing or edits an existing one. In onCreate the fragment
 * reads a ReleaseTypeVO from the hosting activity's intent. loadData fills in the user's phone and
 * last stored location, and when that bean has a non-zero info_id it asks the appointer for the
 * stored record, which respInfoVO then copies into the fields. Location changes arrive as
 * EventMapLocation events, so the fragment stays registered with EventBus from onCreate to
 * onDestroy. The time text comes from a date dialog chained into a time dialog through the shared
 * date field. submitPublish checks the fields and then calls add or edit on the appointer;
 * respReleaseInfoBean handles the result.
 */
package com.telvivo.side.android.fragment;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import com.telvivo.base.lib.base.BaseFragment;
import com.telvivo.base.lib.utils.Views;
import com.telvivo.side.android.AppPageDispatch;
import com.telvivo.side.android.R;
import com.telvivo.side.android.event.DispatchEventBusUtils;
import com.telvivo.side.android.event.EventMapLocation;
import com.telvivo.side.android.fragment.appointer.PublishFreeRiderAppointer;
import com.telvivo.side.android.model.AMapLocationVO;
import com.telvivo.side.android.model.InfoVO;
import com.telvivo.side.android.model.ReleaseInfoBean;
import com.telvivo.side.android.model.ReleaseTypeVO;
import com.telvivo.side.android.utils.AccountUtil;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PublishFreeRiderFragment extends BaseFragment {
    /**
     * Load, add and edit requests all go through this object, which is built with a reference to
     * this fragment.
     */
    private PublishFreeRiderAppointer appointer = new PublishFreeRiderAppointer(this);

    private EditText et_property_one;
    private EditText et_property_two;
    private EditText et_remark;
    private EditText et_link_tel;
    private TextView tv_time;
    private TextView tv_type;
    private TextView tv_address;

    private ReleaseTypeVO mReleaseTypeVO;
    private InfoVO mInfoVO;

    private int mTypeId;// 二级分类id

    private String property_one;// 厨房地址
    private String property_two;// 目的地
    private String time;// 时间
    private String remark;// 附加说明
    private String link_tel;//联系电话
    private String address;//位置
    /**
     * Index of the item chosen in the two-item type dialog, so 0 or 1. It also preselects that
     * item when the dialog reopens and is sent unchanged on submit.
     */
    private int mType;// 类型，全包部分包

    // 地图选点定位
    private String lng = "118.780361";
    /**
     * These defaults are used until setMapLocation replaces them; both are sent as strings on
     * submit.
     */
    private String lat = "34.11924";

    public static PublishFreeRiderFragment newInstance() {
        return new PublishFreeRiderFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so EventMapLocation events reach the
        // fragment for its whole life, even while another screen is on top.
        EventBus.getDefault().register(this);
        setHasOptionsMenu(true);
        // The hosting activity must carry a ReleaseTypeVO under KEY_BEAN, or the next line throws
        // a NullPointerException. Its id is the category sent on submit, and its info_id decides
        // between add and edit.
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
        View view = inflater.inflate(R.layout.fragment_publish_freerider, container, false);
        return super.onCreateView(inflater, view, savedInstanceState);
    }

    @Override
    protected void initView(View view) {
        et_property_one = Views.find(view, R.id.et_property_one);// 厨房地址
        et_property_two = Views.find(view, R.id.et_property_two);// 目的地
        et_remark = Views.find(view, R.id.et_remark);//附加说明
        et_link_tel = Views.find(view, R.id.et_link_tel);// 联系电话
        tv_time = Views.find(view, R.id.tv_time);// 时间
        tv_type = Views.find(view, R.id.tv_type);// 类型
        tv_address = Views.find(view, R.id.tv_address);//位置
        Views.find(view, R.id.ll_type).setOnClickListener(new View.OnClickListener() {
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

        tv_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePickerDialog();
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
        // Uses views found in initView, so it must run after initView. Phone and location are
        // prefilled from the account, and for an edit respInfoVO later overwrites both.
        et_link_tel.setText(AccountUtil.getInstance().getUserInfo().phone);

        //获取最近一次地址
        AMapLocationVO amap = AccountUtil.getInstance().getMapLocation();
        setMapLocation(amap);

        // A non-zero info_id means an existing listing is being edited, so its stored values are
        // requested.
        if (mReleaseTypeVO.info_id != 0) {
            appointer.app_info(mReleaseTypeVO.info_id);
        }
    }

    /**
     * dialog 选择类型
     */
    public void showItemTypeDialog() {
        // The array index is also the stored type value: picking item 0 sets mType to 0, and
        // picking item 1 sets it to 1.
        final String[] sexArray = new String[]{"全包", "部分包"};

        new AlertDialog.Builder(getContext())
                .setTitle("选择类型")
                .setSingleChoiceItems(sexArray, mType, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        mType = whichButton;
                        tv_type.setText(sexArray[whichButton]);
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }

    /**
     * dialog 显示日期选择器
     */
    public void showDatePickerDialog() {
        Calendar c = Calendar.getInstance();

        DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker months run from 0 to 11, so 1 is added. The text waits in date until
                // the time dialog finishes, and no part is zero-padded.
                date = year + "-" + (month + 1) + "-" + dayOfMonth;
                // Chaining the dialogs means time is only set once both a date and a time have
                // been picked.
                showTimePickerDialog();
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    /**
     * Shared by the two dialogs: the date callback writes it and the time callback reads it.
     */
    private String date;

    /**
     * dialog 显示时间选择器
     */
    public void showTimePickerDialog() {
        Calendar c = Calendar.getInstance();

        TimePickerDialog timePickerDialog = new TimePickerDialog(getContext(), new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                // Minutes are not padded, so 9 hours 5 minutes gives "9:5" after the date and a
                // space.
                time = date + " " + hourOfDay + ":" + minute;
                tv_time.setText(time);

            }
        }, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), true);
        timePickerDialog.show();
    }

    /**
     * 发布结果回调
     */
    public void respReleaseInfoBean(ReleaseInfoBean releaseInfoBean) {
        // With editNotPay set, the flow ends here with a success toast, a reload event for the
        // user's publish list, and closing the activity. Otherwise the pay screen opens with the
        // record's id and a flag that is true when editing.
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
        // The destination is set to a constant instead of being read from et_property_two, so the
        // empty check on it below never stops a submit.
        property_two = "包厨房";
        time = tv_time.getText().toString();
        remark = et_remark.getText().toString();
        link_tel = et_link_tel.getText().toString();
        // The address is read back from the view; lng and lat come from the last setMapLocation
        // call or from the defaults.
        address = tv_address.getText().toString();


        // Checks run in order, and the first empty field shows its message and ends the submit.
        // The remark may be empty.
        if (TextUtils.isEmpty(property_one)) {
            showToast("厨房地址不能为空");
            return;
        }
        if (TextUtils.isEmpty(property_two)) {
            showToast("目的地不能为空");
            return;
        }
        if (TextUtils.isEmpty(time)) {
            showToast("时间不能为空");
            return;
        }
        if (TextUtils.isEmpty(link_tel)) {
            showToast("联系电话不能为空");
            return;
        }
        if (TextUtils.isEmpty(address)) {
            showToast("位置不能为空");
            return;
        }
        // An info_id of 0 adds a new listing; any other value edits that record with the same
        // fields.
        if (mReleaseTypeVO.info_id == 0) {
            appointer.user_addInfo(mTypeId, lng, lat, address, link_tel, property_one, property_two, time, mType, remark);
        } else {
            // 编辑提交
            appointer.user_editInfo(mReleaseTypeVO.info_id, mTypeId, lng, lat, address, link_tel, property_one, property_two, time, mType, remark);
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

        // The last three characters of start_time are dropped for display. A string shorter than
        // three characters throws StringIndexOutOfBoundsException.
        String startTime = mInfoVO.start_time.substring(0, mInfoVO.start_time.length() - 3);
        tv_time.setText(startTime);

        // Type 0 shows the first label and any other value shows the second, matching the dialog's
        // item order.
        String typeName = mInfoVO.type == 0 ? "全包" : "部分包";
        tv_type.setText(typeName);
        this.mType = mInfoVO.type;

        et_remark.setText(mInfoVO.remark);
        et_link_tel.setText(mInfoVO.link_tel);

        Log.i("tv", "respInfoVO: " + mInfoVO.address);
        tv_address.setText(mInfoVO.address);

        // The stored coordinates go through setMapLocation so that the lng, lat and address sent
        // on an edit match the record, not the last stored location.
        AMapLocationVO amap = new AMapLocationVO();
        amap.address = mInfoVO.address;
        amap.lng = mInfoVO.lng;
        amap.lat = mInfoVO.lat;
        setMapLocation(amap);

    }

    /**
     * Keeps the address view and the lng, lat and address fields in step; the argument must be
     * non-null.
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
