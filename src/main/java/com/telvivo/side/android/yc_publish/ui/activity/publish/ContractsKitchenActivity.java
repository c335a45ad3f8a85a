/*
 * Screen for creating or editing a kitchen-contract listing with title, phone, description, a
 * chosen date, two addresses and pictures. afterViews picks the mode from type: edit mode asks the
 * presenter for the stored listing, which calls back PublishDetailDate to fill the views;
 * otherwise a GPS fix fills the location and an empty picker is shown. On submit, fields are
 * checked, each picture is uploaded through PhotoImageController, the results are sorted back into
 * picker order and joined into date, and then submitDate builds an InfoReq for the create or edit
 * call. The presenter reports the outcome through PublishReturn or PublishEditReturn.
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

import cn.addapp.pickers.picker.DatePicker;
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
import com.telvivo.side.android.jd_core.utils.TimeConvertUtil;
import com.telvivo.side.android.jd_core.utils.TimeCorculate;
import com.telvivo.side.android.jd_core.utils.ToastUtil;
import com.telvivo.side.android.jd_core.utils.Validator;
import com.telvivo.side.android.jd_widget.imageshowpickerview.ImageShowPickerBean;
import com.telvivo.side.android.jd_widget.imageshowpickerview.ImageShowPickerListener;
import com.telvivo.side.android.jd_widget.imageshowpickerview.ImageShowPickerView;
import com.telvivo.side.android.yc_publish.ImageBean;
import com.telvivo.side.android.yc_publish.Loader;
import com.telvivo.side.android.yc_publish.R;
import com.telvivo.side.android.yc_publish.R2;
import com.telvivo.side.android.yc_publish.iview.publish.ContractsKitchenView;
import com.telvivo.side.android.yc_publish.presenter.publish.ContractsKitchenPresenter;
import com.telvivo.side.android.yc_publish.service.bean.ContractsKichenBean;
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
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * 包厨房
 */
public class ContractsKitchenActivity extends BaseMvpActivity<ContractsKitchenPresenter> implements ContractsKitchenView {
    @BindView(R2.id.toolbar_text_center)
    TextView toolbar_text_center;
    @BindView(R2.id.contracts_kitchen_phone)
    TextView contracts_kitchen_phone;
    @BindView(R2.id.contracts_kitchen_location)
    TextView contracts_kitchen_location;
    @BindView(R2.id.contracts_kitchen_hotellocation)
    TextView contracts_kitchen_hotellocation;
    @BindView(R2.id.contracts_kitchen_title)
    TextView contracts_kitchen_title;
    @BindView(R2.id.contracts_kitchen_time)
    TextView contracts_kitchen_time;
    @BindView(R2.id.contracts_kitchen_submit)
    Button contracts_kitchen_submit;
    @BindView(R2.id.contracts_kitchen_des)
    TextView contracts_kitchen_des;
    /**
     * Holds the selected pictures; its getDataList drives both the upload list and whether
     * listPicDetails is empty.
     */
    @BindView(R2.id.contracts_kitchen_view)
    ImageShowPickerView contracts_kitchen_view;
    List<ImageBean> list;
     /**
      * Collects the uploaded URLs, comma-joined in picker order. It is replaced at each submit so
      * a retry does not append to the text from an earlier attempt.
      */
     StringBuffer date=new StringBuffer();

