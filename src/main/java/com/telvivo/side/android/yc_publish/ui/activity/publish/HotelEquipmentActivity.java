/*
 * Screen for publishing a new hotel-equipment transfer listing or editing an existing one,
 * selected by the routed type. In edit mode (type 2) the presenter loads the listing and
 * PublishDetailDate fills the form and image picker. Otherwise the device location is requested
 * and an empty picker is shown. On submit the inputs are validated, each picked image is uploaded
 * through PhotoImageController, and the results are sorted back into picker order and joined into
 * a URL list. submitDate then builds the request and hands it to the presenter, which calls
 * PublishReturn or PublishEditReturn. The submit handler resets date, osslist and ossReturn every
 * time, so each attempt starts from empty state.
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
import com.telvivo.side.android.yc_publish.iview.publish.HotelEquipmentView;
import com.telvivo.side.android.yc_publish.presenter.publish.HotelEquipmentPresenter;
import com.telvivo.side.android.yc_publish.service.bean.HotelEquipmentBean;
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

public class HotelEquipmentActivity extends BaseMvpActivity<HotelEquipmentPresenter> implements HotelEquipmentView {

    @Autowired(name = "categoryId")
    int categoryId;

    @Autowired(name ="title")
    String title;

    @Autowired(name ="infoId")
    String infoId;

    /**
     * 2 means edit an existing listing; any other value publishes a new one.
     */
    @Autowired(name ="type")
    int type;


    @BindView(R.id.toolbar_text_center)
    TextView toolbar_text_center;


    @BindView(R.id.hotel_equipment_location)
    TextView hotel_equipment_location;                    //位置

    @BindView(R.id.hotel_equipment_name)
    TextView hotel_equipment_name;                        //设备名称

    @BindView(R.id.hotel_equipment_view)
    ImageShowPickerView hotel_equipment_view;             //图片

    @BindView(R.id.hotel_equipment_title)
    TextView hotel_equipment_title;                       //标题

    @BindView(R.id.hotel_equipment_price)
    TextView hotel_equipment_price;                     //转让价格

    @BindView(R.id.hotel_equipment_phone)
    TextView hotel_equipment_phone;                     //手机号

    @BindView(R.id.hotel_equipment_des)
    TextView hotel_equipment_des;                        //描述

    @BindView(R.id.hotel_equipment_submit)
    Button hotel_equipment_submit;



    List<ImageBean> list;

    PhotoImageController photoImageController;


    /**
     * Comma-joined uploaded image URLs in picker order, built by ossSort and read by submitDate.
     */
    StringBuffer date = new StringBuffer();

    /**
     * One entry per picked image, tagged with its picker index so upload results can be reordered.
     */
    List<OssImageUrl> osslist = new ArrayList<>();

    /**
     * Upload results in arrival order; submission starts once its size equals osslist's.
     */
    List<OssImageUrl> ossReturn = new ArrayList<>();


    YcTokenService ycTokenService;                 //toke服务

    /**
     * Address and coordinates sent on submit; filled from the device fix, the map screen result,
     * or the loaded listing.
     */
    private LocationReturnBean locationReturnBean;

    // 声明AMapLocationClient类对象
    public AMapLocationClient mLocationClient = null;

    /**
     * Request code for the map screen; onActivityResult only accepts results carrying it.
     */
    private final int RequsetCode = 8888;

    public AMapLocationListener mLocationListener;

    /**
     * Taken from the loaded listing and sent back only on an edit submit.
     */
    private String infoDetailId;

    @Override
    public void afterViews() {
        StatusBarUtil.setStatusBarDarkTheme(mActivity, true);
        toolbar_text_center.setText(title);
        locationReturnBean = new LocationReturnBean();
        photoImageController = new PhotoImageController(this);
        ycTokenService = new YcTokenService();
        // The presenter is created here rather than injected, and its view is set before any
        // request is made.
        mPresenter = new HotelEquipmentPresenter(this);
        mPresenter.mView = this;
        // Edit mode skips the location request so the saved address is not overwritten by the
        // current position.
        if (type == 2) {
            hotel_equipment_submit.setText("修改发布");
            mPresenter.getPublishDetail(infoId, String.valueOf(categoryId));
        } else {
            initLoaction();
            initSelectImg();
        }
    }

    @Override
    public void PublishDetailDate(PublishDetailBean publishDetailBean) {
        infoDetailId = publishDetailBean.getInfoDetailId();
        locationReturnBean.address = publishDetailBean.getAddress();

        locationReturnBean.longitude = String.valueOf(publishDetailBean.getLongitude());
        locationReturnBean.latitude = String.valueOf(publishDetailBean.getLatitude());
        locationReturnBean.area = publishDetailBean.getArea();
        locationReturnBean.city = publishDetailBean.getCity();
        locationReturnBean.provice = publishDetailBean.getProvice();


        hotel_equipment_title.setText(publishDetailBean.getTitle());
        // The stored phone is encoded; it is decoded with the listing's infoSn as the key before
        // display.
        hotel_equipment_phone.setText(EncryptUtil.XORdecode(publishDetailBean.getPhone(), publishDetailBean.getInfoSn()));
        hotel_equipment_des.setText(publishDetailBean.getInfoDescribe());
        hotel_equipment_location.setText(publishDetailBean.getAddress());

        // content holds the equipment fields as JSON, the same shape submitDate writes.
        HotelEquipmentBean hotelEquipmentBean = new Gson().fromJson(publishDetailBean.getContent(), HotelEquipmentBean.class);
        hotel_equipment_name.setText(hotelEquipmentBean.facilityName);
        // Prices are stored in hundredths, so dividing by 100 reverses the scaling applied in
        // submitDate.
        hotel_equipment_price.setText(hotelEquipmentBean.transferEndPrice / 100 + "");

        List<ImageBean> images = new ArrayList<>();
        // An empty string means no pictures and yields an empty picker; otherwise "a,b" becomes
        // two images in that order.
        if (publishDetailBean.getListPicDetails().equals("")) {
            initLoadSelectImg(images);
        } else {
            String imgUrls[] = publishDetailBean.getListPicDetails().split(",");
            for (int i = 0; i < imgUrls.length; i++) {
                images.add(new ImageBean(imgUrls[i]));
            }
            initLoadSelectImg(images);
        }
    }

    /**
     * Sets up the picker seeded with already-saved images; apart from the initial data it matches
     * initSelectImg.
     */
    public void initLoadSelectImg(List<ImageBean> data) {
        list = new ArrayList<>();
        hotel_equipment_view.setImageLoaderInterface(new Loader());
        hotel_equipment_view.setNewData(data);
        hotel_equipment_view.setShowAnim(true);
        hotel_equipment_view.setPickerListener(new ImageShowPickerListener() {
            @Override
            public void addOnClickListener(int pos) {
                // The gallery's selection limit is pos + 1, with pos coming from the picker
                // widget.
                RxGalleryFinal.with(HotelEquipmentActivity.this)
                        .image()
                        .multiple()
                        .maxSize(pos + 1)
                        .imageLoader(ImageLoaderType.PICASSO)
                        .subscribe(new RxBusResultDisposable<ImageMultipleResultEvent>() {
                            @Override
                            protected void onEvent(ImageMultipleResultEvent imageMultipleResultEvent) throws Exception {
                                List<Uri> uris = new ArrayList<>();
                                for (int i = 0; i < imageMultipleResultEvent.getResult().size(); i++) {
                                    uris.add(Uri.parse(imageMultipleResultEvent.getResult().get(i).getOriginalPath()));
                                }
                                // One selected image is added singly; any other count goes in as a
                                // batch, each URI turned into a file path first.
                                if (uris.size() == 1) {
                                    hotel_equipment_view.addData(new ImageBean(FileUtil.getRealFilePath(HotelEquipmentActivity.this, uris.get(0))));
                                } else {
                                    List<ImageBean> list = new ArrayList<>();
                                    for (Uri url : uris) {
                                        list.add(new ImageBean(FileUtil.getRealFilePath(HotelEquipmentActivity.this, url)));
                                    }
                                    hotel_equipment_view.addData(list);
                                }
                            }
                        })
                        .openGallery();

            }

            @Override
            public void picOnClickListener(List<ImageShowPickerBean> data, int currentPos, int startPos) {

            }

            @Override
            public void delOnClickListener(int pos, int currentPos) {

            }
        });
        hotel_equipment_view.show();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_hotelequipment_layout;
    }

    @Override
    protected void onDestroy() {
        // The location client exists only when initLoaction ran, i.e. outside edit mode.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        super.onDestroy();
    }


    public void initLoaction() {

        //初始化client
        mLocationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {

                // On the first successful fix the client is stopped, so a single result fills the
                // address; failures are only logged.
                if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                    initLocationDate(aMapLocation);
                    mLocationClient.stopLocation();
                    hotel_equipment_location.setText(aMapLocation.getAddress());
                } else {
                    //定位失败
                    Log.e("AmapError", "location Error, ErrCode:"
                            + aMapLocation.getErrorCode() + ", errInfo:"
                            + aMapLocation.getErrorInfo());
                }

            }
        };
        //声明AMapLocationClientOption对象
        AMapLocationClientOption mLocationOption;
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为Hight_Accuracy高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

        //初始化AMapLocationClient
        mLocationClient = new AMapLocationClient(getApplicationContext());
        //设置定位监听
        mLocationClient.setLocationListener(mLocationListener);
        //给定位客户端对象设置定位参数
        if (null != mLocationClient) {
            mLocationClient.setLocationOption(mLocationOption);
            // Stopping before starting makes the request begin from a stopped client.
            mLocationClient.stopLocation();
            //开始定位
            mLocationClient.startLocation();
        }
    }

    /**
     * Copies the fix into locationReturnBean so submitDate sends the same address the user sees.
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
     * Sets up the picker for a new listing, starting with no images.
     */
    public void initSelectImg() {
        list = new ArrayList<>();
        hotel_equipment_view.setImageLoaderInterface(new Loader());
        hotel_equipment_view.setNewData(list);
        hotel_equipment_view.setShowAnim(true);
        hotel_equipment_view.setPickerListener(new ImageShowPickerListener() {
            @Override
            public void addOnClickListener(int pos) {
                RxGalleryFinal.with(HotelEquipmentActivity.this)
                        .image()
                        .multiple()
                        .maxSize(pos + 1)
                        .imageLoader(ImageLoaderType.PICASSO)
                        .subscribe(new RxBusResultDisposable<ImageMultipleResultEvent>() {
                            @Override
                            protected void onEvent(ImageMultipleResultEvent imageMultipleResultEvent) throws Exception {
                                List<Uri> uris = new ArrayList<>();
                                for (int i = 0; i < imageMultipleResultEvent.getResult().size(); i++) {
                                    uris.add(Uri.parse(imageMultipleResultEvent.getResult().get(i).getOriginalPath()));
                                }
                                if (uris.size() == 1) {
                                    hotel_equipment_view.addData(new ImageBean(FileUtil.getRealFilePath(HotelEquipmentActivity.this, uris.get(0))));
                                } else {
                                    List<ImageBean> list = new ArrayList<>();
                                    for (Uri url : uris) {
                                        list.add(new ImageBean(FileUtil.getRealFilePath(HotelEquipmentActivity.this, url)));
                                    }
                                    hotel_equipment_view.addData(list);
                                }
                            }
                        })
                        .openGallery();

            }

            @Override
            public void picOnClickListener(List<ImageShowPickerBean> data, int currentPos, int startPos) {

            }

            @Override
            public void delOnClickListener(int pos, int currentPos) {

            }
        });
        hotel_equipment_view.show();
    }


    @OnClick(R.id.toolbar_image_back)
    public void toolbar_image_back() {
        finish();
    }


    /**
     * Opens the map screen for a result; the chosen location comes back through onActivityResult.
     */
    @OnClick(2131427863)
    public void select_cook_location() {
        ARouter.getInstance()
                .build("/publish/map")
                .navigation(this, RequsetCode);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code and non-null data are checked; the returned location replaces
        // whatever was set before.
        if (requestCode == RequsetCode && data != null) {
            locationReturnBean = (LocationReturnBean) data.getSerializableExtra("location");
            hotel_equipment_location.setText(locationReturnBean.address);
        }
    }


    /**
     * Final step of submit, reached either directly when there are no images or from ossSort once
     * all uploads returned; it closes the wait dialog first.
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
        // With no picked images the picture list is sent empty, whatever date holds.
        if (hotel_equipment_view.getDataList().size() == 0) {
            infoReq.listPicDetails = "";
        } else {
            infoReq.listPicDetails = date.toString();
        }
        infoReq.infoDescribe = hotel_equipment_des.getText().toString();
        infoReq.phone = hotel_equipment_phone.getText().toString();
        infoReq.title = hotel_equipment_title.getText().toString();
        infoReq.urgent = 0;
        infoReq.infoMainPictury = "";
        HotelEquipmentBean hotelEquipmentBean = new HotelEquipmentBean();
        hotelEquipmentBean.facilityName = hotel_equipment_name.getText().toString();
        // The typed price is scaled to hundredths: entering "15" sends 1500, and start and end
        // prices are set to the same value.
        hotelEquipmentBean.transferEndPrice = Long.valueOf(hotel_equipment_price.getText().toString()) * 100;
        hotelEquipmentBean.transferStartPrice = Long.valueOf(hotel_equipment_price.getText().toString()) * 100;
        infoReq.content = new Gson().toJson(hotelEquipmentBean);
        // Edit mode also sends both listing ids and goes to the edit endpoint; otherwise a new
        // listing is published.
        if (type == 2) {
            infoReq.infoId = infoId;
            infoReq.infoDetailId = infoDetailId;
            mPresenter.publishEditSubmit(infoReq);
        } else {
            mPresenter.PublishSubMit(infoReq);
        }
    }

    /**
     * Sorts upload results by picker index, joins their URLs into date and then submits. Example:
     * results arriving with pos 2, 0, 1 are reordered to 0, 1, 2 and date becomes "u0,u1,u2".
     */
    private void ossSort(final List<OssImageUrl> data) {
        Observable.fromIterable(data)
                .toSortedList(new Comparator<OssImageUrl>() {
                    @Override
                    public int compare(OssImageUrl url1, OssImageUrl url2) {
                        if (url1.pos > url2.pos) {
                            return 1;
                        } else if (url1.pos < url2.pos) {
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
                            // A comma is added only between entries, so no separator leads or
                            // trails.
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
     * Validator returns null for an acceptable number and a message otherwise; the message is
     * shown and the submit stops.
     */
    private boolean validatePhone(String userPhone) {
        String msg = Validator.checkPhone(userPhone);
        if (msg != null) {
            ToastUtil.ToastMsg(this, msg);
            return false;
        } else
            return true;
    }


    @OnClick(R.id.hotel_equipment_submit)
    public void hotel_equipment_submit() {
        // Clears the state left by any earlier attempt, otherwise old URLs would be appended to
        // date and the upload count check would misfire.
        ossReturn.clear();
        osslist.clear();
        date = new StringBuffer();
        // Fields are checked in form order and the first failure shows its message and stops the
        // submit.
        if (hotel_equipment_title.getText().toString().isEmpty()) {
            ToastUtil.ToastMsg(this, "请输入标题");
            return;
        }

        if (hotel_equipment_name.getText().toString().isEmpty()) {
            ToastUtil.ToastMsg(this, "请输入设备名称");
            return;
        }


        if (hotel_equipment_price.getText().toString().isEmpty()) {
            ToastUtil.ToastMsg(this, "请输入转让价格");
            return;
        }

        if (hotel_equipment_phone.getText().toString().isEmpty()) {
            ToastUtil.ToastMsg(this, "请输入手机号");
            return;
        }

        if (!validatePhone(hotel_equipment_phone.getText().toString()))
            return;


        if (hotel_equipment_des.getText().toString().isEmpty()) {
            ToastUtil.ToastMsg(this, "描述不能为空");
            return;
        }


        // Each picker item becomes an upload entry carrying its index, so that order can be
        // restored after uploads finish out of order.
        for (int i = 0; i < hotel_equipment_view.getDataList().size(); i++) {
            OssImageUrl url = new OssImageUrl();
            url.pos = i;
            url.filepath = hotel_equipment_view.getDataList().get(i).getImageShowPickerUrl();
            osslist.add(url);
        }


        WaitDialog.show(this, "提交中..");
        // Submission waits for every upload: with 3 images, ossSort runs only on the third
        // callback. Without images the request is sent at once.
        if (hotel_equipment_view.getDataList().size() != 0) {
            photoImageController.getOssInfoFromServer(osslist, new PhotoImageController.OssReturn() {
                @Override
                public void onOssReturn(OssImageUrl ossImageUrl) {
                    ossReturn.add(ossImageUrl);

                    if (ossReturn.size() == osslist.size()) {
                        ossSort(ossReturn);
                    }
                }
            });
        } else
            submitDate();
    }

    @Override
    public void PublishReturn(PublishReturnBean publishReturnBean) {
        // pay 0 means no payment is needed and a success dialog is shown; otherwise the payment
        // screen opens with the order details and this screen stays open.
        if (publishReturnBean.pay == 0) {
            // The dialog cannot be cancelled; its button opens the user's listings and, once that
            // screen is reached, closes the dialog and this activity.
            CustomDialog.show(this, R.layout.dialog_publish_success, new CustomDialog.OnBindView() {
                @Override
                public void onBind(final CustomDialog dialog, View v) {
                    Button go_to_publish = v.findViewById(R.id.go_to_publish);
                    go_to_publish.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ARouter.getInstance().build("/user/mypublish").navigation(HotelEquipmentActivity.this, new NavCallback() {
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
            ARouter.getInstance().build("/pay/payment").withString("orderId", publishReturnBean.orderId)
                    .withString("title", publishReturnBean.title)
                    .withInt("totalPayMoney", publishReturnBean.totalPayMoney).withInt("paytype", 1).navigation();
        }

    }

    /**
     * Edits never lead to payment; a success dialog is always shown, with the same button
     * behaviour as after a free publish.
     */
    @Override
    public void PublishEditReturn(PublishReturnBean publishReturnBean) {
        CustomDialog.show(this, R.layout.dialog_publishedit_success, new CustomDialog.OnBindView() {
            @Override
            public void onBind(final CustomDialog dialog, View v) {
                Button go_to_publish = v.findViewById(R.id.go_to_publish);
                go_to_publish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ARouter.getInstance().build("/user/mypublish").navigation(HotelEquipmentActivity.this, new NavCallback() {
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
