/*
 * Screen for creating or editing an "other" information post with a title, phone, description,
 * location and images. afterViews picks the mode from type: 2 asks the presenter for the saved
 * post, and PublishDetailDate then fills the form and the image picker; any other value starts an
 * AMap location fix and shows an empty picker. On submit, the inputs are validated and each picker
 * image is uploaded through PhotoImageController. Upload results collect in ossReturn until their
 * count matches osslist; ossSort then orders them by position and joins their URLs into date.
 * submitDate builds an InfoReq and sends either a create or an edit, and the presenter answers
 * through PublishReturn or PublishEditReturn. locationReturnBean is shared state, set by the
 * location fix, the map picker result or the saved detail.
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
import cn.finalteam.rxgalleryfinal.bean.MediaBean;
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
import com.telvivo.side.android.yc_publish.iview.publish.OtherPublishView;
import com.telvivo.side.android.yc_publish.presenter.publish.OtherPublishPresenter;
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
import java.util.Comparator;
import java.util.List;

/**
 * 其他信息发布
 */
public class OtherPublishActivity extends BaseMvpActivity<OtherPublishPresenter> implements OtherPublishView {
    @BindView(R2.id.toolbar_text_center)
    TextView toolbar_text_center;
    @BindView(R2.id.other_publish_location)
    TextView other_publish_location;
    @BindView(R2.id.other_publish_view)
    ImageShowPickerView other_publish_view;
    @BindView(R2.id.other_publish_title)
    TextView other_publish_title;
    @BindView(R2.id.other_publish_phone)
    TextView other_publish_phone;
    @BindView(R2.id.other_publish_des)
    TextView other_publish_des;
    @BindView(R2.id.other_publish_submit)
    Button other_publish_submit;
    /**
     * Reset to a new list by both picker setup methods; only initSelectImg hands it to the picker
     * as initial data.
     */
    List<ImageBean> list;
    PhotoImageController photoImageController;
    YcTokenService ycTokenService;
    /**
     * These four routed fields are filled from the launching Intent's extras.
     */
    @Autowired
    int categoryId;
    @Autowired
    String title;
    @Autowired
    String infoId;
    /**
     * 2 selects edit mode, both in afterViews and in submitDate; any other value creates a new
     * post.
     */
    @Autowired
    int type;
    /**
     * Comma-joined uploaded image URLs; rebuilt from scratch on each submit.
     */
    StringBuffer date = new StringBuffer();
    /**
     * One entry per picker image, with pos set to its index in the picker.
     */
    List<OssImageUrl> osslist = new ArrayList<>();
    /**
     * Upload results in arrival order; its size is compared with osslist to detect when every
     * image has returned.
     */
    List<OssImageUrl> ossReturn = new ArrayList<>();
    /**
     * Request code for the map picker; onActivityResult accepts only results carrying it.
     */
    private final int RequsetCode = 8888;
    private LocationReturnBean locationReturnBean;
    public AMapLocationListener mLocationListener;


    public AMapLocationClient mLocationClient = null;
    /**
     * Taken from the saved post and sent only with edit submissions.
     */
    private String infoDetailId;

    @Override
    public void afterViews() {
        StatusBarUtil.setStatusBarDarkTheme(mActivity, true);
        toolbar_text_center.setText(title);
        locationReturnBean = new LocationReturnBean();
        photoImageController = new PhotoImageController(this);
        ycTokenService = new YcTokenService();
        mPresenter = new OtherPublishPresenter(this);
        // The view is also assigned directly on the presenter after construction.
        mPresenter.mView = this;
        // Edit mode skips the location fix and the empty picker; the picker is set up later in
        // PublishDetailDate, and the location comes from the saved post.
        if(type==2){
            other_publish_submit.setText("修改发布");
            mPresenter.getPublishDetail(infoId,String.valueOf(categoryId));
        }else{
            initLoaction();
            initSelectImg();
        }

    }

