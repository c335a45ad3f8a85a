/*
 * Builds the form for publishing or editing a used-car listing: title, description, price, contact
 * phone, a two-choice type, a map location and up to nine pictures. The listing context comes from
 * the activity intent in onCreate. initView wires the views and seeds the picture strip with a
 * trailing "add" tile. When an existing info_id is present, loadData asks the appointer for it and
 * respInfoVO fills the form. Pictures from the picker flow through takeSuccess, showImg and
 * addImage into both the adapter and mPaths. submitPublish checks the fields and picks a create or
 * edit request, and respAddInfo then routes to payment or closes the page.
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
import com.telvivo.side.android.fragment.appointer.PublishUsedCarAppointer;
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
 * Extends BaseTakePhotoFragment, which supplies getTakePhoto() for the picker and the takeSuccess
 * callback overridden below.
 */
public class PublishUsedCarFragment extends BaseTakePhotoFragment {

    private EditText et_title;
    private EditText et_remark;
    private EditText et_property_one;
    private EditText et_link_tel;
    private RecyclerView mRecyclerView;
    private TextView tv_type_name;
    private LinearLayout ll_type_name;
    private TextView tv_address;

    /**
     * Built with this fragment; the app_info, user_addInfo, user_addInfo_pic and user_editInfo
     * requests below all go through it.
     */
    private PublishUsedCarAppointer appointer = new PublishUsedCarAppointer(this);
    private String title;
    private String remark;
    private String property_one;
    private String link_tel;
    private String address;
    /**
     * Index of the chosen type, used both as the dialog's preselected item and as the value sent
     * on submit; it starts at 0, the first label.
     */
    private int type;
    /**
     * Picture paths kept in the same order as the adapter's items, without the trailing add tile.
     * Entries are compressed local paths or the server-side names split from infoVO.img.
     */
    private List<String> mPaths = new ArrayList<>();
    private TakePhotoHelper helper = new TakePhotoHelper();
    /**
     * Sent as strings on submit; setMapLocation replaces both in initView, respInfoVO and the map
     * event.
     */
    private String lng = "118.780361";
    private String lat = "34.11924";
    private ReleaseTypeVO mReleaseTypeVO;
    /**
     * Category id copied once from the intent bean and sent unchanged with every create or edit
     * request.
     */
    private int mTypeId;
    private InfoVO mInfoVO;

    public static PublishUsedCarFragment newInstance() {
        return new PublishUsedCarFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        EventBus.getDefault().register(this);
        // The intent must carry a ReleaseTypeVO under "KEY_BEAN", because it is dereferenced at
        // once. Its info_id and editNotPay later decide between create and edit and what happens
        // after a successful save.
        mReleaseTypeVO = (ReleaseTypeVO) getActivity().getIntent().getSerializableExtra("KEY_BEAN");
        mTypeId = mReleaseTypeVO.id;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so map-location events are delivered only for
        // the fragment's lifetime.
        EventBus.getDefault().unregister(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_publish_used_car, container, false);
        return super.onCreateView(inflater, (ViewGroup) view, savedInstanceState);

    }

