/*
 * Screen for composing a food-transfer listing, either a new one or an edit of an existing one.
 * afterViews picks the mode from the injected type: 2 asks the presenter for the saved listing,
 * which comes back through PublishDetailDate; any other value starts an AMap location fix and an
 * empty image picker. The location shared by submission sits in locationReturnBean, which is
 * filled from the device fix, the map screen's result or the saved listing. Submitting validates
 * the fields, uploads picked images through PhotoImageController, restores their order, then
 * builds an InfoReq for the presenter. The presenter answers through PublishReturn or
 * PublishEditReturn.
 */
package com.telvivo.side.android.yc_publish.ui.activity.publish;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.finalteam.rxgalleryfinal.RxGalleryFinal;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.telvivo.side.android.jd_core.bean.OssImageUrl;
import com.telvivo.side.android.jd_core.http.token.YcTokenService;
import com.telvivo.side.android.jd_core.ui.activity.BaseMvpActivity;
import com.telvivo.side.android.jd_core.utils.EncryptUtil;
import com.telvivo.side.android.jd_core.utils.FileUtil;
import com.telvivo.side.android.jd_core.utils.PhotoImageController;
import com.telvivo.side.android.jd_core.utils.StatusBarUtil;
import com.telvivo.side.android.jd_core.utils.ToastUtil;
import com.telvivo.side.android.jd_core.utils.Validator;
import com.telvivo.side.android.jd_widget.imageshowpickerview.ImageShowPickerBean;
import com.telvivo.side.android.jd_widget.imageshowpickerview.ImageShowPickerListener;
import com.telvivo.side.android.jd_widget.imageshowpickerview.ImageShowPickerView;
import com.telvivo.side.android.yc_publish.ImageBean;
import com.telvivo.side.android.yc_publish.Loader;
import com.telvivo.side.android.yc_publish.R;
import com.telvivo.side.android.yc_publish.iview.publish.FoodTransferView;
import com.telvivo.side.android.yc_publish.presenter.publish.FoodTransferPresenter;
import com.telvivo.side.android.yc_publish.service.bean.FoodTransferBean;
import com.telvivo.side.android.yc_publish.service.bean.InfoReq;
import com.telvivo.side.android.yc_publish.service.bean.LocationReturnBean;
import com.telvivo.side.android.yc_publish.service.bean.PublishDetailBean;
import com.telvivo.side.android.yc_publish.service.bean.PublishReturnBean;
import com.google.gson.Gson;
import com.kongzue.dialog.v3.CustomDialog;
import com.kongzue.dialog.v3.WaitDialog;

import io.reactivex.Observable;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Implements FoodTransferView so the presenter can call PublishDetailDate, PublishReturn and
 * PublishEditReturn back on this screen.
 */
public class FoodTransferActivity extends BaseMvpActivity<FoodTransferPresenter> implements FoodTransferView {

    @Override
    public void afterViews() {
        StatusBarUtil.setStatusBarDarkTheme(mActivity, true);
        toolbar_text_center.setText(title);
        // Created before the mode branch so that both the location callback and PublishDetailDate
        // have an object to fill.
        locationReturnBean = new LocationReturnBean();
        photoImageController = new PhotoImageController(this);
        ycTokenService = new YcTokenService();
        // The presenter gets this view both through its constructor and through mView, and both
        // happen before getPublishDetail below can call back.
        mPresenter = new FoodTransferPresenter(this);
        mPresenter.mView = this;
        // Type 2 means editing the listing named by infoId; this branch starts no location fix,
        // because the address comes from the saved detail.
        if (type == 2) {
            food_transfer_submit.setText("修改发布");
            mPresenter.getPublishDetail(infoId, String.valueOf(categoryId));
        } else {
            initLoaction();
            initSelectImg();
        }
    }

