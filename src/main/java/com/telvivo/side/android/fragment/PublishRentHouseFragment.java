/*
 * Drives a form for publishing a new rental listing or editing an existing one. onCreate reads a
 * ReleaseTypeVO from the host activity's intent, and its info_id decides the mode: zero means
 * create, nonzero means edit, which loads the record and fills the form through respInfoVO. Photos
 * pass from takeSuccess through showImg to addImage, which keeps mPaths and the horizontal image
 * strip in the same order, with a fixed add-button item always last. submitPublish validates the
 * fields and then picks one of three appointer calls. The location fields lng, lat and address are
 * shared state that only setMapLocation writes, fed by the account, the loaded record or
 * "publishPOI" EventBus events.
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
import android.util.Log;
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
import com.telvivo.side.android.fragment.appointer.PublishRentHouseAppointer;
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

public class PublishRentHouseFragment extends BaseTakePhotoFragment {

    /**
     * View references bound in initView; they are null before the view exists, so the methods
     * using them assume initView has run.
     */
    private EditText et_title;
    private EditText et_remark;
    private EditText et_property_one;
    private EditText et_link_tel;
    private EditText et_house_addr;
    private RecyclerView mRecyclerView;
    private TextView tv_type_name;
    private LinearLayout ll_type_name;

    /**
     * Snapshots of the form text, refreshed only at the start of submitPublish.
     */
    private String title;
    private String remark;
    private String property_one;        // 价格
    private String link_tel;
    private String property_two;        // 房屋地址
    private TextView tv_address;

    /**
     * Carries the listing type id, info_id (zero for a new listing) and the editNotPay flag read
     * by respAddInfo.
     */
    private ReleaseTypeVO mReleaseTypeVO ;

    public PublishRentHouseFragment() {
    }

    /**
     * Takes no arguments because all input comes from the host activity's intent in onCreate.
     */
    public static PublishRentHouseFragment newInstance() {
        PublishRentHouseFragment fragment = new PublishRentHouseFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Registered here and unregistered in onDestroy, so location events reach the fragment for
        // its whole lifetime, even while its view is being recreated.
        EventBus.getDefault().register(this);

        // 类型
        mReleaseTypeVO = (ReleaseTypeVO) getActivity().getIntent().getSerializableExtra("KEY_BEAN");
        mTypeId = mReleaseTypeVO.id;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sent as the type argument of every add and edit request in submitPublish.
     */
    private int mTypeId ; // 类型Id

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_publish_rent_house, container, false);
        return super.onCreateView(inflater, contentView, savedInstanceState);
    }

    @Override
    protected void initView(View view) {
        et_title = (EditText) Views.find(view, R.id.et_title);
        et_remark = (EditText) Views.find(view, R.id.et_remark);
        et_property_one = (EditText) Views.find(view, R.id.et_property_one);
        et_link_tel = (EditText) Views.find(view, R.id.et_link_tel);
        et_house_addr = (EditText)Views.find(view, R.id.et_house_addr);
        mRecyclerView = Views.find(view, R.id.recyclerView);
        tv_type_name = Views.find(view, R.id.tv_type_name);
        tv_address = Views.find(view, R.id.tv_address);
        ll_type_name = Views.find(view, R.id.ll_type_name);

        // Must run before the adapter is used below, because the adapter is created there and not
        // in the layout.
        initRecyclerView();
        Views.find(view, R.id.ll_type_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showItemTypeDialog();
            }
        });
        Views.find(view, R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitPublish();
            }
        });
        Views.find(view, R.id.tv_address).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppPageDispatch.beginAMapActivity(getContext(),false);
            }
        });

        ((BaseAdapter) mRecyclerView.getAdapter()).addData(BaseAdapter.AddType.LASE,
                Collections.singletonList(BitmapFactory.decodeResource(getResources(), R.drawable.ic_add_image)));

        // Prefills the contact phone from the signed-in account; the user can overwrite it before
        // submitting.
        et_link_tel.setText(AccountUtil.getInstance().getUserInfo().phone);
        // Seeds lng, lat, address and the location label from the account's stored location,
        // replacing the field defaults; tv_address must already be bound at this point.
        setMapLocation(AccountUtil.getInstance().getMapLocation());
    }

    @Override
    public void loadData() {
        // Only edit mode fetches existing data; respInfoVO is the method that then fills the form
        // from the returned InfoVO.
        if (mReleaseTypeVO.info_id != 0) { // id不为0是编辑
            appointer.app_info(mReleaseTypeVO.info_id);
        }
    }

    /**
     * Created at field initialisation with this fragment as its view, so it exists before any
     * lifecycle callback runs.
     */
    private PublishRentHouseAppointer appointer = new PublishRentHouseAppointer(this);

    /**
     * Null or empty lists are ignored, so callers need no checks of their own.
     */
    private void addImage(List<String> paths) {
        if (paths == null || paths.size() == 0) {
            return;
        }

        //添加到界面
        BaseAdapter adapter = (BaseAdapter) mRecyclerView.getAdapter();
        mPaths.addAll(paths);
        // Inserts just before the add button, which stays the last item: with two photos the count
        // is 3, so new paths start at position 2, keeping adapter position i equal to mPaths index
        // i.
        adapter.addData(adapter.getItemCount() - 1, paths);

    }

    /**********************   图片列表   *****************/
    public void initRecyclerView() {
        // Items are String paths except the last one, a Bitmap placed by initView that acts as the
        // add button.
        BaseAdapter adapter = new BaseAdapter(getActivity()) {
            @Override
            public BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
                BaseViewHolder viewHolder = new BaseViewHolder(getActivity().getLayoutInflater().inflate(R.layout.part_image_add, mRecyclerView, false),
                        new BaseViewHolder.Callbacks2() {
                            @Override
                            public void bind(BaseViewHolder holder, Object data) {
                                // 最后一项是添加按钮
                                if (holder.getAdapterPosition() == getItemCount() - 1) {
                                    Bitmap bitmap = (Bitmap) data;
                                    ImageView imageView = holder.getView(R.id.iv_image);
                                    imageView.setImageBitmap(bitmap);
                                } else {
                                    String path = data.toString();
                                    ImageView imageView = holder.getView(R.id.iv_image);

                                    // Paths loaded from an existing record are relative and get
                                    // the server image prefix; camera or gallery files are loaded
                                    // as they are.
                                    if (!F.isLocalPath(path)) {
                                        path = F.BASE_IMAGE_URL + path;
                                    }
                                    Glides.loadPicForLocalUrl(path, imageView);
                                }

                                // The delete icon shows on every photo but never on the add
                                // button.
                                holder.getView(R.id.ib_delete).setVisibility(holder.getAdapterPosition() == getItemCount() - 1 ? View.GONE : View.VISIBLE);
                            }

                            @Override
                            public void onItemClick(BaseViewHolder helper, View view, int position) {
                                switch (view.getId()) {
                                    case R.id.iv_image: {
                                        // Tapping a photo does nothing; only the add button opens
                                        // the photo menu.
                                        if (helper.getAdapterPosition() == getItemCount() - 1) {
                                            showTakePhotoMenu();
                                        }
                                        break;
                                    }

                                    case R.id.ib_delete: {
                                        // Removes the same index from the adapter and from mPaths
                                        // so they stay aligned; position is an int, so
                                        // List.remove(int) removes by index, not by value.
                                        removeData(position);
                                        mPaths.remove(position);
                                        break;
                                    }
                                }
                            }

                        });

                //添加监听
                viewHolder.setItemChildViewClickListener(R.id.iv_image, R.id.ib_delete);

                return viewHolder;
            }

            @Override
            protected void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Adds a 3dp right gap after each item except the last, the add button.
                outRect.set(0, 0, parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1 ?
                        0 : getActivity().getResources().getDimensionPixelSize(R.dimen.height_3dp), 0);
            }
        };
        // Horizontal strip, not reversed, so insertion order is display order.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addItemDecoration(adapter.getItemDecoration());
    }


    public class MyClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
        }
    }

    /**
     * 出租类型
     */
    private int type;                   // 0出租 1求租

    /**
     * The dialog preselects the current type, and which (0 or 1) indexes typeArr, so type 0 is 出租
     * and 1 is 求租, matching the comment on the type field.
     */
    public void showItemTypeDialog() {
        final String[] typeArr = new String[]{"出租", "求租"};
        new AlertDialog.Builder(getContext()).setTitle("选择类型")
                .setSingleChoiceItems(typeArr, type, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,int which ) {
                        type = which;
                        tv_type_name.setText(typeArr[which]);
                        dialog.dismiss();
                    }
                })
                .create().show();
    }


    /**
     * Defaults that setMapLocation overwrites during initView, and again on a loaded record or a
     * publishPOI event.
     */
    private String lng = "118.780361";
    private String lat = "34.11924";
    private String address;


    /**
     * 提交发布信息
     */
    public void submitPublish() {
        // Reads every field again at submit time, so later edits are picked up.
        title = et_title.getText().toString();
        remark = et_remark.getText().toString();
        property_one = et_property_one.getText().toString();
        link_tel = et_link_tel.getText().toString();
        property_two = et_house_addr.getText().toString();
        address = tv_address.getText().toString();

        // Checks run in a fixed order, and only the first empty field is reported; nothing is sent
        // until all six pass.
        if (TextUtils.isEmpty(title)) {
            showToast("标题不能为空");
        }else if (TextUtils.isEmpty(remark)){
            showToast("车辆描述不能为空");
        }else if (TextUtils.isEmpty(link_tel)){
            showToast("联系电话不能为空");
        }else if (TextUtils.isEmpty(property_one)){
            showToast("价格不能为空");
        }else if (TextUtils.isEmpty(property_two)){
            showToast("房屋地址不能为空");
        }else if (TextUtils.isEmpty(address)) {
            showToast("位置不能为空");
        }else {
            // New listing with no photos uses user_addInfo and with photos uses user_addInfo_pic;
            // an edit always uses user_editInfo, passing mPaths even when empty, which may mix
            // server-relative and local paths.
            if (mReleaseTypeVO.info_id ==0) {
                if (mPaths.size() == 0) {
                    appointer.user_addInfo(mTypeId, lng, lat, address, link_tel, title, remark, type, property_one, property_two);
                } else {
                    appointer.user_addInfo_pic(mTypeId, lng, lat, address, link_tel, title, remark, type, property_one, property_two, mPaths);
                }
            }else {
                appointer.user_editInfo(mReleaseTypeVO.info_id, mTypeId,lng,lat,address, link_tel, title, remark, type, property_one, property_two,mPaths);
            }
        }

    }


    /**
     * Presumably the callback for the edit-mode fetch; a null record shows the no-data state and
     * leaves the form untouched.
     */
    public void respInfoVO(InfoVO infoVO) {
        if (infoVO == null) {
            visibleNoData();
            return;
        }

        et_title.setText(infoVO.title);
        et_remark.setText(infoVO.remark);
        // Any type other than 0 is labelled 求租, while the raw value is still stored in type.
        String type_name = infoVO.type==0?"出租":"求租";
        tv_type_name.setText(type_name);
        type = infoVO.type;
        et_property_one.setText(infoVO.property_one);
        et_house_addr.setText(infoVO.property_two);
        et_link_tel.setText(infoVO.link_tel);
        Log.i("tv",infoVO.address);
        tv_address.setText(infoVO.address);


        // img is a comma-separated list; "a.jpg,b.jpg" adds two relative paths to mPaths and to
        // the strip, ahead of the add button.
        if (!TextUtils.isEmpty(infoVO.img)) {
            addImage(Arrays.asList(infoVO.img.split(",")));
        }

        // 地图位置
        AMapLocationVO mapLocationVO = new AMapLocationVO();
        mapLocationVO.address = infoVO.address;
        mapLocationVO.lng = infoVO.lng;
        mapLocationVO.lat = infoVO.lat;
        setMapLocation(mapLocationVO);
    }



    /**
     * Both branches close the activity; with editNotPay it reports success and asks the publish
     * list to reload, otherwise it opens payment with the new id and a flag that is true when
     * editing.
     */
    public void respAddInfo(ReleaseInfoBean bean) {

        if (mReleaseTypeVO.editNotPay) { // 如果编辑不支付
            showToast("发布成功");
            DispatchEventBusUtils.reloadMinePublishList();
            getActivity().finish();

        }else {
            AppPageDispatch.beginPayMerchantActivity(getContext(), bean.id, mReleaseTypeVO.info_id != 0 );
            getActivity().finish();
        }
    }


    /**
     * 上传图片
     */
    private List<String> mPaths = new ArrayList<>();
    /**
     * Turns menu choices into TakePhoto calls, either a single camera shot or a multi-pick up to a
     * given count.
     */
    private TakePhotoHelper helper = new TakePhotoHelper();

    @Override
    public void takeSuccess(TResult result) {
        // The base class handles the result first; only then are the images added to the form.
        super.takeSuccess(result);
        showImg(result.getImages());
    }

    private void showImg(ArrayList<TImage> images) {
        if (images == null || images.size() == 0) {
            return;
        }

        List<String> paths = new ArrayList<>();
        for (TImage image : images) {
            // Stores the compressed file path, so uploads use the compressed copies.
            String iconPath = image.getCompressPath();
            paths.add(iconPath);
        }
        addImage(paths);
    }

    private void showTakePhotoMenu() {
        // The nine-photo cap counts every entry in mPaths, both loaded and newly picked.
        if (mPaths.size() >= 9) {
            showToast("最多选择9张");
            return;
        }

        TakePhotoDialog takePhotoDialog = new TakePhotoDialog();
        takePhotoDialog.show(getChildFragmentManager(), null);
        takePhotoDialog.setOnClickListener(new BaseDialog.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_take:
                        helper.takePhotoClick_common(getTakePhoto(), true);
                        break;
                    case R.id.tv_photo:
                        // Caps the gallery pick at the free slots: with six photos already added,
                        // at most three more can be chosen.
                        helper.takePhotoClick_multi(getTakePhoto(), 9 - mPaths.size());
                        break;
                }
            }
        });
    }


    /**
     * Sets the label and the three submitted location fields together; the argument must be
     * non-null.
     */
    public void setMapLocation(AMapLocationVO mapLocationVO) {
        tv_address.setText(mapLocationVO.address);
        lng = mapLocationVO.lng;
        lat = mapLocationVO.lat;
        address = mapLocationVO.address;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusListener(EventMapLocation eventObj) {
        // Delivered on the main thread, so views can be updated directly; only a non-null
        // "publishPOI" payload changes this form.
        if (eventObj.getType().equals("globlePOI")) {
            AMapLocationVO mapLocationVO = (AMapLocationVO) eventObj.getObject();

        }else if(eventObj.getType().equals("publishPOI")){
            AMapLocationVO mapLocationVO = (AMapLocationVO) eventObj.getObject();
            if (mapLocationVO != null){
                setMapLocation(mapLocationVO);
            }

        }
    }


}
