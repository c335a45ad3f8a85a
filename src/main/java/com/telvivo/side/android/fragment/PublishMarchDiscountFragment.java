/*
 * Runs a form screen for publishing a new record or editing an existing one, which collects a
 * title, description, phone, location and up to nine images, checks them and hands them to the
 * appointer. onCreate reads the ReleaseTypeVO from the host activity's intent, and its info_id
 * decides whether initView, loadData and submitPublish behave as create or edit. Images reach
 * addImage through takeSuccess and showImg, or through respInfoVO when a record is loaded, and
 * addImage keeps mPaths aligned with the adapter's items. The location comes from the account at
 * start, from a loaded record or from an EventBus event, and always passes through setMapLocation.
 */
package com.telvivo.side.android.fragment;

import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Bundle;
import androidx.annotation.Nullable;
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
import com.telvivo.side.android.fragment.appointer.PublishMarchDiscountAppointer;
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

public class PublishMarchDiscountFragment extends BaseTakePhotoFragment {
    /**
     * Built with this fragment; loadData and submitPublish call it for all loading and saving.
     */
    private PublishMarchDiscountAppointer appointer = new PublishMarchDiscountAppointer(this);
    private EditText et_title;
    private EditText et_remark;
    private EditText et_link_tel;
    private ReleaseTypeVO mReleaseTypeVO;
    /**
     * Copied from mReleaseTypeVO.id in onCreate and sent with every add and edit request.
     */
    private int mTypeId;
    private RecyclerView mRecyclerView;
    /**
     * Holds image paths in adapter order, without the trailing add tile, so index i here matches
     * adapter position i; the delete handler depends on this. It can hold compressed local paths
     * and also the strings split from a loaded record's img.
     */
    private List<String> mPaths = new ArrayList<>();
    private TakePhotoHelper helper = new TakePhotoHelper();

    /**
     * Default coordinates that are sent only if setMapLocation never replaces them.
     */
    private String lng = "118.780361";
    private String lat = "34.11924";
    private TextView tv_address;
    /**
     * These four are read again from the views on each submit, so older values never reach a
     * request.
     */
    private String title;
    private String remark;
    private String link_tel;
    private String address;

    public static PublishMarchDiscountFragment newInstance() {
        PublishMarchDiscountFragment fragment = new PublishMarchDiscountFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so location events arrive for the
        // fragment's whole lifetime.
        EventBus.getDefault().register(this);
        setHasOptionsMenu(true);
        // The host activity must supply a ReleaseTypeVO under "KEY_BEAN"; it is dereferenced right
        // away and again in initView, loadData and submitPublish, so a missing extra throws.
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
        View mView = inflater.inflate(R.layout.fragment_publish_march_discount, container, false);
        return super.onCreateView(inflater, (ViewGroup) mView, savedInstanceState);
    }

