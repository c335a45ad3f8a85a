/*
 * Shows and edits the user's shop profile: images, name, one-line description and location.
 * afterViews creates the presenter and requests the current shop info, which arrives in
 * ShopInfoRetrun. That callback fills the text fields, seeds locationReturnBean and loads the
 * image picker. Gallery picks are added to the picker, and the location row opens a map screen
 * whose result replaces locationReturnBean. Submitting validates the form and uploads every picker
 * image through PhotoImageController. Once the number of upload replies equals the number of
 * requests, submitDate builds a MineShopInfoBean for the presenter, and EditShopInfoRetrun shows a
 * dialog whose button closes the activity.
 */
package com.telvivo.side.android.yc_publish.ui.activity.publishdetail;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.finalteam.rxgalleryfinal.RxGalleryFinal;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.telvivo.side.android.jd_core.bean.OssImageUrl;
import com.telvivo.side.android.jd_core.http.token.YcTokenService;
import com.telvivo.side.android.jd_core.ui.activity.BaseMvpActivity;
import com.telvivo.side.android.jd_core.utils.FileUtil;
import com.telvivo.side.android.jd_core.utils.PhotoImageController;
import com.telvivo.side.android.jd_core.utils.StatusBarUtil;
import com.telvivo.side.android.jd_core.utils.ToastUtil;
import com.telvivo.side.android.jd_widget.imageshowpickerview.ImageShowPickerBean;
import com.telvivo.side.android.jd_widget.imageshowpickerview.ImageShowPickerListener;
import com.telvivo.side.android.jd_widget.imageshowpickerview.ImageShowPickerView;
import com.telvivo.side.android.yc_publish.ImageBean;
import com.telvivo.side.android.yc_publish.Loader;
import com.telvivo.side.android.yc_publish.R;
import com.telvivo.side.android.yc_publish.R2;
import com.telvivo.side.android.yc_publish.iview.publishdetail.MerchantsInfoView;
import com.telvivo.side.android.yc_publish.presenter.publishdetail.MerchantsInfoPresenter;
import com.telvivo.side.android.yc_publish.service.bean.LocationReturnBean;
import com.telvivo.side.android.yc_publish.service.bean.MineShopInfoBean;
import com.kongzue.dialog.v3.CustomDialog;
import com.kongzue.dialog.v3.WaitDialog;

import java.util.ArrayList;
import java.util.List;

public class MerchantsInfoActivity extends BaseMvpActivity<MerchantsInfoPresenter> implements MerchantsInfoView{
    @BindView(R2.id.merchants_edit_view)
    ImageShowPickerView merchants_edit_view;
    @BindView(R2.id.merchants_edit_name)
    TextView merchants_edit_name;
    @BindView(R2.id.merchants_edit_des)
    TextView merchants_edit_des;
    @BindView(R2.id.toolbar_text_center)
    TextView toolbar_text_center;
    List<ImageBean> list;
    /**
     * Starts empty and is set from the loaded shop info; submitDate sends it back unchanged as the
     * shop id.
     */
    private String shopId="";
    @BindView(R2.id.merchants_edit_locationtv)
    TextView  merchants_edit_locationtv;
    /**
     * Holds province, city, area, coordinates and address. It starts empty, is filled from the
     * server's shop info, and is replaced as a whole by a map result in onActivityResult.
     */
    private LocationReturnBean locationReturnBean=new LocationReturnBean();
    public AMapLocationListener mLocationListener;
    public AMapLocationClient mLocationClient = null;

    StringBuffer date = new StringBuffer();
    PhotoImageController photoImageController;
    /**
     * osslist holds one upload request per picker image, and ossReturn collects the upload
     * replies. Both are cleared at the start of every submit, so a repeated submit counts replies
     * afresh.
     */
    List<OssImageUrl> osslist=new ArrayList<>();
    List<OssImageUrl> ossReturn=new ArrayList<>();
    YcTokenService ycTokenService;
    private final int RequsetCode=8888;

