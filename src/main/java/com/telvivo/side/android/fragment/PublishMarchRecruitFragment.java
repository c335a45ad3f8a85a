/*
 * Form screen for publishing a new listing or editing an existing one, with a title, description,
 * contact phone, map location and up to nine images. onCreate reads the ReleaseTypeVO from the
 * host activity's intent, and its info_id selects the mode: zero creates a listing, nonzero loads
 * that record through the appointer and edits it. The image strip keeps one rule: it holds picked
 * image paths followed by one trailing add-image bitmap, and mPaths mirrors those paths index for
 * index. Location reaches setMapLocation from the stored account location, from the loaded record,
 * or from "publishPOI" EventBus events. submitPublish checks the form and sends it through the
 * appointer, and respAddInfo then closes the activity.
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
import com.telvivo.side.android.fragment.appointer.PublishMarchRecruitAppointer;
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

public class PublishMarchRecruitFragment extends BaseTakePhotoFragment {
    private RecyclerView mRecyclerView;
    /**
     * Passes this fragment in so the appointer can call back into respInfoVO and respAddInfo.
     */
    private PublishMarchRecruitAppointer appointer = new PublishMarchRecruitAppointer(this);
    private ReleaseTypeVO mReleaseTypeVO;

    public static PublishMarchRecruitFragment newInstance() {
        return new PublishMarchRecruitFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so map-location events only arrive while
        // the fragment exists.
        setHasOptionsMenu(true);
        EventBus.getDefault().register(this);
        // The intent must carry a ReleaseTypeVO under "KEY_BEAN"; it is read without a null check.
        mReleaseTypeVO = (ReleaseTypeVO) getActivity().getIntent().getSerializableExtra("KEY_BEAN");
        mTypeId = mReleaseTypeVO.id;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private EditText et_title;
    private EditText et_remark;
    private EditText et_link_tel;
    private TextView tv_address;
    private int mTypeId;
    private String title;
    private String remark;
    private String link_tel;
    private String address;
    /**
     * Paths of the images shown, in the same order as the adapter items before the trailing
     * add-image bitmap; deletes remove from both by the same index.
     */
    private List<String> mPaths = new ArrayList<>();
    private TakePhotoHelper helper = new TakePhotoHelper();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_publish_march_recruit, container, false);
        return super.onCreateView(inflater, view, savedInstanceState);
    }

    @Override
    protected void initView(View view) {
        setHasOptionsMenu(true);
        et_title = Views.find(view, R.id.et_title);
        et_remark = Views.find(view, R.id.et_remark);
        et_link_tel = Views.find(view, R.id.et_link_tel);
        mRecyclerView = Views.find(view, R.id.recyclerView);
        tv_address = Views.find(view, R.id.tv_address);
        initRecyclerView();
        TextView tv_submit = Views.find(view, R.id.tv_submit);
        // A nonzero info_id means edit mode. The button reads "保存" when editNotPay is set and "刷新"
        // otherwise, and it switches to the outlined accent style.
        if (mReleaseTypeVO.info_id!=0){
            tv_submit.setText(mReleaseTypeVO.editNotPay?"保存":"刷新");
            tv_submit.setBackgroundResource(R.drawable.bg_red_radius_empty_corner);
            ColorStateList colorStateList = getResources().getColorStateList(R.color.colorAccent);
            if (colorStateList!=null){
                tv_submit.setTextColor(colorStateList);
            }
        }
        Views.find(view, R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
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
        ((BaseAdapter) mRecyclerView.getAdapter()).addData(BaseAdapter.AddType.LASE, Collections.singletonList(
                BitmapFactory.decodeResource(getResources(), R.drawable.ic_add_image)));

        // Prefills the phone from the account and the location from the stored account location;
        // respInfoVO may overwrite both for an existing record.
        et_link_tel.setText(AccountUtil.getInstance().getUserInfo().phone);
        AMapLocationVO globleLocationVo = AccountUtil.getInstance().getMapLocation();
        setMapLocation(globleLocationVo);
    }


    @Override
    public void loadData() {
        // Only existing records are fetched; new listings start from the defaults set in initView.
        if (mReleaseTypeVO.info_id!=0){
            appointer.app_info(mReleaseTypeVO.info_id);
        }
    }

    //添加图片控件
    private void addImage(List<String> paths) {
        if (paths == null || paths.size() == 0) return;
        BaseAdapter adapter = (BaseAdapter) mRecyclerView.getAdapter();
        this.mPaths.addAll(paths);
        // Inserts before the trailing add icon. With two images plus the icon, the count is 3, so
        // new paths go in at index 2 and the icon moves to the end.
        adapter.addData(adapter.getItemCount() - 1, paths);
    }

    public void initRecyclerView() {
        final BaseAdapter adapter = new BaseAdapter(getActivity()) {
            @Override
            public BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
                View view = getActivity().getLayoutInflater().inflate
                        (R.layout.part_image_add, mRecyclerView, false);
                BaseViewHolder holder = new BaseViewHolder(view, new BaseViewHolder.Callbacks2() {
                    @Override
                    public void bind(BaseViewHolder holder, Object data) {
                        // The last position always holds the add-image Bitmap, so only that item
                        // is cast to Bitmap; every other item is a path string.
                        if (holder.getAdapterPosition() == getItemCount() - 1) {
                            Bitmap bitmap = (Bitmap) data;
                            ImageView iv_image = (ImageView) holder.getView(R.id.iv_image);
                            iv_image.setImageBitmap(bitmap);
                        } else {
                            String path = data.toString();
                            ImageView iv_image = (ImageView) holder.getView(R.id.iv_image);
                            // Local paths from the picker load directly, while server paths
                            // (loaded in edit mode) get BASE_IMAGE_URL prepended.
                            Glides.loadPicForLocalUrl(F.isLocalPath(path) ? path : F.BASE_IMAGE_URL + path, iv_image);
                        }
                        // The add icon has no delete button, so a delete click can never remove
                        // the trailing bitmap.
                        holder.getView(R.id.ib_delete).setVisibility(holder.getAdapterPosition() == getItemCount() - 1 ? View.GONE : View.VISIBLE);
                    }

                    @Override
                    public void onItemClick(BaseViewHolder holder, View view, int position) {
                        int id = view.getId();
                        if (id == R.id.ib_delete) {
                            removeData(position);
                            // Same index as the adapter removal; this works only while mPaths and
                            // the adapter items before the icon stay aligned.
                            mPaths.remove(position);
                        } else if (id == R.id.iv_image) {
                            // Tapping an existing image does nothing; only the trailing icon opens
                            // the picker.
                            if (holder.getAdapterPosition() == getItemCount() - 1) {
                                showTakePhotoMenu();
                            }
                        }
                    }
                });
                holder.setItemChildViewClickListener(R.id.iv_image, R.id.ib_delete);
                return holder;
            }

            @Override
            protected void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Adds a 3dp right gap after each image but none after the last item, the add
                // icon.
                outRect.set(0, 0, parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1 ?
                        0 : (int) getActivity().getResources()
                        .getDimensionPixelSize(R.dimen.height_3dp), 0);
            }
        };

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addItemDecoration(adapter.getItemDecoration());
    }

    public void submitPublish() {
        // All four fields are required. The checks run in order, and the first empty one shows its
        // toast and stops the submit.
        title = et_title.getText().toString();
        remark = et_remark.getText().toString();
        link_tel = et_link_tel.getText().toString();
        // The address sent is the displayed text, which overrides the value setMapLocation stored
        // in the field.
        address = tv_address.getText().toString();
        if (TextUtils.isEmpty(title)) {
            showToast("标题不能为空");
            return;
        } else if (TextUtils.isEmpty(remark)) {
            showToast("描述不能为空");
            return;
        } else if (TextUtils.isEmpty(link_tel)) {
            showToast("联系电话不能为空");
            return;
        } else if (TextUtils.isEmpty(address)) {
            showToast("位置不能为空");
            return;
        }
        // New listings go through user_addInfo_pic only when images exist. Edits always send
        // mPaths, which can mix server paths from respInfoVO with newly picked local paths.
        if (mReleaseTypeVO.info_id==0){
            if (mPaths.size()==0){
                appointer.user_addInfo(
                        mTypeId,
                        lng,
                        lat,
                        address,
                        link_tel,
                        title,
                        remark);
            }else {
                appointer.user_addInfo_pic(mTypeId,
                        lng,
                        lat,
                        address,
                        link_tel,
                        title,
                        remark,
                        mPaths);
            }

        }else {
            appointer.user_editInfo(
                    mReleaseTypeVO.info_id,
                    mTypeId,
                    lng,
                    lat,
                    address,
                    link_tel,
                    title,
                    remark,
                    mPaths);
        }

    }



    /**
     * With editNotPay set, the save completes here: the user's publish list reloads and the
     * activity closes. Otherwise the payment page opens with the record id and a flag that is true
     * in edit mode. Both branches finish the activity.
     */
    public void respAddInfo(ReleaseInfoBean releaseInfoBean) {
        if (mReleaseTypeVO.editNotPay){
            showToast("发布成功");
            DispatchEventBusUtils.reloadMinePublishList();
            getActivity().finish();
        }else{
            AppPageDispatch.beginPayMerchantActivity(getContext(),releaseInfoBean.id,mReleaseTypeVO.info_id!=0);
            getActivity().finish();
        }
    }

    @Override
    public void takeSuccess(TResult result) {
        // The base class handles the result first; then the compressed image paths are added to
        // the strip.
        super.takeSuccess(result);
        showImg(result.getImages());
    }

    private void showImg(ArrayList<TImage> images) {
        if (images == null || images.size() == 0) return;
        List<String> list = new ArrayList<>();
        for (TImage image : images) {
            list.add(image.getCompressPath());
        }
        addImage(list);
    }

    private void showTakePhotoMenu() {
        // Caps the strip at nine images. Multi-select asks only for what remains, so with six
        // picked it allows three more.
        if (mPaths.size() >= 9) {
            showToast("最多选择9张");
            return;
        }
        TakePhotoDialog dialog = new TakePhotoDialog();
        dialog.show(getChildFragmentManager(), null);
        dialog.setOnClickListener(new BaseDialog.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, View view, int which) {
                int id = view.getId();
                if (id == R.id.tv_photo) {
                    helper.takePhotoClick_multi(getTakePhoto(), 9 - mPaths.size());

                } else if (id == R.id.tv_take) {
                    helper.takePhotoClick_common(getTakePhoto(), true);
                }
            }
        });
    }

    /**
     * A null record shows the no-data state and leaves the form untouched.
     */
    public void respInfoVO(InfoVO infoVO) {
        if (infoVO == null) {
            visibleNoData();
            return;
        }
        //标题
        et_title.setText(infoVO.title);
        //描述
        et_remark.setText(infoVO.remark);
        //电话
        et_link_tel.setText(infoVO.link_tel);
        //地址
        tv_address.setText(infoVO.address);
        //图片链接
        if (!TextUtils.isEmpty(infoVO.img)) {
            // The record's img is a comma-separated list, so "a.jpg,b.jpg" adds two server paths
            // to both the strip and mPaths.
            String[] urls = infoVO.img.split(",");
            addImage(Arrays.asList(urls));
        }
        // Rebuilds a location from the record so that lng and lat match the loaded address,
        // replacing whatever location was set earlier.
        AMapLocationVO mAMapLocationVO = new AMapLocationVO();
        mAMapLocationVO.address = infoVO.address;
        mAMapLocationVO.lng = infoVO.lng;
        mAMapLocationVO.lat = infoVO.lat;
        setMapLocation(mAMapLocationVO);
    }

    /**
     * Default coordinates, held until setMapLocation replaces them.
     */
    private String lng = "118.780361";
    private String lat = "34.11924";

    /**
     * Updates the label and all three fields together, so the coordinates sent by submitPublish
     * stay paired with the shown address.
     */
    public void setMapLocation(AMapLocationVO vo) {
        tv_address.setText(vo.address);
        lng = vo.lng;
        lat = vo.lat;
        address = vo.address;
    }

    /**
     * Delivered on the main thread, which lets setMapLocation update tv_address directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusListener(EventMapLocation eventMapLocation) {
        if (eventMapLocation.getType().equals("globlePOI")) {
            AMapLocationVO aMapLocationVO = (AMapLocationVO) eventMapLocation.getObject();

        } else if (eventMapLocation.getType().equals("publishPOI")) {
            AMapLocationVO aMapLocationVO = (AMapLocationVO) eventMapLocation.getObject();
            if (aMapLocationVO != null) {
                setMapLocation(aMapLocationVO);
            }
        }
    }
}
