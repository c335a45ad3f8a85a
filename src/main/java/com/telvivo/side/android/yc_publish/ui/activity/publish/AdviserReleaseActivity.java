/*
 * Screen for creating or editing an adviser post: it gathers title, descriptions, company, years,
 * phone, price, location and pictures, then sends them as one InfoReq through
 * AdviserReleasePresenter. A type of 2 loads an existing post into the form and submits an edit;
 * any other type starts device location with an empty picture picker and submits a new post.
 * Submitting validates the fields in order and uploads any pictures through PhotoImageController.
 * It then waits until every upload has reported, orders the returned URLs by picture position and
 * joins them with commas before building the request. PublishReturn and PublishEditReturn handle
 * the server's answer by showing a success dialog or opening payment.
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
import com.telvivo.side.android.yc_publish.iview.publish.AdviserReleaseView;
import com.telvivo.side.android.yc_publish.presenter.publish.AdviserReleasePresenter;
import com.telvivo.side.android.yc_publish.service.bean.AdviserReleaseBean;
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

public class AdviserReleaseActivity extends BaseMvpActivity<AdviserReleasePresenter> implements AdviserReleaseView {

    /**
     * Request code for the map picker; onActivityResult accepts location data only under this
     * code.
     */
    private final int RequsetCode = 8888;

    @BindView(R.id.toolbar_text_center)
    TextView toolbar_text_center;
    @Autowired
    String title;
    @BindView(R.id.adviser_release_title)
    TextView adviser_release_title;
    @BindView(R.id.adviser_release_linedes)
    TextView adviser_release_linedes;
    @BindView(R.id.adviser_release_job)
    TextView adviser_release_job;
    @BindView(R.id.adviser_release_year)
    TextView adviser_release_year;
    @BindView(R.id.adviser_release_phone)
    TextView adviser_release_phone;
    @BindView(R.id.adviser_release_price)
    TextView adviser_release_price;
    @BindView(R.id.adviser_release_mydes)
    TextView adviser_release_mydes;
    @BindView(R.id.adviser_release_des)
    TextView adviser_release_des;
    @BindView(R.id.adviser_release_location)
    TextView adviser_release_location;
    @BindView(R.id.adviser_release_view)
    ImageShowPickerView adviser_release_view;
    @BindView(R.id.adviser_release_submit)
    Button adviser_release_submit;

    @Autowired
    int categoryId;

    @Autowired
    String infoId;
    /**
     * 2 selects edit mode in afterViews and submitDate; every other value is handled as a new
     * post.
     */
    @Autowired
    int type;

    /**
     * Detail id of the post being edited, set by PublishDetailDate and sent back only in edit
     * mode.
     */
    private String infoDetailId;
    List<ImageBean> list;
    /**
     * Location sent with the post. It is filled by the device fix or by the edited post's detail,
     * or replaced outright by the map picker's result, whichever happens last.
     */
    private LocationReturnBean locationReturnBean;
    public AMapLocationListener mLocationListener;
    /**
     * Comma-joined uploaded picture URLs built by ossSort; each submit swaps in a fresh buffer so
     * earlier URLs do not carry over.
     */
    StringBuffer date = new StringBuffer();
    /**
     * osslist holds one entry per picture to upload, with pos set to its index in the picker;
     * ossReturn collects upload results as they arrive, in any order.
     */
    List<OssImageUrl> osslist = new ArrayList<>();
    List<OssImageUrl> ossReturn = new ArrayList<>();
    PhotoImageController photoImageController;
    YcTokenService ycTokenService;

    @Override
    public void afterViews() {
        StatusBarUtil.setStatusBarDarkTheme(mActivity, true);
        // The presenter is created and given this view before either branch below issues a request
        // through it.
        mPresenter = new AdviserReleasePresenter(this);
        mPresenter.mView = this;
        toolbar_text_center.setText(title);
        // Created before either branch so submitDate can read the location fields even when no
        // location has been set.
        locationReturnBean = new LocationReturnBean();
        photoImageController = new PhotoImageController(this);

        ycTokenService = new YcTokenService();
        // In edit mode neither device location nor the empty picker is set up; PublishDetailDate
        // fills the fields, location and pictures from the existing post.
        if (type == 2) {
            //编辑页面
            adviser_release_submit.setText("修改发布");
            mPresenter.getPublishDetail(infoId, String.valueOf(categoryId));
        } else {
            initLoaction();
            initSelectImg();
        }
    }

    @Override
    public void PublishDetailDate(PublishDetailBean data) {
        // Copies the stored location into locationReturnBean so that an edit with no new location
        // resubmits the same place.
        infoDetailId = data.getInfoDetailId();
        locationReturnBean.address = data.getAddress();
        // Coordinates are stored as strings, for example a longitude of 120.15 becomes "120.15",
        // the same form initLocationDate uses.
        locationReturnBean.longitude = String.valueOf(data.getLongitude());
        locationReturnBean.latitude = String.valueOf(data.getLatitude());
        locationReturnBean.area = data.getArea();
        locationReturnBean.city = data.getCity();
        locationReturnBean.provice = data.getProvice();
        adviser_release_title.setText(data.getTitle());
        // The stored phone is passed through EncryptUtil.XORdecode with the post's infoSn, so the
        // field shows the decoded number.
        adviser_release_phone.setText(EncryptUtil.XORdecode(data.getPhone(),data.getInfoSn()));
        adviser_release_des.setText(data.getInfoDescribe());
        adviser_release_location.setText(data.getAddress());
        // The content field is JSON with the same shape submitDate writes from AdviserReleaseBean,
        // carrying the adviser-specific fields.
        AdviserReleaseBean adviserReleaseBean = (new Gson().fromJson(data.getContent(), AdviserReleaseBean.class));
        adviser_release_linedes.setText(adviserReleaseBean.getIntroduce());
        adviser_release_mydes.setText(adviserReleaseBean.getSelfIntroduction());
        adviser_release_job.setText(adviserReleaseBean.getTakeOffice());
        adviser_release_des.setText(adviserReleaseBean.getSolution());
        // Offer is numeric, so appending an empty string turns it into text, e.g. 3000 shows as
        // "3000".
        adviser_release_price.setText(adviserReleaseBean.getOffer() + "");
        adviser_release_year.setText(adviserReleaseBean.getWorkTime());
        List<ImageBean> list = new ArrayList<>();
        // An empty picture string gives an empty picker; otherwise it is split on commas, e.g.
        // "a.jpg,b.jpg" gives two ImageBean entries in that order, the order ossSort produces when
        // submitting.
        if (data.getListPicDetails().equals("")) {
            initLoadSelectImg(list);
        } else {
            String[] listimage = data.getListPicDetails().split(",");
            for (int i = 0; i < listimage.length; i++) {
                list.add(new ImageBean(listimage[i]));
            }
            initLoadSelectImg(list);

        }


    }

    /**
     * Sets up the picture picker preloaded with the edited post's pictures; apart from that
     * initial data, picking works as in initSelectImg.
     */
    public void initLoadSelectImg(List<ImageBean> list) {
        ///加载编辑页面的图片数据
        this.list = new ArrayList<>();
        adviser_release_view.setImageLoaderInterface(new Loader());
        adviser_release_view.setNewData(list);
        adviser_release_view.setShowAnim(true);
        adviser_release_view.setPickerListener(new ImageShowPickerListener() {
            @Override
            public void addOnClickListener(int maxSize) {
                // The gallery opens for multiple images with maxSize + 1 as its limit, and the
                // picked images come back through onEvent.
                RxGalleryFinal.with(AdviserReleaseActivity.this).image().multiple().maxSize(maxSize + 1).imageLoader(ImageLoaderType.PICASSO)
                        .subscribe(new RxBusResultDisposable<ImageMultipleResultEvent>() {
                            @Override
                            protected void onEvent(ImageMultipleResultEvent imageRadioResultEvent) throws Exception {
                                List<Uri> list1 = new ArrayList<>();
                                for (int i = 0; i < imageRadioResultEvent.getResult().size(); i++) {
                                    // Each picked image's original path is parsed to a Uri and
                                    // then turned back into a file path by
                                    // FileUtil.getRealFilePath before it is added.
                                    list1.add(Uri.parse(imageRadioResultEvent.getResult().get(i).getOriginalPath()));
                                }
                                //加载完毕
                                if (list1.size() == 1) {
                                    // A single pick is added as one ImageBean; several picks are
                                    // added together as a list in one call.
                                    adviser_release_view.addData(new ImageBean(FileUtil.getRealFilePath(AdviserReleaseActivity.this, list1.get(0))));
                                } else {
                                    List<ImageBean> list = new ArrayList<>();
                                    for (Uri uri : list1) {
                                        list.add(new ImageBean(FileUtil.getRealFilePath(AdviserReleaseActivity.this, uri)));
                                    }
                                    adviser_release_view.addData(list);
                                }
                            }
                        }).openGallery();

            }

            @Override
            public void delOnClickListener(int position, int currentDelete) {

            }

            @Override
            public void picOnClickListener(List<ImageShowPickerBean> imagePaths, int position, int allposition) {

            }
        });
        adviser_release_view.show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_adviserrelease_layout;
    }

    /**
     * 初始化定位
     */
    public void initLoaction() {

        // The listener keeps the first successful fix: it stores the address parts in
        // locationReturnBean, stops further updates and shows the address. A failed fix is only
        // logged and leaves the current location unchanged.
        mLocationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                //可在其中解析amapLocation获取相应内容。
                if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                    //可在其中解析amapLocation获取相应内容。
                    initLocationDate(aMapLocation);
                    mLocationClient.stopLocation();
                    adviser_release_location.setText(aMapLocation.getAddress());
                } else {
                    //定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息，详见错误码表。
                    Log.e("AmapError", "location Error, ErrCode:"
                            + aMapLocation.getErrorCode() + ", errInfo:"
                            + aMapLocation.getErrorInfo());
                }
            }
        };

        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//可选，默认高精度，设置定位模式，可选的模式有高精度、仅设备、仅网络。
        // Kept in a field so onDestroy can release it; the client exists only in new-post mode.
        mLocationClient = new AMapLocationClient(getApplicationContext());
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);
        //给定位客户端对象设置定位参数
        if (null != mLocationClient) {

            mLocationClient.setLocationOption(option);
            //设置场景模式后最好调用一次stop，再调用start以保证场景模式生效
            mLocationClient.stopLocation();
            //启动定位
            mLocationClient.startLocation();
        }
    }

    /**
     * Stays null in edit mode, which is why onDestroy checks it before releasing.
     */
    public AMapLocationClient mLocationClient = null;

    @Override
    protected void onDestroy() {
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * Overwrites every location field with the fix, so a place chosen on the map before the fix
     * arrives is replaced by the device location.
     */
    private void initLocationDate(AMapLocation aMapLocation) {
        //地址
        locationReturnBean.address = aMapLocation.getAddress();
        //经度
        locationReturnBean.longitude = String.valueOf(aMapLocation.getLongitude());
        //纬度
        locationReturnBean.latitude = String.valueOf(aMapLocation.getLatitude());
        //区县
        locationReturnBean.area = aMapLocation.getDistrict();
        //城市
        locationReturnBean.city = aMapLocation.getCity();
        //省份
        locationReturnBean.provice = aMapLocation.getProvince();
    }

    /**
     * Sets up an empty picker for a new post; picked images are appended through the same gallery
     * flow as in edit mode.
     */
    public void initSelectImg() {

        list = new ArrayList<>();
        adviser_release_view.setImageLoaderInterface(new Loader());
        adviser_release_view.setNewData(list);
        adviser_release_view.setShowAnim(true);
        adviser_release_view.setPickerListener(new ImageShowPickerListener() {
            @Override
            public void addOnClickListener(int maxSize) {
                RxGalleryFinal.with(AdviserReleaseActivity.this).image().multiple().maxSize(maxSize + 1).imageLoader(ImageLoaderType.PICASSO)
                        .subscribe(new RxBusResultDisposable<ImageMultipleResultEvent>() {
                            @Override
                            protected void onEvent(ImageMultipleResultEvent imageRadioResultEvent) throws Exception {
                                List<Uri> list = new ArrayList<>();
                                for (int i = 0; i < imageRadioResultEvent.getResult().size(); i++) {
                                    list.add(Uri.parse(imageRadioResultEvent.getResult().get(i).getOriginalPath()));
                                }
                                //加载完毕
                                if (list.size() == 1) {
                                    adviser_release_view.addData(new ImageBean(FileUtil.getRealFilePath(AdviserReleaseActivity.this, list.get(0))));
                                } else {
                                    List<ImageBean> list1 = new ArrayList<>();
                                    for (Uri uri : list) {
                                        list1.add(new ImageBean(FileUtil.getRealFilePath(AdviserReleaseActivity.this, uri)));
                                    }
                                    adviser_release_view.addData(list1);
                                }
                            }
                        }).openGallery();
            }

            @Override
            public void delOnClickListener(int position, int currentDelete) {

            }

            @Override
            public void picOnClickListener(List<ImageShowPickerBean> imagePaths, int position, int allposition) {

            }
        });
        adviser_release_view.show();
    }

    @OnClick(R.id.toolbar_image_back)
    public void toolbar_image_back() {
        finish();
    }

    //去选择定位位置
    @OnClick(R.id.select_adviserrelease_location)
    public void select_adviserrelease_location() {
        // Opens the map picker for a result under RequsetCode; the chosen place comes back in
        // onActivityResult.
        ARouter.getInstance().build("/publish/map").navigation(this, RequsetCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code and a non-null intent are checked, so any return carrying data
        // replaces the whole location object, coordinates included.
        if (requestCode == RequsetCode && data != null) {
            locationReturnBean = (LocationReturnBean) data.getSerializableExtra("location");
            adviser_release_location.setText(locationReturnBean.address);
        }

    }

    @OnClick(R.id.adviser_release_submit)
    public void adviser_release_submit() {
        // Results of any earlier attempt are cleared first, so a repeated tap starts with empty
        // upload lists and an empty URL buffer.
        ossReturn.clear();
        osslist.clear();
        date = new StringBuffer();
        // Checks run in screen order and stop at the first failure with a toast; nothing is
        // uploaded until every check passes.
        if (adviser_release_title.getText().toString().isEmpty()) {
            ToastUtil.ToastMsg(this, "请输入标题");
            return;
        }
        if (adviser_release_linedes.getText().toString().isEmpty()) {
            ToastUtil.ToastMsg(this, "请输入一句话描述");
            return;
        }
        if (adviser_release_job.getText().toString().isEmpty()) {
            ToastUtil.ToastMsg(this, "请输入任职公司");
            return;
        }
        if (adviser_release_year.getText().toString().isEmpty()) {
            ToastUtil.ToastMsg(this, "请输入工作年限");
            return;
        }
        if (adviser_release_phone.getText().toString().isEmpty()) {
            ToastUtil.ToastMsg(this, "请输入手机号");
            return;
        }
        if(!validatePhone(adviser_release_phone.getText().toString())){
            return;
        }
        if (adviser_release_price.getText().toString().isEmpty()) {
            ToastUtil.ToastMsg(this, "请输入顾问报价");
            return;
        }
        // Integer.valueOf rejects decimals and values beyond int range, e.g. "3000" passes while
        // "3000.5" and "3000000000" are refused; a signed value such as "-5" is accepted.
        try {
            Integer.valueOf(adviser_release_price.getText().toString());
        } catch (NumberFormatException e) {
            ToastUtil.ToastMsg(this, "顾问报价请输入整数");
            return;
        }
        if (adviser_release_mydes.getText().toString().isEmpty()) {
            ToastUtil.ToastMsg(this, "请输入自我简介");
            return;
        }
        if (adviser_release_des.getText().toString().isEmpty()) {
            ToastUtil.ToastMsg(this, "请输入擅长疑难问题解决");
            return;
        }

        // pos records each picture's place in the picker so that upload results, which may return
        // out of order, can be put back in that order.
        for (int i = 0; i < adviser_release_view.getDataList().size(); i++) {
            OssImageUrl oss = new OssImageUrl();
            oss.pos = i;
            oss.filepath = adviser_release_view.getDataList().get(i).getImageShowPickerUrl();
            osslist.add(oss);
        }
        // The wait dialog is dismissed only in submitDate, so it stays up until every picture has
        // reported back.
        WaitDialog.show(this, "提交中..");
        if(adviser_release_view.getDataList().size() != 0){
            // Each upload calls onOssReturn when it finishes; only the call that brings ossReturn
            // to the size of osslist triggers sorting and submission, e.g. with three pictures the
            // third result starts ossSort.
            photoImageController.getOssInfoFromServer(osslist, new PhotoImageController.OssReturn() {
                @Override
                public void onOssReturn(OssImageUrl Oss) {
                    ossReturn.add(Oss);
                    if (ossReturn.size() == osslist.size()) {
                        ossSort(ossReturn);
                    }
                }
            });
        }else {
            // With no pictures the request goes out directly, with an empty picture list.
            submitDate();
        }

    }
    /**
     * Builds the InfoReq from the current location, the form text and the joined picture URLs,
     * then sends it as an edit when type is 2 or as a new adviser post otherwise.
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
        // Checking the picker again sends an empty string when there are no pictures, whatever the
        // date buffer holds.
        if(adviser_release_view.getDataList().size()==0){
            infoReq.listPicDetails = "";
        }else {
            infoReq.listPicDetails = date.toString();
        }
        infoReq.infoDescribe = adviser_release_des.getText().toString();
        infoReq.phone = adviser_release_phone.getText().toString();
        infoReq.title = adviser_release_title.getText().toString();
        infoReq.urgent = 0;
        infoReq.infoMainPictury = "";
        AdviserReleaseBean adviserReleaseBean = new AdviserReleaseBean();
        adviserReleaseBean.setWorkTime(adviser_release_year.getText().toString());
        adviserReleaseBean.setChefName("");
        // The price must be a whole number within int range; adviser_release_submit rejects
        // anything else before the upload starts.
        adviserReleaseBean.setOffer(Integer.valueOf(adviser_release_price.getText().toString()));
        adviserReleaseBean.setSolution(adviser_release_des.getText().toString());
        adviserReleaseBean.setTakeOffice(adviser_release_job.getText().toString());
        adviserReleaseBean.setSelfIntroduction(adviser_release_mydes.getText().toString());
        adviserReleaseBean.setIntroduce(adviser_release_linedes.getText().toString());
        // The adviser-only fields travel as a JSON string in content, the same field
        // PublishDetailDate parses when editing.
        infoReq.content = new Gson().toJson(adviserReleaseBean);
        if (type == 2) {
            // An edit needs both ids: infoId from the route and infoDetailId from the loaded
            // detail.
            infoReq.infoId = infoId;
            infoReq.infoDetailId = infoDetailId;
            mPresenter.publishEditSubmit(infoReq);
        } else {
            mPresenter.PublishAdviserSubMit(infoReq);
        }
    }

    /**
     * Sorts the upload results by pos, joins their URLs into date and then submits.
     */
    private void ossSort(List<OssImageUrl> ossReturn) {
        Observable.fromIterable(ossReturn).toSortedList(new Comparator<OssImageUrl>() {
            @Override
            public int compare(OssImageUrl o1, OssImageUrl o2) {
                // Ascending order by pos: results returned as pos 2, 0, 1 come out as 0, 1, 2.
                if (o1.pos > o2.pos) {
                    return 1;
                } else if (o1.pos < o2.pos) {
                    return -1;
                } else {
                    return 0;
                }
            }
        }).subscribe(new SingleObserver<List<OssImageUrl>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(List<OssImageUrl> ossImageUrls) {
                for (int i = 0; i < ossImageUrls.size(); i++) {
                    // A comma goes only between URLs, so three results give "u0,u1,u2" with no
                    // leading or trailing comma.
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
     * Validator.checkPhone returns an error message for a bad number and null for a valid one; the
     * message is shown as a toast.
     */
    private boolean validatePhone(String value){
        String error = Validator.checkPhone(value);
        if(error != null){
            ToastUtil.ToastMsg(this,error);
            return false;
        }
        return true;
    }
    @Override
    public void PublishReturn(PublishReturnBean data) {
        // When pay is 0 a success dialog appears; any other value opens the payment route with the
        // order id, title, amount and paytype 1, and this screen stays open.
        if (data.pay == 0) {
            // The dialog cannot be cancelled by the user. Its button leads to the user's post
            // list, and the dialog is closed and this screen finished only after that navigation
            // has arrived.
            CustomDialog.show(this, R.layout.dialog_publish_success, new CustomDialog.OnBindView() {
                @Override
                public void onBind(CustomDialog dialog, View rootView) {
                    Button go_to_publish = rootView.findViewById(R.id.go_to_publish);
                    go_to_publish.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ARouter.getInstance().build("/user/mypublish").navigation(AdviserReleaseActivity.this, new NavCallback() {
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
            ARouter.getInstance().build("/pay/payment").withString("orderId", data.orderId).withString("title", data.title).withInt("totalPayMoney", data.totalPayMoney).withInt("paytype", 1).navigation();
        }
    }

    @Override
    public void PublishEditReturn(PublishReturnBean data) {
        // An edit always ends in the success dialog, with no payment branch, and leaves the screen
        // the same way as PublishReturn's success path.
        CustomDialog.show(this, R.layout.dialog_publishedit_success, new CustomDialog.OnBindView() {
            @Override
            public void onBind(CustomDialog dialog, View rootView) {
                Button go_to_publish = rootView.findViewById(R.id.go_to_publish);
                go_to_publish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ARouter.getInstance().build("/user/mypublish").navigation(AdviserReleaseActivity.this, new NavCallback() {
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
