/*
 * Fragment for composing or editing a listing: it collects a title, description, contact phone,
 * specific location, map address, a subtype and up to nine photos, then sends them through the
 * appointer. onCreate reads the ReleaseTypeVO from the activity intent, and loadData asks for the
 * type list. The reply, respReleaseTypeList, filters the subtypes, appends the add-image tile,
 * pre-fills the phone and location, and when info_id is nonzero requests the existing entry, which
 * respInfoVO loads into the form. Photos flow through takeSuccess, showImg and addImage, and map
 * locations arrive as EventBus events. submitPublish validates and chooses add or edit, and
 * respAddInfo closes the page.
 */
package com.telvivo.side.android.fragment;

import android.content.DialogInterface;
import android.content.res.ColorStateList;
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
import com.telvivo.side.android.fragment.appointer.PublishMarchCheckAppointer;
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
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PublishMarchCheckFragment extends BaseTakePhotoFragment {

    /**
     * Receives this fragment so that its network replies come back through the resp methods below.
     */
    private PublishMarchCheckAppointer appointer = new PublishMarchCheckAppointer(this);
    /**
     * Must be present in the hosting activity's intent under "KEY_BEAN". Its info_id is 0 for a
     * new entry and nonzero when editing, and editNotPay decides the button label and where
     * respAddInfo goes next.
     */
    private ReleaseTypeVO mReleaseTypeVO;
    /**
     * Subtypes with pid 7, or null until respReleaseTypeList runs. The dialog and respInfoVO read
     * it.
     */
    private List<ReleaseTypeVO> mTypeList;

    /**
     * Id of the chosen subtype, set from the dialog or from a loaded entry. It stays 0 until then.
     */
    private int mType;
    private EditText et_title;
    private EditText et_remark;
    private EditText et_link_tel;
    private EditText et_local;
    private TextView tv_type;

    private RecyclerView mRecyclerView;
    private TextView tv_address;

    /**
     * Holds photo paths in the same order as the adapter items, excluding the trailing add-image
     * tile. Adapter position n therefore matches mPaths index n.
     */
    private List<String> mPaths = new ArrayList<>();
    private TakePhotoHelper helper = new TakePhotoHelper();
    private String title;
    private String remark;
    private String link_tel;
    private String local;
    private String address;
    /**
     * Category id taken from the intent bean and sent with every add or edit.
     */
    private int mTypeId;
    /**
     * Used only until setMapLocation replaces both. respReleaseTypeList calls it with the
     * account's stored location.
     */
    private String lng = "118.780361", lat = "34.11924";

    public static PublishMarchCheckFragment newInstance() {

        PublishMarchCheckFragment fragment = new PublishMarchCheckFragment();
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Registered here and unregistered in onDestroy, so location events reach the form for the
        // whole fragment lifetime.
        EventBus.getDefault().register(this);
        mReleaseTypeVO = (ReleaseTypeVO) getActivity().getIntent().getSerializableExtra("KEY_BEAN");
        // Throws if the intent carries no bean, so the host activity must supply it.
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
        View view = inflater.inflate(R.layout.fragment_publish_march_check, container, false);
        // The inflated layout is passed to the base class as its container, and the base class's
        // view is returned.
        return super.onCreateView(inflater, (ViewGroup) view, savedInstanceState);
    }

    @Override
    protected void initView(View mainView) {
        setHasOptionsMenu(true);
        et_title = Views.find(mainView, R.id.et_title);
        et_remark = Views.find(mainView, R.id.et_remark);
        et_link_tel = Views.find(mainView, R.id.et_link_tel);
        et_local = Views.find(mainView, R.id.et_local);

        tv_type = Views.find(mainView, R.id.tv_type);
        Views.find(mainView, R.id.ll_type).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showItemTypeDialog();
            }
        });
        mRecyclerView = Views.find(mainView, R.id.recyclerView);
        tv_address = Views.find(mainView, R.id.tv_address);

        initRecyclerView();

        TextView tv_btn = Views.find(mainView, R.id.tv_submit);
        // A nonzero info_id means an existing entry is being edited. The submit button is then
        // relabelled (save when editNotPay, otherwise refresh) and restyled with the accent
        // colour.
        if (mReleaseTypeVO.info_id != 0) {
            tv_btn.setText(mReleaseTypeVO.editNotPay ? "保存" : "刷新");
            tv_btn.setBackgroundResource(R.drawable.bg_red_radius_empty_corner);
            ColorStateList stateList = getResources().getColorStateList(R.color.colorAccent);
            if (stateList != null) {
                tv_btn.setTextColor(stateList);
            }
        }

        Views.find(mainView, R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitPublish();
            }
        });
        Views.find(mainView, R.id.tv_address).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppPageDispatch.beginAMapActivity(getContext(), false);
            }
        });
    }

    //选择类型
    public void showItemTypeDialog() {
        // Does nothing until the type list has arrived.
        if (mTypeList == null) return;
        List<String> names = new ArrayList<>();
        int checked = -1;
        for (ReleaseTypeVO typeVO : mTypeList) {
            // checked becomes the index this name is about to take. For example, with ids [3,5,8]
            // and mType 5, checked is 1. With no match it stays -1 and nothing is preselected.
            if (typeVO.id == mType) checked = names.size();
            names.add(typeVO.name);
        }
        final String[] items = names.toArray(new String[names.size()]);
        AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setTitle("选择类型").setSingleChoiceItems(items, checked, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which indexes both items and mTypeList because names was built from
                        // mTypeList in the same order.
                        mType = mTypeList.get(which).id;
                        tv_type.setText(items[which]);
                        dialog.dismiss();
                    }
                }).create();
        dialog.show();
    }


    public void respReleaseTypeList(List<ReleaseTypeVO> list) {
        if (list == null) {
            visibleNoData();
            return;
        }

        mTypeList = new ArrayList<>();
        for (ReleaseTypeVO typeVO : list) {
            // Only subtypes whose parent id is 7 are offered.
            if (typeVO.pid == 7) {
                mTypeList.add(typeVO);
            }
        }

        //请求数据详情
        if (mReleaseTypeVO.info_id != 0) {
            // Asks for the existing entry's details, which are answered in respInfoVO.
            appointer.app_info(mReleaseTypeVO.info_id);
        }
        BaseAdapter adapter = (BaseAdapter) mRecyclerView.getAdapter();
        // Adds the add-image bitmap as the last item. bind, onItemClick and getItemOffsets all
        // treat the last position as this tile, and addImage inserts photos before it.
        adapter.addData(BaseAdapter.AddType.LASE, Collections.singletonList(BitmapFactory.decodeResource(getResources(), R.drawable.ic_add_image)));

        et_link_tel.setText(AccountUtil.getInstance().getUserInfo().phone);

        setMapLocation(AccountUtil.getInstance().getMapLocation());
    }

    @Override
    public void loadData() {
        // Only requests the type list; the rest of the setup runs when respReleaseTypeList is
        // called back.
        appointer.app_claList();
    }


    /**
     * Appends paths to mPaths and inserts them just before the tile, keeping both in the same
     * order. For example, with 2 photos plus the tile (3 items), new paths go in at position 2.
     */
    private void addImage(List<String> paths1) {
        if (paths1 == null || paths1.size() == 0) return;

        BaseAdapter adapter1 = (BaseAdapter) mRecyclerView.getAdapter();

        mPaths.addAll(paths1);
        adapter1.addData(adapter1.getItemCount() - 1, paths1);
    }

    public void initRecyclerView() {

        BaseAdapter adapter1 = new BaseAdapter(getActivity()) {

            @Override
            public BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
                BaseViewHolder holder = new BaseViewHolder(getActivity().getLayoutInflater().inflate(R.layout.part_image_add, mRecyclerView, false), new BaseViewHolder.Callbacks2() {
                    @Override
                    public void bind(BaseViewHolder holder, Object model) {
                        // The last position holds the tile's Bitmap; every other position holds a
                        // path string.
                        if (holder.getAdapterPosition() == getItemCount() - 1) {
                            Bitmap bitmap = (Bitmap) model;
                            ImageView iv_image = holder.getView(R.id.iv_image);
                            iv_image.setImageBitmap(bitmap);
                        } else {
                            String path = model.toString();
                            ImageView iv_image = holder.getView(R.id.iv_image);
                            // Paths on the device load directly. Other paths, such as those from a
                            // loaded entry's img field, are prefixed with BASE_IMAGE_URL.
                            Glides.loadPicForLocalUrl(F.isLocalPath(path) ? path : F.BASE_IMAGE_URL + path, iv_image);
                        }
                        // The tile has no delete button.
                        holder.getView(R.id.ib_delete).setVisibility(holder.getAdapterPosition() == getItemCount() - 1 ? View.GONE : View.VISIBLE);
                    }

                    @Override
                    public void onItemClick(BaseViewHolder holder, View view, int adapterPosition) {
                        int i = view.getId();
                        if (i == R.id.ib_delete) {
                            removeData(adapterPosition);

                            // Uses the same index as the adapter removal because photo positions
                            // 0..n-1 mirror mPaths.
                            mPaths.remove(adapterPosition);
                        } else if (i == R.id.iv_image && holder.getAdapterPosition() == getItemCount() - 1) {
                            showTakePhotoMenu();

                        }
                    }
                });
                // Routes clicks on these two child views to onItemClick.
                holder.setItemChildViewClickListener(R.id.iv_image, R.id.ib_delete);
                return holder;
            }

            @Override
            protected void getItemOffsets(Rect outRect, View child, RecyclerView parent, RecyclerView.State state) {
                // Gives every item except the last a 3dp right gap.
                outRect.set(0, 0, parent.getChildAdapterPosition(child) == parent.getAdapter().getItemCount() - 1 ? 0 : getActivity().getResources().getDimensionPixelSize(R.dimen.height_3dp), 0);
            }
        };

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView.setAdapter(adapter1);
        mRecyclerView.addItemDecoration(adapter1.getItemDecoration());
    }

    /**
     * Reads every field, then checks title, description, phone, specific location and address in
     * that order. The first empty one shows a toast and stops the submit. lng and lat come from
     * the last setMapLocation call.
     */
    public void submitPublish() {
        title = et_title.getText().toString();
        remark = et_remark.getText().toString();
        link_tel = et_link_tel.getText().toString();
        address = tv_address.getText().toString();
        local = et_local.getText().toString();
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
        if (TextUtils.isEmpty(local)) {
            showToast("具体位置不能为空");
            return;
        }
        if (TextUtils.isEmpty(address)) {
            showToast("位置不能为空");
            return;
        }
        // A new entry without photos uses user_addInfo, and one with photos uses user_addInfo_pic.
        // An edit always passes mPaths, even when it is empty.
        if (mReleaseTypeVO.info_id == 0) {
            if (mPaths.size() == 0) {
                appointer.user_addInfo(
                        mTypeId,
                        lng,
                        lat,
                        address,
                        link_tel,
                        title,
                        remark,
                        local,
                        mType);
            } else {
                appointer.user_addInfo_pic(
                        mTypeId,
                        lng,
                        lat,
                        address,
                        link_tel,
                        title,
                        remark,
                        local,
                        mType,
                        mPaths);
            }
        } else {
            appointer.user_editInfo(
                    mReleaseTypeVO.info_id,
                    mTypeId,
                    lng,
                    lat,
                    address,
                    link_tel,
                    title,
                    remark,
                    local,
                    mType,
                    mPaths);
        }
    }

    /**
     * When editNotPay is set, shows success, triggers a reload of the publish list and closes.
     * Otherwise it opens the payment page with the returned id and whether this was an edit, then
     * closes.
     */
    public void respAddInfo(ReleaseInfoBean infoVO) {
        if (mReleaseTypeVO.editNotPay) {
            showToast("发布成功");
            DispatchEventBusUtils.reloadMinePublishList();
            getActivity().finish();
        } else {
            AppPageDispatch.beginPayMerchantActivity(getContext(), infoVO.id, mReleaseTypeVO.info_id != 0);
            getActivity().finish();
        }
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // The compressed image paths become the new photo items.
        showImg(result.getImages());
    }

    /**
     * 处理拍照回来图片
     */
    private void showImg(ArrayList<TImage> images) {
        if (images == null || images.size() == 0) return;

        List<String> paths = new ArrayList<>();
        for (TImage image : images) {
            paths.add(image.getCompressPath());
        }

        addImage(paths);
    }

    /**
     * 显示选择图片菜单
     */
    private void showTakePhotoMenu() {
        // Caps photos at nine. For example, with 7 already added, the multi-picker below is
        // limited to 9 − 7 = 2, while the camera option takes one photo.
        if (mPaths.size() >= 9) {
            showToast("最多选择9张");
            return;
        }
        TakePhotoDialog dialog = new TakePhotoDialog();
        dialog.show(getChildFragmentManager(), null);
        dialog.setOnClickListener(new BaseDialog.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, View v, int position) {
                int i = v.getId();
                if (i == R.id.tv_photo) {
                    helper.takePhotoClick_multi(getTakePhoto(), 9 - mPaths.size());
                } else if (i == R.id.tv_take) {
                    helper.takePhotoClick_common(getTakePhoto(), true);
                }
            }
        });
    }

    /**
     * Fills the form from a loaded entry. It relies on mTypeList, which respReleaseTypeList sets
     * before requesting the entry.
     */
    public void respInfoVO(InfoVO infoVO) {
        if (infoVO == null) {
            visibleNoData();
            return;
        }
        et_title.setText(infoVO.title);
        et_remark.setText(infoVO.remark);
        String typeName = "";
        // The subtype name falls back to an empty label if the entry's type is not in the filtered
        // list.
        for (ReleaseTypeVO typeVO : mTypeList) {
            if (typeVO.id == infoVO.type) {
                typeName = typeVO.name;
                break;
            }
        }
        tv_type.setText(typeName);
        mType = infoVO.type;
        et_local.setText(infoVO.property_two);
        et_link_tel.setText(infoVO.link_tel);
        tv_address.setText(infoVO.address);
        if (!TextUtils.isEmpty(infoVO.img)) {
            // img is a comma-separated list of paths. For example, "a.jpg,b.jpg" adds two photos
            // before the tile.
            addImage(Arrays.asList(infoVO.img.split(",")));
        }

        AMapLocationVO locationVO = new AMapLocationVO();
        locationVO.address = infoVO.address;
        locationVO.lng = infoVO.lng;
        locationVO.lat = infoVO.lat;
        // Replaces the account location set earlier with the entry's own address and coordinates.
        setMapLocation(locationVO);
    }

    /**
     * Updates the address label and the coordinates that submitPublish sends. submitPublish reads
     * the address again from the label.
     */
    public void setMapLocation(AMapLocationVO locationVO) {
        tv_address.setText(locationVO.address);
        this.lng = locationVO.lng;
        this.lat = locationVO.lat;
        this.address = locationVO.address;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusListener(EventMapLocation eventListener) {
        // Only "publishPOI" events carrying a non-null location change the form.
        if (eventListener.getType().equals("globlePOI")) {
            AMapLocationVO locationVO = (AMapLocationVO) eventListener.getObject();
        } else if (eventListener.getType().equals("publishPOI")) {
            AMapLocationVO locationVO = (AMapLocationVO) eventListener.getObject();
            if (locationVO != null) {
                setMapLocation(locationVO);
            }
        }
    }
}
