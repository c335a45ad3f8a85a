/*
 * Screen for creating or editing a leaflet posting: it collects a title, phone, description,
 * location and pictures, uploads the pictures, and then hands an InfoReq to the presenter.
 * afterViews reads the routed type: 2 loads an existing posting through the presenter, which calls
 * back PublishDetailDate to prefill the form, while any other value starts device location and an
 * empty picker. Submitting validates the text fields, uploads each picture, waits for every upload
 * result, sorts the results into a comma-joined URL string, and then submitDate sends either an
 * edit or a new publish. The presenter answers through PublishReturn or PublishEditReturn.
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
import com.telvivo.side.android.yc_publish.iview.publish.LeafletsIssuedView;
import com.telvivo.side.android.yc_publish.presenter.publish.LeafletsIssuedPresenter;
import com.telvivo.side.android.yc_publish.service.bean.InfoReq;
import com.telvivo.side.android.yc_publish.service.bean.LocationReturnBean;
import com.telvivo.side.android.yc_publish.service.bean.PublishDetailBean;
import com.telvivo.side.android.yc_publish.service.bean.PublishReturnBean;
import com.kongzue.dialog.v3.CustomDialog;
import com.kongzue.dialog.v3.WaitDialog;

import io.reactivex.Observable;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class LeafletsIssuedActivity extends BaseMvpActivity<LeafletsIssuedPresenter> implements LeafletsIssuedView {

    @BindView(R2.id.toolbar_text_center)
    TextView toolbar_text_center;
    @BindView(R2.id.leaflets_issued_location)
    TextView leaflets_issued_location;
    @BindView(R2.id.leaflets_issued_view)
    ImageShowPickerView leaflets_issued_view;
    @BindView(R2.id.leaflets_issued_phone)
    TextView leaflets_issued_phone;

    @BindView(R2.id.leaflets_issued_des)
    TextView leaflets_issued_des;

    @BindView(R2.id.leaflets_issued_title)
    TextView leaflets_issued_title;

    @BindView(R2.id.leaflets_issued_submit)
    Button leaflets_issued_submit;



    @Autowired(name = "categoryId")
    int categoryId;

    @Autowired(name = "title")
    String title;

    @Autowired(name = "infoId")
    String infoId;
    @Autowired(name = "type")
    int type;

    /**
     * Detail id of the loaded posting. It is only set in edit mode and is sent back with the edit
     * request.
     */
    private String infoDetailId;

    YcTokenService ycTokenService;

    public AMapLocationListener mLocationListener;

    @Override
    public int getLayoutId() {
        return R.layout.activity_leafletsissued_layout;
    }

    @Override
    public void afterViews() {
        StatusBarUtil.setStatusBarDarkTheme(mActivity, true);

        // title comes from the routed extras, so the toolbar shows whatever text the caller
        // passed.
        toolbar_text_center.setText(title);
        // Created empty up front so that the location holder exists before any device fix, server
        // detail or map result fills it.
        locationReturnBean = new LocationReturnBean();
        photoImageController = new PhotoImageController(this);
        ycTokenService = new YcTokenService();
        // The presenter is built here and given this view directly. It must exist before
        // getPublishDetail below or before any submit.
        mPresenter = new LeafletsIssuedPresenter(this);
        mPresenter.mView = this;
        // A type of 2 means editing an existing posting: the button gets a modify label and the
        // form is filled from the server, instead of from device location and an empty picker.
        if (type == 2) {
            leaflets_issued_submit.setText("修改发布");
            mPresenter.getPublishDetail(infoId, String.valueOf(categoryId));

        } else {
            initLoaction();
            initSelectImg();
        }

    }

    @Override
    public void PublishDetailDate(PublishDetailBean bean) {
        // Keeps the server's detail id and location, so an edit that leaves the location unchanged
        // resubmits the same address and coordinates. Longitude and latitude are stored as
        // strings, so 121.5 becomes "121.5".
        infoDetailId = bean.getInfoDetailId();
        locationReturnBean.address = bean.getAddress();
        locationReturnBean.longitude = String.valueOf(bean.getLongitude());
        locationReturnBean.latitude = String.valueOf(bean.getLatitude());
        locationReturnBean.area = bean.getArea();
        locationReturnBean.city = bean.getCity();
        locationReturnBean.provice = bean.getProvice();
        leaflets_issued_title.setText(bean.getTitle());
        // 手机号以信息编号为密钥做了异或编码
        leaflets_issued_phone.setText(EncryptUtil.XORdecode(bean.getPhone(), bean.getInfoSn()));

        leaflets_issued_des.setText(bean.getInfoDescribe());
        leaflets_issued_location.setText(bean.getAddress());
        List<ImageBean> list = new ArrayList<>();
        // An empty picture string gives an empty picker. Otherwise the string is split on commas
        // with one ImageBean per URL, so "a.jpg,b.jpg" gives two entries in that order.
        if (bean.getListPicDetails().equals("")) {
            initLoadSelectImg(list);
        } else {
            String[] str = bean.getListPicDetails().split(",");

            for (int i = 0; i < str.length; i++) {
                list.add(new ImageBean(str[i]));
            }

            initLoadSelectImg(list);
        }


    }

    /**
     * Edit-mode counterpart of initSelectImg: the picker starts with the existing pictures, and
     * new gallery picks are added in the same way.
     */
    public void initLoadSelectImg(List<ImageBean> imglist) {
        this.list = new ArrayList<>();
        leaflets_issued_view.setImageLoaderInterface(new Loader());
        leaflets_issued_view.setNewData(imglist);
        leaflets_issued_view.setShowAnim(true);
        leaflets_issued_view.setPickerListener(new ImageShowPickerListener() {
            @Override
            public void picOnClickListener(List<ImageShowPickerBean> pickerList, int position, int maxSize) {

            }

            @Override
            public void addOnClickListener(int maxSize) {
                // Opens a multi-select gallery whose limit is one above the maxSize argument, so a
                // maxSize of 8 allows 9 picks. Each chosen image's original path is parsed as a
                // Uri, resolved to a file path through FileUtil, and passed to the picker.
                RxGalleryFinal
                        .with(LeafletsIssuedActivity.this)
                        .image()
                        .multiple()
                        .maxSize(maxSize + 1)
                        .imageLoader(ImageLoaderType.PICASSO)
                        .subscribe(new RxBusResultDisposable<ImageMultipleResultEvent>() {
                            @Override
                            protected void onEvent(ImageMultipleResultEvent imageMultipleResultEvent) throws Exception {

                                List<Uri> imageList = new ArrayList<>();
                                for (int i = 0; i < imageMultipleResultEvent.getResult().size(); i++) {
                                    imageList.add(Uri.parse(imageMultipleResultEvent.getResult().get(i).getOriginalPath()));
                                }

                                // A single pick goes to addData as one ImageBean, and several
                                // picks go to addData as one list.
                                if (imageList.size() == 1) {
                                    leaflets_issued_view.addData(new ImageBean(FileUtil.getRealFilePath(LeafletsIssuedActivity.this, imageList.get(0))));
                                } else {
                                    List<ImageBean> uplist = new ArrayList<>();
                                    for (Uri uri : imageList) {
                                        uplist.add(new ImageBean(FileUtil.getRealFilePath(LeafletsIssuedActivity.this, uri)));
                                    }
                                    leaflets_issued_view.addData(uplist);
                                }

                            }
                        })
                        .openGallery();

            }

            @Override
            public void delOnClickListener(int position, int maxSize) {

            }
        });
        leaflets_issued_view.show();
    }


    /**
     * Only initLoaction creates this client, so in edit mode it stays null, which is why onDestroy
     * checks it.
     */
    public AMapLocationClient mLocationClient = null;


    public void initLoaction() {
        // On a successful fix the listener copies the location into locationReturnBean, stops
        // further updates and shows the address. Errors are only logged, so the location text
        // stays empty until a later success or a map pick.
        mLocationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                    //可在其中解析amapLocation获取相应内容。
                    initLocationDate(aMapLocation);
                    mLocationClient.stopLocation();

                    leaflets_issued_location.setText(aMapLocation.getAddress());

                } else {
                    //定位失败
                    Log.e("AmapError", "location Error, ErrCode:"
                            + aMapLocation.getErrorCode() + ", errInfo:"
                            + aMapLocation.getErrorInfo());
                }
            }
        };
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationClient = new AMapLocationClient(getApplicationContext());
        //设置定位监听
        mLocationClient.setLocationListener(mLocationListener);

        if (null != mLocationClient) {
            mLocationClient.setLocationOption(option);
            // Calling stopLocation before startLocation means no earlier request is still active
            // when the new one begins.
            mLocationClient.stopLocation();
            mLocationClient.startLocation();

        }
    }

    @Override
    protected void onDestroy() {
        // Releases the location client before the activity is torn down.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        super.onDestroy();
    }


    /**
     * Copies a device fix into the same fields that PublishDetailDate and the map result fill,
     * with the district stored as area.
     */
    private void initLocationDate(AMapLocation aMapLocation) {

        locationReturnBean.address = aMapLocation.getAddress();
        locationReturnBean.longitude = String.valueOf(aMapLocation.getLongitude());
        locationReturnBean.latitude = String.valueOf(aMapLocation.getLatitude());
        locationReturnBean.area = aMapLocation.getDistrict();
        locationReturnBean.city = aMapLocation.getCity();
        locationReturnBean.provice = aMapLocation.getProvince();

    }

    PhotoImageController photoImageController;


    /**
     * Holds the fresh empty list that initSelectImg hands to the picker as its starting data.
     */
    List<ImageBean> list;

    /**
     * Create-mode picker setup that starts empty and adds gallery picks. The pictures sent at
     * submit are read from the picker's getDataList, not from this list.
     */
    public void initSelectImg() {
        this.list = new ArrayList<>();
        leaflets_issued_view.setImageLoaderInterface(new Loader());
        leaflets_issued_view.setNewData(list);
        leaflets_issued_view.setShowAnim(true);
        leaflets_issued_view.setPickerListener(new ImageShowPickerListener() {
            @Override
            public void picOnClickListener(List<ImageShowPickerBean> pickerList, int position, int maxSize) {

            }

            @Override
            public void addOnClickListener(int maxSize) {
                RxGalleryFinal
                        .with(LeafletsIssuedActivity.this)
                        .image()
                        .multiple()
                        .maxSize(maxSize + 1)
                        .imageLoader(ImageLoaderType.PICASSO)
                        .subscribe(new RxBusResultDisposable<ImageMultipleResultEvent>() {
                            @Override
                            protected void onEvent(ImageMultipleResultEvent imageMultipleResultEvent) throws Exception {

                                List<Uri> imageList = new ArrayList<>();
                                for (int i = 0; i < imageMultipleResultEvent.getResult().size(); i++) {
                                    imageList.add(Uri.parse(imageMultipleResultEvent.getResult().get(i).getOriginalPath()));
                                }

                                if (imageList.size() == 1) {
                                    leaflets_issued_view.addData(new ImageBean(FileUtil.getRealFilePath(LeafletsIssuedActivity.this, imageList.get(0))));
                                } else {
                                    List<ImageBean> uplist = new ArrayList<>();
                                    for (Uri uri : imageList) {
                                        uplist.add(new ImageBean(FileUtil.getRealFilePath(LeafletsIssuedActivity.this, uri)));
                                    }
                                    leaflets_issued_view.addData(uplist);
                                }

                            }
                        })
                        .openGallery();

            }

            @Override
            public void delOnClickListener(int position, int maxSize) {

            }
        });
        leaflets_issued_view.show();
    }

    @OnClick(R2.id.toolbar_image_back)
    public void toolbar_image_back() {
        finish();
    }


    @OnClick(R2.id.select_leaflets_issued_location)
    public void select_leaflets_issued_location() {
        // Opens the map picker with request code 8888, the same value as RequsetCode, so that
        // onActivityResult can recognise its result.
        ARouter.getInstance().build("/publish/map").navigation(this, 8888);
    }

    private final int RequsetCode = 8888;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a map result that carries data replaces locationReturnBean. A result with null data
        // leaves the previous location in place.
        if (requestCode == RequsetCode && data != null) {
            locationReturnBean = (LocationReturnBean) data.getSerializableExtra("location");
            leaflets_issued_location.setText(locationReturnBean.address);
        }
    }

    private LocationReturnBean locationReturnBean;

    /**
     * Builds the request from the current location, the text fields and the joined picture URLs in
     * date. It runs only after all uploads are back or when there are no pictures, and it first
     * dismisses the wait dialog shown by leaflets_issued_submit.
     */
    private void submitDate() {
        WaitDialog.dismiss();
        InfoReq ir = new InfoReq();
        ir.address = locationReturnBean.address;
        ir.area = locationReturnBean.area;
        ir.categoryId = categoryId;
        ir.city = locationReturnBean.city;
        ir.provice = locationReturnBean.provice;
        ir.latitude = locationReturnBean.latitude;
        ir.longitude = locationReturnBean.longitude;
        // With no pictures date is never filled, so an empty string is sent explicitly.
        if (leaflets_issued_view.getDataList().size() == 0) {
            ir.listPicDetails = "";

        } else {
            ir.listPicDetails = date.toString();
        }
        ir.infoDescribe = leaflets_issued_des.getText().toString();
        ir.phone = leaflets_issued_phone.getText().toString();
        ir.title = leaflets_issued_title.getText().toString();
        ir.urgent = 0;
        ir.infoMainPictury = "";
        ir.content = "";
        // Edit mode also sends infoId and infoDetailId and goes through the presenter's edit call.
        // Every other type goes through PublishSubMit.
        if (type == 2) {
            ir.infoId = infoId;
            ir.infoDetailId = infoDetailId;
            mPresenter.publishEditSubmit(ir);
        } else {
            mPresenter.PublishSubMit(ir);
        }

    }

    /**
     * date collects the uploaded URLs joined by commas, osslist holds one entry per picture to
     * upload, and ossReturn holds the upload results as they arrive. leaflets_issued_submit resets
     * date and ossReturn before each attempt.
     */
    StringBuffer date = new StringBuffer();
    List<OssImageUrl> osslist = new ArrayList<>();
    List<OssImageUrl> ossReturn = new ArrayList<>();

    // 上传结果回调顺序不定，按原选择顺序排序后再拼接图片地址
    private void ossSort(List<OssImageUrl> list) {
        // toSortedList orders results by pos ascending, so results that arrive as positions 2, 0,
        // 1 become 0, 1, 2. onSuccess then joins their URLs as "u0,u1,u2" and calls submitDate.
        Observable.fromIterable(list)
                .toSortedList((OssImageUrl user1, OssImageUrl user2) -> {
                    if (user1.pos > user2.pos) {
                        return 1;
                    } else if (user1.pos < user2.pos) {
                        return -1;
                    } else {
                        return 0;
                    }
                }).subscribe(new SingleObserver<List<OssImageUrl>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(List<OssImageUrl> urls) {
                for (int i = 0; i < urls.size(); i++) {
                    if (date.length() > 0) {
                        date.append(",");
                    }
                    date.append(urls.get(i).ossUrl);
                }
                submitDate();
            }

            @Override
            public void onError(Throwable e) {

            }
        });


    }

    /**
     * Validator.checkPhone returns an error message for a bad number and null for a good one. A
     * message is shown as a toast, and false makes the submit stop.
     */
    private boolean validatePhone(String phone) {

        String checkErrorInfo = Validator.checkPhone(phone);
        if (checkErrorInfo != null) {
            ToastUtil.ToastMsg(LeafletsIssuedActivity.this, checkErrorInfo);
            return false;
        } else {
            return true;
        }

    }

    @Override
    public void PublishReturn(PublishReturnBean bean) {

        // A pay value of 0 shows a success dialog that cannot be cancelled and offers to open the
        // user's posting list. Any other value routes to the payment screen with the order id,
        // title, amount and paytype 1, and this screen is not finished.
        if (bean.pay == 0) {
            CustomDialog.show(this, R.layout.dialog_publish_success, new CustomDialog.OnBindView() {
                @Override
                public void onBind(CustomDialog dialog, View v) {
                    ((Button) v.findViewById(R.id.go_to_publish)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            ARouter.getInstance()
                                    .build("/user/mypublish")
                                    .navigation(LeafletsIssuedActivity.this, new NavCallback() {
                                        @Override
                                        public void onArrival(Postcard postcard) {
                                            // The dialog is dismissed and the activity finished
                                            // only once navigation reports arrival at the posting
                                            // list.
                                            dialog.doDismiss();
                                            finish();
                                        }
                                    });

                        }
                    });
                }

            }).setCancelable(false);
        } else {
            ARouter.getInstance()
                    .build("/pay/payment")
                    .withString("orderId", bean.orderId)
                    .withString("title", bean.title)
                    .withInt("totalPayMoney", bean.totalPayMoney)
                    .withInt("paytype", 1)
                    .navigation();
        }


    }

    @OnClick(R2.id.leaflets_issued_submit)
    public void leaflets_issued_submit() {
        // Clears the results of any earlier attempt before validating, so each submit starts with
        // no upload results and an empty URL string.
        ossReturn.clear();
        date = new StringBuffer();
        // The checks run in this order: title present, phone present, phone format, description
        // present. The first failure shows a toast and returns before any upload starts or the
        // wait dialog appears.
        if (leaflets_issued_title.getText().toString().isEmpty()) {
            ToastUtil.ToastMsg(LeafletsIssuedActivity.this, "请输入标题");
            return;
        }
        if (leaflets_issued_phone.getText().toString().isEmpty()) {
            ToastUtil.ToastMsg(LeafletsIssuedActivity.this, "请输入手机号");
            return;
        }
        if (!validatePhone(leaflets_issued_phone.getText().toString()))
            return;

        if (leaflets_issued_des.getText().toString().isEmpty()) {
            ToastUtil.ToastMsg(LeafletsIssuedActivity.this, "描述不能为空");
            return;
        }

        osslist.clear();
        // Each picture gets its index as pos, so that the sort can restore this order after the
        // uploads come back.
        for (int i = 0; i < leaflets_issued_view.getDataList().size(); i++) {
            OssImageUrl bean = new OssImageUrl();
            bean.pos = i;
            bean.filepath = ((ImageShowPickerBean) leaflets_issued_view.getDataList().get(i)).getImageShowPickerUrl();
            osslist.add(bean);
        }
        // This wait dialog stays up until submitDate dismisses it.
        WaitDialog.show(LeafletsIssuedActivity.this, "提交中..");
        if (leaflets_issued_view.getDataList().size() != 0) {

            // Each upload result is collected as it comes in. Only when the count equals the
            // number of pictures, such as the third result of three, are they sorted and
            // submitted.
            photoImageController.getOssInfoFromServer(osslist, new PhotoImageController.OssReturn() {
                @Override
                public void onOssReturn(OssImageUrl date) {
                    ossReturn.add(date);
                    if (ossReturn.size() == osslist.size()) {
                        ossSort(ossReturn);
                    }
                }
            });
        } else {
            // With no pictures there is nothing to upload, so the request is sent at once.
            submitDate();
        }


    }


    @Override
    public void PublishEditReturn(PublishReturnBean bean) {
        // A successful edit always shows the edit dialog with the same go-to-list behaviour as a
        // publish with pay 0. There is no payment branch here.
        CustomDialog.show(this, R.layout.dialog_publishedit_success, new CustomDialog.OnBindView() {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                ((Button) v.findViewById(R.id.go_to_publish)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        ARouter.getInstance()
                                .build("/user/mypublish")
                                .navigation(LeafletsIssuedActivity.this, new NavCallback() {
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
