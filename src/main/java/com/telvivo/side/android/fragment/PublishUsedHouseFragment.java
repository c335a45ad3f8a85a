/*
 * Lets the user publish a new second-hand house listing, or edit an existing one, as either a sale
 * or a wanted-to-buy post. onCreate reads a ReleaseTypeVO from the host activity's intent, and
 * that object decides between adding and editing throughout. Form fields, a horizontal image strip
 * and a map location are gathered, then submitPublish validates them and hands them to the
 * appointer. Results come back through respInfoVO, which fills the form for editing, and
 * respAddInfo, which closes the page. Chosen picture paths are kept in mPaths in step with the
 * strip, and location updates arrive as EventBus events.
 */
package com.telvivo.side.android.fragment;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvivo.base.lib.F;
import com.telvivo.base.lib.base.BaseAdapter;
import com.telvivo.base.lib.base.BaseDialog;
import com.telvivo.base.lib.base.BaseTakePhotoFragment;
import com.telvivo.base.lib.base.BaseViewHolder;
import com.telvivo.base.lib.dialog.TakePhotoDialog;
import com.telvivo.base.lib.utils.Glides;
import com.telvivo.base.lib.utils.TakePhotoHelper;
import com.telvivo.base.lib.utils.Views;
import com.telvivo.side.android.AppPageDispatch;
import com.telvivo.side.android.R;
import com.telvivo.side.android.event.DispatchEventBusUtils;
import com.telvivo.side.android.event.EventMapLocation;
import com.telvivo.side.android.fragment.appointer.PublishUsedHouseAppointer;
import com.telvivo.side.android.model.AMapLocationVO;
import com.telvivo.side.android.model.InfoVO;
import com.telvivo.side.android.model.ReleaseInfoBean;
import com.telvivo.side.android.model.ReleaseTypeVO;
import com.telvivo.side.android.utils.AccountUtil;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 二手房/求购pager
 */
public class PublishUsedHouseFragment extends BaseTakePhotoFragment {

    /**
     * Takes no arguments; all setup comes from the host activity's intent in onCreate, so that
     * activity must carry the "KEY_BEAN" extra.
     */
    public static PublishUsedHouseFragment newInstance() {
        PublishUsedHouseFragment fragment = new PublishUsedHouseFragment();
        return fragment;
    }

    /**
     * Its id is the category sent with every publish call, a nonzero info_id means an existing
     * listing is being edited, and editNotPay chooses what respAddInfo does after success.
     */
    private ReleaseTypeVO mReleaseTypeVO;
    private int mTypeId;

    private EditText et_title;
    private EditText et_remark;
    private EditText et_property_one;
    private EditText et_house_addr;
    private EditText et_link_tel;
    private TextView tv_type_name;
    private TextView tv_address;
    private LinearLayout ll_type_name;

    private RecyclerView mRecyclerView;

    private PublishUsedHouseAppointer appointer = new PublishUsedHouseAppointer(this);