    @Override
    public void afterViews() {
        StatusBarUtil.setStatusBarDarkTheme(mActivity, true);
        // The presenter gets this view as mView before the shop info request below is issued.
        mPresenter = new MerchantsInfoPresenter(this);
        photoImageController=new PhotoImageController(this);
        mPresenter.mView = this;
        toolbar_text_center.setText("商家信息");

        mPresenter.getMineShopInfo();



    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_merchantsinfo_layout;
    }

    @Override
    public void ShopInfoRetrun(MineShopInfoBean shopInfoBean) {

        merchants_edit_name.setText(shopInfoBean.getShopName());
        merchants_edit_des.setText(shopInfoBean.getShopIntroduce());
        merchants_edit_locationtv.setText(shopInfoBean.getShopAddress());
        // Copying the server's location parts here means a submit made without visiting the map
        // still sends the stored province, city, area and coordinates.
        locationReturnBean.provice=shopInfoBean.getProvice();
        locationReturnBean.city=shopInfoBean.getCity();
        locationReturnBean.area=shopInfoBean.getArea();
        locationReturnBean.latitude=shopInfoBean.getLatitude();
        locationReturnBean.longitude=shopInfoBean.getLongitude();
        locationReturnBean.address=shopInfoBean.getShopAddress();


        shopId=shopInfoBean.getShopId();
        List<ImageBean> imageBeans=new ArrayList<>();
        // An empty icon string leaves the picker's starting list empty. Otherwise the icon URL
        // becomes the single starting image.
        if (shopInfoBean.getShopIcon().equals("")){

            initLoadSelectImg(imageBeans);
        }else {
            imageBeans.add(new ImageBean(shopInfoBean.getShopIcon()));

        }



        initLoadSelectImg(imageBeans);

    }

    /**
     * Each call replaces the picker's data with imageBeans, installs the loader and a fresh
     * listener, enables animation and then calls show().
     */
    public void initLoadSelectImg(List<ImageBean> imageBeans) {
        list=new ArrayList<>();
        merchants_edit_view.setImageLoaderInterface(new Loader());
        merchants_edit_view.setNewData(imageBeans);
        merchants_edit_view.setShowAnim(true);


        merchants_edit_view.setPickerListener(new ImageShowPickerListener() {
            @Override
            public void picOnClickListener(List<ImageShowPickerBean> list, int pos, int a) {

            }
            @Override
            public void addOnClickListener(int a) {

                //选择图片
                RxGalleryFinal
                        .with(MerchantsInfoActivity.this)
                        .image()
                        .multiple()
                        .maxSize(a+1)
                        .imageLoader(ImageLoaderType.PICASSO)
                        .subscribe(new RxBusResultDisposable<ImageMultipleResultEvent>() {
                            @Override
                            protected void onEvent(ImageMultipleResultEvent imageMultipleResultEvent) throws Exception {
                                // Each picked image's original path is turned into a Uri, and
                                // FileUtil resolves it back into a real file path before it
                                // becomes an ImageBean.
                                List<Uri> resultlist=new ArrayList<>();
                                for (int i=0;i<imageMultipleResultEvent.getResult().size();i++){
                                    resultlist.add(Uri.parse(imageMultipleResultEvent .getResult().get(i).getOriginalPath()));
                                }
                                // A single pick is added as one bean. Several picks are gathered
                                // into a list and added in one call.
                                if (resultlist.size()==1){
                                    String realFilePath =
                                            FileUtil.getRealFilePath(MerchantsInfoActivity.this,resultlist.get(0) );
                                    merchants_edit_view.addData(new ImageBean(realFilePath));
                                }else {
                                    List<ImageBean> datas=new ArrayList<>();
                                    for (Uri path:resultlist){
                                        String realFilePath =
                                                FileUtil.getRealFilePath(MerchantsInfoActivity.this,path );
                                        datas.add(new ImageBean(realFilePath));
                                    }
                                    merchants_edit_view.addData(datas);
                                }

                            }
                        })
                        .openGallery();

            }

            @Override
            public void delOnClickListener(int position, int i) {

            }
        });
        merchants_edit_view.show();


    }
    @OnClick(R2.id.toolbar_image_back)
    public  void toolbar_image_back(){
        this.finish();
    }

