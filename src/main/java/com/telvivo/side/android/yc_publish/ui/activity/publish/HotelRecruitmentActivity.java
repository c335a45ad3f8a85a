/*
 * Screen for creating or editing a hotel recruitment listing. The routed field type picks the
 * mode: type 2 loads an existing listing through the presenter and refills the form in
 * PublishDetailDate, while any other type starts a one-shot location fix and an empty image
 * picker. Submitting validates the fields in order, uploads any picked images through
 * PhotoImageController, reorders the returned URLs by their original position and joins them into
 * date. submitDate then builds an InfoReq and sends it as an edit or as a new publish. The
 * presenter answers through PublishReturn or PublishEditReturn, which lead to the user's publish
 * list or to payment.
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
import com.telvivo.side.android.yc_publish.iview.publish.HotelRecruitmentView;
import com.telvivo.side.android.yc_publish.presenter.publish.HotelRecruitmentPresenter;
import com.telvivo.side.android.yc_publish.service.bean.HotelRecruitmentBean;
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
 * The presenter and the view call each other: afterViews creates the presenter and sets this
 * activity as its mView, and the presenter's results come back through the HotelRecruitmentView
 * callbacks below.
 */
public class HotelRecruitmentActivity extends BaseMvpActivity<HotelRecruitmentPresenter> implements HotelRecruitmentView {

    /**
     * Holds the comma-joined uploaded image URLs. It is replaced with a fresh buffer on each
     * submit, so a retry does not append to the previous attempt's URLs.
     */
    StringBuffer date = new StringBuffer();

    YcTokenService ycTokenService;
    @Override
    public int getLayoutId() {
        return R.layout.activity_hotelrecruitment_layout;
    }

    PhotoImageController photoImageController;

    @BindView(R.id.toolbar_text_center)
    TextView toolbar_text_center;
    @BindView(R.id.hotel_recruit_title)
    TextView hotel_recruit_title;
    @BindView(R.id.hotel_recruit_name)
    TextView hotel_recruit_name;
    @BindView(R.id.hotel_recruit_view)
    ImageShowPickerView hotel_recruit_view;
    @BindView(R.id.hotel_recruit_phone)
    TextView hotel_recruit_phone;
    @BindView(R.id.hotel_recruit_location)
    TextView hotel_recruit_location;
    @BindView(R.id.hotel_recruitment_location)
    TextView hotel_recruitment_location;
    @BindView(R.id.hotel_recruit_des)
    TextView hotel_recruit_des;
    @BindView(R.id.hotel_recruitment_submit)
    Button hotel_recruitment_submit;

    List<ImageBean> list;

    /**
     * Set from Intent extras by the routing injector. type 2 switches the screen to edit mode, and
     * infoId names the listing to load and resubmit.
     */
    @Autowired
    int categoryId;
    @Autowired
    String title;
    @Autowired
    String infoId;
    @Autowired
    int type;

    @OnClick(R.id.hotel_recruit_location)
    public void hotel_recruit_location(){
        // Opens the map picker with hoteltype 1 under HotelRequsetCode, so its result lands in the
        // hotel-address branch of onActivityResult rather than the listing-location branch.
        ARouter.getInstance().build("/publish/map").withInt("hoteltype",1).navigation(this,HotelRequsetCode);
    }

    /**
     * locationReturnBean is the listing location that goes into the request. locationHotelBean
     * only feeds the displayed hotel address, which is sent as text read from the view.
     */
    private LocationReturnBean locationReturnBean;
    private LocationReturnBean locationHotelBean;
    /**
     * Set only in edit mode from the loaded detail, and sent back together with infoId when
     * editing.
     */
    private String infoDetailId;

    @Override
    public void afterViews() {
        StatusBarUtil.setStatusBarDarkTheme(mActivity,true);
        toolbar_text_center.setText(title);
        locationReturnBean = new LocationReturnBean();
        photoImageController = new PhotoImageController(this);
        ycTokenService = new YcTokenService();
        mPresenter = new HotelRecruitmentPresenter(this);
        mPresenter.mView = this;

        // In edit mode no location fix is started, so mLocationClient stays null. The image picker
        // is set up later, once the detail arrives.
        if (type == 2){
            hotel_recruitment_submit.setText("修改发布");
            mPresenter.getPublishDetail(infoId , String.valueOf(categoryId));
        }else {
            initLoaction();
            initSelectImg();
        }


    }