    /**
     * osslist gets one entry per picker image, with its index as pos and its local path. ossReturn
     * gathers upload results as they arrive, and the upload counts as done when both lists are the
     * same size.
     */
    List<OssImageUrl> osslist=new ArrayList<>();
    List<OssImageUrl> ossReturn=new ArrayList<>();
    /**
     * Set by the date picker or from a loaded listing; submitDate reads getTime() from it for both
     * the start and the end time.
     */
    Date timeDate;
    PhotoImageController photoImageController;
    /**
     * Address fields sent with the listing, filled from the GPS fix, the map picker result or the
     * loaded listing, whichever came last.
     */
    private LocationReturnBean locationReturnBean;
    /**
     * Set from the hotel map result; only its address reaches the screen, and submitDate reads the
     * kitchen address from that text view.
     */
    private LocationReturnBean locationHotelBean;
    /**
     * Taken from the loaded listing and sent back only on an edit submit.
     */
    private String infoDetailId;
    /**
     * The two request codes tell the two map-screen results apart in onActivityResult, so they
     * must differ.
     */
    private final int RequsetCode=8888;
    private final int HotelRequsetCode=8886;
    YcTokenService ycTokenService;
    /**
     * These four fields are filled from intent extras of the same names by the generated injector.
     */
    @Autowired
    int categoryId;
    @Autowired
    String title;
    @Autowired
    String infoId;
    @Autowired
    int type;//2修改

    @Override
    public void afterViews() {
        // Created first because the location listener and PublishDetailDate both write into this
        // object rather than replacing it.
        locationReturnBean=new LocationReturnBean();
        photoImageController=new PhotoImageController(this);
        // The view is attached before getPublishDetail, since the presenter answers by calling
        // back into this activity.
        mPresenter=new ContractsKitchenPresenter(this);
        mPresenter.mView=this;
        StatusBarUtil.setStatusBarDarkTheme(mActivity,true);
        toolbar_text_center.setText(title);
        ycTokenService=new YcTokenService();
        // Edit mode skips the GPS lookup. The picker is set up later in PublishDetailDate, once
        // the stored pictures are known.
        if(type==2){
            contracts_kitchen_submit.setText("修改发布");
          mPresenter.getPublishDetail(infoId,String.valueOf(categoryId));
        }else {
            initLoaction();
            initSelectImg();
        }

    }

    @Override
    public void PublishDetailDate(PublishDetailBean data) {
    // Copies a loaded listing into the shared state that submitDate reads, so an unchanged edit
    // resubmits the same location.
    infoDetailId=data.getInfoDetailId();
        locationReturnBean.address=data.getAddress();
        locationReturnBean.longitude=String.valueOf(data.getLongitude());
        locationReturnBean.latitude=String.valueOf(data.getLatitude());
        locationReturnBean.area=data.getArea();
        locationReturnBean.city=data.getCity();
        locationReturnBean.provice=data.getProvice();

        contracts_kitchen_title. setText(data.getTitle());
        // The phone arrives encoded and is turned back into text with XORdecode, keyed by the
        // listing's infoSn.
        contracts_kitchen_phone. setText(EncryptUtil.XORdecode(data.getPhone(),data.getInfoSn()));
        contracts_kitchen_des.   setText(data.getInfoDescribe());
        contracts_kitchen_location.setText(data.getAddress());
        // content holds JSON for a ContractsKichenBean. Its packEndTime is a timestamp that feeds
        // both the shown text and timeDate, and Date(long) reads it as milliseconds.
        ContractsKichenBean bean=new Gson().fromJson(data.getContent(),ContractsKichenBean.class);
        String time= TimeConvertUtil.timeStamp2Date(bean.packEndTime);
        contracts_kitchen_time.setText(time);
        timeDate=new Date(bean.packEndTime);
       contracts_kitchen_hotellocation.setText(bean.kitchenAddress);
        List<ImageBean> img=new ArrayList<>();
        // Checked first because splitting an empty string yields one empty element, which would
        // add a blank picture. Otherwise "a.jpg,b.jpg" becomes two ImageBeans in that order.
        if(data.getListPicDetails().equals("")){
           initLoadSelectImg(img);
        }else {
            String[] data1=data.getListPicDetails().split(",");
            for(int i=0;i<data1.length;i++){
                img.add(new ImageBean(data1[i]));
            }
            initLoadSelectImg(img);
        }
    }
    //请求图片
    public void initLoadSelectImg(List<ImageBean> imglist){
        // Works like initSelectImg, except the picker starts with the given stored pictures
        // instead of an empty list.
        list=new ArrayList<>();
        contracts_kitchen_view.setImageLoaderInterface(new Loader());
        contracts_kitchen_view.setNewData(imglist);
        contracts_kitchen_view.setShowAnim(true);
        contracts_kitchen_view.setPickerListener(new ImageShowPickerListener() {
            @Override
            public void delOnClickListener(int i, int i1) {

            }

            @Override
            public void addOnClickListener(final int i) {
                // The gallery's selection limit is one more than the value i the picker passes in.
                RxGalleryFinal.with(ContractsKitchenActivity.this)
                        .image()
                        .multiple()
                        .maxSize(i+1)
                        .imageLoader(ImageLoaderType.PICASSO)
                        .subscribe(new RxBusResultDisposable<ImageMultipleResultEvent>() {
                            @Override
                            protected void onEvent(ImageMultipleResultEvent imageMultipleResultEvent) throws Exception {
                                // Each picked file becomes a Uri and then a real file path through
                                // FileUtil. One pick uses the single-item addData, and several use
                                // the list form.
                                List<Uri> urilist=new ArrayList<>();
                                for(int i=0;i<imageMultipleResultEvent.getResult().size();i++){
                                    urilist.add(Uri.parse(imageMultipleResultEvent.getResult().get(i).getOriginalPath()));
                                }
                                if(urilist.size()==1){
                                    contracts_kitchen_view.addData(new ImageBean(FileUtil.getRealFilePath(ContractsKitchenActivity.this,urilist.get(0))));
                                }else {
                                    List<ImageBean> imglist=new ArrayList<>();
                                    for(Uri uri:urilist){
                                        imglist.add(new ImageBean(FileUtil.getRealFilePath(ContractsKitchenActivity.this,uri)));
                                    }
                                    contracts_kitchen_view.addData(imglist);
                                }
                            }
                        })
                        .openGallery();
            }

            @Override
            public void picOnClickListener(List<ImageShowPickerBean> list, int i, int i1) {

            }
        });
        // Called last, after the loader, data and listener are set.
        contracts_kitchen_view.show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_contractskitchen_layout;
    }