    @OnClick(R2.id.merchants_edit_submit)
    public void merchants_edit_submit(){
        osslist.clear();
        ossReturn.clear();
        // Checks run in this order: images, then name, then description. The first failure shows a
        // toast and returns before any upload starts.
        if (merchants_edit_view.getDataList().size()==0){
            ToastUtil.ToastMsg(this,"商家图片不能为空");
            return;
        }
        if (merchants_edit_name.getText().toString().isEmpty()){
            ToastUtil.ToastMsg(this,"商家名称不能为空");
            return;
        }
        if (merchants_edit_des.getText().toString().isEmpty()){
            ToastUtil.ToastMsg(this,"一句话描述不能为空");
            return;
        }

        // Each upload request records the image's index in pos and its picker URL as filepath;
        // with three images the pos values are 0, 1 and 2.
        for (int i = 0; i < merchants_edit_view.getDataList().size(); i++) {
            OssImageUrl ossImageUrl = new OssImageUrl();
            ossImageUrl.pos=i;
            ossImageUrl.filepath=merchants_edit_view.getDataList().get(i).getImageShowPickerUrl();

            osslist.add(ossImageUrl);
        }

        // The wait dialog stays up until submitDate dismisses it.
        WaitDialog.show(this, "提交中..");
        if (merchants_edit_view.getDataList().size() != 0) {//判断有无图片
            // Each upload reply is appended to ossReturn, and submitDate runs only when the reply
            // count reaches the request count. For example, with three images only the third reply
            // triggers the save.
            photoImageController.getOssInfoFromServer(osslist, new PhotoImageController.OssReturn() {
                @Override
                public void onOssReturn(OssImageUrl ossImageUrl) {
                    ossReturn.add(ossImageUrl);
                    if (ossReturn.size() == osslist.size()) {
                        submitDate();
                    }

                }
            });
        }

    }


    public void submitDate() {
        WaitDialog.dismiss();

        MineShopInfoBean merchantsEditBean=new MineShopInfoBean();
        // The address comes from the text view, which shows either the loaded address or the
        // latest map pick.
        merchantsEditBean.setShopAddress(merchants_edit_locationtv.getText().toString());
        merchantsEditBean.setShopName(merchants_edit_name.getText().toString());
        // The shop icon is taken from ossUrl of the first reply to arrive, that is, the first
        // element appended to ossReturn.
        merchantsEditBean.setShopIcon(ossReturn.get(0).ossUrl);
        merchantsEditBean.setShopId(shopId);
        merchantsEditBean.setShopIntroduce(merchants_edit_des.getText().toString());
        merchantsEditBean.setCity(locationReturnBean.city);
        merchantsEditBean.setArea(locationReturnBean.area);
        merchantsEditBean.setProvice(locationReturnBean.provice);
        merchantsEditBean.setLatitude(locationReturnBean.latitude);
        merchantsEditBean.setLongitude(locationReturnBean.longitude);
        mPresenter.editMineShopInfo(merchantsEditBean);


    }

    @Override
    public void EditShopInfoRetrun(boolean isSuccess) {
        // The dialog is not cancelable, so it closes only through its button, which dismisses it
        // and finishes this activity.
        CustomDialog.show(this, R.layout.dialog_merchantsedit_success, new CustomDialog.OnBindView() {
            @Override
            public void onBind(final CustomDialog dialog, View v) {

                Button topay = (Button) v.findViewById(R.id.go_to_publish);
                topay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.doDismiss();
                        MerchantsInfoActivity.this.finish();
                    }
                });
            }

        }).setCancelable(false);
    }

    @OnClick(R2.id.merchants_edit_location)
    public void  merchants_edit_location(){
        // Opens the "/publish/map" route through ARouter for a result tagged with RequsetCode,
        // which onActivityResult matches.
        ARouter.getInstance()
                .build("/publish/map")
                .navigation(this,RequsetCode);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Only results for the map request that carry an intent are handled. A null intent leaves
        // the current location untouched; otherwise the whole bean is replaced and its address is
        // shown.
        if (requestCode==RequsetCode&&data!=null){
            LocationReturnBean returnBean=(LocationReturnBean)data.getSerializableExtra("location");
            locationReturnBean=returnBean;
            merchants_edit_locationtv.setText(returnBean.address);
        }
    }



}