    @Override
    public void PublishDetailDate(PublishDetailBean publishReturnBean) {
        infoDetailId=publishReturnBean.getInfoDetailId();
        // The saved location is copied into the bean so that an unchanged edit resubmits the same
        // place.
        locationReturnBean.address = publishReturnBean.getAddress();
        locationReturnBean.longitude = String.valueOf(publishReturnBean.getLongitude());
        locationReturnBean.latitude = String.valueOf(publishReturnBean.getLatitude());
        locationReturnBean.area = publishReturnBean.getArea();
        locationReturnBean.city = publishReturnBean.getCity();
        locationReturnBean.provice = publishReturnBean.getProvice();
        other_publish_title.setText(publishReturnBean.getTitle());
        // The phone number arrives encoded and is decoded with the post's info serial number as
        // the key before it is shown.
        other_publish_phone.setText(EncryptUtil.XORdecode(publishReturnBean.getPhone(),publishReturnBean.getInfoSn()));
        other_publish_des.setText(publishReturnBean.getInfoDescribe());

        other_publish_location.setText(publishReturnBean.getAddress());
        List<ImageBean> images=new ArrayList<>();
        // An empty string gives an empty picker; otherwise the value is split on commas, so
        // "a.jpg,b.jpg" becomes two ImageBeans in that order.
        if(publishReturnBean.getListPicDetails().equals("")){
            initLoadSelectImg(images);
        }else{
            String arr[]=publishReturnBean.getListPicDetails().split(",");
            for (int i=0;i<arr.length;i++){
                images.add(new ImageBean(arr[i]));
            }
            initLoadSelectImg(images);
        }

    }

    //编辑页面图片加载
    public void  initLoadSelectImg(final List<ImageBean> data){
        // Same setup as initSelectImg, except the picker is seeded with the post's existing images
        // rather than with list.
        list=new ArrayList<>();
        other_publish_view.setImageLoaderInterface(new Loader());
        other_publish_view.setNewData(data);
        other_publish_view.setShowAnim(true);
        // Only the add callback acts; picture taps and deletes are left to the picker's own
        // handling.
        other_publish_view.setPickerListener(new ImageShowPickerListener() {
            @Override
            public void picOnClickListener(List<ImageShowPickerBean> list, int i, int i1) {

            }

            @Override
            public void delOnClickListener(int i, int i1) {

            }

            @Override
            public void addOnClickListener(int size) {
                RxGalleryFinal
                        .with(OtherPublishActivity.this)
                        .image()
                        .multiple()
                        .maxSize(size + 1)
                        .imageLoader(ImageLoaderType.PICASSO)
                        .subscribe(new RxBusResultDisposable<ImageMultipleResultEvent>() {
                            @Override
                            protected void onEvent(ImageMultipleResultEvent imageMultipleResultEvent) throws Exception {
                                List<Uri> uris=new ArrayList<>();
                                for (int i=0;i<imageMultipleResultEvent.getResult().size();i++){
                                    // Each chosen item's original path is parsed into a Uri, then
                                    // resolved to a file path before being added.
                                    uris.add(Uri.parse( ((MediaBean) imageMultipleResultEvent.getResult().get(i)).getOriginalPath()));
                                }
                                // A single pick uses the single-item addData; several picks are
                                // added together as one list.
                                if(uris.size()==1){
                                    other_publish_view.addData(new ImageBean(FileUtil.getRealFilePath(OtherPublishActivity.this, uris.get(0))));
                                }else{
                                    List<ImageBean> arr=new ArrayList<>();
                                    for (Uri url:uris) {
                                        arr.add(new ImageBean(FileUtil.getRealFilePath(OtherPublishActivity.this, url)));
                                    }
                                    other_publish_view.addData(arr);
                                }
                            }
                        })
                        .openGallery();
            }
        });
        // Renders the picker after its data, loader and listener are all set.
        other_publish_view.show();



    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_otherpublish_layout;
    }

    @Override
    protected void onDestroy() {
        // The client exists only if initLoaction ran, which happens in create mode.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        super.onDestroy();
    }


