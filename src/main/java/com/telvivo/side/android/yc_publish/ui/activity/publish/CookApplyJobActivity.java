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
import com.telvivo.side.android.yc_publish.iview.publish.CookApplyJobView;
import com.telvivo.side.android.yc_publish.presenter.publish.CookApplyJobPresenter;
import com.telvivo.side.android.yc_publish.service.bean.CookApplyJobBean;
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
 * 厨师求职发布/修改（type为2时修改）
 */
public class CookApplyJobActivity extends BaseMvpActivity<CookApplyJobPresenter> implements CookApplyJobView {

    @BindView(R2.id.toolbar_text_center)
    TextView toolbar_text_center;
    @BindView(R2.id.cook_job_location)
    TextView cook_job_location;
    @BindView(R2.id.cook_job_view)
    ImageShowPickerView cook_job_view;
    @BindView(R2.id.cook_job_title)
    TextView cook_job_title;
    @BindView(R2.id.cook_job_year)
    TextView cook_job_year;
    @BindView(R2.id.cook_job_phone)
    TextView cook_job_phone;
    @BindView(R2.id.cook_job_des)
    TextView cook_job_des;
    @BindView(R2.id.cook_job_submit)
    Button cook_job_submit;

    @Autowired(name = "categoryId")
    int categoryId;
    @Autowired(name = "title")
    String title;
    @Autowired(name = "infoId")
    String infoId;
    @Autowired(name = "type")
    int type;//2修改

    StringBuffer date = new StringBuffer();
    List<OssImageUrl> osslist = new ArrayList<>();
    List<OssImageUrl> ossReturn = new ArrayList<>();
    PhotoImageController photoImageController;
    private LocationReturnBean locationReturnBean;
    private String infoDetailId;
    private final int RequsetCode = 8888;

