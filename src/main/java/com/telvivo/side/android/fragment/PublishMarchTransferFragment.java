/*
 * Builds a form for publishing a new post or editing an existing one, with title, description,
 * price, phone, address and a horizontal strip of up to nine images, and sends the checked values
 * to PublishMarchTransferAppointer. The ReleaseTypeVO read from the host activity's intent in
 * onCreate drives the whole screen: a nonzero info_id means edit mode, where loadData fetches the
 * existing record and respInfoVO fills the form from it. Picked images pass through takeSuccess,
 * showImg and addImage, which keep mPaths and the adapter in step; the adapter also holds one
 * trailing add-image bitmap. The location can come from the account's stored location, from a
 * loaded record or from a publishPOI event, and each of these goes through setMapLocation.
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
import com.telvivo.side.android.fragment.appointer.PublishMarchTransferAppointer;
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
 * 信息发布界面
 */
public class PublishMarchTransferFragment extends BaseTakePhotoFragment {
    private PublishMarchTransferAppointer appointer = new PublishMarchTransferAppointer(this);
    private RecyclerView mRecyclerView;
    /**
     * Image paths sent on submit: local compressed paths or server-relative paths from a loaded
     * record. They stay index-aligned with the adapter items, which have one extra add-image
     * bitmap at the end.
     */
    private List<String> mPaths = new ArrayList<String>();
    private TakePhotoHelper helper = new TakePhotoHelper();

    private EditText et_title;
    private EditText et_remark;
    private EditText et_link_tel;
    private EditText et_price;
    private TextView tv_address;
    private String title;
    private String remark;
    private String link_tel;
    private String address;
    private String price;

    /**
     * Coordinates sent on submit; these strings stay in use until setMapLocation replaces them.
     */
    private String lng = "118.780361";
    private String lat = "34.11924";
    private ReleaseTypeVO mReleaseTypeVO;
    /**
     * Type id copied from the intent's ReleaseTypeVO and sent unchanged on both add and edit.
     */
    private int mTypeId;

    public static PublishMarchTransferFragment newInstance() {
        PublishMarchTransferFragment fragment = new PublishMarchTransferFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Paired with unregister in onDestroy, so location events reach onEventBusListener only
        // while the fragment exists.
        EventBus.getDefault().register(this);

        // The host activity's intent must carry a ReleaseTypeVO under KEY_BEAN; if it is missing,
        // the next line throws, and every later step reads mReleaseTypeVO anyway.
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
        View contextView = inflater.inflate(R.layout.fragment_publish_march_transfer, container, false);
        return super.onCreateView(inflater, contextView, savedInstanceState);
    }