    @Override
    public void PublishDetailDate(PublishDetailBean bean) {
        // Kept for submitDate, which sends it with infoId on an edit.
        infoDetailId = bean.getInfoDetailId();
        locationReturnBean.address = bean.getAddress();
        locationReturnBean.longitude = String.valueOf(bean.getLongitude());
        locationReturnBean.latitude = String.valueOf(bean.getLatitude());
        locationReturnBean.area = bean.getArea();
        locationReturnBean.city = bean.getCity();
        locationReturnBean.provice = bean.getProvice();

        food_transfer_title.setText(bean.getTitle());
        // The stored phone is encoded, so it is decoded with the listing's infoSn before display;
        // submitDate sends the number as typed.
        food_transfer_phone.setText(EncryptUtil.XORdecode(bean.getPhone(),bean.getInfoSn()));
        food_transfer_des.setText(bean.getInfoDescribe());
        food_transfer_location.setText(bean.getAddress());
        Gson gson = new Gson();
        // content is the JSON of a FoodTransferBean, the same form submitDate writes; the price
        // shown is endTransPrice.
        FoodTransferBean foodBean = gson.fromJson(bean.getContent(),FoodTransferBean.class);
        food_transfer_type.setText(foodBean.dishesType);
        food_transfer_price.setText("" + foodBean.endTransPrice);
        List<ImageBean> list = new ArrayList<>();

        // listPicDetails is a comma-joined list of image URLs, and an empty string means no
        // pictures; for example "a,b" seeds the picker with two ImageBeans.
        if(bean.getListPicDetails().equals("")){
            initLoadSelectImg(list);
        }else{
            String[] ss = bean.getListPicDetails().split(",");
            for (int i = 0; i < ss.length; i++) {
                list.add(new ImageBean(ss[i]));
            }
            initLoadSelectImg(list);
        }

    }

    /**
     * Same picker setup as initSelectImg, except that the picker starts with the listing's
     * existing images instead of an empty list.
     */
    public void initLoadSelectImg(List<ImageBean> list) {
        this.list = new ArrayList<>();
        food_transfer_view.setImageLoaderInterface(new Loader());
        food_transfer_view.setNewData(list);
        food_transfer_view.setShowAnim(true);
        food_transfer_view.setPickerListener(new ImageShowPickerListener() {
            @Override
            public void addOnClickListener(int number) {
                // Opens a multi-select gallery whose selection cap is the picker's number plus
                // one.
                RxGalleryFinal.with(FoodTransferActivity.this)
                        .image()
                        .multiple()
                        .maxSize(number + 1)
                        .imageLoader(ImageLoaderType.PICASSO)
                        .subscribe(new RxBusResultDisposable<ImageMultipleResultEvent>() {
                            @Override
                            protected void onEvent(ImageMultipleResultEvent imageMultipleResultEvent) throws Exception {
                                // Each selected image's original path becomes a Uri and then a
                                // file path through FileUtil; a single pick uses addData with one
                                // bean, several use the list form.
                                List<Uri> pathList = new ArrayList<>();
                                for (int i = 0; i < imageMultipleResultEvent.getResult().size(); i++) {
                                    pathList.add(Uri.parse(imageMultipleResultEvent.getResult().get(i).getOriginalPath()));
                                }
                                if (pathList.size() == 1) {
                                    food_transfer_view.addData(new ImageBean(FileUtil.getRealFilePath(FoodTransferActivity.this, pathList.get(0))));
                                } else {
                                    List<ImageBean> imageBeans = new ArrayList<>();
                                    for (Uri uri : pathList) {
                                        imageBeans.add(new ImageBean(FileUtil.getRealFilePath(FoodTransferActivity.this, uri)));
                                    }
                                    food_transfer_view.addData(imageBeans);
                                }

                            }
                        }).openGallery();
            }

            @Override
            public void picOnClickListener(List<ImageShowPickerBean> dataList, int position, int number) {

            }

            @Override
            public void delOnClickListener(int position, int number) {

            }
        });
        food_transfer_view.show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_foodtransfer_layout;
    }

    @Override
    protected void onDestroy() {
        // The location client exists only if initLoaction ran, which is the non-edit mode, hence
        // the null check.
        if (null != mLocationClient) {
            mLocationClient.onDestroy();
        }
        super.onDestroy();
    }

    public AMapLocationListener mLocationListener;
    public AMapLocationClient mLocationClient = null;

    public void initLoaction() {
        // On success the fix fills locationReturnBean and further updates stop, so the first good
        // fix is kept; failures are only logged, and the location stays as it was.
        mLocationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                if (amapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                    initLocationDate(amapLocation);
                    mLocationClient.stopLocation();
                    food_transfer_location.setText(amapLocation.getAddress());
                } else {
                    Log.e("AmapError", "location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());
                }
            }
        };

