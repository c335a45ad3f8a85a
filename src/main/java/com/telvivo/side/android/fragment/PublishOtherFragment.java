/*
 * Shows a form for publishing a listing (title, description, contact phone, map location and up to
 * nine images) and sends it as a new listing or as an edit of an existing one. The ReleaseTypeVO
 * read from the host activity's intent picks the mode: a nonzero info_id means editing, so
 * loadData requests the stored listing and respInfoVO fills the form from it. Image paths live
 * both in mPaths and in a horizontal RecyclerView that ends with an add-image tile, kept in the
 * same order so their indices match. Coordinates come from the account default, a loaded listing
 * or a "publishPOI" event, and submitPublish sends whatever setMapLocation stored last.
 */
package com.telvivo.side.android.fragment;

import android.content.DialogInterface;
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
import com.telvivo.side.android.fragment.appointer.PublishOtherAppointer;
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
 * @Description: 活动发布
 */
public class PublishOtherFragment extends BaseTakePhotoFragment {
    /**
     * Set in onCreate; info_id chooses add versus edit, and editNotPay chooses what respAddInfo
     * does after a successful save.
     */
    private ReleaseTypeVO mReleaseTypeVO;
    /**
     * Copied from mReleaseTypeVO.id and passed as the type id in every add and edit request.
     */
    private int mTypeId;
    private RecyclerView mRecyclerView;
    private EditText et_title;
    private EditText et_remark;
    private EditText et_link_tel;
    private TextView tv_address;

    /**
     * Snapshot of the form taken at the start of each submitPublish call; address is also written
     * by setMapLocation.
     */
    private String title;
    private String remark;
    private String link_tel;
    private String address;

    //地址上传
    private String lng = "118.780361";
    private String lat = "34.11924";


    /**
     * 图片SD卡路径
     */
    private List<String> mPaths = new ArrayList<>();
    private TakePhotoHelper helper = new TakePhotoHelper();

    /**
     * Constructed with this fragment; every load, add and edit request in this class goes through
     * it.
     */
    private PublishOtherAppointer appointer = new PublishOtherAppointer(this);