    //定位
    public void initLoaction() {
        // On success, the listener fills the bean, stops locating so the first good fix is kept,
        // and shows the address. On failure it only logs the error, leaving the bean unchanged.
        mLocationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                    initLocationDate(aMapLocation);
                    mLocationClient.stopLocation();
                    other_publish_location.setText(aMapLocation.getAddress());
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
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);
        if (mLocationClient != null) {
            mLocationClient.setLocationOption(option);
            // Stopping first makes startLocation begin a fresh request even if one is already
            // running.
            mLocationClient.stopLocation();
            mLocationClient.startLocation();
        }
    }


    /**
     * Copies a location fix into the shared bean. The district goes to area and the province to
     * provice, and the coordinates are stored as strings.
     */
    private void initLocationDate(AMapLocation aMapLocation) {
        locationReturnBean.address = aMapLocation.getAddress();
        locationReturnBean.longitude = String.valueOf(aMapLocation.getLongitude());
        locationReturnBean.latitude = String.valueOf(aMapLocation.getLatitude());
        locationReturnBean.area = aMapLocation.getDistrict();
        locationReturnBean.city = aMapLocation.getCity();
        locationReturnBean.provice = aMapLocation.getProvince();
    }


    //图片选择
    public void initSelectImg() {
        list = new ArrayList<>();
        other_publish_view.setImageLoaderInterface(new Loader());
        other_publish_view.setNewData(list);
        other_publish_view.setShowAnim(true);
        other_publish_view.setPickerListener(new ImageShowPickerListener() {
            @Override
            public void picOnClickListener(List<ImageShowPickerBean> list, int i, int i1) {

            }

            @Override
            public void delOnClickListener(int i, int i1) {

            }

            @Override
            public void addOnClickListener(int size) {
                RxGalleryFinal
                        .with(OtherPublishActivity.this)
                        .image()
                        .multiple()
                        .maxSize(size + 1)
                        .imageLoader(ImageLoaderType.PICASSO)
                        .subscribe(new RxBusResultDisposable<ImageMultipleResultEvent>() {
                            @Override
                            protected void onEvent(ImageMultipleResultEvent imageMultipleResultEvent) throws Exception {
                                List<Uri> uris=new ArrayList<>();
                                for (int i=0;i<imageMultipleResultEvent.getResult().size();i++){
                                    uris.add(Uri.parse( ((MediaBean) imageMultipleResultEvent.getResult().get(i)).getOriginalPath()));
                                }
                                if(uris.size()==1){
                                    other_publish_view.addData(new ImageBean(FileUtil.getRealFilePath(OtherPublishActivity.this, uris.get(0))));
                                }else{
                                    List<ImageBean> arr=new ArrayList<>();
                                    for (Uri url:uris) {
                                        arr.add(new ImageBean(FileUtil.getRealFilePath(OtherPublishActivity.this, url)));
                                    }
                                    other_publish_view.addData(arr);
                                }
                            }
                        })
                        .openGallery();
            }
        });
        other_publish_view.show();
    }

    @OnClick(R2.id.toolbar_image_back)
    public void toolbar_image_back() {
        finish();
    }

    @OnClick(R2.id.select_other_publish_location)
    public void select_other_publish_location() {
        // Opens the map route for a result, tagged with RequsetCode.
        ARouter.getInstance().build("/publish/map").navigation(OtherPublishActivity.this, RequsetCode);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result that has data for this request replaces the whole location bean, whatever the
        // resultCode.
        if (requestCode == RequsetCode && data != null) {
            locationReturnBean = (LocationReturnBean) data.getSerializableExtra("location");
            other_publish_location.setText(locationReturnBean.address);
        }
    }


    /**
     * Reached directly when there are no images, or from ossSort after every upload has returned.
     * It first closes the wait dialog shown by other_publish_submit.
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
        // With no images the picture list is sent empty; otherwise it is the comma-joined URL
        // string built by ossSort.
        if (other_publish_view.getDataList().size() == 0) {
            infoReq.listPicDetails = "";
        } else {
            infoReq.listPicDetails = date.toString();
        }
        infoReq.infoDescribe = other_publish_des.getText().toString();
        infoReq.phone = other_publish_phone.getText().toString();
        infoReq.title = other_publish_title.getText().toString();
        infoReq.urgent = 0;//(本页面没有选择紧急信息入口，这个参数没用)
        infoReq.infoMainPictury = "";
        infoReq.content = "";
        // Edits also carry infoId and infoDetailId and go through publishEditSubmit; other modes
        // create a new post.
        if(type==2){
            infoReq.infoId=infoId;
            infoReq.infoDetailId=infoDetailId;
            mPresenter.publishEditSubmit(infoReq);
        }else{
             mPresenter.PublishSubMit(infoReq);
        }
    }

    /**
     * Uploads may finish in any order, so results are sorted by pos to restore picker order. For
     * example, arrivals with pos 2, 0, 1 are joined as url0,url1,url2, after which the request is
     * submitted.
     */
    private void ossSort(List<OssImageUrl> list) {

        Observable.fromIterable(list)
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
                            // A comma is added only between entries, never before the first one.
                            if (date.length() > 0) {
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

    /**
     * Validator returns an error message, or null when the number is valid; on error the message
     * is shown as a toast and false is returned.
     */
    private boolean validatePhone(String text) {
        String error = Validator.checkPhone(text);//判断手机号格式
        if (error != null) {
            ToastUtil.ToastMsg(this, error);
            return false;
        }
        return true;
    }

    @Override
    public void PublishReturn(PublishReturnBean publishReturnBean) {
        // When pay is 0, a non-cancelable success dialog appears. Its button routes to the user's
        // publish list and only on arrival dismisses the dialog and finishes. Otherwise the screen
        // routes to payment with the order details and paytype 1, and this activity stays open.
        if (publishReturnBean.pay == 0) {//无需支付
            CustomDialog.show(this, R.layout.dialog_publish_success, new CustomDialog.OnBindView() {

                @Override
                public void onBind(final CustomDialog dialog, View v) {
                    Button viewById = (Button) v.findViewById(R.id.go_to_publish);
                    viewById.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ARouter.getInstance().build("/user/mypublish").navigation(OtherPublishActivity.this, new NavCallback() {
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
        } else {//需要支付，跳转到付款页面
            ARouter.getInstance().build("/pay/payment")
                    .withString("orderId", publishReturnBean.orderId)
                    .withString("title", publishReturnBean.title)
                    .withInt("totalPayMoney", publishReturnBean.totalPayMoney)
                    .withInt("paytype", 1)
                    .navigation();
        }
    }

    @OnClick(R2.id.other_publish_submit)
    public void other_publish_submit() {
        // Reset on every submit so a retry neither appends to earlier URLs nor counts stale upload
        // results.
        ossReturn.clear();
        osslist.clear();
        date = new StringBuffer();
        // Checks run in order: title, phone present, phone format, description. The first failure
        // shows a toast and returns before any upload starts.
        if(other_publish_title.getText().toString().isEmpty()){
            ToastUtil.ToastMsg(OtherPublishActivity.this,"请输入标题");
            return;
        }
        if(other_publish_phone.getText().toString().isEmpty()){
            ToastUtil.ToastMsg(OtherPublishActivity.this,"请输入手机号");
            return;
        }
        if(!validatePhone(other_publish_phone.getText().toString())){
            return;
        }
        if(other_publish_des.getText().toString().isEmpty()){
            ToastUtil.ToastMsg(OtherPublishActivity.this,"描述不能为空");
            return;
        }
        //获取选择图片的地址
        for (int i = 0; i < other_publish_view.getDataList().size(); i++) {
            OssImageUrl ossImageUrl = new OssImageUrl();
            // pos records the picker index that ossSort later uses to restore order.
            ossImageUrl.pos = i;
            ossImageUrl.filepath = ((ImageShowPickerBean) other_publish_view.getDataList().get(i)).getImageShowPickerUrl();
            osslist.add(ossImageUrl);
        }
        WaitDialog.show(this, "提交中..");
        // Each upload reports back separately; when the count of results reaches the image count
        // (e.g. the third result for three images), they are sorted and submitted.
        if (other_publish_view.getDataList().size() != 0) {
            photoImageController.getOssInfoFromServer(osslist, new PhotoImageController.OssReturn() {
                @Override
                public void onOssReturn(OssImageUrl value) {
                    ossReturn.add(value);
                    if (ossReturn.size() == osslist.size()) {
                        ossSort(ossReturn);
                    }
                }
            });
        } else {
            // With no images there is nothing to upload, so the request is submitted at once.
            submitDate();
        }

    }

    @Override
    public void PublishEditReturn(PublishReturnBean publishReturnBean) {
            // Same success flow as a paid-free create, but with the edit layout and no payment
            // branch.
            CustomDialog.show(this, R.layout.dialog_publishedit_success, new CustomDialog.OnBindView() {

                @Override
                public void onBind(final CustomDialog dialog, View v) {
                    Button viewById = (Button) v.findViewById(R.id.go_to_publish);
                    viewById.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ARouter.getInstance().build("/user/mypublish").navigation(OtherPublishActivity.this, new NavCallback() {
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
