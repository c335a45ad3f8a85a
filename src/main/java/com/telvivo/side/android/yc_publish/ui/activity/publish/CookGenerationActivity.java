/*
 * Screen for creating or editing a cook substitution post with a title, phone, description,
 * location, end date and pictures. In new mode (type other than 2) it starts a one-shot AMap
 * location fix and opens an empty picker. In edit mode (type 2) it asks the presenter for the
 * existing post, and PublishDetailDate fills the form. On submit, the form is validated and the
 * pictures are uploaded through PhotoImageController. The returned URLs are sorted by their
 * original position and joined into the date buffer, and submitDate then builds an InfoReq for the
 * publish or edit call. The presenter reports back through PublishReturn or PublishEditReturn,
 * which show a dialog or open payment.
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
import com.telvivo.side.android.yc_publish.iview.publish.CookGenerationView;
import com.telvivo.side.android.yc_publish.presenter.publish.CookGenerationPresenter;
import com.telvivo.side.android.yc_publish.service.bean.CookGenerationBean;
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

public class CookGenerationActivity extends BaseMvpActivity<CookGenerationPresenter>
   implements
   CookGenerationView
{
  /**
   * Route fields filled from intent extras by the ARouter injector; type 2 switches the whole
   * screen into edit mode.
   */
  @Autowired
  int              categoryId;
  @Autowired
  String           title;
  @Autowired
  String           infoId;
  @Autowired
  int              type;

  @BindView(R.id.toolbar_text_center)
  TextView         toolbar_text_center;

  @BindView(R.id.cook_generation_view)
  ImageShowPickerView
                           cook_generation_view;

  @BindView(R.id.cook_generation_time)
  TextView                 cook_generation_time;
  @BindView(R.id.cook_generation_location)
  TextView                 cook_generation_location;
  @BindView(R.id.cook_generation_title)
  TextView                 cook_generation_title;
  @BindView(R.id.cook_generation_phone)
  TextView                 cook_generation_phone;
  @BindView(R.id.cook_generation_des)
  TextView                 cook_generation_des;
  @BindView(R.id.cook_generation_submit)
  Button                   cook_generation_submit;

  /**
   * Chosen end date; it is set either by the date picker or from the loaded post, and submitDate
   * reads its milliseconds.
   */
  Date                     timeDate;

  /**
   * Comma-joined uploaded picture URLs in picker order; rebuilt on every submit and sent as
   * listPicDetails.
   */
  StringBuffer             date        = new StringBuffer();

  List<ImageBean>          list;
  PhotoImageController     photoImageController;
  YcTokenService           ycTokenService;

  /**
   * Upload jobs, one per picker image with pos equal to its index; the number of jobs is the count
   * that completed uploads must reach.
   */
  List<OssImageUrl>        osslist     = new ArrayList<>();
  /**
   * Upload results as they arrive, in arbitrary order; ossSort restores the picker order using
   * pos.
   */
  List<OssImageUrl>        ossReturn   = new ArrayList<>();

  /**
   * Request code that marks results coming back from the map screen in onActivityResult.
   */
  private final int        RequsetCode = 8888;

  /**
   * Location sent with the post; filled by the GPS fix, by the loaded post or by the map screen,
   * whichever happens last.
   */
  private LocationReturnBean locationReturnBean;
  /**
   * Only known after PublishDetailDate runs; it is sent with edit submissions.
   */
  private String             infoDetailId;

  @Override
  public void afterViews() {
    // The presenter is created and given this view before any request is made, because
    // getPublishDetail below calls back into it.
    locationReturnBean = new LocationReturnBean();
    photoImageController = new PhotoImageController(this);

    locationReturnBean = new LocationReturnBean();
    photoImageController = new PhotoImageController(this);
    ycTokenService = new YcTokenService();
    mPresenter = new CookGenerationPresenter(this);
    mPresenter.mView = this;
    StatusBarUtil.setStatusBarDarkTheme(mActivity, true);
    toolbar_text_center.setText(title);
    // Edit mode skips the location fix and the empty picker; PublishDetailDate sets both up from
    // the server data instead.
    if (type == 2) {
      /**
       * 修改发布
       */
      cook_generation_submit.setText("修改发布");
      mPresenter.getPublishDetail(infoId, String.valueOf(categoryId));
    } else {
      initLoaction();
      initSelectImg();
    }
  }

  @Override
  public void PublishDetailDate(PublishDetailBean result) {
    infoDetailId = result.getInfoDetailId();
    locationReturnBean.address = result.getAddress();

    locationReturnBean.longitude = String.valueOf(result.getLongitude());
    locationReturnBean.latitude = String.valueOf(result.getLatitude());
    locationReturnBean.area = result.getArea();
    locationReturnBean.city = result.getCity();
    locationReturnBean.provice = result.getProvice();

    cook_generation_title.setText(result.getTitle());
    // The phone is stored encoded; XORdecode with the post's info serial turns it back into
    // display text.
    cook_generation_phone.setText(EncryptUtil.XORdecode(result.getPhone(), result.getInfoSn()));
    cook_generation_des.setText(result.getInfoDescribe());
    cook_generation_location.setText(result.getAddress());
    // Content is a JSON CookGenerationBean; only replaceEnd_time is read, both for the shown date
    // and for timeDate, so an unchanged date is resubmitted as is.
    Gson gson = new Gson();
    CookGenerationBean cookGenerationBean = gson
       .fromJson(result.getContent(), CookGenerationBean.class);
    String timeV = TimeConvertUtil.timeStamp2Date(cookGenerationBean.replaceEnd_time);
    cook_generation_time.setText(timeV);
    timeDate = new Date(cookGenerationBean.replaceEnd_time);

    List<ImageBean> list = new ArrayList<>();
    // An empty picture string gives an empty picker; otherwise each comma-separated entry becomes
    // one image, e.g. "u1,u2" gives two ImageBeans.
    if (result.getListPicDetails().equals("")) {
      initLoadSelectImg(list);
    } else {
      String[] cart = result.getListPicDetails().split(",");
      for (int i = 0; i < cart.length; i++) {
        list.add(new ImageBean(cart[i]));
      }
      initLoadSelectImg(list);
    }
  }

  /**
   * Same picker setup as initSelectImg, but it starts from the post's existing images; the list
   * field is reset even though the picker receives urls.
   */
  public void initLoadSelectImg(List<ImageBean> urls) {
    list = new ArrayList<>();
    cook_generation_view.setImageLoaderInterface(new Loader());
    cook_generation_view.setNewData(urls);
    cook_generation_view.setShowAnim(true);
    cook_generation_view.setPickerListener(new ImageShowPickerListener() {

      @Override
      public void addOnClickListener(int addSize) {
        //图片选择
        RxGalleryFinal
           .with(CookGenerationActivity.this)
           .image()
           .multiple()
           .maxSize(addSize + 1)
           .imageLoader(ImageLoaderType.PICASSO)
           .subscribe(new RxBusResultDisposable<ImageMultipleResultEvent>() {
             @Override
             protected void onEvent(ImageMultipleResultEvent imageMultipleResultEvent)
                throws Exception {

               List<Uri> uriList = new ArrayList<>();
               for (int i = 0; i < imageMultipleResultEvent.getResult().size(); i++) {
                 uriList
                    .add(
                       Uri.parse(imageMultipleResultEvent.getResult().get(i).getOriginalPath()));
               }
               // One result is added as a single ImageBean and several as one batch; an empty
               // result adds an empty batch.
               if (uriList.size() == 1) {
                 cook_generation_view.addData(new ImageBean(FileUtil.getRealFilePath(
                    CookGenerationActivity.this, uriList.get(0))));
               } else {
                 List<ImageBean> imageBeans = new ArrayList<>();
                 for (Uri uri : uriList) {
                   imageBeans.add(new ImageBean(FileUtil.getRealFilePath(
                      CookGenerationActivity.this, uri)));
                 }
                 cook_generation_view.addData(imageBeans);
               }

             }

           })
           .openGallery();
      }

      // Delete and preview clicks need no handling here; the picker view keeps its own data list,
      // and submit reads it back.
      @Override
      public void delOnClickListener(int delPos, int dataSize) {

      }

      @Override
      public void picOnClickListener(
         List<ImageShowPickerBean> imageList, int showImageUrlPos, int totalSize) {
      }
    });

    /**
     * 展示视图
     */
    cook_generation_view.show();
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_cookgeneration_layout;
  }

  //声明定位回调监听器
  public AMapLocationListener mLocationListener;
  /**
   * Created by initLoaction only, so it stays null in edit mode; onDestroy checks for this.
   */
  public AMapLocationClient   mLocationClient = null;

  /**
   * Requests a single high-accuracy fix; the listener stops the client after the first success, so
   * later updates do not overwrite the location.
   */
  public void initLoaction() {
    mLocationListener = new AMapLocationListener() {
      @Override
      public void onLocationChanged(AMapLocation amapLocation) {
        // Only a successful fix updates locationReturnBean and the address text; errors are
        // logged, and the field stays empty until the user picks on the map.
        if (amapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
          initLocationDate(amapLocation);
          mLocationClient.stopLocation();
          cook_generation_location.setText(amapLocation.getAddress());
        } else {
          Log.e("AmapError",
             "location Error, ErrCode:" + amapLocation.getErrorCode() + ", errInfo:"
                + amapLocation.getErrorInfo());
        }
      }
    };
    AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
    //高精度定位模式
    mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
    mLocationClient = new AMapLocationClient(getApplicationContext());
    //设置定位监听
    mLocationClient.setLocationListener(mLocationListener);
    if (null != mLocationClient) {
      mLocationClient.setLocationOption(mLocationOption);
      // Stopping before starting resets a client that might already be running.
      mLocationClient.stopLocation();
      //开始定位
      mLocationClient.startLocation();
    }
  }

  @Override
  protected void onDestroy() {
    // Releases the location client before the activity is torn down; skipped in edit mode, where
    // no client exists.
    if (mLocationClient != null) {
      mLocationClient.onDestroy();
    }
    super.onDestroy();
  }

  private void initLocationDate(AMapLocation amapLocation) {
    locationReturnBean.address = amapLocation.getAddress();
    locationReturnBean.longitude = String.valueOf(amapLocation.getLongitude());
    locationReturnBean.latitude = String.valueOf(amapLocation.getLatitude());
    locationReturnBean.area = amapLocation.getDistrict();
    locationReturnBean.city = amapLocation.getCity();
    locationReturnBean.provice = amapLocation.getProvince();

  }

  /**
   * Sets up an empty picker for a new post. Its add button opens a multi-select gallery, and the
   * picked files are appended to the picker's own data list, which submit later reads.
   */
  public void initSelectImg() {
    list = new ArrayList<>();
    cook_generation_view.setImageLoaderInterface(new Loader());
    cook_generation_view.setNewData(list);
    cook_generation_view.setShowAnim(true);
    cook_generation_view.setPickerListener(new ImageShowPickerListener() {

      @Override
      public void addOnClickListener(int addSize) {
        //图片选择
        RxGalleryFinal
           .with(CookGenerationActivity.this)
           .image()
           .multiple()
           .maxSize(addSize + 1)
           .imageLoader(ImageLoaderType.PICASSO)
           .subscribe(new RxBusResultDisposable<ImageMultipleResultEvent>() {
             @Override
             protected void onEvent(ImageMultipleResultEvent imageMultipleResultEvent)
                throws Exception {

               List<Uri> uriList = new ArrayList<>();
               for (int i = 0; i < imageMultipleResultEvent.getResult().size(); i++) {
                 uriList
                    .add(
                       Uri.parse(imageMultipleResultEvent.getResult().get(i).getOriginalPath()));
               }
               if (uriList.size() == 1) {
                 cook_generation_view.addData(new ImageBean(FileUtil.getRealFilePath(
                    CookGenerationActivity.this, uriList.get(0))));
               } else {
                 List<ImageBean> imageBeans = new ArrayList<>();
                 for (Uri uri : uriList) {
                   imageBeans.add(new ImageBean(FileUtil.getRealFilePath(
                      CookGenerationActivity.this, uri)));
                 }
                 cook_generation_view.addData(imageBeans);
               }

             }

           })
           .openGallery();
      }

      @Override
      public void delOnClickListener(int delPos, int dataSize) {

      }

      @Override
      public void picOnClickListener(
         List<ImageShowPickerBean> imageList, int showImageUrlPos, int totalSize) {
      }
    });

    /**
     * 展示视图
     */
    cook_generation_view.show();
  }


  /**
   * Opens a looping wheel date picker that starts on today.
   */
  @OnClick(R.id.cook_generation_time_layout)
  public void cook_generation_time_layout() {
    DatePicker picker = new DatePicker(this);
    picker.setCanLoop(true);
    picker.setWheelModeEnable(true);
    picker.setTopPadding(15);
    picker.setRangeStart(2019, 1, 1);
    picker.setRangeEnd(2111, 1, 11);
    Calendar calendar = Calendar.getInstance();
    // Calendar.MONTH counts from 0, hence the + 1 to match the picker's month numbering.
    picker.setSelectedItem(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
       calendar.get(Calendar.DAY_OF_MONTH));

    picker.setWeightEnable(true);
    picker.setLineColor(0xFF000000);
    picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
      @Override
      public void onDatePicked(String year, String month, String day) {
        cook_generation_time.setText(year + "/" + month + "/" + day);
        // The visible text uses slashes, while timeDate is parsed from a dash-separated string
        // with a fixed 13:00:00 time of day.
        timeDate = TimeConvertUtil.parseServerTime(year + "-" + month + "-" + day
           + " 13:00:00");
      }
    });
    picker.show();
  }

  @OnClick({ R.id.toolbar_image_back })
  public void toolbar_image_back() {
    finish();
  }

  /**
   * Opens the map picker for a result; the choice comes back in onActivityResult under
   * RequsetCode.
   */
  @OnClick({ R.id.select_cook_generation_location })
  public void select_cook_generation_location() {
    ARouter.getInstance()
       .build("/publish/map")
       .navigation(this, RequsetCode);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Any result code is accepted as long as data is present, and the whole locationReturnBean is
    // replaced by the "location" extra.
    if (requestCode == RequsetCode && data != null) {
      locationReturnBean = (LocationReturnBean) data.getSerializableExtra("location");
      cook_generation_location.setText(locationReturnBean.address);
    }
  }

  /**
   * Final step of a submit, reached either directly when there are no pictures or from ossSort
   * after all uploads have returned.
   */
  private void submitDate() {
    // Closes the wait dialog opened in cook_generation_submit before the request is sent.
    WaitDialog.dismiss();
    InfoReq infoReq = new InfoReq();
    infoReq.address = locationReturnBean.address;
    infoReq.area = locationReturnBean.area;
    infoReq.categoryId = categoryId;

    infoReq.city = locationReturnBean.city;

    infoReq.provice = locationReturnBean.provice;
    infoReq.latitude = locationReturnBean.latitude;
    infoReq.longitude = locationReturnBean.longitude;
    // With no pictures, listPicDetails is sent as an empty string instead of the date buffer.
    if (cook_generation_view.getDataList().size() == 0) {
      infoReq.listPicDetails = "";
    } else {
      infoReq.listPicDetails = date.toString();
    }

    infoReq.infoDescribe = cook_generation_des.getText().toString();
    infoReq.phone = cook_generation_phone.getText().toString();
    infoReq.title = cook_generation_title.getText().toString();
    infoReq.urgent = 0;
    infoReq.infoMainPictury = "";
    // Relies on timeDate having been set by the picker or by PublishDetailDate, because the time
    // text check in submit only looks at the label.
    long l = timeDate.getTime();
    Gson gson = new Gson();
    CookGenerationBean cookGenerationBean = new CookGenerationBean();
    cookGenerationBean.replaceEnd_time = l;
    // Start and end time both receive the same chosen milliseconds.
    cookGenerationBean.replaceStartTime = l;
    String json = gson.toJson(cookGenerationBean);
    infoReq.content = json;
    // Edit mode sends the route's infoId and the loaded infoDetailId through publishEditSubmit;
    // every other type creates a new post.
    if (type == 2) {
      infoReq.infoId = infoId;
      infoReq.infoDetailId = infoDetailId;
      mPresenter.publishEditSubmit(infoReq);
    } else {
      mPresenter.PublishSubMit(infoReq);
    }
  }

  /**
   * Sorts the upload results by pos, joins their URLs into the date buffer and then submits. For
   * example, returns with pos 2, 0, 1 are reordered to 0, 1, 2 and become "url0,url1,url2".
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
         public void onSuccess(List<OssImageUrl> ossReturns) {
           for (int i = 0; i < ossReturns.size(); i++) {
             // A comma goes before every URL except the first, so the buffer holds no leading or
             // trailing comma.
             if (date.length() > 0) {
               date.append(",");
             }
             date.append(ossReturns.get(i).ossUrl);

           }
           submitDate();
         }

         @Override
         public void onError(Throwable e) {

         }
       });
  }

  @OnClick({ R.id.cook_generation_submit })
  public void cook_generation_submit() {
    // Clears the previous attempt's uploads and URL buffer, so a retry does not append to old
    // results.
    ossReturn.clear();
    osslist.clear();
    date = new StringBuffer();
    // Checks run in form order and stop at the first failure; each shows its own toast, and the
    // phone format check follows only when the phone is not empty.
    if (cook_generation_title.getText().toString().isEmpty()) {
      ToastUtil.ToastMsg(this, "请输入标题");
      return;
    }

    if (cook_generation_time.getText().toString().isEmpty()) {
      ToastUtil.ToastMsg(this, "请选择代班时间");
      return;
    }
    if (cook_generation_phone.getText().toString().isEmpty()) {
      ToastUtil.ToastMsg(this, "请输入手机号");
      return;
    }
    if (!validatePhone(cook_generation_phone.getText().toString())) {
      return;
    }
    if (cook_generation_des.getText().toString().isEmpty()) {
      ToastUtil.ToastMsg(this, "描述不能为空");
      return;
    }

    // Builds one upload job per picker image and records its index in pos so the order can be
    // restored later.
    for (int i = 0; i < cook_generation_view.getDataList().size(); i++) {
      OssImageUrl ossReturn = new OssImageUrl();
      ossReturn.pos = i;
      ossReturn.filepath = cook_generation_view.getDataList().get(i).getImageShowPickerUrl();
      osslist.add(ossReturn);
    }
    // The wait dialog stays open until submitDate dismisses it.
    WaitDialog.show(this, "提交中..");

    if (cook_generation_view.getDataList().size() != 0) {
      // Each upload reports back separately; the submit continues only once the number of returns
      // equals the number of jobs.
      photoImageController.getOssInfoFromServer(osslist, new PhotoImageController.OssReturn() {
        @Override
        public void onOssReturn(OssImageUrl ossReturn) {
          // Qualified with the class name because both the callback parameter and the loop
          // variable above are also named ossReturn.
          CookGenerationActivity.this.ossReturn.add(ossReturn);
          if (CookGenerationActivity.this.ossReturn.size() == osslist.size()) {
            ossSort(CookGenerationActivity.this.ossReturn);

          }
        }
      });
    } else {
      submitDate();
    }


  }

  /**
   * Validator.checkPhone returns an error message for a bad number and null for a good one; the
   * message is shown as a toast.
   */
  private boolean validatePhone(String phone) {
    String mobile = Validator.checkPhone(phone);
    if (mobile != null) {
      ToastUtil.ToastMsg(this, mobile);
      return false;
    }

    return true;
  }

  @Override
  public void PublishReturn(PublishReturnBean result) {
    if (result.pay == 0) {
      CustomDialog dialog = CustomDialog
         .show(this, R.layout.dialog_publish_success, new CustomDialog.OnBindView() {
           @Override
           public void onBind(CustomDialog customDialog, View v) {
             ((Button) v.findViewById(R.id.go_to_publish))
                .setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                    ARouter.getInstance().build("/user/mypublish")
                       .navigation(CookGenerationActivity.this, new NavCallback() {
                         @Override
                         public void onArrival(Postcard postcard) {
                           // The dialog is dismissed and this activity finished only after
                           // navigation has arrived, so the user never sees a blank screen in
                           // between.
                           customDialog.doDismiss();
                           finish();
                         }
                       });
                  }
                });
           }
         });
      // Not cancelable, so the dialog can only be left through its button, which also closes this
      // screen.
      dialog.setCancelable(false);

    } else {

      ARouter.getInstance()
         .build("/pay/payment")
         .withString("orderId", result.orderId)
         .withString("title", result.title)
         .withInt("totalPayMoney", result.totalPayMoney)
         .withInt("paytype", 1)
         .navigation();
    }
  }

  @Override
  public void PublishEditReturn(PublishReturnBean result) {
    // Edits have no payment step: the edit success layout is shown, and its button leads to the
    // post list, the same way as for a new post.
    CustomDialog dialog = CustomDialog
       .show(this, R.layout.dialog_publishedit_success, new CustomDialog.OnBindView() {
         @Override
         public void onBind(CustomDialog customDialog, View v) {
           ((Button) v.findViewById(R.id.go_to_publish)).setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
               ARouter.getInstance().build("/user/mypublish")
                  .navigation(CookGenerationActivity.this, new NavCallback() {
                    @Override
                    public void onArrival(Postcard postcard) {
                      customDialog.doDismiss();
                      finish();
                    }
                  });
             }
           });
         }
       });
    dialog.setCancelable(false);
  }

}
