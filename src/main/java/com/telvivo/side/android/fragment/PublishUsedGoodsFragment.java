/*
 * Builds a form for publishing or editing a used-goods listing, with a horizontal image strip, a
 * trade-mode picker, a location and contact fields, and hands submission to
 * PublishUsedGoodsAppointer. The activity intent's ReleaseTypeVO decides the mode: an info_id of 0
 * creates a listing, and any other value loads an existing one through loadData and later edits
 * it. Picked or loaded image paths go through addImage, which keeps mPaths and the adapter items
 * in the same order. The appointer calls back respInfoVO with loaded data and respAddInfo after a
 * save. A subscribed EventBus listener receives the location chosen on the map screen.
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
import com.telvivo.side.android.fragment.appointer.PublishUsedGoodsAppointer;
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

public class PublishUsedGoodsFragment extends BaseTakePhotoFragment {

    /**
     * Built at field initialization with this fragment as its target, so appointer callbacks such
     * as respInfoVO and respAddInfo come back to this instance.
     */
    private PublishUsedGoodsAppointer appointer = new PublishUsedGoodsAppointer(this);

    private EditText et_title;
    private EditText et_remark;
    private EditText et_property_one;
    private EditText et_link_tel;
    private RecyclerView mRecyclerView;
    private TextView tv_type_name;
    private LinearLayout ll_type_name;
    private TextView tv_address;

    /**
     * Image paths in strip order, either local compressed files or server-relative paths from a
     * loaded listing. Index i here matches adapter position i, because the add tile always sits
     * after the last path.
     */
    private List<String> mPaths = new ArrayList<>();
    private TakePhotoHelper helper = new TakePhotoHelper();

    private int type;//交易模式 0出售 1求购
    private String title;//标题
    private String remark;//物品描述
    private String property_one;//价格
    private String link_tel;//联系电话
    private String address;//详细地址

    /**
     * Starting values, used only until setMapLocation overwrites them. initView does that right
     * away with the account's stored location.
     */
    private String lng = "118.780361";
    private String lat = "34.11924";

    /**
     * Category id copied from the intent bean and sent with every create or edit call.
     */
    private int mTypeId;
    private ReleaseTypeVO mReleaseTypeVO;

    public static PublishUsedGoodsFragment newInstance() {
        return new PublishUsedGoodsFragment();
    }

    /**
     * The activity must carry a ReleaseTypeVO under "KEY_BEAN", since mReleaseTypeVO is read
     * without a null check here and again in loadData, submitPublish and respAddInfo.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Registered here and unregistered in onDestroy, so map-location events reach this
        // fragment for its whole lifetime, not only while its view exists.
        EventBus.getDefault().register(this);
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
        View view = inflater.inflate(R.layout.fragment_publish_used_goods, container, false);
        return super.onCreateView(inflater, (ViewGroup) view, savedInstanceState);
    }

    /**
     * The adapter has to exist before the add-tile bitmap is appended, so initRecyclerView runs
     * before that step. The phone prefill and location set here are later overwritten by
     * respInfoVO when an existing listing loads.
     */
    @Override
    protected void initView(View view) {
        et_title = Views.find(view, R.id.et_title);
        et_remark = Views.find(view, R.id.et_remark);
        et_property_one = Views.find(view, R.id.et_property_one);
        et_link_tel = Views.find(view, R.id.et_link_tel);
        mRecyclerView = Views.find(view, R.id.recyclerView);
        tv_type_name = Views.find(view, R.id.tv_type_name);
        tv_address = Views.find(view, R.id.tv_address);
        ll_type_name = Views.find(view, R.id.ll_type_name);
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
                AppPageDispatch.beginAMapActivity(getContext(), false);
            }
        });

        //添加第一个添加控件的图片
        ((BaseAdapter) mRecyclerView.getAdapter()).addData(BaseAdapter.AddType.LASE, Collections.singletonList(BitmapFactory.decodeResource(getResources(), R.drawable.ic_add_image)));
        //设置联系方式为默认手机号
        et_link_tel.setText(AccountUtil.getInstance().getUserInfo().phone);
        setMapLocation(AccountUtil.getInstance().getMapLocation());

    }

    /**
     * A non-zero info_id means edit mode. The fetched listing arrives in respInfoVO, which fills
     * the form.
     */
    @Override
    public void loadData() {
        if (mReleaseTypeVO.info_id != 0)
            appointer.app_info(mReleaseTypeVO.info_id);
    }

    /**
     * Inserts at getItemCount() - 1, which is just before the add tile. For example, with 2 images
     * plus the tile (count 3), new paths start at position 2 and the tile moves to the end.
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

        BaseAdapter adapter = new BaseAdapter(getActivity()) {
            @Override
            public BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
                BaseViewHolder baseViewHolder = new BaseViewHolder(PublishUsedGoodsFragment.this.getActivity().getLayoutInflater().inflate(R.layout.part_image_add, mRecyclerView, false)
                        , new BaseViewHolder.Callbacks2() {
                    @Override
                    public void bind(BaseViewHolder holder, Object data) {
                        // Position decides the item's kind: the last item is the add-tile Bitmap,
                        // and every earlier item is a path string. Casting by any other rule would
                        // fail.
                        if (holder.getAdapterPosition() == getItemCount() - 1) {
                            Bitmap bpData = (Bitmap) data;
                            ImageView ivImage = holder.getView(R.id.iv_image);
                            ivImage.setImageBitmap(bpData);
                        } else {
                            String strData = data.toString();
                            ImageView ivImage = holder.getView(R.id.iv_image);
                            // Local files load as they are. Server paths from a loaded listing get
                            // F.BASE_IMAGE_URL prefixed.
                            Glides.loadPicForLocalUrl(F.isLocalPath(strData) ? strData : F.BASE_IMAGE_URL + strData, ivImage);
                        }

                        //如果是添加按钮，则隐藏删除按钮
                        holder.getView(R.id.ib_delete).setVisibility(holder.getAdapterPosition() == getItemCount() - 1 ? View.GONE : View.VISIBLE);
                    }

                    @Override
                    public void onItemClick(BaseViewHolder holder, View v, int position) {
                        int id = v.getId();
                        if (id == R.id.ib_delete) {
                            // Removing from the adapter and from mPaths at the same index keeps
                            // the two lists aligned. The add tile has no delete button, so it can
                            // never be removed this way.
                            removeData(position);
                            mPaths.remove(position);
                        } else if (id == R.id.iv_image) {
                            if (holder.getAdapterPosition() == getItemCount() - 1) {
                                showTakePhotoMenu();
                            }
                        }
                    }
                });
                baseViewHolder.setItemChildViewClickListener(R.id.iv_image, R.id.ib_delete);
                return baseViewHolder;
            }

            @Override
            protected void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Adds a right gap of height_3dp after every item except the last, so the add tile
                // ends flush.
                outRect.set(0, 0, parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1 ? 0 : PublishUsedGoodsFragment.this.getActivity().getResources().getDimensionPixelSize(R.dimen.height_3dp), 0);
            }
        };

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addItemDecoration(adapter.getItemDecoration());
    }

    /**
     * The list index doubles as the trade-mode code (0 or 1), so the tapped index is stored
     * straight into type. The current type is pre-checked when the dialog opens.
     */
    public void showItemTypeDialog() {

        String[] items = {"出售", "求购"};
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        AlertDialog dialog = builder.setTitle("选择类型").setSingleChoiceItems(items, this.type, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                type = i;
                tv_type_name.setText(items[i]);
                dialogInterface.dismiss();
            }
        }).create();

        dialog.show();
    }

    /**
     * Values are re-read from the views on every tap. Validation stops at the first empty field in
     * this order: title, description, phone, price, address. Only that field's toast shows.
     */
    public void submitPublish() {

        title = et_title.getText().toString();
        remark = et_remark.getText().toString();
        property_one = et_property_one.getText().toString();
        link_tel = et_link_tel.getText().toString();
        // Overrides the address set by setMapLocation with whatever the address view currently
        // shows.
        address = tv_address.getText().toString();

        if (TextUtils.isEmpty(title)) {
            showToast("标题不能为空");
            return;
        }

        if (TextUtils.isEmpty(remark)) {
            showToast("物品描述不能为空");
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

        // Creating a listing picks between two calls by whether images exist. Editing always
        // passes mPaths, even when it is empty, and may mix server paths with newly picked local
        // ones.
        if (mReleaseTypeVO.info_id == 0) {
            if (mPaths.size() == 0) {
                appointer.user_addInfo(mTypeId, lng, lat, address, link_tel, title, remark, type, property_one);
            } else {
                appointer.user_addInfo_pic(mTypeId, lng, lat, address, link_tel, title, remark, type, property_one, mPaths);
            }
        } else {
            appointer.user_editInfo(mReleaseTypeVO.info_id, mTypeId, lng, lat, address, link_tel, title, remark, type, property_one, mPaths);
        }
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        showImg(result.getImages());
    }

    /**
     * Collects each result's compressed path, not the original file, so uploads and previews use
     * the compressed copy.
     */
    private void showImg(ArrayList<TImage> resultList) {
        if (resultList == null || resultList.size() == 0) {
            return;
        }

        List<String> paths = new ArrayList<>();
        for (TImage t : resultList) {
            paths.add(t.getCompressPath());
        }
        addImage(paths);
    }

    //pop加载图片提示
    private void showTakePhotoMenu() {
        // Caps the strip at 9 images. The gallery picker below is allowed only the remaining
        // slots: with 4 images chosen, it may return up to 5 more.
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
                if (id == R.id.tv_photo) {
                    helper.takePhotoClick_multi(getTakePhoto(), 9 - mPaths.size());//选择图片
                } else if (id == R.id.tv_take) {
                    helper.takePhotoClick_common(getTakePhoto(), true);
                }
            }
        });
    }

    /**
     * With editNotPay set, the flow ends here and the user's published list is told to reload.
     * Otherwise it continues to payment with the returned id and a flag telling whether this was
     * an edit (info_id != 0).
     */
    public void respAddInfo(ReleaseInfoBean respAddInfoBean) {
        if (mReleaseTypeVO.editNotPay) {//免支付的编辑
            showToast("发布成功");
            DispatchEventBusUtils.reloadMinePublishList();
            getActivity().finish();
            return;
        }

        AppPageDispatch.beginPayMerchantActivity(getContext(), respAddInfoBean.id,mReleaseTypeVO.info_id != 0);
        getActivity().finish();
    }

    /**
     * A null result shows the no-data state and leaves the form as initView prefilled it.
     */
    public void respInfoVO(InfoVO infoVO) {
        if (infoVO == null) {
            visibleNoData();
            return;
        }

        this.mInfoVO = infoVO;
        et_title.setText(infoVO.title);
        et_remark.setText(infoVO.remark);
        String typeStr = infoVO.type == 0 ? "出售" : "求购";
        tv_type_name.setText(typeStr);
        // Stored so showItemTypeDialog pre-checks the loaded mode and submitPublish sends it
        // unchanged unless the user picks again.
        this.type = infoVO.type;
        et_property_one.setText(infoVO.property_one);
        et_link_tel.setText(infoVO.link_tel);
        tv_address.setText(infoVO.address);

        if (!TextUtils.isEmpty(infoVO.img)) {
            // The stored value is a comma-separated list of server paths. Each one joins mPaths,
            // so a later edit resubmits them alongside new local images.
            addImage(Arrays.asList(infoVO.img.split(",")));
        }

        // Rebuilds a location object from the listing so the same setMapLocation path updates the
        // coordinates and the address view.
        AMapLocationVO aMapLocationVO = new AMapLocationVO();
        aMapLocationVO.address = infoVO.address;
        aMapLocationVO.lng = infoVO.lng;
        aMapLocationVO.lat = infoVO.lat;
        setMapLocation(aMapLocationVO);
    }

    private InfoVO mInfoVO;

    public void setMapLocation(AMapLocationVO bean) {
        tv_address.setText(bean.address);

        lng = bean.lng;
        lat = bean.lat;
        address = bean.address;
    }

    /**
     * Runs on the main thread because setMapLocation touches views. Only "publishPOI" events with
     * a non-null payload change the form.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusListener(EventMapLocation event) {
        if (event.getType().equals("globlePOI")) {
            AMapLocationVO bean = (AMapLocationVO) event.getObject();
        } else if (event.getType().equals("publishPOI")) {
            AMapLocationVO bean = (AMapLocationVO) event.getObject();
            if (bean != null) {
                setMapLocation(bean);
            }
        }
    }

    public class MyClickListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
        }
    }
}
