/*
 * Builds a form for publishing or editing a post with only a title, description, phone and
 * address, with no images or price, and sends the values to PublishNoseyAppointer. onCreate reads
 * the ReleaseTypeVO from the host activity's intent and takes the toolbar title from its name.
 * loadData fills the phone and location from the account and, for a nonzero info_id, fetches the
 * existing record, which respInfoVO then writes into the form. submitPublish checks the fields and
 * sends them, and respReleaseInfoBean ends the screen.
 */
package com.telvivo.side.android.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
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
import com.telvivo.side.android.fragment.appointer.PublishNoseyAppointer;
import com.telvivo.side.android.model.AMapLocationVO;
import com.telvivo.side.android.model.InfoVO;
import com.telvivo.side.android.model.ReleaseInfoBean;
import com.telvivo.side.android.model.ReleaseTypeVO;
import com.telvivo.side.android.utils.AccountUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 信息发布界面
 */
public class PublishNoseyFragment extends BaseFragment {
    private PublishNoseyAppointer appointer = new PublishNoseyAppointer(this);
    private EditText et_title;
    private EditText et_remark;
    private EditText et_link_tel;
    private TextView tv_address;
    private String title;
    private String remark;
    private String link_tel;
    private String address;

    /**
     * Coordinates sent on submit; they stay at these strings until setMapLocation replaces them.
     */
    private String lng = "118.780361";
    private String lat = "34.11924";
    /**
     * Assigned nowhere in this class.
     */
    private int mType;
    private int mTypeId;
    private ReleaseTypeVO mReleaseTypeVO;

    public static PublishNoseyFragment newInstance() {
        PublishNoseyFragment fragment = new PublishNoseyFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Paired with unregister in onDestroy, so location events arrive only while the fragment
        // exists.
        EventBus.getDefault().register(this);
        // The intent must carry a ReleaseTypeVO under KEY_BEAN; the following reads of name and id
        // throw without it.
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
        View contextView = inflater.inflate(R.layout.fragment_publish_nosey, container, false);
        return super.onCreateView(inflater, contextView, savedInstanceState);
    }

    @Override
    protected void initView(View contextView) {
        et_title = Views.find(contextView, R.id.et_title);
        et_remark = Views.find(contextView, R.id.et_remark);
        et_link_tel = Views.find(contextView, R.id.et_link_tel);
        tv_address = Views.find(contextView, R.id.tv_address);

        Views.find(contextView, R.id.tv_publish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitPublish();
            }
        });

        Views.find(contextView, R.id.tv_address).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppPageDispatch.beginAMapActivity(getContext(), false);
            }
        });
    }

    @Override
    public void loadData() {
        // The account values are set here before the fetch, so in an edit the fetched record
        // overwrites them once respInfoVO runs.
        et_link_tel.setText(AccountUtil.getInstance().getUserInfo().phone);
        setMapLocation(AccountUtil.getInstance().getMapLocation());
        if (mReleaseTypeVO.info_id != 0) {
            appointer.app_info(mReleaseTypeVO.info_id);
        }
    }

    /**
     * With editNotPay it reports success, reloads the publish list and closes; otherwise it opens
     * payment for the returned record id, passing whether this was an edit, and then closes.
     */
    public void respReleaseInfoBean(ReleaseInfoBean releaseInfoBean) {
        if (mReleaseTypeVO.editNotPay) {
            showToast("发布成功");
            DispatchEventBusUtils.reloadMinePublishList();
            getActivity().finish();
        } else {
            AppPageDispatch.beginPayMerchantActivity(getContext(), releaseInfoBean.id, mReleaseTypeVO.info_id != 0);
            getActivity().finish();
        }
    }

    /**
     * Checks title, description, phone and address in that order and stops at the first empty one
     * with a toast. info_id 0 means a new post through user_addInfo; any other value edits that
     * record through user_editInfo.
     */
    public void submitPublish() {
        title = et_title.getText().toString();
        remark = et_remark.getText().toString();
        link_tel = et_link_tel.getText().toString();
        // The address sent is the text shown in tv_address, and it replaces the one stored by
        // setMapLocation.
        address = tv_address.getText().toString();

        if (TextUtils.isEmpty(title)) {
            showToast("标题不能为空");
            return;
        }

        if (TextUtils.isEmpty(remark)) {
            showToast("描述不能为空");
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

        if (mReleaseTypeVO.info_id == 0) {
            appointer.user_addInfo(mTypeId, lng, lat, address, link_tel, title, remark);
        } else {
            appointer.user_editInfo(mReleaseTypeVO.info_id, mTypeId, lng, lat, address, link_tel, title, remark);
        }
    }

    /**
     * Shows the no-data state for a null record; otherwise fills the fields and routes the
     * record's address and coordinates through setMapLocation so they are used on submit.
     */
    public void respInfoVO(InfoVO infoVO) {
        if (infoVO == null) {
            visibleNoData();
            return;
        }

        et_title.setText(infoVO.title);
        et_remark.setText(infoVO.remark);
        et_link_tel.setText(infoVO.link_tel);
        tv_address.setText(infoVO.address);

        AMapLocationVO aMapLocationVO = new AMapLocationVO();
        aMapLocationVO.address = infoVO.address;
        aMapLocationVO.lng = infoVO.lng;
        aMapLocationVO.lat = infoVO.lat;
        setMapLocation(aMapLocationVO);
    }

    /**
     * Updates both the shown address and the coordinates sent on submit.
     */
    public void setMapLocation(AMapLocationVO aMapLocationVO) {
        tv_address.setText(aMapLocationVO.address);
        lng = aMapLocationVO.lng;
        lat = aMapLocationVO.lat;
        address = aMapLocationVO.address;

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusListener(EventMapLocation object) {
        // Only publishPOI events that carry a non-null location update the form.
        if (object.getType().equals("globlePOI")) {
            AMapLocationVO aMapLocationVO = (AMapLocationVO) object.getObject();
        } else if (object.getType().equals("publishPOI")) {
            AMapLocationVO aMapLocationVO = (AMapLocationVO) object.getObject();
            if (aMapLocationVO != null) {
                setMapLocation(aMapLocationVO);
            }
        }
    }
}