    @Override
    protected void initView(View findViewById) {
        setHasOptionsMenu(true);
        et_title = Views.find(findViewById, R.id.et_title);
        et_remark = Views.find(findViewById, R.id.et_remark);
        et_link_tel = Views.find(findViewById, R.id.et_link_tel);
        tv_address = Views.find(findViewById, R.id.tv_address);
        mRecyclerView = Views.find(findViewById, R.id.recyclerView);
        initRecyclerView();


        TextView tv_submit = Views.find(findViewById, R.id.tv_submit);
        // A non-zero info_id means editing an existing record; the button then gets one of two
        // labels depending on editNotPay and switches to the accent style.
        if (mReleaseTypeVO.info_id != 0) {
            tv_submit.setText(mReleaseTypeVO.editNotPay ? "保存" : "刷新");
            tv_submit.setBackgroundResource(R.drawable.bg_red_radius_empty_corner);
            ColorStateList color = getResources().getColorStateList(R.color.colorAccent);
            if (color != null) tv_submit.setTextColor(color);
        }
        Views.find(findViewById, R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //提交
                submitPublish();
            }
        });
        Views.find(findViewById, R.id.tv_address).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppPageDispatch.beginAMapActivity(getContext(), false);
            }
        });
        // The add tile is the only item added here, so it stays last; every check against
        // getItemCount() - 1 relies on that.
        BaseAdapter mAdapter = (BaseAdapter) mRecyclerView.getAdapter();
        mAdapter.addData(BaseAdapter.AddType.LASE, Collections.singletonList(BitmapFactory.decodeResource(getResources(), R.drawable.ic_add_image)));
        // Prefills the phone and location from the account; when editing, respInfoVO later
        // overwrites them with the record's values.
        et_link_tel.setText(AccountUtil.getInstance().getUserInfo().phone);
        setMapLocation(AccountUtil.getInstance().getMapLocation());
    }

    @Override
    public void loadData() {
        if (mReleaseTypeVO.info_id != 0) {
            appointer.app_info(mReleaseTypeVO.info_id);
        }
    }

    /**
     * Inserts the new items just before the add tile. For example, with two images plus the tile
     * the count is 3, so the new paths go in at position 2 and the tile moves to the end. A null
     * or empty list changes nothing.
     */
    private void addImage(List<String> paths) {
        if (paths == null || paths.size() == 0) {
            return;
        }
        BaseAdapter mAdapter = (BaseAdapter) mRecyclerView.getAdapter();
        mPaths.addAll(paths);
        mAdapter.addData(mAdapter.getItemCount() - 1, paths);
    }

    public void initRecyclerView() {
        BaseAdapter mAdapter = new BaseAdapter(getActivity()) {
            @Override
            public BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
                BaseViewHolder holder = new BaseViewHolder(getActivity().getLayoutInflater()
                        .inflate(R.layout.part_image_add, mRecyclerView, false)
                        , new BaseViewHolder.Callbacks2() {
                    @Override
                    public void bind(BaseViewHolder holder, Object data) {
                        // The last position holds the add bitmap and gets no delete button. Every
                        // other position is a path string: a local path is loaded as is, and any
                        // other path gets F.BASE_IMAGE_URL put in front, which covers
                        // server-relative paths from a loaded record.
                        if (holder.getAdapterPosition() == getItemCount() - 1) {
                            Bitmap bmp = (Bitmap) data;
                            ((ImageView) holder.getView(R.id.iv_image)).setImageBitmap(bmp);
                        } else {
                            String imgPath = data.toString();
                            ImageView view = (ImageView) holder.getView(R.id.iv_image);
                            Glides.loadPicForLocalUrl(F.isLocalPath(imgPath) ? imgPath : F.BASE_IMAGE_URL + imgPath
                                    , view);
                        }
                        //局部更新ib_delete的显示状态
                        holder.getView(R.id.ib_delete).setVisibility(
                                holder.getAdapterPosition() == getItemCount() - 1 ? View.GONE
                                        : View.VISIBLE);
                    }

                    @Override
                    public void onItemClick(BaseViewHolder holder, View viewClicked, int position) {
                        switch (viewClicked.getId()) {
                            case R.id.iv_image:
                                //请求拍照或相册选择
                                if (holder.getAdapterPosition() == getItemCount() - 1) {
                                    // Only the add tile opens the photo menu; tapping an existing
                                    // image does nothing.
                                    showTakePhotoMenu();
                                }
                                break;
                            case R.id.ib_delete:
                                // Removes the same index from the adapter and from mPaths, which
                                // keeps the two aligned; the tile never shows a delete button, so
                                // it can't be removed here.
                                removeData(position);
                                mPaths.remove(position);
                                break;
                        }
                    }
                });
                holder.setItemChildViewClickListener(R.id.iv_image, R.id.ib_delete);
                return holder;
            }

            @Override
            protected void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                //将除最后一张图片外的其他图片加间距
                int margin = parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1 ?
                        0 : getActivity().getResources().getDimensionPixelSize(R.dimen.height_3dp);
                // Adds a right gap of height_3dp after every image except the last item.
                outRect.set(0, 0, margin, 0);
            }
        };
        // Lays the images out as a single horizontal strip.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),
                LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(mAdapter.getItemDecoration());
    }

    /**
     * 提交发布
     */
    public void submitPublish() {
        title = et_title.getText().toString();
        remark = et_remark.getText().toString();
        link_tel = et_link_tel.getText().toString();
        address = tv_address.getText().toString();

        // Checks the fields in order and stops at the first empty one with a toast. Images are
        // optional.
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

        // There are three cases. A new record without images uses user_addInfo, a new record with
        // images uses user_addInfo_pic, and an edit always uses user_editInfo, even when mPaths is
        // empty.
        if (mReleaseTypeVO.info_id == 0) {
            if (mPaths.size() == 0) {
                appointer.user_addInfo(mTypeId, lng, lat, address, link_tel, title, remark);
            } else {
                appointer.user_addInfo_pic(mTypeId, lng, lat, address, link_tel, title, remark, mPaths);
            }
        } else {
            appointer.user_editInfo(mReleaseTypeVO.info_id, mTypeId, lng, lat, address, link_tel, title, remark,
                    mPaths);
        }
    }

    /**
     * 发布成功之后
     */
    public void respAddInfo(ReleaseInfoBean infoId) {
        // When editNotPay is set, it shows a toast, asks for the publish list to reload and
        // closes. Otherwise it opens the payment page with the returned id and a flag that tells
        // whether this was an edit.
        if (mReleaseTypeVO.editNotPay) {
            showToast("发布成功");
            DispatchEventBusUtils.reloadMinePublishList();
            getActivity().finish();
            return;
        }
        AppPageDispatch.beginPayMerchantActivity(getContext(), infoId.id, mReleaseTypeVO.info_id != 0);
        getActivity().finish();
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // Passes the picked or captured images on so they are added to the strip.
        showImg(result.getImages());
    }

    private void showImg(ArrayList<TImage> images) {
        if (images == null || images.size() == 0) {
            return;
        }
        List<String> paths = new ArrayList<String>();
        for (TImage image : images) {
            // Only each image's compressed path is kept and later submitted.
            String compressPath = image.getCompressPath();
            paths.add(compressPath);
        }
        addImage(paths);
    }

    private void showTakePhotoMenu() {
        // The limit of nine counts mPaths. A gallery pick is capped at the remaining room, so with
        // four images up to five more can be chosen; the camera adds one at a time.
        if (mPaths.size() >= 9) {
            showToast("最多选择9张");
            return;
        }
        TakePhotoDialog dialog = new TakePhotoDialog();
        dialog.show(getChildFragmentManager(), null);
        dialog.setOnClickListener(new BaseDialog.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, View v, int which) {
                switch (v.getId()) {
                    case R.id.tv_take:
                        helper.takePhotoClick_common(getTakePhoto(), true);
                        break;
                    case R.id.tv_photo:
                        helper.takePhotoClick_multi(getTakePhoto(), 9 - mPaths.size());
                        break;
                }
            }
        });
    }


    /**
     * 应用详情
     */
    public void respInfoVO(InfoVO infoVO) {
        // A null record shows the no-data state and leaves the prefilled form as it is.
        if (infoVO == null){
            visibleNoData();
            return;
        }
        et_title.setText(infoVO.title);
        et_remark.setText(infoVO.remark);
        et_link_tel.setText(infoVO.link_tel);
        tv_address.setText(infoVO.address);
        if (!TextUtils.isEmpty(infoVO.img)){
            // The img value is a comma-separated list. For example, "a.jpg,b.jpg" becomes two
            // tiles before the add tile, and both entries also go into mPaths, so an edit sends
            // the existing images back.
            String[] split = infoVO.img.split(",");
            addImage(Arrays.asList(split));
        }

        // Rebuilds the location from the record so that lng, lat and address match the loaded
        // record and not the account location set in initView.
        AMapLocationVO aMapLocationVO = new AMapLocationVO();
        aMapLocationVO.address = infoVO.address;
        aMapLocationVO.lng = infoVO.lng;
        aMapLocationVO.lat = infoVO.lat;
        setMapLocation(aMapLocationVO);
    }

    /**
     * Updates the label, the coordinates and the address together so a submit never mixes two
     * locations; location must not be null.
     */
    public void setMapLocation(AMapLocationVO location) {
        tv_address.setText(location.address);
        this.lng = location.lng;
        this.lat = location.lat;
        this.address = location.address;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusListener(EventMapLocation event) {
        // Only "publishPOI" events that carry a non-null location change the form's location.
        if (event.getType().equals("globlePOI")) {
            AMapLocationVO location = (AMapLocationVO) event.getObject();
        } else if (event.getType().equals("publishPOI")) {
            AMapLocationVO location = (AMapLocationVO) event.getObject();
            if (location != null) {
                setMapLocation(location);
            }
        }
    }
}
