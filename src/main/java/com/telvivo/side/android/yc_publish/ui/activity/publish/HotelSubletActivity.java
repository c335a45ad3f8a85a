/*
 * Screen for publishing a new hotel sublet listing, or editing an existing one when the injected
 * type is 2. In edit mode, afterViews asks the presenter for the listing's details, and
 * PublishDetailDate fills the form and the image picker from them. Otherwise afterViews starts an
 * AMap location fix and an empty picker. On submit, the form is validated and each picked image is
 * uploaded through PhotoImageController. The uploaded URLs are then sorted back into picker order
 * and joined into date, and submitDate sends an InfoReq to the presenter. The PublishReturn and
 * PublishEditReturn callbacks then show a success dialog or open payment.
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
import com.alibaba.android.arouter.facade.annotation.Autowired;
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
import com.telvivo.side.android.yc_publish.R2;
import com.telvivo.side.android.yc_publish.iview.publish.HotelSubletView;
import com.telvivo.side.android.yc_publish.presenter.publish.HotelSubletPresenter;
import com.telvivo.side.android.yc_publish.service.bean.HotelSubletBean;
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

public class HotelSubletActivity extends BaseMvpActivity<HotelSubletPresenter> implements HotelSubletView {

    @BindView(R2.id.toolbar_text_center)
    TextView toolbar_text_center;
    @BindView(R2.id.hotel_sublet_view)
    ImageShowPickerView hotel_sublet_view;
    @BindView(R2.id.hotel_sublet_title)
    TextView hotel_sublet_title;
    @BindView(R2.id.hotel_sublet_location)
    TextView hotel_sublet_location;
    @BindView(R2.id.hotel_sublet_price)
    TextView hotel_sublet_price;
    @BindView(R2.id.hotel_sublet_des)
    TextView hotel_sublet_des;
    @BindView(R2.id.hotel_sublet_submit)
    Button hotel_sublet_submit;
    @BindView(R2.id.hotel_sublet_phone)
    TextView hotel_sublet_phone;
    @BindView(R2.id.hotel_sublet_name)
    TextView hotel_sublet_name;
    @BindView(R2.id.hotel_sublet_hotellocation)
    TextView hotel_sublet_hotellocation;
    /**
     * Reassigned to an empty list whenever the picker is set up, and used as the picker's initial
     * data only in initSelectImg.
     */
    List<ImageBean> list;

    /**
     * Sent as InfoReq.categoryId, and as a string to getPublishDetail in edit mode.
     */
    @Autowired
    int categoryId;

    @Autowired
    String title;

    /**
     * Identifies the listing to load and, in edit mode only, is copied into the submitted InfoReq.
     */
    @Autowired
    String infoId;

    /**
     * Value 2 selects edit mode in afterViews and submitDate; any other value publishes a new
     * listing.
     */
    @Autowired
    int type;

    PhotoImageController photoImageController;
    YcTokenService ycTokenService;
    /**
     * Holds the comma-joined uploaded image URLs for one submit, replaced with a new buffer at
     * each submit and sent as listPicDetails.
     */
    StringBuffer date = new StringBuffer();

    /**
     * osslist has one entry per picker image with its index as pos. ossReturn collects upload
     * results in whatever order their callbacks arrive.
     */
    List<OssImageUrl> osslist = new ArrayList<>();
    List<OssImageUrl> ossReturn = new ArrayList<>();
    /**
     * The two request codes tell onActivityResult which map pick returned: the listing location or
     * the hotel location.
     */
    private final int RequsetCode = 8888;    //地址选择
    private final int HotelRequsetCode = 8886;    //地址选择

    /**
     * The listing location whose fields go into InfoReq. It is filled by the GPS fix or loaded
     * details, or replaced whole by a map pick.
     */
    private LocationReturnBean locationReturnBean;
    /**
     * Only its address is shown; the submitted hotel address is read from the text view, not from
     * this bean.
     */
    private LocationReturnBean locationHotelBean;
    /**
     * Set only from loaded details and sent only on an edit submit.
     */
    private String infoDetailId;

    public HotelSubletActivity() {
    }

    @Override
    public void afterViews() {
        StatusBarUtil.setStatusBarDarkTheme(mActivity, true);

        toolbar_text_center.setText(title);
        // Created before either branch so that PublishDetailDate and initLocationDate can write
        // into its fields.
        locationReturnBean = new LocationReturnBean();
        photoImageController = new PhotoImageController(this);
        ycTokenService = new YcTokenService();

        mPresenter = new HotelSubletPresenter(this);
        mPresenter.mView = this;

        // Edit mode skips location and sets up the picker only once the details arrive, through
        // initLoadSelectImg.
        if (type == 2) {
            hotel_sublet_submit.setText("修改发布");
            mPresenter.getPublishDetail(infoId, String.valueOf(categoryId));
        } else {
            initLoaction();
            initSelectImg();
        }
    }

    @Override
    public void PublishDetailDate(PublishDetailBean publishDetailBean) {
        infoDetailId = publishDetailBean.getInfoDetailId();
        // Copying the stored location lets an edit without a new map pick resubmit the same
        // location.
        locationReturnBean.address = publishDetailBean.getAddress();
        locationReturnBean.longitude = String.valueOf(publishDetailBean.getLongitude());
        locationReturnBean.latitude = String.valueOf(publishDetailBean.getLatitude());
        locationReturnBean.area = publishDetailBean.getArea();
        locationReturnBean.city = publishDetailBean.getCity();
        locationReturnBean.provice = publishDetailBean.getProvice();
        hotel_sublet_title.setText(publishDetailBean.getTitle());
        // The phone is stored encoded; it is decoded with EncryptUtil.XORdecode using the
        // listing's infoSn so it can be edited as plain text.
        hotel_sublet_phone.setText(EncryptUtil.XORdecode(publishDetailBean.getPhone(), publishDetailBean.getInfoSn()));
        hotel_sublet_des.setText(publishDetailBean.getInfoDescribe());
        hotel_sublet_location.setText(publishDetailBean.getAddress());

        // content holds a HotelSubletBean as JSON, the same shape submitDate writes.
        HotelSubletBean hotelSubletBean = new Gson().fromJson(publishDetailBean.getContent(), HotelSubletBean.class);

        // Prices are kept in hundredths, since submitDate multiplies by 100. Integer division
        // shows the whole part only, e.g. 5000 displays as "50".
        hotel_sublet_price.setText(hotelSubletBean.subletEndPrice / 100 + "");
        hotel_sublet_name.setText(hotelSubletBean.hotelName);
        hotel_sublet_hotellocation.setText(hotelSubletBean.hotelAddress);

        List<ImageBean> imageBeanList = new ArrayList<>();

        // No images is stored as an empty string. Handling it apart avoids the single blank entry
        // that split would return for "".
        if (publishDetailBean.getListPicDetails().equals("")) {
            initLoadSelectImg(imageBeanList);
        } else {
            // A comma-separated URL list such as "a,b" becomes two ImageBean entries, in stored
            // order.
            String[] images = publishDetailBean.getListPicDetails().split(",");
            for (int i = 0; i < images.length; i++) {
                imageBeanList.add(new ImageBean(images[i]));
            }
            initLoadSelectImg(imageBeanList);
        }
    }

    /**
     * 加载图片控件数据
     */
    public void initLoadSelectImg(List<ImageBean> imgList) {
        list = new ArrayList<>();
        hotel_sublet_view.setImageLoaderInterface(new Loader());
        hotel_sublet_view.setNewData(imgList);
        hotel_sublet_view.setShowAnim(true);
        // Tapping add opens a multi-select gallery. Each result's original path is parsed to a Uri
        // and turned into a real file path before being appended to the picker.
        hotel_sublet_view.setPickerListener(new ImageShowPickerListener() {
            @Override
            public void addOnClickListener(int maxSize) {
                RxGalleryFinal.with(HotelSubletActivity.this)
                        .image()
                        .multiple()
                        .maxSize(maxSize + 1)
                        .imageLoader(ImageLoaderType.PICASSO)
                        .subscribe(new RxBusResultDisposable<ImageMultipleResultEvent>() {
                            @Override
                            protected void onEvent(ImageMultipleResultEvent imageMultipleResultEvent) throws Exception {
                                List<Uri> imageList = new ArrayList<>();
                                for (int a = 0; a < imageMultipleResultEvent.getResult().size(); a++) {
                                    imageList.add(Uri.parse(imageMultipleResultEvent.getResult().get(a).getOriginalPath()));
                                }
                                // One picked image uses the single-item addData; any other count,
                                // including none, adds a list, which is empty when nothing was
                                // picked.
                                if (imageList.size() == 1) {
                                    hotel_sublet_view.addData(new ImageBean(FileUtil.getRealFilePath(HotelSubletActivity.this, imageList.get(0))));
                                } else {
                                    List<ImageBean> backList = new ArrayList<>();
                                    for (Uri u : imageList) {
                                        backList.add(new ImageBean(FileUtil.getRealFilePath(HotelSubletActivity.this, u)));
                                    }
                                    hotel_sublet_view.addData(backList);
                                }
                            }
                        })
                        .openGallery();
            }

            @Override
            public void picOnClickListener(List<ImageShowPickerBean> imageIds, int num, int hight) {
            }

            @Override
            public void delOnClickListener(int maxSize, int delindex) {
            }
        });
        // Displays the picker after its loader, data and listener are in place.
        hotel_sublet_view.show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_hotelsublet_layout;
    }

    @OnClick(R2.id.hotel_sublet_hotellocation)
    public void hotel_sublet_hotellocation() {
        // hoteltype 1 marks this map pick as the hotel's location; the result comes back under the
        // "hotellocation" extra.
        ARouter.getInstance().build("/publish/map")
                .withInt("hoteltype", 1)
                .navigation(this, HotelRequsetCode);
    }

    public AMapLocationListener mLocationListener;
    /**
     * Stays null in edit mode, since initLoaction is not called there.
     */
    public AMapLocationClient mLocationClient = null;

    /**
     * 初始化定位
     */
    public void initLoaction() {
        mLocationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // On success, the fix is copied into locationReturnBean and updates are stopped
                // after this first fix. On failure, only the error is logged and the bean keeps
                // its earlier values.
                if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                    initLocationDate(aMapLocation);
                    mLocationClient.stopLocation();
                    hotel_sublet_location.setText(aMapLocation.getAddress());
                } else {
                    Log.e("AmapError", "location Error, ErrCode:" + aMapLocation.getErrorCode() + ", errInfo:" + aMapLocation.getErrorInfo());
                }
            }
        };
        //初始化定位参数
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        //设置定位模式为高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

        //初始化定位
        mLocationClient = new AMapLocationClient(getApplicationContext());
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);

        if (null != mLocationClient) {
            mLocationClient.setLocationOption(mLocationOption);
            mLocationClient.stopLocation();
            //启动定位
            mLocationClient.startLocation();
        }
    }

    /**
     * Copies an AMap fix into locationReturnBean, mapping district to area and province to
     * provice, with coordinates stored as strings.
     */
    private void initLocationDate(AMapLocation aMapLocation) {
        locationReturnBean.address = aMapLocation.getAddress();
        locationReturnBean.longitude = String.valueOf(aMapLocation.getLongitude());
        locationReturnBean.latitude = String.valueOf(aMapLocation.getLatitude());
        locationReturnBean.area = aMapLocation.getDistrict();
        locationReturnBean.city = aMapLocation.getCity();
        locationReturnBean.provice = aMapLocation.getProvince();
    }

    /**
     * 加载图片控件数据
     */
    public void initSelectImg() {
        // Same setup as initLoadSelectImg, but starting from an empty list, for new listings.
        list = new ArrayList<>();
        hotel_sublet_view.setImageLoaderInterface(new Loader());
        hotel_sublet_view.setNewData(list);
        hotel_sublet_view.setShowAnim(true);
        hotel_sublet_view.setPickerListener(new ImageShowPickerListener() {
            @Override
            public void addOnClickListener(int maxSize) {
                RxGalleryFinal.with(HotelSubletActivity.this)
                        .image()
                        .multiple()
                        .maxSize(maxSize + 1)
                        .imageLoader(ImageLoaderType.PICASSO)
                        .subscribe(new RxBusResultDisposable<ImageMultipleResultEvent>() {
                            @Override
                            protected void onEvent(ImageMultipleResultEvent imageMultipleResultEvent) throws Exception {
                                List<Uri> imageList = new ArrayList<>();
                                for (int a = 0; a < imageMultipleResultEvent.getResult().size(); a++) {
                                    imageList.add(Uri.parse(imageMultipleResultEvent.getResult().get(a).getOriginalPath()));
                                }
                                if (imageList.size() == 1) {
                                    hotel_sublet_view.addData(new ImageBean(FileUtil.getRealFilePath(HotelSubletActivity.this, imageList.get(0))));
                                } else {
                                    List<ImageBean> backList = new ArrayList<>();
                                    for (Uri u : imageList) {
                                        backList.add(new ImageBean(FileUtil.getRealFilePath(HotelSubletActivity.this, u)));
                                    }
                                    hotel_sublet_view.addData(backList);
                                }
                            }
                        })
                        .openGallery();
            }

            @Override
            public void picOnClickListener(List<ImageShowPickerBean> imageIds, int num, int hight) {
            }

            @Override
            public void delOnClickListener(int maxSize, int delindex) {
            }
        });
        hotel_sublet_view.show();
    }

    @Override
    protected void onDestroy() {
        // Releases the location client, which exists only when initLoaction ran.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        super.onDestroy();
    }

    @OnClick(R2.id.toolbar_image_back)
    public void toolbar_image_back() {
        finish();
    }

    @OnClick(R2.id.select_cook_location)
    public void select_cook_location() {
        // Without hoteltype this pick sets the listing location, returned under the "location"
        // extra.
        ARouter.getInstance().build("/publish/map")
                .navigation(this, RequsetCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns null data and leaves the current values unchanged.
        switch (requestCode) {
            case RequsetCode:
                if (data != null) {
                    // Replaces the whole bean, so values from the GPS fix or loaded details are
                    // dropped for the picked ones.
                    locationReturnBean = (LocationReturnBean) data.getSerializableExtra("location");
                    hotel_sublet_location.setText(locationReturnBean.address);
                }
                break;
            case HotelRequsetCode:
                if (data != null) {
                    locationHotelBean = (LocationReturnBean) data.getSerializableExtra("hotellocation");
                    hotel_sublet_hotellocation.setText(locationHotelBean.address);
                }
                break;
        }
    }

    /**
     * Runs once images are uploaded, or directly when there are none. It closes the wait dialog
     * opened by the submit handler, then builds and sends the request.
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
        // An empty picker sends "" so no stale URLs from date are submitted.
        if (hotel_sublet_view.getDataList().size() == 0) {
            infoReq.listPicDetails = "";
        } else {
            infoReq.listPicDetails = date.toString();
        }
        infoReq.infoDescribe = hotel_sublet_des.getText().toString();
        infoReq.phone = hotel_sublet_phone.getText().toString();
        infoReq.title = hotel_sublet_title.getText().toString();
        infoReq.urgent = 0;
        infoReq.infoMainPictury = "";

        HotelSubletBean hotelSubletBean = new HotelSubletBean();
        hotelSubletBean.hotelName = hotel_sublet_name.getText().toString();
        // The price text is read as a whole number and scaled to hundredths, e.g. "50" becomes
        // 5000, used for both start and end price. Non-numeric text makes Long.valueOf throw
        // NumberFormatException.
        hotelSubletBean.subletEndPrice = Long.valueOf(hotel_sublet_price.getText().toString()) * 100;
        hotelSubletBean.subletStartPrice = Long.valueOf(hotel_sublet_price.getText().toString()) * 100;
        hotelSubletBean.hotelAddress = hotel_sublet_hotellocation.getText().toString();

        infoReq.content = new Gson().toJson(hotelSubletBean);

        // Edit mode adds both ids so the presenter's edit call targets the existing listing.
        if (type == 2) {
            infoReq.infoId = this.infoId;
            infoReq.infoDetailId = infoDetailId;
            mPresenter.publishEditSubmit(infoReq);
        } else {
            mPresenter.PublishSubMit(infoReq);
        }
    }

    /**
     * Restores picker order before joining the URLs. For example, results arriving with pos 2, 0,
     * 1 are sorted to 0, 1, 2, giving "u0,u1,u2", and only then is submitDate called.
     */
    private void ossSort(List<OssImageUrl> sortList) {
        Observable.fromIterable(sortList)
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
                    public void onSuccess(List<OssImageUrl> o) {
                        for (int i = 0; i < o.size(); i++) {
                            // A comma goes only between entries; date was emptied at submit, so no
                            // earlier URLs are included.
                            if (date.length() > 0) {
                                date.append(",");
                            }
                            date.append(o.get(i).ossUrl);
                        }
                        submitDate();
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    /**
     * Validator.checkPhone returns an error message or null; a message is shown as a toast and
     * rejects the phone.
     */
    private boolean validatePhone(String phone) {
        String msg = Validator.checkPhone(phone);
        if (msg != null) {
            ToastUtil.ToastMsg(this, msg);
            return false;
        }
        return true;
    }

    @OnClick(R2.id.hotel_sublet_submit)
    public void hotel_sublet_submit() {
        // Clears the state left by any earlier submit, so upload results from different taps are
        // not mixed.
        ossReturn.clear();
        osslist.clear();
        date = new StringBuffer();

        // Fields are checked in order and only the first problem is reported. The phone format is
        // checked only after the phone is known to be non-empty.
        if (hotel_sublet_title.getText().toString().isEmpty()) {
            ToastUtil.ToastMsg(this, "请输入标题");
        } else if (hotel_sublet_price.getText().toString().isEmpty()) {
            ToastUtil.ToastMsg(this, "请输入转让价格");
        } else if (hotel_sublet_name.getText().toString().isEmpty()) {
            ToastUtil.ToastMsg(this, "请输入酒店名称");
        } else if (hotel_sublet_hotellocation.getText().toString().isEmpty()) {
            ToastUtil.ToastMsg(this, "请输入酒店位置");
        } else if (hotel_sublet_phone.getText().toString().isEmpty()) {
            ToastUtil.ToastMsg(this, "请输入联系方式");
        } else if (!validatePhone(hotel_sublet_phone.getText().toString())) {
            return;
        } else if (hotel_sublet_des.getText().toString().isEmpty()) {
            ToastUtil.ToastMsg(this, "描述不能为空");
        } else {
            for (int i = 0; i < hotel_sublet_view.getDataList().size(); i++) {
                OssImageUrl ossImageUrl = new OssImageUrl();
                // pos records the picker index that ossSort later sorts on.
                ossImageUrl.pos = i;
                ossImageUrl.filepath = hotel_sublet_view.getDataList().get(i).getImageShowPickerUrl();
                osslist.add(ossImageUrl);
            }
            // Dismissed at the start of submitDate.
            WaitDialog.show(this, "提交中..");
            if (hotel_sublet_view.getDataList().size() != 0) { //图片数据上传
                photoImageController.getOssInfoFromServer(osslist, new PhotoImageController.OssReturn() {
                    @Override
                    public void onOssReturn(OssImageUrl ossImageUrl) {
                        ossReturn.add(ossImageUrl);
                        // Submitting waits until every image has called back. With three images,
                        // the third callback triggers the sort and submit.
                        if (ossReturn.size() == osslist.size()) {
                            ossSort(ossReturn);
                        }
                    }
                });
            } else {  // 无图片上传 ， 直接调用接口提交数据
                submitDate();
            }
        }
    }


    @Override
    public void PublishReturn(PublishReturnBean publishReturnBean) {
        // pay 0 means a free listing: a non-cancelable dialog whose button opens
        // "/user/mypublish", then dismisses itself and finishes this screen on arrival.
        if (publishReturnBean.pay == 0) { //免费发布
            CustomDialog.show(this, R.layout.dialog_publish_success, new CustomDialog.OnBindView() {
                @Override
                public void onBind(CustomDialog dialog, View v) {
                    Button goToPublish = v.findViewById(R.id.go_to_publish);
                    goToPublish.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ARouter.getInstance().build("/user/mypublish").navigation(HotelSubletActivity.this, new NavCallback() {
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
            // A paid listing goes to payment with the order details and paytype 1, and this screen
            // stays open.
            ARouter.getInstance()
                    .build("/pay/payment")
                    .withString("orderId", publishReturnBean.orderId)
                    .withString("title", publishReturnBean.title)
                    .withInt("totalPayMoney", publishReturnBean.totalPayMoney)
                    .withInt("paytype", 1)
                    .navigation();
        }
    }

    @Override
    public void PublishEditReturn(PublishReturnBean publishReturnBean) {
        // An edit result always shows the edit-success dialog, with no pay check, and follows the
        // same navigate-then-finish flow.
        CustomDialog.show(this, R.layout.dialog_publishedit_success, new CustomDialog.OnBindView() {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                Button goToPublish = v.findViewById(R.id.go_to_publish);
                goToPublish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ARouter.getInstance().build("/user/mypublish").navigation(HotelSubletActivity.this, new NavCallback() {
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