        //初始化定位参数
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //初始化定位
        mLocationClient = new AMapLocationClient(getApplicationContext());
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);
        if (null != mLocationClient) {
            mLocationClient.setLocationOption(mLocationOption);
            //stopLocation()方法用于停止定位，调用了此方法后，会停止定位并不再更新位置。
            mLocationClient.stopLocation();
            //开始定位
            mLocationClient.startLocation();
        }

    }

    /**
     * Maps AMap's district to area and province to provice, the same fields that PublishDetailDate
     * and the map result fill.
     */
    private void initLocationDate(AMapLocation amapLocation) {
        locationReturnBean.address = amapLocation.getAddress();
        locationReturnBean.longitude = String.valueOf(amapLocation.getLongitude());
        locationReturnBean.latitude = String.valueOf(amapLocation.getLatitude());
        locationReturnBean.area = amapLocation.getDistrict();
        locationReturnBean.city = amapLocation.getCity();
        locationReturnBean.provice = amapLocation.getProvince();
    }

    /**
     * Empty picker for a new listing; the gallery handler is the same as in initLoadSelectImg.
     */
    public void initSelectImg() {
        this.list = new ArrayList<>();
        food_transfer_view.setImageLoaderInterface(new Loader());
        food_transfer_view.setNewData(list);
        food_transfer_view.setShowAnim(true);
        food_transfer_view.setPickerListener(new ImageShowPickerListener() {
            @Override
            public void addOnClickListener(int number) {
                RxGalleryFinal.with(FoodTransferActivity.this)
                        .image()
                        .multiple()
                        .maxSize(number + 1)
                        .imageLoader(ImageLoaderType.PICASSO)
                        .subscribe(new RxBusResultDisposable<ImageMultipleResultEvent>() {
                            @Override
                            protected void onEvent(ImageMultipleResultEvent imageMultipleResultEvent) throws Exception {
                                List<Uri> pathList = new ArrayList<>();
                                for (int i = 0; i < imageMultipleResultEvent.getResult().size(); i++) {
                                    pathList.add(Uri.parse(imageMultipleResultEvent.getResult().get(i).getOriginalPath()));
                                }
                                if (pathList.size() == 1) {
                                    food_transfer_view.addData(new ImageBean(FileUtil.getRealFilePath(FoodTransferActivity.this, pathList.get(0))));
                                } else {
                                    List<ImageBean> imageBeans = new ArrayList<>();
                                    for (Uri uri : pathList) {
                                        imageBeans.add(new ImageBean(FileUtil.getRealFilePath(FoodTransferActivity.this, uri)));
                                    }
                                    food_transfer_view.addData(imageBeans);
                                }

                            }
                        }).openGallery();
            }

            @Override
            public void picOnClickListener(List<ImageShowPickerBean> dataList, int position, int number) {

            }

            @Override
            public void delOnClickListener(int position, int number) {

            }
        });
        food_transfer_view.show();
    }

    //标题
    @BindView(R.id.toolbar_text_center)
    TextView toolbar_text_center;
    //返回
    @OnClick(R.id.toolbar_image_back)
    public void toolbar_image_back() {
        finish();
    }


    //位置
    @BindView(R.id.food_transfer_location)
    TextView food_transfer_location;
    //地图
    @OnClick(R.id.select_cook_location)
    public void select_cook_location() {
        // Opens the map screen for a result under RequsetCode; the chosen place arrives in
        // onActivityResult.
        ARouter.getInstance().build("/publish/map")
                .navigation(this, RequsetCode);
    }

    private LocationReturnBean locationReturnBean;
    private final int RequsetCode = 8888;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return under this request code that carries data replaces the whole location bean,
        // discarding values from the device fix or the saved detail.
        if (requestCode == RequsetCode && data != null) {
            locationReturnBean = (LocationReturnBean) data.getSerializableExtra("location");
            food_transfer_location.setText(locationReturnBean.address);
        }
    }

    //类型
    @BindView(R.id.food_transfer_type)
    TextView food_transfer_type;
    //价格
    @BindView(R.id.food_transfer_price)
    TextView food_transfer_price;
    //图片显示
    @BindView(R.id.food_transfer_view)
    ImageShowPickerView food_transfer_view;
    List<ImageBean> list;
    //标题
    @BindView(R.id.food_transfer_title)
    TextView food_transfer_title;
    //联系电话
    @BindView(R.id.food_transfer_phone)
    TextView food_transfer_phone;
    //描述
    @BindView(R.id.food_transfer_des)
    TextView food_transfer_des;

    /**
     * categoryId, type, title and infoId are filled from Intent extras by the ARouter injector
     * before afterViews reads them; infoDetailId comes only from PublishDetailDate.
     */
    int categoryId;
    int type;
    String title;
    private String infoDetailId;
    String infoId;

    /**
     * Comma-joined uploaded image URLs in picker order; it is rebuilt on every submit.
     */
    StringBuffer date = new StringBuffer();
    @BindView(R.id.food_transfer_submit)
    Button food_transfer_submit;

    /**
     * The lists and date are reset first, so a repeated submit does not mix in results from an
     * earlier attempt.
     */
    @OnClick(R.id.food_transfer_submit)
    public void cook_job_submit() {
        ossReturn.clear();
        osslist.clear();
        date = new StringBuffer();
        // Checks stop at the first empty field with a toast, in the order title, type, price,
        // description, phone; then validatePhone decides whether to go on.
        if (food_transfer_title.getText().toString().isEmpty()) {
            ToastUtil.ToastMsg(this, "请输入标题");
        } else if (food_transfer_type.getText().toString().isEmpty()) {
            ToastUtil.ToastMsg(this, "请输入菜品类型");
        } else if (food_transfer_price.getText().toString().isEmpty()) {
            ToastUtil.ToastMsg(this, "请输入转让价格");
        } else if (food_transfer_des.getText().toString().isEmpty()) {
            ToastUtil.ToastMsg(this, "描述不能为空");
        } else if (food_transfer_phone.getText().toString().isEmpty()) {
            ToastUtil.ToastMsg(this, "请输入手机号");
        } else if (validatePhone(food_transfer_phone.getText().toString())) {
            // Each picked image is recorded with its picker index in pos, so that ossSort can
            // restore the order after the upload.
            for (int i = 0; i < food_transfer_view.getDataList().size(); i++) {
                OssImageUrl ossImageUrl = new OssImageUrl();
                ossImageUrl.pos = i;
                ossImageUrl.filepath = food_transfer_view.getDataList().get(i).getImageShowPickerUrl();
                osslist.add(ossImageUrl);
            }
            WaitDialog.show(this, "提交中..");
            // With no images there is nothing to upload, so the request is built at once;
            // submitDate dismisses the wait dialog on both paths.
            if (food_transfer_view.getDataList().size() == 0) {
                submitDate();
            } else {
                photoImageController.getOssInfoFromServer(osslist, new PhotoImageController.OssReturn() {
                    @Override
                    public void onOssReturn(OssImageUrl returnUrl) {
                        // Upload results are collected until there is one for each requested
                        // image; only then does ossSort run, so it runs once per submit.
                        ossReturn.add(returnUrl);

                        if (ossReturn.size() == osslist.size()) {
                            ossSort(ossReturn);
                        }
                    }
                });
            }
        }
    }

    /**
     * Validator.checkPhone returns null for a valid number and a message otherwise; the message is
     * shown and false stops the submit.
     */
    private boolean validatePhone(String phone) {
        String err = Validator.checkPhone(phone);
        if (null != err) {
            ToastUtil.ToastMsg(this, err);
            return false;
        }
        return true;
    }

    List<OssImageUrl> osslist = new ArrayList<>();
    List<OssImageUrl> ossReturn = new ArrayList<>();

    /**
     * Sorts the upload results by pos, ascending; for example results arriving as pos 2, 0, 1 are
     * joined in the order 0, 1, 2.
     */
    private void ossSort(List<OssImageUrl> ossReturn) {
        Observable.fromIterable(ossReturn)
                .toSortedList(new Comparator<OssImageUrl>() {
                    @Override
                    public int compare(OssImageUrl o1, OssImageUrl o2) {
                        if (o1.pos > o2.pos) {
                            return 1;
                        } else if (o1.pos < o2.pos) {
                            return -1;
                        } else {
                            return 0;
                        }
                    }
                })
                .subscribe(new SingleObserver<List<OssImageUrl>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(List<OssImageUrl> ossImageUrls) {
                        for (int i = 0; i < ossImageUrls.size(); i++) {
                            // A comma is added only before the second and later URLs, so three
                            // results give "u0,u1,u2" with no leading comma.
                            if (date.length() > 0)
                                date.append(",");
                            date.append(ossImageUrls.get(i).ossUrl);
                        }
                        submitDate();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * Builds the request from the location bean and the form fields; sent as an edit when type is
     * 2, otherwise as a new listing.
     */
    private void submitDate() {
        WaitDialog.dismiss();
        InfoReq infoReq = new InfoReq();
        infoReq.address = locationReturnBean.address;
        infoReq.area = locationReturnBean.area;
        infoReq.categoryId = categoryId;
        infoReq.city = locationReturnBean.city;
        infoReq.provice = locationReturnBean.provice;
        infoReq.latitude = locationReturnBean.latitude;
        infoReq.longitude = locationReturnBean.longitude;
        // An empty picker sends an empty list string, the same form that PublishDetailDate reads
        // as no pictures.
        if (food_transfer_view.getDataList().size() == 0) {
            infoReq.listPicDetails = "";
        } else {
            infoReq.listPicDetails = date.toString();
        }

        infoReq.infoDescribe = food_transfer_des.getText().toString();
        infoReq.phone = food_transfer_phone.getText().toString();
        infoReq.title = food_transfer_title.getText().toString();
        infoReq.urgent = 0;

        infoReq.infoMainPictury = "";

        FoodTransferBean transferBean = new FoodTransferBean();
        transferBean.dishesType = food_transfer_type.getText().toString();
        // Start and end price both take the single typed value, for example "150" gives 150 for
        // each; text that is not a whole number makes Long.valueOf throw NumberFormatException.
        transferBean.endTransPrice = Long.valueOf(food_transfer_price.getText().toString());
        transferBean.startTransPrice = Long.valueOf(food_transfer_price.getText().toString());

        Gson gson = new Gson();
        infoReq.content = gson.toJson(transferBean);
        // An edit must name both the listing and its detail record, so infoId and infoDetailId are
        // only set on this path.
        if(type == 2){

            infoReq.infoId = infoId;
            infoReq.infoDetailId = infoDetailId;
            mPresenter.publishEditSubmit(infoReq);
        }else{
            mPresenter.PublishSubMit(infoReq);
        }

    }

    YcTokenService ycTokenService;

    PhotoImageController photoImageController;

    /**
     * A pay value of 0 shows a success dialog that cannot be cancelled; its button opens the
     * user's publish list and finishes this screen once navigation arrives.
     */
    @Override
    public void PublishReturn(final PublishReturnBean bean) {

        if (bean.pay == 0) {
            CustomDialog.show(this, R.layout.dialog_publish_success, new CustomDialog.OnBindView() {
                @Override
                public void onBind(final CustomDialog dialog, View view) {
                    Button go_to_publish = (Button) view.findViewById(R.id.go_to_publish);
                    go_to_publish.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ARouter.getInstance().build("/user/mypublish")
                                    .navigation(FoodTransferActivity.this, new NavCallback() {
                                        @Override
                                        public void onArrival(Postcard postcard) {
                                            dialog.doDismiss();
                                            finish();
                                        }
                                    });
                        }
                    });
                }
            }).setCancelable(false);
        } else {
            // Any other pay value opens the payment screen with this order's id, title and total,
            // and with paytype 1; this screen stays open.
            ARouter.getInstance().build("/pay/payment")
                    .withString("orderId", bean.orderId)
                    .withString("title", bean.title)
                    .withInt("totalPayMoney", bean.totalPayMoney)
                    .withInt("paytype", 1)
                    .navigation();
        }

    }

    /**
     * An edit result shows its own success dialog and never checks pay, so edits never lead to the
     * payment screen.
     */
    @Override
    public void PublishEditReturn(PublishReturnBean bean) {
        CustomDialog.show(this, R.layout.dialog_publishedit_success, new CustomDialog.OnBindView() {
            @Override
            public void onBind(final CustomDialog dialog, View view) {
                Button go_to_publish = (Button) view.findViewById(R.id.go_to_publish);
                go_to_publish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ARouter.getInstance().build("/user/mypublish")
                                .navigation(FoodTransferActivity.this, new NavCallback() {
                                    @Override
                                    public void onArrival(Postcard postcard) {
                                        dialog.doDismiss();
                                        finish();
                                    }
                                });
                    }
                });
            }
        }).setCancelable(false);
    }
}