    /**
     * Holds one entry per picture in the strip, in the same order, so index i here matches adapter
     * position i; the trailing add-image button has no entry. showTakePhotoMenu caps it at 9.
     */
    private List<String> mPaths = new ArrayList<>();//保存选择图片的path集合

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Paired with the unregister in onDestroy; without it onEventBusListener would never
        // receive the location chosen on the map page.
        EventBus.getDefault().register(this);
        // If the extra is missing, the cast yields null and the next line throws a
        // NullPointerException.
        mReleaseTypeVO = (ReleaseTypeVO) getActivity().getIntent().getSerializableExtra("KEY_BEAN");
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
        View view = inflater.inflate(R.layout.fragment_publish_used_house, container, false);
        return super.onCreateView(inflater, view, savedInstanceState);
    }

    @Override
    protected void initView(View v) {
        et_title = Views.find(v, R.id.et_title);
        et_remark = Views.find(v, R.id.et_remark);
        et_property_one = Views.find(v, R.id.et_property_one);
        et_link_tel = Views.find(v, R.id.et_link_tel);
        et_house_addr = Views.find(v, R.id.et_house_addr);
        mRecyclerView = Views.find(v, R.id.recyclerView);
        tv_type_name = Views.find(v, R.id.tv_type_name);
        tv_address = Views.find(v, R.id.tv_address);
        ll_type_name = Views.find(v, R.id.ll_type_name);
        // Must run before the addData call below, because that call casts the RecyclerView's
        // adapter, which is null until initRecyclerView sets it.
        initRecyclerView();

        //出售还是求购
        Views.find(v, R.id.ll_type_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showItemTypeDialog();
            }
        });
        Views.find(v, R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitPublish();
            }
        });
        Views.find(v, R.id.tv_address).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppPageDispatch.beginAMapActivity(getContext(), false);
            }
        });

        ((BaseAdapter) mRecyclerView.getAdapter()).addData(BaseAdapter.AddType.LASE, Collections.singletonList(BitmapFactory.decodeResource(getResources(), R.drawable.ic_add_image)));

        // Prefills the contact phone from the stored user; respInfoVO overwrites it when editing.
        et_link_tel.setText(AccountUtil.getInstance().getUserInfo().phone);

        // Starts from the account's stored location; a publishPOI event or loaded listing replaces
        // it later.
        setMapLocation(AccountUtil.getInstance().getMapLocation());
    }

    @Override
    public void loadData() {
        // An info_id of 0 means a new listing, so nothing is fetched; otherwise the existing
        // listing is requested for editing.
        if (mReleaseTypeVO.info_id != 0){
            //编辑
            appointer.app_info(mReleaseTypeVO.info_id);
        }
    }

    /**
     * Null or empty input is ignored. Paths go into mPaths and into the adapter at itemCount-1,
     * just before the add button; e.g. with two photos plus the button (count 3), new paths start
     * at position 2 and the button moves to the end.
     */
    private void addImage(List<String> paths){
        if (paths == null || paths.size() == 0) return;
        BaseAdapter adapter = (BaseAdapter) mRecyclerView.getAdapter();
        mPaths.addAll(paths);
        adapter.addData(adapter.getItemCount()-1, paths);
    }

    public void initRecyclerView(){
        BaseAdapter adapter = new BaseAdapter(getActivity()) {
            @Override
            public BaseViewHolder getViewHolder(ViewGroup parent, int vType) {
                View view = getActivity().getLayoutInflater().inflate(R.layout.part_image_add, mRecyclerView, false);
                BaseViewHolder viewHolder = new BaseViewHolder(view, new BaseViewHolder.Callbacks2() {
                    @Override
                    public void bind(BaseViewHolder holder, Object data) {
                        // The last position holds the add button's Bitmap and every other position
                        // holds a path string, so each cast depends on that layout.
                        if (holder.getAdapterPosition() == getItemCount()-1){
                            Bitmap bitmap = (Bitmap) data;
                            ImageView iv = (ImageView) holder.getView(R.id.iv_image);
                            iv.setImageBitmap(bitmap);
                        }else {
                            String path = data.toString();
                            ImageView iv = (ImageView) holder.getView(R.id.iv_image);
                            // Local file paths load directly; other strings, such as those split
                            // from a loaded listing's img field, are treated as server-relative
                            // and prefixed with F.BASE_IMAGE_URL.
                            Glides.loadPicForLocalUrl(F.isLocalPath(path) ? path : F.BASE_IMAGE_URL + path, iv);
                        }
                        // Only the add button hides its delete icon.
                        holder.getView(R.id.ib_delete).setVisibility(holder.getAdapterPosition() == getItemCount()-1 ? View.GONE : View.VISIBLE);
                    }

                    @Override
                    public void onItemClick(BaseViewHolder baseViewHolder, View view, int viewType) {
                        switch (view.getId()){
                            case R.id.ib_delete:
                                // Removes both the adapter item and the mPaths entry so the two
                                // lists stay aligned.
                                removeData(viewType);
                                mPaths.remove(viewType);
                                break;
                            case R.id.iv_image:
                                // Only the add button opens the picker; tapping an existing photo
                                // does nothing.
                                if (baseViewHolder.getAdapterPosition() == getItemCount()-1){
                                    showTakePhotoMenu();
                                }
                                break;
                        }
                    }
                });
                // Registers the two child views whose clicks are routed to onItemClick.
                viewHolder.setItemChildViewClickListener(R.id.iv_image, R.id.ib_delete);
                return viewHolder;
            }

            @Override
            protected void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int right;
                // The last item gets no right gap; every other item gets the height_3dp spacing to
                // its right.
                if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount()-1){
                    right = 0;
                }else {
                    right = getActivity().getResources().getDimensionPixelSize(R.dimen.height_3dp);
                }
                outRect.set(0, 0, right, 0);
            }
        };
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView.setAdapter(adapter);

        mRecyclerView.addItemDecoration(adapter.getItemDecoration());
    }
    
    public class MyClickListener implements View.OnClickListener{
        @Override
        public void onClick(View v) {
        }
    }

    private String title;// 标题
    private String address;//位置
    private String link_tel;//联系电话
    private String property_one;//价格
    private String property_two;//房产地址
    private String remark;//备注
    /**
     * Also used as the checked index in the type dialog and as an index into its labels, so it
     * stays 0 or 1.
     */
    private int type;//出售：0    求购：1

    /**
     * Defaults sent with a submission until setMapLocation replaces them.
     */
    private String lng = "118.780361";
    private String lat = "34.11924";

    public void showItemTypeDialog(){
        final String types[] = {"出售","求购"};
        new androidx.appcompat.app.AlertDialog.Builder(getContext()).setTitle("选择类型")
                .setSingleChoiceItems(types, type, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        type = which;
                        tv_type_name.setText(types[which]);
                        dialog.dismiss();
                    }
                }).create().show();
    }

    /**
     * Fields are checked in order and the first empty one shows a toast and stops; only when all
     * six are non-empty is a request sent. The address is read from tv_address's text, not from
     * the stored location.
     */
    public void submitPublish(){
        //校验数据合法性并收集数据发布
        title = et_title.getText().toString();
        remark = et_remark.getText().toString();
        property_one = et_property_one.getText().toString();
        link_tel = et_link_tel.getText().toString();
        property_two = et_house_addr.getText().toString();
        address = tv_address.getText().toString();
        if (TextUtils.isEmpty(title)){
            showToast("标题不能为空");
        }else if (TextUtils.isEmpty(remark)){
            showToast("车辆描述不能为空");
        }else if (TextUtils.isEmpty(link_tel)){
            showToast("联系电话不能为空");
        }else if (TextUtils.isEmpty(property_one)){
            showToast("价格不能为空");
        }else if (TextUtils.isEmpty(property_two)){
            showToast("房屋地址不能为空");
        }else if (TextUtils.isEmpty(address)){
            showToast("位置不能为空");
        }else {
            // New listings use user_addInfo when no pictures were chosen and user_addInfo_pic
            // otherwise; edits always go through user_editInfo, even with an empty mPaths.
            if (mReleaseTypeVO.info_id == 0){
                if (mPaths.size() == 0){
                    appointer.user_addInfo(mTypeId, lng, lat, address, link_tel, title, remark, type, property_one, property_two);
                }else {
                    appointer.user_addInfo_pic(mTypeId, lng, lat, address, link_tel, title, remark, type, property_one, property_two, mPaths);
                }
            }else {
                appointer.user_editInfo(mReleaseTypeVO.info_id, mTypeId, lng, lat, address, link_tel, title, remark, type, property_one, property_two, mPaths);
            }
        }
    }

    public void respInfoVO(InfoVO vo){
        if (vo != null){
            et_title.setText(vo.title);
            et_remark.setText(vo.remark);
            final String[] type = {"出售","求购"};
            // Any type other than 0 is shown as a purchase request.
            String strType = vo.type == 0 ? type[0] : type[1];
            tv_type_name.setText(strType);
            this.type = vo.type;
            et_property_one.setText(vo.property_one);
            et_house_addr.setText(vo.property_two);
            et_link_tel.setText(vo.link_tel);
            tv_address.setText(vo.address);
            if (!TextUtils.isEmpty(vo.img)){
                // img holds comma-separated paths; each one is added to the strip and mPaths, so
                // they are sent again on an edit.
                String[] arrays = vo.img.split(",");
                addImage(Arrays.asList(arrays));
            }
            // Rebuilds a location from the listing so the lng and lat sent on resubmit are the
            // listing's own rather than the account defaults.
            AMapLocationVO locationVO = new AMapLocationVO();
            locationVO.address = vo.address;
            locationVO.lng = vo.lng;
            locationVO.lat = vo.lat;
            setMapLocation(locationVO);
        }else {
            // A null response switches the page to its no-data state.
            visibleNoData();
        }
    }
    public void respAddInfo(ReleaseInfoBean vo){
        // When editNotPay is set, the listing is reported as published, the "mine" list is told to
        // reload and the page closes; otherwise the payment page opens with the returned id and a
        // flag saying whether this was an edit.
        if (mReleaseTypeVO.editNotPay){
            //编辑现存的，发布成功
            showToast("发布成功");
            DispatchEventBusUtils.reloadMinePublishList();
            getActivity().finish();
        }else {
            AppPageDispatch.beginPayMerchantActivity(getContext(), vo.id, mReleaseTypeVO.info_id != 0);
            getActivity().finish();
        }
    }

    private TakePhotoHelper helper = new TakePhotoHelper();
    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        ArrayList<TImage> imgList = result.getImages();
        showImg(imgList);
    }
    //显示图片
    private void showImg(ArrayList<TImage> imgList){
        if (imgList == null || imgList.size() == 0){
            return;
        }
        List<String> list = new ArrayList<>();
        for (TImage s : imgList){
            // The compressed path is what is stored in mPaths and sent on submit.
            list.add(s.getCompressPath());
        }
        addImage(list);
    }
    private void showTakePhotoMenu() {
        // Nine pictures at most, counting those loaded from an existing listing; the album picker
        // is then limited to the remaining slots, e.g. 6 chosen allows up to 3 more.
        if (mPaths.size() >= 9) {
            showToast("最多选择9张");
            return;
        }
        TakePhotoDialog takePhotoDialog = new TakePhotoDialog();
        takePhotoDialog.show(getChildFragmentManager(), null);
        takePhotoDialog.setOnClickListener(new BaseDialog.OnClickListener(){
            @Override
            public void onClick(DialogInterface dialog, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_photo://相册
                        helper.takePhotoClick_multi(getTakePhoto(), 9 - mPaths.size());
                        break;
                    case R.id.tv_take://拍照
                        // The camera path adds one picture at a time; the cap is rechecked each
                        // time the menu opens.
                        helper.takePhotoClick_common(getTakePhoto(), true);
                        break;
                }
            }
        });
    }

    /**
     * mapLocation must be non-null. Updates both the visible label and the lng, lat and address
     * that submitPublish sends.
     */
    public void setMapLocation(AMapLocationVO mapLocation){
        tv_address.setText(mapLocation.address);
        lng = mapLocation.lng;
        lat = mapLocation.lat;
        address = mapLocation.address;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusListener(EventMapLocation event){
        // A globlePOI event is cast but leaves the form unchanged; only a publishPOI event with a
        // non-null location updates it.
        if (event.getType().equals("globlePOI")){
            AMapLocationVO mapLocation = (AMapLocationVO) event.getObject();
        }else if (event.getType().equals("publishPOI")){
            AMapLocationVO mapLocation = (AMapLocationVO) event.getObject();
            if (mapLocation != null){
                setMapLocation(mapLocation);
            }
        }
    }

}