    public static PublishOtherFragment newInstance() {
        return new PublishOtherFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Paired with the unregister in onDestroy so location events reach this fragment for its
        // whole lifetime.
        EventBus.getDefault().register(this);
        // The activity must put a ReleaseTypeVO under "KEY_BEAN"; it is dereferenced two lines
        // below, so a missing extra fails here.
        mReleaseTypeVO = (ReleaseTypeVO) getActivity().getIntent().getSerializableExtra("KEY_BEAN");
        getBaseActivity().setToolBarTitle("活动发布");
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
        View view = inflater.inflate(R.layout.fragment_publish_other, container, false);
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

        // Must run before the adapter is fetched below, because this is where the adapter is
        // created and attached.
        initRecyclerView();

        Views.find(view, R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitPublish();
            }
        });

        Views.find(view, R.id.tv_address)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppPageDispatch.beginAMapActivity(getContext(), false);
                    }
                });

        //默认加号图标
        BaseAdapter mAdapter = (BaseAdapter) mRecyclerView.getAdapter();
        // Seeds the list with the add-image tile; later images are inserted in front of it, so it
        // stays the last item that bind and getItemOffsets test for.
        mAdapter.addData(BaseAdapter.AddType.LASE, Collections.singletonList((Object) BitmapFactory.decodeResource(getResources(), R.drawable.ic_add_image)));

        // Prefills the phone from the logged-in account; when editing, respInfoVO later overwrites
        // it with the stored value.
        et_link_tel.setText(AccountUtil.getInstance().getUserInfo().phone);

        //默认地址
        setMapLocation(AccountUtil.getInstance().getMapLocation());
    }

    @Override
    public void loadData() {
        // Only an existing listing has data to load; a new one keeps the defaults set in initView.
        if (mReleaseTypeVO.info_id != 0) {
            appointer.app_info(mReleaseTypeVO.info_id);
        }
    }

    /**
     * Appends to mPaths and inserts the same paths just before the add tile, e.g. with two images
     * plus the tile (3 items) new paths go in at index 2, so mPaths index i keeps matching adapter
     * position i.
     */
    private void addImage(List<String> paths) {
        if (paths == null || paths.size() == 0) {
            return;
        }

        BaseAdapter mAdapter = (BaseAdapter) mRecyclerView.getAdapter();
        mPaths.addAll(paths);
        mAdapter.addData(mAdapter.getItemCount() - 1, paths);
    }

    /**
     * Builds the image strip: every position below the last holds an image path, the last holds
     * the add-image Bitmap.
     */
    public void initRecyclerView() {
        BaseAdapter adapter = new BaseAdapter(getActivity()) {
            @Override
            public BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
                BaseViewHolder holder = new BaseViewHolder(PublishOtherFragment.this.getActivity().getLayoutInflater().inflate(R.layout.part_image_add, mRecyclerView, false),
                        new BaseViewHolder.Callbacks2() {
                            @Override
                            public void bind(BaseViewHolder holder, Object data) {
                                // Only the last position holds the Bitmap from initView, so only
                                // it is cast to Bitmap.
                                if (holder.getAdapterPosition() == getItemCount() - 1) {
                                    Bitmap bitmap = (Bitmap) data;
                                    ImageView iv_image = (ImageView) holder.getView(R.id.iv_image);
                                    iv_image.setImageBitmap(bitmap);
                                } else {
                                    String path = data.toString();
                                    ImageView iv_image = (ImageView) holder.getView(R.id.iv_image);
                                    // Local file paths are loaded as they are; any other path is
                                    // treated as server-relative and prefixed with
                                    // F.BASE_IMAGE_URL.
                                    String url = F.isLocalPath(path) ? path : F.BASE_IMAGE_URL + path;
                                    Glides.loadPicForLocalUrl(url, iv_image);
                                }

                                // The add tile gets no delete button, so only real images can be
                                // removed.
                                holder.getView(R.id.ib_delete).setVisibility(holder.getAdapterPosition() == getItemCount() - 1 ? View.GONE : View.VISIBLE);
                            }

                            @Override
                            public void onItemClick(final BaseViewHolder holder, View view, int position) {
                                int id = view.getId();
                                if (id == R.id.ib_delete) {
                                    // Removes the same index from the adapter and from mPaths,
                                    // which works because image items sit at the same positions as
                                    // their mPaths entries.
                                    removeData(position);
                                    mPaths.remove(position);

                                } else if (id == R.id.iv_image) {
                                    // Tapping an existing image does nothing; only the trailing
                                    // add tile opens the photo menu.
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
                outRect.set(0
                        , 0
                        , parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1
                                ? 0 : PublishOtherFragment.this.getActivity().getResources().getDimensionPixelSize(R.dimen.height_3dp)//除了最后一个Item都有间距+3dp
                        , 0);
            }
        };

        // Horizontal and not reversed, so the add tile sits at the right end of the strip.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addItemDecoration(adapter.getItemDecoration());
    }

    //校验内容 并且发单

    public void submitPublish() {
        // Read fresh from the views on each tap; address here comes from tv_address rather than
        // from the last setMapLocation call.
        title = et_title.getText().toString();
        remark = et_remark.getText().toString();
        link_tel = et_link_tel.getText().toString();
        address = tv_address.getText().toString();
        // Checks run in the order title, description, phone, location; the first empty one shows
        // its toast and stops, so one tap shows at most one message.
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

        // info_id 0 means a new listing, sent without images when none were picked and with mPaths
        // otherwise; an edit passes mPaths in every case, even when it is empty.
        if (mReleaseTypeVO.info_id == 0) {
            //添加
            if (mPaths.size() == 0) {
                appointer.user_addInfo(mTypeId, lng, lat, address, link_tel, title, remark);
            } else {
                appointer.user_addInfo_pic(mTypeId, lng, lat, address, link_tel, title, remark, mPaths);
            }
        } else {
            appointer.user_editInfo(mReleaseTypeVO.info_id, mTypeId, lng, lat, address, link_tel, title, remark, mPaths);
        }
    }

    /**
     * Both branches close the activity: with editNotPay it confirms and asks the published list to
     * reload, otherwise it opens the merchant payment page for the returned bean.id, flagging
     * whether this was an edit.
     */
    public void respAddInfo(ReleaseInfoBean bean) {
        if (mReleaseTypeVO.editNotPay) {
            showToast("发布成功");
            DispatchEventBusUtils.reloadMinePublishList();
            getActivity().finish();

        } else {
            AppPageDispatch.beginPayMerchantActivity(getContext(), bean.id, mReleaseTypeVO.info_id != 0);
            getActivity().finish();
        }
    }


    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        showImg(result.getImages());
    }

    /**
     * Collects the compressed path of each picked or captured image and appends them; a null or
     * empty result changes nothing.
     */
    private void showImg(ArrayList<TImage> images) {
        if (images == null || images.size() == 0) {
            return;
        }
        List<String> files = new ArrayList<>();
        for (TImage image : images) {
            files.add(image.getCompressPath());
        }

        addImage(files);
    }

    private void showTakePhotoMenu() {
        // With nine images present the menu is not opened at all.
        if (mPaths.size() >= 9) {
            showToast("最多选择9张");
            return;
        }
        TakePhotoDialog dialog = new TakePhotoDialog();
        dialog.show(getChildFragmentManager(), null);
        dialog.setOnClickListener(new BaseDialog.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, View v, int position) {
                int id = v.getId();
                if (id == R.id.tv_photo) {//多选
                    // Limits the gallery pick to the free slots, e.g. with four images present 9 -
                    // 4 = 5 more may be chosen.
                    helper.takePhotoClick_multi(getTakePhoto(), 9 - mPaths.size());

                } else if (id == R.id.tv_take) {//拍照
                    helper.takePhotoClick_common(getTakePhoto(), true);
                }
            }
        });
    }


    /**
     * Fills the form from a loaded listing; a null listing switches the page to its no-data view
     * instead.
     */
    public void respInfoVO(InfoVO infoVO) {
        if (infoVO == null) {

            visibleNoData();

        } else {
            et_title.setText(infoVO.title);
            et_remark.setText(infoVO.remark);
            et_link_tel.setText(infoVO.link_tel);
            tv_address.setText(infoVO.address);

            if (!TextUtils.isEmpty(infoVO.img)) {
                // The img field holds comma-separated paths; each becomes an image item and an
                // mPaths entry, e.g. "a.jpg,b.jpg" adds two.
                addImage(Arrays.asList(infoVO.img.split(",")));
            }

            AMapLocationVO mapLocation = new AMapLocationVO();
            mapLocation.address = infoVO.address;
            mapLocation.lng = infoVO.lng;
            mapLocation.lat = infoVO.lat;
            // Goes through setMapLocation so the coordinates sent on submit are the listing's own,
            // not the account default set in initView.
            setMapLocation(mapLocation);
        }
    }

    /**
     * Updates the shown address and the coordinates used by submitPublish; bean's fields are read
     * directly, so bean must not be null.
     */
    public void setMapLocation(AMapLocationVO bean) {
        tv_address.setText(bean.address);
        lng = bean.lng;
        lat = bean.lat;
        address = bean.address;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusListener(EventMapLocation event) {
        if (event.getType().equals("globlePOI")) {
            AMapLocationVO mapLocation = (AMapLocationVO) event.getObject();

        }
        // Delivered on the main thread, so views can be updated; only a non-null location in a
        // "publishPOI" event changes the form.
        if (event.getType().equals("publishPOI")) {
            AMapLocationVO mapLocation = (AMapLocationVO) event.getObject();
            if (mapLocation != null) {
                setMapLocation(mapLocation);
            }
        }
    }
}