    /**
     * Presenter callback for edit mode. It copies the stored location into locationReturnBean, so
     * an unchanged listing resubmits the same place. It also restores the form texts and unpacks
     * the JSON content into hotel name and hotel address.
     */
    @Override
    public void PublishDetailDate(PublishDetailBean bean) {
        infoDetailId = bean.getInfoDetailId();
        locationReturnBean.address = bean.getAddress();
        locationReturnBean.longitude = String.valueOf(bean.getLongitude());
        locationReturnBean.latitude = String.valueOf(bean.getLatitude());
        locationReturnBean.area = bean.getArea();
        locationReturnBean.city = bean.getCity();
        locationReturnBean.provice = bean.getProvice();
        hotel_recruit_title.setText(bean.getTitle());
        // The phone arrives encoded; EncryptUtil.XORdecode, keyed with the listing's getInfoSn,
        // gives the number that is shown and later resubmitted.
        hotel_recruit_phone.setText(EncryptUtil.XORdecode(bean.getPhone(),bean.getInfoSn()));
        hotel_recruit_des.setText(bean.getInfoDescribe());
        hotel_recruitment_location.setText(bean.getAddress());

        HotelRecruitmentBean contennt = new Gson().fromJson(bean.getContent(), HotelRecruitmentBean.class);
        hotel_recruit_name.setText(contennt.hotelName);
        hotel_recruit_location.setText(contennt.hotelAddress);
        List<ImageBean> list = new ArrayList<ImageBean>();
        // An empty picture string yields an empty picker. Otherwise each comma-separated entry
        // becomes one ImageBean, so "a.jpg,b.jpg" gives two images in that order.
        if (bean.getListPicDetails().equals("")){
            initLoadSelectImg(list);
        }else {
            String[] split = bean.getListPicDetails().split(",");
            for (int i=0;i<split.length;i++){
                list.add(new ImageBean(split[i]));
            }
            initLoadSelectImg(list);
        }
    }

    /**
     * Uses the same picker wiring as initSelectImg but seeds it with the given images. this.list
     * is reset to a new empty list and is not the list handed to the view.
     */
    public void initLoadSelectImg(List<ImageBean> list){
        this.list = new ArrayList<>();
        hotel_recruit_view.setImageLoaderInterface(new Loader());
        hotel_recruit_view.setNewData(list);
        hotel_recruit_view.setShowAnim(true);
        hotel_recruit_view.setPickerListener(new ImageShowPickerListener() {
            @Override
            public void addOnClickListener(int currentPicSize) {
                // Opens a multi-select gallery capped at one more than the count the picker passes
                // in, and appends the chosen files to the picker.
                RxGalleryFinal
                        .with(HotelRecruitmentActivity.this)
                        .image()
                        .multiple()
                        .maxSize(currentPicSize + 1)
                        .imageLoader(ImageLoaderType.PICASSO)
                        .subscribe(new RxBusResultDisposable<ImageMultipleResultEvent>() {
                            @Override
                            protected void onEvent(ImageMultipleResultEvent imageMultipleResultEvent) throws Exception {
                                List<Uri> photos = new ArrayList<>();
                                for (int i = 0; i < imageMultipleResultEvent.getResult().size(); i++) {
                                    photos.add(Uri.parse(imageMultipleResultEvent.getResult().get(i).getOriginalPath()));
                                }
                                // A single result uses the one-item addData and several use the
                                // list form; in both cases each Uri is first converted to a file
                                // path with FileUtil.getRealFilePath.
                                if (photos.size() == 1) {
                                    hotel_recruit_view.addData(new ImageBean(FileUtil.getRealFilePath(HotelRecruitmentActivity.this,photos.get(0))));
                                } else {
                                    List<ImageBean> imagelist = new ArrayList<>();
                                    for (Uri url : photos) {
                                        imagelist.add(new ImageBean(FileUtil.getRealFilePath(HotelRecruitmentActivity.this, url)));
                                    }
                                    hotel_recruit_view.addData(imagelist);
                                }
                            }
                        })
                        .openGallery();
            }

            @Override
            public void delOnClickListener(int i, int i1) {

            }

            @Override
            public void picOnClickListener(List<ImageShowPickerBean> list, int currentPtPosition, int currentDataPosition) {

            }
        });
        hotel_recruit_view.show();
    }

