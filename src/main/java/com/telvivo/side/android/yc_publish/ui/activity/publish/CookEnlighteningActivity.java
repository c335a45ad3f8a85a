/*
 * A screen for posting or editing a cook apprenticeship listing: title, years, dishes, phone,
 * description, location and photos, sent to CookEnlighteningPresenter. afterViews branches on
 * type: 2 asks the presenter for the existing post, which comes back through PublishDetailDate to
 * fill the form and picker; any other value starts device location and an empty picker. Submitting
 * validates the fields, passes each picked image to PhotoImageController and, once every callback
 * is in, sorts them by original position in ossSort, which joins their URLs into date and calls
 * submitDate to build the InfoReq. Presenter results arrive in PublishReturn or PublishEditReturn.
 * locationReturnBean is written by the location callback, the map picker result and the loaded
 * detail, and the last write wins.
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
import com.telvivo.side.android.yc_publish.iview.publish.CookEnlighteningView;
import com.telvivo.side.android.yc_publish.presenter.publish.CookEnlighteningPresenter;
import com.telvivo.side.android.yc_publish.service.bean.CookEnlightBean;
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

public class CookEnlighteningActivity extends BaseMvpActivity<CookEnlighteningPresenter> implements CookEnlighteningView {


    /**
     * categoryId, title, infoId and type are filled from the launching intent by the route
     * injector; type 2 means editing the post named by infoId.
     */
    int categoryId;
    String title;
    @BindView(R2.id.toolbar_text_center)
    TextView toolbar_text_center;
    String infoId;
    int type;

    @BindView(R2.id.cook_enlightening_title)
    TextView cook_enlightening_title;
    @BindView(R2.id.cook_enlightening_location)
    TextView cook_enlightening_location;
    @BindView(R2.id.cook_enlightening_phone)
    TextView cook_enlightening_phone;
    @BindView(R2.id.cook_enlightening_goodat)
    TextView cook_enlightening_goodat;
    @BindView(R2.id.cook_enlightening_year)
    TextView cook_enlightening_year;
    @BindView(R2.id.cook_enlightening_submit)
    Button cook_enlightening_submit;
    @BindView(R2.id.it_picker_view)
    ImageShowPickerView it_picker_view;
    /**
     * Comma-joined image URLs for the request; replaced on each submit and filled by ossSort.
     */
    StringBuffer date=new StringBuffer();
    YcTokenService ycTokenService;
    @BindView(R2.id.cook_enlightening_des)
    TextView cook_enlightening_des;
    List<ImageBean> list;
    /**
     * One entry per picked image, holding its picker index in pos and its local path, built fresh
     * on each submit.
     */
    List<OssImageUrl> osslist = new ArrayList<>();
    /**
     * Results from getOssInfoFromServer in arrival order, which need not match picker order;
     * ossSort restores that order.
     */
    List<OssImageUrl> ossReturn = new ArrayList<OssImageUrl>();
    /**
     * Taken from the loaded post and sent back only when type is 2.
     */
    private String infoDetailId;
    @Override
    public void afterViews() {
        // The bean must exist before the location callback or PublishDetailDate writes into its
        // fields.
        locationReturnBean = new LocationReturnBean();
        photoImageController = new PhotoImageController(this);
        mPresenter = new CookEnlighteningPresenter(this);
        mPresenter.mView = this;
        StatusBarUtil.setStatusBarDarkTheme(mActivity, true);
        ycTokenService = new YcTokenService();
        toolbar_text_center.setText(title);

        // Edit mode loads the post instead of locating the device; the picker is set up later in
        // PublishDetailDate.
        if(type==2){
            cook_enlightening_submit.setText("修改发布");
            mPresenter.getPublishDetail(this.infoId, String.valueOf(this.categoryId));
        }else{
            initLoaction();
            initSelectImg();
        }


    }

    @Override
    public void PublishDetailDate(PublishDetailBean bean) {
        // Copying the stored location means an edit that never touches the location resubmits the
        // old one; coordinates become strings to match how initLocationDate stores them.
        infoDetailId=bean.getInfoDetailId();
        locationReturnBean.address = bean.getAddress();
        locationReturnBean.longitude = String.valueOf(bean.getLongitude());
        locationReturnBean.latitude = String.valueOf(bean.getLatitude());
        locationReturnBean.area = bean.getArea();
        locationReturnBean.city = bean.getCity();
        locationReturnBean.provice = bean.getProvice();
        cook_enlightening_title.setText(bean.getTitle());
        // The phone comes back encoded and is decoded with XORdecode, keyed by the post's infoSn.
        cook_enlightening_phone.setText(EncryptUtil.XORdecode(bean.getPhone(),bean.getInfoSn()));
        cook_enlightening_des.setText(bean.getInfoDescribe());
        cook_enlightening_location.setText(bean.getAddress());
        // content holds CookEnlightBean JSON with skillDishes and professionalLife, the same shape
        // submitDate writes.
        CookEnlightBean cookEnlightBean = new Gson().fromJson(bean.getContent(), CookEnlightBean.class);
        cook_enlightening_goodat.setText(cookEnlightBean.skillDishes);
        cook_enlightening_year.setText(cookEnlightBean.professionalLife);

        List<ImageBean> samplePath=new ArrayList<>();

        // An empty string means no images; otherwise paths are comma-separated, so "a.jpg,b.jpg"
        // yields two ImageBeans shown in that order.
        if(bean.getListPicDetails().equals("")){
            initLoadSelectImg(samplePath);
        }else{
            String [] imgs=bean.getListPicDetails().split(",");
            for (int i = 0; i <imgs.length ; i++) {
                samplePath.add(new ImageBean(imgs[i]));
            }
            initLoadSelectImg(samplePath);
        }

    }


    /**
     * Same picker setup as initSelectImg, except the picker is seeded with the post's existing
     * images instead of the empty list.
     */
    public void initLoadSelectImg(List<ImageBean> imageBeans) {
        list = new ArrayList<>();
        it_picker_view.setImageLoaderInterface(new Loader());
        it_picker_view.setNewData(imageBeans);
        it_picker_view.setShowAnim(true);
        //只处理动作逻辑，UI相关都在dataList中
        it_picker_view.setPickerListener(new ImageShowPickerListener() {
            @Override//点击添加
            public void addOnClickListener(int maxSelectSize) {
                // Opens a multi-select gallery; its result event carries each chosen item's
                // original path, which is turned into a Uri and then a real file path.
                RxGalleryFinal
                        .with(CookEnlighteningActivity.this)
                        .image()
                        .multiple()
                        .maxSize(maxSelectSize + 1)
                        .imageLoader(ImageLoaderType.PICASSO)
                        .subscribe(new RxBusResultDisposable<ImageMultipleResultEvent>() {
                            @Override
                            protected void onEvent(ImageMultipleResultEvent imageMultipleResultEvent) throws Exception {
                                List<Uri> uriList = new ArrayList<>();
                                for (int i = 0; i < imageMultipleResultEvent.getResult().size(); i++) {
                                    uriList.add(Uri.parse(imageMultipleResultEvent.getResult().get(i).getOriginalPath()));
                                }
                                // A single pick uses the single-item addData, several picks use
                                // the list form.
                                if (uriList.size() == 1) {
                                    it_picker_view.addData(new ImageBean(FileUtil.getRealFilePath(CookEnlighteningActivity.this, uriList.get(0))));
                                } else {
                                    List<ImageBean> imageBeans = new ArrayList<>();
                                    for (Uri uri : uriList) {
                                        imageBeans.add(new ImageBean(FileUtil.getRealFilePath(CookEnlighteningActivity.this, uri)));
                                    }
                                    it_picker_view.addData(imageBeans);
                                }
                            }
                        })
                        .openGallery();

            }

            // Deleting and tapping an image need no handling here; the picker keeps its own data
            // list.
            @Override//点击删除
            public void delOnClickListener(int pos, int imgPos) {

            }

            @Override//点击图片
            public void picOnClickListener(List<ImageShowPickerBean> previewList, int position, int imgPos) {

            }
        });
        it_picker_view.show();

    }

    /*
     * 对并发回来的oss图片地址进行排序
     *
     * */
    private void ossSort(List<OssImageUrl> ossReturn) {
        // Sorts ascending by pos, so results arriving as pos 2, 0, 1 are joined as 0, 1, 2,
        // matching the picker's order.
        Observable.fromIterable(ossReturn).toSortedList(new Comparator<OssImageUrl>() {
            @Override
            public int compare(OssImageUrl ossImageUrl, OssImageUrl t1) {
                if (ossImageUrl.pos > t1.pos) {// 如果 o1大,则 返回一个正值.
                    return 1;
                }
                if (ossImageUrl.pos < t1.pos) {// 如果 o1 小,则返回一个负值 .
                    return -1;
                }
                return 0;
            }
        }).subscribe(new SingleObserver<List<OssImageUrl>>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onSuccess(List<OssImageUrl> ossImageUrlList) {
                for (int i = 0; i < ossImageUrlList.size(); i++) {
                    // A comma goes only between entries: URLs u0 and u1 give "u0,u1".
                    if (date.length()>0){
                        date.append(",");
                    }
                    date.append(ossImageUrlList.get(i).ossUrl);

                }
                // Submission continues only after sorting succeeds.
                submitDate();
            }

            @Override
            public void onError(Throwable throwable) {

            }
        });
    }

    /**
     * Closes the wait dialog shown on submit, then builds the request from locationReturnBean, the
     * text fields and the joined image URLs.
     */
    private void submitDate(){
        WaitDialog.dismiss();
        InfoReq req = new InfoReq();
        req.address = locationReturnBean.address;
        req.area = locationReturnBean.area;
        req.categoryId = categoryId;
        req.city = locationReturnBean.city;
        req.provice = locationReturnBean.provice;
        req.latitude = locationReturnBean.latitude;
        req.longitude = locationReturnBean.longitude;
        // An empty picker sends an empty picture list regardless of what date holds.
        if (it_picker_view.getDataList().size() == 0) {
            req.listPicDetails = "";
        } else {
            req.listPicDetails = date.toString();
        }
        req.infoDescribe = cook_enlightening_des.getText().toString();
        req.phone = cook_enlightening_phone.getText().toString();
        req.title = cook_enlightening_title.getText().toString();
        // Urgency is fixed at 0 and the main picture is left empty.
        req.urgent = 0;
        req.infoMainPictury = "";
        CookEnlightBean enlightBean = new CookEnlightBean();
        enlightBean.professionalLife = cook_enlightening_year.getText().toString();
        enlightBean.skillDishes = cook_enlightening_goodat.getText().toString();
        // Only skillDishes and professionalLife go into content, as JSON.
        req.content = new Gson().toJson(enlightBean);

        // An edit must carry infoId and infoDetailId so the presenter updates the existing post;
        // otherwise a new post is published.
        if(type==2){
            req.infoId =infoId;
            req.infoDetailId=infoDetailId;
            mPresenter.publishEditSubmit(req);
        }else{
            mPresenter.PublishSubMit(req);
        }
    }

    /**
     * Picker setup for a new post, starting from an empty list.
     */
    public void initSelectImg() {
        list = new ArrayList<>();
        it_picker_view.setImageLoaderInterface(new Loader());
        it_picker_view.setNewData(list);
        it_picker_view.setShowAnim(true);
        //只处理动作逻辑，UI相关都在dataList中
        it_picker_view.setPickerListener(new ImageShowPickerListener() {
            @Override//点击添加
            public void addOnClickListener(int maxSelectSize) {
                RxGalleryFinal
                        .with(CookEnlighteningActivity.this)
                        .image()
                        .multiple()
                        .maxSize(maxSelectSize + 1)
                        .imageLoader(ImageLoaderType.PICASSO)
                        .subscribe(new RxBusResultDisposable<ImageMultipleResultEvent>() {
                            @Override
                            protected void onEvent(ImageMultipleResultEvent imageMultipleResultEvent) throws Exception {
                                List<Uri> uriList = new ArrayList<>();
                                for (int i = 0; i < imageMultipleResultEvent.getResult().size(); i++) {
                                    uriList.add(Uri.parse(imageMultipleResultEvent.getResult().get(i).getOriginalPath()));
                                }
                                if (uriList.size() == 1) {
                                    it_picker_view.addData(new ImageBean(FileUtil.getRealFilePath(CookEnlighteningActivity.this, uriList.get(0))));
                                } else {
                                    List<ImageBean> imageBeans = new ArrayList<>();
                                    for (Uri uri : uriList) {
                                        imageBeans.add(new ImageBean(FileUtil.getRealFilePath(CookEnlighteningActivity.this, uri)));
                                    }
                                    it_picker_view.addData(imageBeans);
                                }
                            }
                        })
                        .openGallery();

            }

            @Override//点击删除
            public void delOnClickListener(int pos, int imgPos) {

            }

            @Override//点击图片
            public void picOnClickListener(List<ImageShowPickerBean> previewList, int position, int imgPos) {

            }
        });
        it_picker_view.show();

    }



    @Override
    public int getLayoutId() {
        return R.layout.activity_cookenlightening_layout;
    }

    @Override
    protected void onDestroy() {
        // The location client exists only when initLoaction ran, which does not happen in edit
        // mode.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        super.onDestroy();
    }

    @OnClick(R2.id.toolbar_image_back)
    public void toolbar_image_back() {
        finish();
    }


    public AMapLocationListener mLocationListener;
    public AMapLocationClient mLocationClient = null;

    /**
     * The listener stops the client after the first successful fix, then stores the fix in
     * locationReturnBean and shows its address; failures are only logged and the client keeps
     * trying.
     */
    public void initLoaction() {
        mLocationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {

                if (amapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {

                    initLocationDate(amapLocation);
                    mLocationClient.stopLocation();
                    cook_enlightening_location.setText(amapLocation.getAddress());
                } else {
                    //定位失败
                    Log.e("AmapError", "location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());
                }

            }
        };

        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

        // 初始化定位
        mLocationClient = new AMapLocationClient(getApplicationContext());

        mLocationClient.setLocationListener(mLocationListener);

        if (null != mLocationClient) {
            //设置定位模式为高精度模式
            mLocationClient.setLocationOption(mLocationOption);
            // Stopping before starting makes a repeated call begin a fresh request.
            mLocationClient.stopLocation();
            mLocationClient.startLocation(); // 开始定位
        }
    }


    PhotoImageController photoImageController;

    @OnClick(R2.id.cook_enlightening_submit)
    public void cook_enlightening_submit() {
        // Per-submit state is reset so a second submit does not append URLs to those from the
        // first.
        ossReturn.clear();
        osslist.clear();
        date = new StringBuffer();
        // Checks run in order and the first failure shows a toast and stops; the phone must be
        // non-empty and then pass validatePhone.
        if (cook_enlightening_title.getText().toString().isEmpty()) {
            ToastUtil.ToastMsg(this, "请输入标题");
            return;
        }
        if (cook_enlightening_year.getText().toString().isEmpty()) {
            ToastUtil.ToastMsg(this, "请输入职业年限");
            return;
        }
        if (cook_enlightening_goodat.getText().toString().isEmpty()) {
            ToastUtil.ToastMsg(this, "请输入擅长菜品");
            return;
        }
        if (cook_enlightening_phone.getText().toString().isEmpty()) {
            ToastUtil.ToastMsg(this, "请输入手机号");
            return;
        }
        if(!validatePhone(cook_enlightening_phone.getText().toString())){
            return;
        }
        if (cook_enlightening_des.getText().toString().isEmpty()) {
            ToastUtil.ToastMsg(this, "请输入收徒描述");
            return;
        }

        // pos records each image's picker index so the returned URLs can be reordered.
        for (int i = 0; i < it_picker_view.getDataList().size(); i++) {
            OssImageUrl ossImageUrl = new OssImageUrl();
            ossImageUrl.pos = i;
            ossImageUrl.filepath = it_picker_view.getDataList().get(i).getImageShowPickerUrl();
            osslist.add(ossImageUrl);
        }
        WaitDialog.show(this, "提交中..");
        // With images, submission waits until ossReturn holds as many results as osslist: for
        // three images the third callback triggers ossSort. With none, it submits at once.
        if (it_picker_view.getDataList().size() != 0) {
            photoImageController.getOssInfoFromServer(osslist, new PhotoImageController.OssReturn() {
                @Override
                public void onOssReturn(OssImageUrl photoImageUrl) {
                    ossReturn.add(photoImageUrl);
                    if (ossReturn.size() == osslist.size()) {
                        ossSort(ossReturn);
                    }
                }
            });
        } else {
            submitDate();
        }


    }

    private LocationReturnBean locationReturnBean;
    /**
     * Request code used for the map picker, so onActivityResult can recognise its result.
     */
    private final int RequsetCode = 8888;

    @OnClick(R2.id.select_cook_location)
    public void select_cook_location() {
        // Opens the map route for a result, which returns in onActivityResult.
        ARouter.getInstance()
                .build("/publish/map")
                .navigation(this, RequsetCode);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is accepted on a matching code with non-null data, whatever resultCode is,
        // and replaces the whole location bean.
        if (requestCode == RequsetCode && data != null) {
            locationReturnBean = (LocationReturnBean) data.getSerializableExtra("location");
            cook_enlightening_location.setText(locationReturnBean.address);
        }
    }

    /**
     * District is stored as area and province as provice, the field names InfoReq uses.
     */
    private void initLocationDate(AMapLocation amapLocation) {
        locationReturnBean.address = amapLocation.getAddress();
        locationReturnBean.longitude = String.valueOf(amapLocation.getLongitude());
        locationReturnBean.latitude = String.valueOf(amapLocation.getLatitude());
        locationReturnBean.area = amapLocation.getDistrict();
        locationReturnBean.city = amapLocation.getCity();
        locationReturnBean.provice = amapLocation.getProvince();
    }

    @Override
    public void PublishReturn(PublishReturnBean bean) {
        // When pay is 0, a success dialog is shown; any other value opens the payment route with
        // the order id, title, total and paytype 1.
        if (bean.pay == 0) {
            com.kongzue.dialog.v3.CustomDialog.show(this, R.layout.dialog_publish_success, new CustomDialog.OnBindView() {
                @Override
                public void onBind(CustomDialog dialog, View v) {
                    Button button = v.findViewById(R.id.go_to_publish);
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The activity finishes only after the my-publish screen has arrived,
                            // and the dialog cannot be cancelled, so the button is the way out.
                            ARouter.getInstance().build("/user/mypublish").navigation(CookEnlighteningActivity.this, new NavCallback() {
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
            Postcard postcard = ARouter.getInstance().build("/pay/payment");
            postcard.withString("orderId", bean.orderId).withString("title", bean.title).withInt("totalPayMoney", bean.totalPayMoney).withInt("paytype", 1).navigation();

        }
    }

    @Override
    public void PublishEditReturn(PublishReturnBean publishReturnBean) {
        // An edit always gets the success dialog; there is no payment branch here.
        com.kongzue.dialog.v3.CustomDialog.show(this, R.layout.dialog_publishedit_success, new CustomDialog.OnBindView() {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                Button button = v.findViewById(R.id.go_to_publish);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ARouter.getInstance().build("/user/mypublish").navigation(CookEnlighteningActivity.this, new NavCallback() {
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

    /**
     * Validator.checkPhone returns null for a valid number, otherwise a message that is shown as a
     * toast.
     */
    private boolean validatePhone(String phone) {
        String errorMessage = Validator.checkPhone(phone);
        if (errorMessage != null) {
            ToastUtil.ToastMsg(this,errorMessage);
            return false;
        }
        return true;
    }
}