    @Override
    protected void initView(View rootView) {
        et_title = Views.find(rootView, R.id.et_title);
        et_remark = Views.find(rootView, R.id.et_remark);
        et_property_one = Views.find(rootView, R.id.et_property_one);
        et_link_tel = Views.find(rootView, R.id.et_link_tel);
        mRecyclerView = Views.find(rootView, R.id.recyclerView);
        tv_type_name = Views.find(rootView, R.id.tv_type_name);
        tv_address = Views.find(rootView, R.id.tv_address);
        ll_type_name = Views.find(rootView, R.id.ll_type_name);

        // Must run before the getAdapter() call below, which casts the adapter this sets.
        initRecyclerView();

        Views.find(rootView, R.id.ll_type_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showItemTypeDialog();
            }
        });
        Views.find(rootView, R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitPublish();
            }
        });
        Views.find(rootView, R.id.tv_address).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppPageDispatch.beginAMapActivity(getContext(), false);
            }
        });
        // The add-image bitmap is appended as the last item. Every positional check in the adapter
        // treats position getItemCount() - 1 as this tile, so it must stay last.
        BaseAdapter adapter = (BaseAdapter) mRecyclerView.getAdapter();
        adapter.addData(BaseAdapter.AddType.LASE, Collections
                .singletonList(BitmapFactory.decodeResource(getResources(), R.drawable.ic_add_image)));

        // Defaults the contact phone to the account's number; respInfoVO overwrites it when
        // editing.
        et_link_tel.setText(AccountUtil.getInstance().getUserInfo().phone);//界面显示用户的手机为默认联系方式

        AMapLocationVO vo = AccountUtil.getInstance().getMapLocation();
        // Starts from the account's stored location, so lng, lat and the address text are filled
        // before any map pick.
        setMapLocation(vo);
        //地图的默认定位
    }

    @Override
    public void loadData() {
        // An info_id of 0 means a new listing, and nothing is loaded; any other value fetches that
        // listing for editing.
        if (mReleaseTypeVO.info_id != 0) {
            appointer.app_info(mReleaseTypeVO.info_id);
        }
    }

    /**
     * Null or empty lists are ignored. New items are inserted just before the add tile. For
     * example, with two pictures plus the tile the count is 3, so two more go in at index 2 and
     * the tile ends up at index 4.
     */
    private void addImage(List<String> pathList) {
        if (pathList == null || pathList.size() == 0) {
            return;
        }
        BaseAdapter adapter = (BaseAdapter) mRecyclerView.getAdapter();
        mPaths.addAll(pathList);
        adapter.addData(adapter.getItemCount() - 1, pathList);
    }


    public void initRecyclerView() {

        BaseAdapter adapter = new BaseAdapter(getActivity()) {

            @Override
            public BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
                BaseViewHolder viewHolder = new BaseViewHolder(getActivity().getLayoutInflater().inflate(R.layout.part_image_add,
                        mRecyclerView, false), new BaseViewHolder.Callbacks2() {
                    @Override
                    public void bind(BaseViewHolder holder, Object data) {
                        // The last position holds the Bitmap tile; every other position holds a
                        // path string, so the casts depend on the tile staying last.
                        if (holder.getAdapterPosition() == getItemCount() - 1) {
                            Bitmap bitmap = (Bitmap) data;
                            ImageView im = (ImageView) holder.getView(R.id.iv_image);
                            im.setImageBitmap(bitmap);
                        } else {
                            String url = data.toString();
                            ImageView im = (ImageView) holder.getView(R.id.iv_image);
                            // Non-local paths are server-relative names, so they get the
                            // BASE_IMAGE_URL prefix before loading.
                            if (!F.isLocalPath(url)) {
                                url = F.BASE_IMAGE_URL + url;
                            }
                            Glides.loadPicForLocalUrl(url, im);
                        }

                        // The add tile shows no delete button, so it cannot be removed.
                        holder.getView(R.id.ib_delete).setVisibility(holder.getAdapterPosition() == getItemCount() - 1
                                ? View.GONE : View.VISIBLE);
                    }

                    @Override
                    public void onItemClick(BaseViewHolder holder, View v, int position) {
                        switch (v.getId()) {
                            case R.id.ib_delete:
                                // Removes the same index from the adapter and from mPaths, which
                                // only stays correct while both lists stay in step.
                                removeData(position);
                                mPaths.remove(position);
                                break;
                            case R.id.iv_image:
                                // Only a tap on the add tile opens the picker; a tap on an
                                // existing picture does nothing.
                                if (holder.getAdapterPosition() == getItemCount() - 1) {
                                    showTakePhotoMenu();
                                }
                                break;
                        }
                    }
                });
                viewHolder.setItemChildViewClickListener(R.id.iv_image, R.id.ib_delete);
                return viewHolder;
            }

            @Override
            protected void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Each item gets a 3dp right gap except the last one, so the strip ends flush.
                int lastPos = parent.getAdapter().getItemCount() - 1;
                int margin = parent.getChildAdapterPosition(view) == lastPos ? 0 :
                        getActivity().getResources().getDimensionPixelSize(R.dimen.height_3dp);
                outRect.set(0, 0, margin, 0);
            }
        };

        // Lays out the pictures in one horizontal row.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addItemDecoration(adapter.getItemDecoration());
    }

    public void showItemTypeDialog() {
        // The index of each label is the type value stored and sent: 0 for the first, 1 for the
        // second.
        final String[] items = new String[]{"出售","求购"};
        AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setTitle("选择类型")
                .setSingleChoiceItems(items, type, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        type = which;
                        tv_type_name.setText(items[which]);

                        dialog.dismiss();
                    }
                })
                .create();
        dialog.show();
    }

    public void submitPublish() {

        // All values are re-read from the views at submit time, including the address text, so
        // manual edits and the latest map pick both count.
        title = et_title.getText().toString();
        remark = et_remark.getText().toString();
        property_one = et_property_one.getText().toString();
        link_tel = et_link_tel.getText().toString();
        address = tv_address.getText().toString();


        // Fields are checked in the order title, description, phone, price, location; the first
        // empty one shows a toast and stops the submit.
        if (TextUtils.isEmpty(title)) {
            showToast("标题不能为空");
            return;
        }
        if (TextUtils.isEmpty(remark)) {
            showToast("车辆描述不能为空");
            return;
        }
        if (TextUtils.isEmpty(link_tel)) {
            showToast("联系电话不能为空");
            return;
        }
        if (TextUtils.isEmpty(property_one)) {
            showToast("价格不能为空");
            return;
        }

        if (TextUtils.isEmpty(address)) {
            showToast("位置不能为空");
            return;
        }


        //没有类型编辑ID 就执行新建的操作
        if (mReleaseTypeVO.info_id == 0) {
            // A new listing with no pictures uses the plain add request, and one with pictures
            // uses the picture variant.
            if (mPaths.size() == 0) {//没有选择图片发布的话
                appointer.user_addInfo(mTypeId, lng, lat, address, link_tel, title, remark, type, property_one);
            } else {//选择图片的发布
                appointer.user_addInfo_pic(mTypeId, lng, lat, address, link_tel, title, remark, type, property_one, mPaths);
            }
        } else {//编辑操作
            // Editing always sends mPaths, even when it is empty, together with the existing
            // info_id.
            appointer.user_editInfo(mReleaseTypeVO.info_id, mTypeId, lng, lat, address, link_tel, title, remark, type, property_one, mPaths);
        }

    }

    public void respInfoVO(InfoVO infoVO) {
        // A null result shows the no-data state and leaves the form as it is.
        if (infoVO == null) {
            visibleNoData();
            return;
        }

        mInfoVO = infoVO;

        et_title.setText(infoVO.title);
        et_remark.setText(infoVO.remark);

        // Type 0 shows the first label; any other value shows the second.
        String typeName = infoVO.type == 0 ? "出售" : "求购";
        tv_type_name.setText(typeName);
        type = infoVO.type;

        et_property_one.setText(infoVO.property_one);
        et_link_tel.setText(infoVO.link_tel);
        tv_address.setText(infoVO.address);

        if (!TextUtils.isEmpty(infoVO.img)) {
            // img holds comma-separated names. For example, "a.jpg,b.jpg" gives two entries that
            // go into both mPaths and the strip before the add tile.
            addImage(Arrays.asList(infoVO.img.split(",")));
        }

        AMapLocationVO locationVO = new AMapLocationVO();
        locationVO.address = infoVO.address;
        locationVO.lng = infoVO.lng;
        locationVO.lat = infoVO.lat;
        // The listing's stored coordinates replace the account default set in initView.
        setMapLocation(locationVO);

    }

    public void respAddInfo(ReleaseInfoBean bean) {
        // For editNotPay listings, the page shows a toast, posts a reload event for the user's
        // publish list and closes without payment.
        if (mReleaseTypeVO.editNotPay) {//只能编辑的
            showToast("发布成功");
            DispatchEventBusUtils.reloadMinePublishList();
            getActivity().finish();
            return;
        }
        // Otherwise it opens payment for the returned id, passing whether this was an edit, and
        // closes this page.
        AppPageDispatch.beginPayMerchantActivity(getContext(), bean.id, mReleaseTypeVO.info_id != 0);
        getActivity().finish();
    }

    @Override
    public void takeSuccess(TResult result) {
        // The base handling runs first; then the picked images are added to the strip.
        super.takeSuccess(result);
        showImg(result.getImages());
    }

    private void showImg(ArrayList<TImage> images) {
        if (images == null || images.size() == 0) {
            return;
        }
        List<String> listPath = new ArrayList<>();
        for (TImage iamge : images) {
            // The compressed copy's path is used, not the original file.
            listPath.add(iamge.getCompressPath());
        }
        addImage(listPath);
    }

    private void showTakePhotoMenu() {

        // Caps the total at nine pictures, counting both loaded and newly picked ones.
        if (mPaths.size() >= 9) {// 限制数量
            showToast("最多选择9张");
            return;
        }

        TakePhotoDialog takePhotoDialog = new TakePhotoDialog();
        takePhotoDialog.show(getChildFragmentManager(), null);
        takePhotoDialog.setOnClickListener(new BaseDialog.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, View v, int position) {
                switch (v.getId()) {
                    case R.id.tv_photo:
                        // 相册多选，剩余可选数量
                        helper.takePhotoClick_multi(getTakePhoto(), 9 - mPaths.size());
                        break;
                    case R.id.tv_take:
                        //拍照获取的图片是否裁剪 false是不裁剪 true是裁剪
                        helper.takePhotoClick_common(getTakePhoto(), true);
                        break;
                }

            }
        });


    }


    /**
     * The argument must not be null, since its fields are read directly; only the event handler
     * checks for null first.
     */
    public void setMapLocation(AMapLocationVO aMapLocationVO) {
        tv_address.setText(aMapLocationVO.address);
        lng = aMapLocationVO.lng;
        lat = aMapLocationVO.lat;
        address = aMapLocationVO.address;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusListener(EventMapLocation eventMapLocation) {
        // Only "publishPOI" events with a non-null payload change the form's location and
        // coordinates.
        if (eventMapLocation.getType().equals("globlePOI")) {

            AMapLocationVO aMapLocationVO = (AMapLocationVO) eventMapLocation.getObject();
            //当前位置描述
        } else if (eventMapLocation.getType().equals("publishPOI")) {
            //发布页地图回调
            AMapLocationVO aMapLocationVO = (AMapLocationVO) eventMapLocation.getObject();
            if (aMapLocationVO != null) {
                setMapLocation(aMapLocationVO);
            }
        }
    }

    public class MyClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
        }
    }


}