    public AMapLocationListener mLocationListener;
    public AMapLocationClient mLocationClient = null;
    /**
     * Starts a high-accuracy location request whose listener keeps only the first successful fix:
     * it copies the fix into locationReturnBean, stops further updates and shows the address.
     * Failed fixes are only logged, so the location keeps its initial values until a later fix or
     * the map picker supplies one.
     */
    public void initLoaction() {
        //声明mLocationOption对象
        AMapLocationClientOption mLocationOption = null;
        mLocationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                    initLocationDate(aMapLocation);
                    mLocationClient.stopLocation();
                    hotel_recruitment_location.setText(aMapLocation.getAddress());
                } else {
                    Log.e("AmapError", "location Error, ErrCode:"
                            + aMapLocation.getErrorCode() + ", errInfo:"
                            + aMapLocation.getErrorInfo());
                }
            }
        };
        //初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

        //初始化AMapLocationClient
        mLocationClient = new AMapLocationClient(getApplicationContext());
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);
        if (null != mLocationClient) {
            mLocationClient.setLocationOption(mLocationOption);
            //先停止,再开始定位
            mLocationClient.stopLocation();
            mLocationClient.startLocation();
        }

    }



    /**
     * Maps the fix's district to area and its province to provice. Coordinates are stored as
     * strings, so a longitude of 116.4 becomes "116.4".
     */
    private void initLocationDate(AMapLocation aMapLocation){
        locationReturnBean.address = aMapLocation.getAddress();
        locationReturnBean.longitude = String.valueOf(aMapLocation.getLongitude());
        locationReturnBean.latitude = String.valueOf(aMapLocation.getLatitude());
        locationReturnBean.area = aMapLocation.getDistrict();
        locationReturnBean.city = aMapLocation.getCity();
        locationReturnBean.provice = aMapLocation.getProvince();
    }

    /**
     * Picker setup for create mode. It passes the freshly created list field to the picker as its
     * initial data.
     */
    public void initSelectImg(){
        list = new ArrayList<>();
        hotel_recruit_view.setImageLoaderInterface(new Loader());
        hotel_recruit_view.setNewData(list);
        hotel_recruit_view.setShowAnim(true);
        hotel_recruit_view.setPickerListener(new ImageShowPickerListener() {
            @Override
            public void addOnClickListener(int currentPicSize) {
                RxGalleryFinal
                        .with(HotelRecruitmentActivity.this)
                        .image()
                        .multiple()
                        .maxSize(currentPicSize + 1)
                        .imageLoader(ImageLoaderType.PICASSO)
                        .subscribe(new RxBusResultDisposable<ImageMultipleResultEvent>() {
                            @Override
                            protected void onEvent(ImageMultipleResultEvent imageMultipleResultEvent) throws Exception {
                                List<Uri> photos = new ArrayList<>();
                                for (int i = 0; i < imageMultipleResultEvent.getResult().size(); i++) {
                                    photos.add(Uri.parse(imageMultipleResultEvent.getResult().get(i).getOriginalPath()));
                                }
                                if (photos.size() == 1) {
                                    hotel_recruit_view.addData(new ImageBean(FileUtil.getRealFilePath(HotelRecruitmentActivity.this,photos.get(0))));
                                } else {
                                    List<ImageBean> imagelist = new ArrayList<>();
                                    for (Uri url : photos) {
                                        imagelist.add(new ImageBean(FileUtil.getRealFilePath(HotelRecruitmentActivity.this, url)));
                                    }
                                    hotel_recruit_view.addData(imagelist);
                                }
                            }
                        })
                        .openGallery();
            }

            @Override
            public void delOnClickListener(int i, int i1) {

            }

            @Override
            public void picOnClickListener(List<ImageShowPickerBean> list, int currentPtPosition, int currentDataPosition) {

            }
        });
        hotel_recruit_view.show();
    }




    @OnClick(R.id.toolbar_image_back)
    public void toolbar_image_back(){
        finish();
    }

    /**
     * Opens the map picker under RequsetCode; its result replaces the listing location that is
     * used in the request.
     */
    @OnClick(R.id.select_cook_location)
    public void select_cook_location(){
        ARouter.getInstance().build("/publish/map").navigation(this,RequsetCode);
    }



    /**
     * These two request codes separate the two map pickers' results in onActivityResult.
     */
    private final int RequsetCode = 8888;
    private final int HotelRequsetCode = 8886;

    /**
     * Dispatches on the request code. The listing-location result replaces locationReturnBean
     * entirely, including coordinates and region, while the hotel result only updates the
     * displayed hotel address. A null Intent leaves the current values untouched.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RequsetCode){
            if (data != null){
                locationReturnBean = (LocationReturnBean) data.getSerializableExtra("location");
                hotel_recruitment_location.setText(locationReturnBean.address);
            }
        }else if (requestCode == HotelRequsetCode){
            if (data != null){
                locationHotelBean = (LocationReturnBean) data.getSerializableExtra("hotellocation");
                hotel_recruit_location.setText(locationHotelBean.address);
            }
        }
    }


    /**
     * osslist holds one entry per picked image, with its index as pos. ossReturn collects the
     * upload results as the callbacks arrive. Both lists are cleared at the start of each submit.
     */
    List<OssImageUrl> osslist = new ArrayList<>();
    List<OssImageUrl> ossReturn = new ArrayList<>();

    /**
     * Validates title, hotel name, hotel address, phone and description in that order, stopping at
     * the first failure with a toast. It then records each picked image's path with its position
     * and shows a wait dialog. Finally it either uploads the images or, when there are none,
     * submits at once.
     */
    @OnClick(R.id.hotel_recruitment_submit)
    public void hotel_recruitment_submit(){
        ossReturn.clear();
        osslist.clear();
        date = new StringBuffer();
        if (hotel_recruit_title.getText().toString().isEmpty()){
            ToastUtil.ToastMsg(this,"请输入标题");
            return;
        }
        if (hotel_recruit_name.getText().toString().isEmpty()){
            ToastUtil.ToastMsg(this,"请输入酒店名称");
            return;
        }
        if (hotel_recruit_location.getText().toString().isEmpty()){
            ToastUtil.ToastMsg(this,"请输入酒店位置");
            return;
        }
        if (hotel_recruit_phone.getText().toString().isEmpty()){
            ToastUtil.ToastMsg(this,"请输入手机号");
            return;
        }else {
            // A non-empty phone must also pass Validator.checkPhone; validatePhone shows the
            // validator's message when the check fails.
            if (!validatePhone(hotel_recruit_phone.getText().toString()))return;
        }

        if (hotel_recruit_des.getText().toString().isEmpty()){
            ToastUtil.ToastMsg(this,"描述不能为空");
            return;
        }


        for (int i = 0; i < hotel_recruit_view.getDataList().size(); i++) {
            OssImageUrl ossImageUrl  = new OssImageUrl();
            ossImageUrl.pos = i;
            ossImageUrl.filepath = hotel_recruit_view.getDataList().get(i).getImageShowPickerUrl();
            osslist.add(ossImageUrl);
        }
        WaitDialog.show(this,"提交中..");

        // Each upload result arrives through onOssReturn. Only when the number of results equals
        // the number of requests is the batch sorted and submitted, so with three images the third
        // callback triggers ossSort.
        if (hotel_recruit_view.getDataList().size() != 0){
            photoImageController.getOssInfoFromServer(osslist, new PhotoImageController.OssReturn() {
                @Override
                public void onOssReturn(OssImageUrl ossImageUrl) {
                    ossReturn.add(ossImageUrl);
                    if (ossReturn.size() == osslist.size()){
                        ossSort(ossReturn);
                    }
                }
            });
        }else {
            submitDate();
        }
    }

    /**
     * First dismisses the wait dialog that submit showed, then builds the request from the current
     * locationReturnBean and the form texts. The picture field is the joined URLs in date, or
     * empty when the picker holds no images, and hotel name and address travel as a JSON string in
     * content. Edit mode adds infoId and infoDetailId and calls the edit endpoint; otherwise a new
     * publish is sent.
     */
    private void submitDate(){
        WaitDialog.dismiss();
        InfoReq infoReq = new InfoReq();
        infoReq.address = locationReturnBean.address;
        infoReq.area = locationReturnBean.area;
        infoReq.categoryId = categoryId;
        infoReq.city = locationReturnBean.city;
        infoReq.provice = locationReturnBean.provice;
        infoReq.latitude = locationReturnBean.latitude;
        infoReq.longitude = locationReturnBean.longitude;
        if (hotel_recruit_view.getDataList().size() == 0){
            infoReq.listPicDetails = "";
        }else {
            infoReq.listPicDetails = date.toString();
        }
        infoReq.infoDescribe = hotel_recruit_des.getText().toString();
        infoReq.phone = hotel_recruit_phone.getText().toString();
        infoReq.title = hotel_recruit_title.getText().toString();
        infoReq.urgent = 0;
        infoReq.infoMainPictury = "";//封面

        HotelRecruitmentBean bean = new HotelRecruitmentBean();
        bean.hotelAddress = hotel_recruit_location.getText().toString();
        bean.hotelName = hotel_recruit_name.getText().toString();

        Gson gson = new Gson();
        infoReq.content = gson.toJson(bean);

        if (type == 2){
            infoReq.infoId = infoId;
            infoReq.infoDetailId = infoDetailId;
            mPresenter.publishEditSubmit(infoReq);
        }else {
            mPresenter.PublishSubMit(infoReq);
        }
    }

    /**
     * Sorts upload results by pos so that the URLs follow picker order, not arrival order. Results
     * arriving as pos 2, 0, 1 are joined as url0,url1,url2. A comma is appended only when date
     * already holds something, so no leading comma appears.
     */
    private void ossSort(List<OssImageUrl> ossImageUrls){
        Observable.fromIterable(ossImageUrls).toSortedList(new Comparator<OssImageUrl>() {
            @Override
            public int compare(OssImageUrl ossImageUrl, OssImageUrl t1) {
                // Returns the sign of the pos comparison, and equal positions compare as equal.
                if(ossImageUrl.pos > t1.pos)
                {
                    return 1;
                }
                else if(ossImageUrl.pos < t1.pos)
                {
                    return -1;
                }
                return 0;
            }
        }).subscribe(new SingleObserver<List<OssImageUrl>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(List<OssImageUrl> ossImageUrls) {
                for (int i=0;i<ossImageUrls.size();i++){
                    if (date.length()>0){
                        date.append(",");
                    }
                    date.append(ossImageUrls.get(i).ossUrl);
                }
                submitDate();
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        // mLocationClient exists only in create mode, hence the null check before releasing it.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * Validator.checkPhone returns null for an accepted number and otherwise a message, which is
     * toasted. The boolean tells the caller whether to continue.
     */
    private boolean validatePhone(String phone) {
        String errorMsg = Validator.checkPhone(phone);
        if (errorMsg != null) {
            ToastUtil.ToastMsg(this,errorMsg);
            return false;
        }
        return true;
    }

    /**
     * Handles a new publish. When pay is 0 it shows a non-cancelable success dialog whose button
     * opens the user's publish list, then dismisses the dialog and finishes this screen once
     * navigation arrives. Otherwise it passes the order id, title and amount to the payment screen
     * with paytype 1 and does not finish this screen.
     */
    @Override
    public void PublishReturn(PublishReturnBean publishReturnBean) {
        if (publishReturnBean.pay == 0){
            CustomDialog.show(this, R.layout.dialog_publish_success, new CustomDialog.OnBindView() {
                @Override
                public void onBind(CustomDialog dialog, View v) {
                    Button submit = v.findViewById(R.id.go_to_publish);
                    submit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ARouter.getInstance().build("/user/mypublish").navigation(HotelRecruitmentActivity.this, new NavCallback() {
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
        }else {
            ARouter.getInstance().build("/pay/payment")
                    .withString("orderId",publishReturnBean.orderId)
                    .withString("title",publishReturnBean.title)
                    .withInt("totalPayMoney",publishReturnBean.totalPayMoney)
                    .withInt("paytype",1)
                    .navigation();
        }
    }

    /**
     * Edit results always show the success dialog, with the same button behaviour as a new publish
     * whose pay is 0.
     */
    @Override
    public void PublishEditReturn(PublishReturnBean publishReturnBean) {
        CustomDialog.show(this, R.layout.dialog_publishedit_success, new CustomDialog.OnBindView() {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                Button submit = v.findViewById(R.id.go_to_publish);
                submit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ARouter.getInstance().build("/user/mypublish").navigation(HotelRecruitmentActivity.this, new NavCallback() {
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