    @OnClick(R2.id.contracts_kitchen_hotellocation)
    public void contracts_kitchen_hotellocation(){
        // Opens the map with hoteltype 1. Its result returns under HotelRequsetCode and is read
        // from the "hotellocation" extra.
        ARouter.getInstance()
                .build("/publish/map")
                .withInt("hoteltype",1)
                .navigation(ContractsKitchenActivity.this,HotelRequsetCode);

    }
    //oss进行内部排序
    private void ossSort(List<OssImageUrl> fileList){
        // Uploads can finish in any order, so results are sorted by pos to restore picker order.
        // For example, results arriving as pos 2, 0, 1 come out as 0, 1, 2 and date becomes
        // "u0,u1,u2".
        Observable.fromIterable(fileList).toSortedList(new Comparator<OssImageUrl>() {
            @Override
            public int compare(OssImageUrl ossImageUrl, OssImageUrl t1) {
                if(ossImageUrl.pos>t1.pos){
                    return 1;
                }else if(ossImageUrl.pos<t1.pos){
                    return -1;
                }else {
                    return 0;
                }

            }
        }).subscribe(new SingleObserver<List<OssImageUrl>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(List<OssImageUrl> ossImageUrls) {
                for(int i=0;i<ossImageUrls.size();i++){
                    // A comma goes only before the second and later URLs.
                    if(date.length()>0){
                        date.append(",");
                    }
                    date.append(ossImageUrls.get(i).ossUrl);
                }
                // Submission starts only here, so the request is sent once the sorted URLs are in
                // date.
                submitDate();

            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }
    //提交后台
    private void submitDate(){
        // Closes the wait dialog opened in contracts_kitchen_submit, on both the upload path and
        // the no-picture path.
        WaitDialog.dismiss();
        InfoReq infoReq=new InfoReq();
        infoReq.address=locationReturnBean.address;
        infoReq.area=locationReturnBean.area;
        infoReq.categoryId=categoryId;
        infoReq.city=locationReturnBean.city;
        infoReq.provice=locationReturnBean.provice;
        infoReq.latitude=locationReturnBean.latitude;
        infoReq.longitude=locationReturnBean.longitude;
        //多张用,隔开
        if(contracts_kitchen_view.getDataList().size()==0){
            // With no pictures the field is sent empty and date is not read.
            infoReq.listPicDetails="";
        }else {
            infoReq.listPicDetails=date.toString();
        }
        infoReq.infoDescribe=contracts_kitchen_des.getText().toString();

        infoReq.phone=contracts_kitchen_phone.getText().toString();
        infoReq.title=contracts_kitchen_title.getText().toString();
        infoReq.urgent=0;
        infoReq.infoMainPictury="";
        ContractsKichenBean kichenBean=new ContractsKichenBean();
        kichenBean.kitchenAddress=contracts_kitchen_hotellocation.getText().toString();
        // Start and end are both set to the single chosen time in milliseconds.
        kichenBean.packStartTime=kichenBean.packEndTime=timeDate.getTime();
        // The kitchen's own region and coordinate fields are sent as empty strings; only its
        // address text is filled.
        kichenBean.kitchenArea="";
        kichenBean.kitchenCity="";
        kichenBean.kitchenLatitude="";
        kichenBean.kitchenLongitude="";
        kichenBean.kitchenProvice="";
        infoReq.content=new Gson().toJson(kichenBean);
    //编辑
        if(type==2){
            // Edit mode sends the listing and detail ids and uses the edit call; any other type
            // creates a new listing.
            infoReq.infoId=infoId;
            infoReq.infoDetailId=infoDetailId;
            mPresenter.publishEditSubmit(infoReq);
        }else {
            mPresenter.PublishSubMit(infoReq);
        }
    }
    //请求图片
    public void initSelectImg(){
        // Sets up an empty picker for a new listing; the gallery callback is the same as in
        // initLoadSelectImg.
        list=new ArrayList<>();
        contracts_kitchen_view.setImageLoaderInterface(new Loader());
        contracts_kitchen_view.setNewData(list);
        contracts_kitchen_view.setShowAnim(true);
        contracts_kitchen_view.setPickerListener(new ImageShowPickerListener() {
            @Override
            public void delOnClickListener(int i, int i1) {

            }

            @Override
            public void addOnClickListener(final int i) {
                RxGalleryFinal.with(ContractsKitchenActivity.this)
                        .image()
                        .multiple()
                        .maxSize(i+1)
                        .imageLoader(ImageLoaderType.PICASSO)
                        .subscribe(new RxBusResultDisposable<ImageMultipleResultEvent>() {
                            @Override
                            protected void onEvent(ImageMultipleResultEvent imageMultipleResultEvent) throws Exception {
                                List<Uri> urilist=new ArrayList<>();
                                for(int i=0;i<imageMultipleResultEvent.getResult().size();i++){
                                    urilist.add(Uri.parse(imageMultipleResultEvent.getResult().get(i).getOriginalPath()));
                                }
                                if(urilist.size()==1){
                                    contracts_kitchen_view.addData(new ImageBean(FileUtil.getRealFilePath(ContractsKitchenActivity.this,urilist.get(0))));
                                }else {
                                   List<ImageBean> imglist=new ArrayList<>();
                                   for(Uri uri:urilist){
                                        imglist.add(new ImageBean(FileUtil.getRealFilePath(ContractsKitchenActivity.this,uri)));
                                   }
                                    contracts_kitchen_view.addData(imglist);
                                }
                            }
                        })
                        .openGallery();
            }

            @Override
            public void picOnClickListener(List<ImageShowPickerBean> list, int i, int i1) {

            }
        });
        contracts_kitchen_view.show();
    }

    @OnClick(R2.id.toolbar_image_back)
    public void toolbar_image_back(){
        finish();
    }
    //定位
    public AMapLocationListener mLocationListener ;
    public AMapLocationClient mLocationClient = null;

    public void initLoaction(){
        mLocationListener=new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                // On success the fix is stored and shown, and updates stop so only one fix is
                // used. On failure the error is logged and locating carries on.
                if(amapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS){
                    initLocationDate(amapLocation);
                    mLocationClient.stopLocation();
                    contracts_kitchen_location.setText(amapLocation.getAddress());
                }else {
                    Log.e("AmapError","location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());
                }
            }
        };
        AMapLocationClientOption option=new AMapLocationClientOption();
        // Hight_Accuracy is the library's high-accuracy mode.
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationClient=new AMapLocationClient(getApplicationContext());
        mLocationClient.setLocationListener(mLocationListener);
        // The listener is set before start. Calling stopLocation before startLocation ends any
        // request already running.
        if(null!=mLocationClient){
            mLocationClient.setLocationOption(option);
            mLocationClient.stopLocation();
            mLocationClient.startLocation();
        }

    }
    private void initLocationDate(AMapLocation amapLocation){
        // Copies the fix into the shared bean, with district as area and province as provice;
        // coordinates are kept as strings.
        locationReturnBean.address=amapLocation.getAddress();
        locationReturnBean.longitude=String.valueOf(amapLocation.getLongitude());
        locationReturnBean.latitude=String.valueOf(amapLocation.getLatitude());
        locationReturnBean.area=amapLocation.getDistrict();
        locationReturnBean.city=amapLocation.getCity();
        locationReturnBean.provice=amapLocation.getProvince();
    }

    @Override
    protected void onDestroy() {
        // In edit mode initLoaction never runs, so the client is still null here.
        if(null!=mLocationClient){
            mLocationClient.onDestroy();
        }
        super.onDestroy();
    }

    @OnClick(R2.id.select_cook_location)
    public void select_cook_location(){
        // Opens the map without hoteltype; its result returns under RequsetCode in the "location"
        // extra.
        ARouter.getInstance().build("/publish/map")
            .navigation(ContractsKitchenActivity.this,RequsetCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked; a null data intent, such as when returning without a choice,
        // leaves the earlier values in place.
        super.onActivityResult(requestCode, resultCode, data);

        if(requestCode==RequsetCode){
            if(null!=data){
                // Replaces the whole bean, so the GPS or loaded address fields are overwritten by
                // the map choice.
                locationReturnBean=(LocationReturnBean)data.getSerializableExtra("location");
                contracts_kitchen_location.setText(locationReturnBean.address);
            }
        }else if(requestCode==HotelRequsetCode){
            if(null!=data){
                locationHotelBean=(LocationReturnBean)data.getSerializableExtra("hotellocation");
                contracts_kitchen_hotellocation.setText(locationHotelBean.address);

            }

        }
    }
    //时间选择器
    @SuppressWarnings("deprecation")
    @OnClick(R2.id.contracts_kitchen_timelayout)
    public void contracts_kitchen_timelayout(){
        // The wheel starts on today's date; Calendar.MONTH counts from zero, hence the +1.
        DatePicker picker = new DatePicker(this);
        picker.setCanLoop(true);
        picker.setWheelModeEnable(true);
        picker.setTopPadding(15);
        picker.setRangeStart(2019, 1, 1);//年份范围
        picker.setRangeEnd(2111, 1, 11);
        Calendar calendar = Calendar.getInstance();
        picker.setSelectedItem(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH)+1, calendar.get(Calendar.DATE));
        picker.setWeightEnable(true);
        picker.setLineColor(0xFF000000);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // The view shows year/month/day with slashes. timeDate is parsed from the dash
                // form with a fixed time of 13:00:00, for example year-month-day 13:00:00.
                String dateStr=year+"/"+month+"/"+day;
                contracts_kitchen_time.setText(dateStr);
                timeDate=TimeConvertUtil.parseServerTime(year+"-"+month+"-"+day+" 13:00:00");
            }
        });
        picker.show();
    }
    //验证手机号
    private boolean validatePhone(String phone) {
        // checkPhone returns null for a valid number and a message otherwise. The message is shown
        // as a toast and the method returns false.
        String passwordStr = Validator.checkPhone(phone);
        if (passwordStr != null) {
            ToastUtil.ToastMsg(this, passwordStr);
        } else {
            return true;
        }
        return false;
    }
    //提交
    @OnClick(R2.id.contracts_kitchen_submit)
    public void contracts_kitchen_submit(){
        // Each attempt clears the previous upload list, results and the joined URL string. Checks run in
        // order: title, time, phone, description. The first failure shows a toast and stops.
        ossReturn.clear();
        osslist.clear();
        date=new StringBuffer();
        if(contracts_kitchen_title.getText().toString().isEmpty()){
            ToastUtil.ToastMsg(this,"请输入标题");
            return;
        }
    if(contracts_kitchen_time.getText().toString().isEmpty()){
        ToastUtil.ToastMsg(this,"请选择包厨房时间");
        return;
    }
        if(contracts_kitchen_phone.getText().toString().isEmpty()){
            ToastUtil.ToastMsg(this,"请输入手机号");
            return;
        }else {
            if(!validatePhone(contracts_kitchen_phone.getText().toString())){
                return;
            }
        }
        if(contracts_kitchen_des.getText().toString().isEmpty()){
            ToastUtil.ToastMsg(this,"描述不能为空");
            return;
        }
        //        oss进行图片提交
        for(int i=0;i<contracts_kitchen_view.getDataList().size();i++){
            OssImageUrl url=new OssImageUrl();
            url.pos=i;
            url.filepath=contracts_kitchen_view.getDataList().get(i).getImageShowPickerUrl();
            osslist.add(url);
        }
       // The dialog is shown before either branch and is closed in submitDate.
       WaitDialog.show(this,"提交中..");
        if(contracts_kitchen_view.getDataList().size()!=0){
            // The callback fires once per uploaded image. With three images, the third result
            // makes both sizes 3 and starts ossSort.
            photoImageController.getOssInfoFromServer(osslist, new PhotoImageController.OssReturn() {
                @Override
                public void onOssReturn(OssImageUrl ossImageUrl) {
                    ossReturn.add(ossImageUrl);
                    if(ossReturn.size()==osslist.size()){
                        ossSort(ossReturn);
                    }

                }
            });
        }else {
            // With no pictures the upload step is skipped and the request is sent at once.
            submitDate();
        }
    }

    @Override
    public void PublishReturn(final PublishReturnBean returnBean) {
        // pay 0 shows a success dialog that cannot be cancelled. Its button opens the user's
        // publish list, and on arrival it closes the dialog and this screen. Any other value
        // routes to payment with the order id, title, amount and paytype 1, and this screen stays
        // open.
        if(returnBean.pay==0){
            CustomDialog.show(this, R.layout.dialog_publish_success, new CustomDialog.OnBindView() {
                @Override
                public void onBind(final CustomDialog dialog, View v) {
                    Button go_to_publish=v.findViewById(R.id.go_to_publish);
                    go_to_publish.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ARouter.getInstance().build("/user/mypublish").navigation(ContractsKitchenActivity.this,new NavCallback() {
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
                    .withString("orderId", returnBean.orderId)
                    .withString("title", returnBean.title)
                    .withInt("totalPayMoney", returnBean.totalPayMoney)
                    .withInt("paytype",1)
                    .navigation();

        }
    }

    @Override
    public void PublishEditReturn(PublishReturnBean returnBean) {
        // An edit always ends in a success dialog that cannot be cancelled, with the same button
        // flow to the publish list as a free publish.
        CustomDialog.show(this, R.layout.dialog_publishedit_success, new CustomDialog.OnBindView() {
            @Override
            public void onBind(final CustomDialog dialog, View v) {
                Button go_to_publish=v.findViewById(R.id.go_to_publish);
                go_to_publish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ARouter.getInstance().build("/user/mypublish").navigation(ContractsKitchenActivity.this,new NavCallback() {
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