    @Override
    protected void initView(View contextView) {
        setHasOptionsMenu(true);
        et_title = Views.find(contextView, R.id.et_title);
        et_remark = Views.find(contextView, R.id.et_remark);
        et_link_tel = Views.find(contextView, R.id.et_link_tel);
        et_price = Views.find(contextView, R.id.et_price);
        mRecyclerView = Views.find(contextView, R.id.recyclerView);
        tv_address = Views.find(contextView, R.id.tv_address);
        initRecyclerView();

        TextView tv_submit = Views.find(contextView, R.id.tv_submit);
        // In edit mode the button label depends on editNotPay, and the button gets the alternate
        // background and accent text colour; in add mode it keeps the layout's styling.
        if (mReleaseTypeVO.info_id != 0) {
            tv_submit.setText(mReleaseTypeVO.editNotPay ? "保存" : "刷新");
            tv_submit.setBackgroundResource(R.drawable.bg_red_radius_empty_corner);
            ColorStateList colorStateList = getResources().getColorStateList(R.color.colorAccent);
            if (colorStateList != null) {
                tv_submit.setTextColor(colorStateList);
            }
        }
        Views.find(contextView, R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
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

        // initRecyclerView has already installed a BaseAdapter, so this cast holds. Appending the
        // add-image bitmap here sets up the rule that the final item is the button, and bind,
        // onItemClick and getItemOffsets all test for that by position.
        BaseAdapter adapter = (BaseAdapter) mRecyclerView.getAdapter();
        adapter.addData(BaseAdapter.AddType.LASE, Collections.singletonList(BitmapFactory.decodeResource(getResources(), R.drawable.ic_add_image)));

        // The account's phone and stored location are the starting values; in edit mode respInfoVO
        // overwrites both when the record arrives.
        et_link_tel.setText(AccountUtil.getInstance().getUserInfo().phone);
        setMapLocation(AccountUtil.getInstance().getMapLocation());
    }

    @Override
    public void loadData() {
        // Only an existing record (nonzero info_id) is fetched; a new post starts from the values
        // set in initView.
        if (mReleaseTypeVO.info_id != 0) {
            appointer.app_info(mReleaseTypeVO.info_id);
        }
    }

    /**
     * Appends the paths to mPaths and inserts them just before the trailing add-image item. For
     * example, with two images plus the button, getItemCount() is 3, so the new paths go in at
     * index 2 and the button moves to the end. Null or empty input changes nothing.
     */
    private void addImage(List<String> paths) {
        if (paths == null || paths.size() == 0) {
            return;
        }

        BaseAdapter adapter = (BaseAdapter) mRecyclerView.getAdapter();
        mPaths.addAll(paths);
        adapter.addData(adapter.getItemCount() - 1, paths);
    }

    public void initRecyclerView() {
        BaseAdapter baseAdapter = new BaseAdapter(getActivity()) {

            @Override
            public BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
                BaseViewHolder viewHolder = new BaseViewHolder(
                        getActivity().getLayoutInflater().inflate(R.layout.part_image_add, mRecyclerView, false),
                        new BaseViewHolder.Callbacks2() {
                            @Override
                            public void bind(BaseViewHolder holder, Object data) {
                                // the last item is the "add image" button
                                if (holder.getAdapterPosition() == getItemCount() - 1) {
                                    Bitmap bitmap = (Bitmap) data;
                                    ImageView iv_image = holder.getView(R.id.iv_image);
                                    iv_image.setImageBitmap(bitmap);
                                } else {
                                    // Every other item is a path string: local paths load as they
                                    // are, and any other path is treated as server-relative and
                                    // prefixed with F.BASE_IMAGE_URL.
                                    String url = data.toString();
                                    ImageView iv_image = holder.getView(R.id.iv_image);
                                    Glides.loadPicForLocalUrl(F.isLocalPath(url) ? url : F.BASE_IMAGE_URL + url, iv_image);
                                }
                                // The delete button shows on every image and is hidden only on the
                                // add-image item.
                                holder.getView(R.id.ib_delete).setVisibility(holder.getAdapterPosition() == getItemCount() - 1 ? View.GONE : View.VISIBLE);
                            }

                            @Override
                            public void onItemClick(BaseViewHolder holder, View childView, int position) {
                                switch (childView.getId()) {
                                    case R.id.iv_image:
                                        // Tapping a picked image does nothing; only the add-image
                                        // item opens the picker.
                                        if (holder.getAdapterPosition() == getItemCount() - 1) {
                                            showTakePhotoMenu();
                                        }
                                        break;
                                    case R.id.ib_delete:
                                        // An adapter position matches the mPaths index because the
                                        // only extra item is the trailing button, so removing the
                                        // same position from both keeps them aligned.
                                        removeData(position);
                                        mPaths.remove(position);
                                        break;
                                }
                            }

                        });
                viewHolder.setItemChildViewClickListener(R.id.iv_image, R.id.ib_delete);
                return viewHolder;
            }

            @Override
            protected void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Adds a height_3dp gap to the right of each item except the last, so the
                // add-image button has no trailing space.
                outRect.set(0, 0, parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1 ? 0 : getActivity().getResources().getDimensionPixelSize(R.dimen.height_3dp), 0);
            }
        };
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView.setAdapter(baseAdapter);
        mRecyclerView.addItemDecoration(baseAdapter.getItemDecoration());


    }

    /**
     * Reads every field, then checks title, description, price, phone and address in that order,
     * showing a toast and returning at the first empty one. A new post (info_id 0) goes to
     * user_addInfo when no images are chosen and to user_addInfo_pic when there are some; an
     * existing post goes to user_editInfo with the current mPaths, even when it is empty.
     */
    public void submitPublish() {
        title = et_title.getText().toString();
        remark = et_remark.getText().toString();
        link_tel = et_link_tel.getText().toString();
        // The address that is checked and sent is the text shown in tv_address, and it replaces
        // the value setMapLocation stored.
        address = tv_address.getText().toString();
        price = et_price.getText().toString();

        if (TextUtils.isEmpty(title)) {
            showToast("标题不能为空");
            return;
        }

        if (TextUtils.isEmpty(remark)) {
            showToast("描述不能为空");
            return;
        }

        if (TextUtils.isEmpty(price)) {
            showToast("价格不能为空");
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
            if (mPaths.size() == 0) {
                appointer.user_addInfo(mTypeId, lng, lat, address, link_tel, title, remark, price);
            } else {
                appointer.user_addInfo_pic(mTypeId, lng, lat, address, link_tel, title, remark, price, mPaths);
            }
        } else {
            appointer.user_editInfo(mReleaseTypeVO.info_id, mTypeId, lng, lat, address, link_tel, title, remark, price, mPaths);
        }
    }

    /**
     * Handles the add or edit result. With editNotPay it reports success, asks the publish list to
     * reload and closes; otherwise it opens payment for the returned record id, passing whether
     * this was an edit, and then closes.
     */
    public void respAddInfo(ReleaseInfoBean releaseInfoBean) {
        if (mReleaseTypeVO.editNotPay) {
            showToast("发布成功");
            DispatchEventBusUtils.reloadMinePublishList();
            getActivity().finish();
        } else {
            AppPageDispatch.beginPayMerchantActivity(getContext(), releaseInfoBean.id, mReleaseTypeVO.info_id != 0);
            getActivity().finish();
        }
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        showImg(result.getImages());
    }

    /**
     * Collects the compressed path of each picked image; a null or empty result is ignored.
     */
    private void showImg(ArrayList<TImage> images) {
        if (images == null || images.size() == 0) {
            return;
        }
        List<String> paths = new ArrayList<>();
        for (TImage image : images) {
            paths.add(image.getCompressPath());
        }
        addImage(paths);
    }

    private void showTakePhotoMenu() {
        // Caps the strip at nine images. The gallery asks only for the slots left (for example, 4
        // chosen allows 5 more), and the camera adds one image.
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
     * Fills the form from a loaded record, or shows the no-data state when the record is null. The
     * img field holds comma-separated paths, each added as an image, and the record's address and
     * coordinates replace the account values through setMapLocation.
     */
    public void respInfoVO(InfoVO infoVO) {
        if (infoVO == null) {
            visibleNoData();
            return;
        }

        et_title.setText(infoVO.title);
        et_remark.setText(infoVO.remark);
        et_price.setText(infoVO.property_one);
        et_link_tel.setText(infoVO.link_tel);
        tv_address.setText(infoVO.address);

        if (!TextUtils.isEmpty(infoVO.img)) {
            List<String> images = Arrays.asList(infoVO.img.split(","));
            addImage(images);
        }

        AMapLocationVO aMapLocationVO = new AMapLocationVO();
        aMapLocationVO.address = infoVO.address;
        aMapLocationVO.lng = infoVO.lng;
        aMapLocationVO.lat = infoVO.lat;
        setMapLocation(aMapLocationVO);
    }

    /**
     * The single place that updates both the shown address and the coordinates sent on submit.
     */
    public void setMapLocation(AMapLocationVO aMapLocationVO) {
        tv_address.setText(aMapLocationVO.address);
        lng = aMapLocationVO.lng;
        lat = aMapLocationVO.lat;
        address = aMapLocationVO.address;

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusListener(EventMapLocation object) {
        // Only publishPOI events that carry a non-null location change the form.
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