    public AMapLocationListener mLocationListener;
    public AMapLocationClient mLocationClient = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_cookapplyjob_layout;
    }

    @Override
    public void afterViews() {
        StatusBarUtil.setStatusBarDarkTheme(mActivity, true);
        toolbar_text_center.setText(title);
        locationReturnBean = new LocationReturnBean();
        photoImageController = new PhotoImageController(this);
        mPresenter = new CookApplyJobPresenter(this);
        mPresenter.mView = this;
        if (type == 2) {
            cook_job_submit.setText("修改发布");
            mPresenter.getPublishDetail(infoId, String.valueOf(categoryId));
        } else {
            initLoaction();
            initLoadSelectImg(new ArrayList<ImageBean>());
        }
    }

    @Override
    public void PublishDetailDate(PublishDetailBean bean) {
        infoDetailId = bean.getInfoDetailId();
        locationReturnBean.address = bean.getAddress();
        locationReturnBean.longitude = String.valueOf(bean.getLongitude());
        locationReturnBean.latitude = String.valueOf(bean.getLatitude());
        locationReturnBean.area = bean.getArea();
        locationReturnBean.city = bean.getCity();
        locationReturnBean.provice = bean.getProvice();
        cook_job_title.setText(bean.getTitle());
        // 手机号以信息编号为密钥做了异或编码
        cook_job_phone.setText(EncryptUtil.XORdecode(bean.getPhone(), bean.getInfoSn()));
        cook_job_des.setText(bean.getInfoDescribe());
        cook_job_location.setText(bean.getAddress());
        CookApplyJobBean cookApplyJobBean = new Gson().fromJson(bean.getContent(), CookApplyJobBean.class);
        cook_job_year.setText(cookApplyJobBean.workTime);
        List<ImageBean> list = new ArrayList<>();
        if (!bean.getListPicDetails().equals("")) {
            String[] split = bean.getListPicDetails().split(",");
            for (int i = 0; i < split.length; i++) {
                list.add(new ImageBean(split[i]));
            }
        }
        initLoadSelectImg(list);
    }

    public void initLoadSelectImg(List<ImageBean> list) {
        cook_job_view.setImageLoaderInterface(new Loader());
        cook_job_view.setNewData(list);
        cook_job_view.setShowAnim(true);
        cook_job_view.setPickerListener(new ImageShowPickerListener() {
            @Override
            public void addOnClickListener(int remainNum) {
                RxGalleryFinal
                        .with(CookApplyJobActivity.this)
                        .image()
                        .multiple()
                        .maxSize(remainNum + 1)
                        .imageLoader(ImageLoaderType.PICASSO)
                        .subscribe(new RxBusResultDisposable<ImageMultipleResultEvent>() {
                            @Override
                            protected void onEvent(ImageMultipleResultEvent imageMultipleResultEvent) throws Exception {
                                List<ImageBean> imageBeans = new ArrayList<>();
                                for (int i = 0; i < imageMultipleResultEvent.getResult().size(); i++) {
                                    Uri uri = Uri.parse(imageMultipleResultEvent.getResult().get(i).getOriginalPath());
                                    imageBeans.add(new ImageBean(FileUtil.getRealFilePath(CookApplyJobActivity.this, uri)));
                                }
                                cook_job_view.addData(imageBeans);
                            }
                        })
                        .openGallery();
            }

            @Override
            public void delOnClickListener(int position, int remainNum) {

            }

            @Override
            public void picOnClickListener(List<ImageShowPickerBean> list, int position, int remainNum) {

            }
        });
        cook_job_view.show();
    }

    public void initLoaction() {
        mLocationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                if (amapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                    initLocationDate(amapLocation);
                    mLocationClient.stopLocation();
                    cook_job_location.setText(amapLocation.getAddress());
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
        mLocationClient = new AMapLocationClient(getApplicationContext());
        mLocationClient.setLocationListener(mLocationListener);
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.stopLocation();
        mLocationClient.startLocation();
    }

    private void initLocationDate(AMapLocation amapLocation) {
        locationReturnBean.address = amapLocation.getAddress();
        locationReturnBean.longitude = String.valueOf(amapLocation.getLongitude());
        locationReturnBean.latitude = String.valueOf(amapLocation.getLatitude());
        locationReturnBean.area = amapLocation.getDistrict();
        locationReturnBean.city = amapLocation.getCity();
        locationReturnBean.provice = amapLocation.getProvince();
    }

    @Override
    protected void onDestroy() {
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        super.onDestroy();
    }

    @OnClick(R2.id.toolbar_image_back)
    public void toolbar_image_back() {
        finish();
    }

    @OnClick(R2.id.select_cookjob_location)
    public void select_cook_location() {
        ARouter.getInstance().build("/publish/map").navigation(this, RequsetCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RequsetCode && data != null) {
            locationReturnBean = (LocationReturnBean) data.getSerializableExtra("location");
            cook_job_location.setText(locationReturnBean.address);
        }
    }

    @OnClick(R2.id.cook_job_submit)
    public void cook_job_submit() {
        ossReturn.clear();
        osslist.clear();
        date = new StringBuffer();
        if (cook_job_title.getText().toString().isEmpty()) {
            ToastUtil.ToastMsg(this, "请输入标题");
            return;
        }
        if (cook_job_year.getText().toString().isEmpty()) {
            ToastUtil.ToastMsg(this, "请输入工作年限");
            return;
        }
        if (cook_job_phone.getText().toString().isEmpty()) {
            ToastUtil.ToastMsg(this, "请输入手机号");
            return;
        }
        if (!validatePhone(cook_job_phone.getText().toString())) {
            return;
        }
        if (cook_job_des.getText().toString().isEmpty()) {
            ToastUtil.ToastMsg(this, "描述不能为空");
            return;
        }
        for (int i = 0; i < cook_job_view.getDataList().size(); i++) {
            OssImageUrl ossImageUrl = new OssImageUrl();
            ossImageUrl.pos = i;
            ossImageUrl.filepath = cook_job_view.getDataList().get(i).getImageShowPickerUrl();
            osslist.add(ossImageUrl);
        }
        WaitDialog.show(this, "提交中..");
        if (cook_job_view.getDataList().size() != 0) {
            photoImageController.getOssInfoFromServer(osslist, new PhotoImageController.OssReturn() {
                @Override
                public void onOssReturn(OssImageUrl ossImageUrl) {
                    ossReturn.add(ossImageUrl);
                    if (ossReturn.size() == osslist.size()) {
                        ossSort(ossReturn);
                    }
                }
            });
        } else {
            submitDate();
        }
    }

    /*
     * 对并发回来的图片地址按选择顺序排序
     */
    private void ossSort(List<OssImageUrl> ossImageUrls) {
        Observable.fromIterable(ossImageUrls).toSortedList(new Comparator<OssImageUrl>() {
            @Override
            public int compare(OssImageUrl o1, OssImageUrl o2) {
                return Integer.compare(o1.pos, o2.pos);
            }
        }).subscribe(new SingleObserver<List<OssImageUrl>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(List<OssImageUrl> sorted) {
                for (int i = 0; i < sorted.size(); i++) {
                    if (date.length() > 0) {
                        date.append(",");
                    }
                    date.append(sorted.get(i).ossUrl);
                }
                submitDate();
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    private void submitDate() {
        WaitDialog.dismiss();
        InfoReq req = new InfoReq();
        req.address = locationReturnBean.address;
        req.area = locationReturnBean.area;
        req.categoryId = categoryId;
        req.city = locationReturnBean.city;
        req.provice = locationReturnBean.provice;
        req.latitude = locationReturnBean.latitude;
        req.longitude = locationReturnBean.longitude;
        if (cook_job_view.getDataList().size() == 0) {
            req.listPicDetails = "";
        } else {
            req.listPicDetails = date.toString();
        }
        req.infoDescribe = cook_job_des.getText().toString();
        req.phone = cook_job_phone.getText().toString();
        req.title = cook_job_title.getText().toString();
        req.urgent = 0;
        req.infoMainPictury = "";
        CookApplyJobBean cookApplyJobBean = new CookApplyJobBean();
        cookApplyJobBean.workTime = cook_job_year.getText().toString();
        req.content = new Gson().toJson(cookApplyJobBean);
        if (type == 2) {
            req.infoId = infoId;
            req.infoDetailId = infoDetailId;
            mPresenter.publishEditSubmit(req);
        } else {
            mPresenter.PublishSubMit(req);
        }
    }

    private boolean validatePhone(String phone) {
        String errorMsg = Validator.checkPhone(phone);
        if (errorMsg != null) {
            ToastUtil.ToastMsg(this, errorMsg);
            return false;
        }
        return true;
    }

    @Override
    public void PublishReturn(PublishReturnBean bean) {
        if (bean.pay == 0) {
            showSuccessDialog(R.layout.dialog_publish_success);
        } else {
            ARouter.getInstance().build("/pay/payment")
                    .withString("orderId", bean.orderId)
                    .withString("title", bean.title)
                    .withInt("totalPayMoney", bean.totalPayMoney)
                    .withInt("paytype", 1)
                    .navigation();
        }
    }

    @Override
    public void PublishEditReturn(PublishReturnBean bean) {
        showSuccessDialog(R.layout.dialog_publishedit_success);
    }

    private void showSuccessDialog(int layoutId) {
        CustomDialog.show(this, layoutId, new CustomDialog.OnBindView() {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                Button go_to_publish = v.findViewById(R.id.go_to_publish);
                go_to_publish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ARouter.getInstance().build("/user/mypublish").navigation(CookApplyJobActivity.this, new NavCallback() {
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
