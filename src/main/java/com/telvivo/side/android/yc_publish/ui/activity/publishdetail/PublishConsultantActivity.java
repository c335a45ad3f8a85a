/*
 * Displays one consultant listing. The fields infoId, categoryId and company are filled by ARouter
 * injection, and afterViews asks the presenter for the listing detail using infoId and categoryId.
 * PublishDetailDate fills the header views, decodes the contact phone and parses the JSON content
 * into an AdviserReleaseBean for the consultant-specific text. It then builds a horizontal strip
 * of pictures. Tapping a picture opens a full-screen preview starting at that index, and the
 * contact button offers to open the dialer with the decoded phone.
 */
package com.telvivo.side.android.yc_publish.ui.activity.publishdetail;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.shinichi.library.ImagePreview;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.telvivo.side.android.jd_core.ui.activity.BaseMvpActivity;
import com.telvivo.side.android.jd_core.utils.EncryptUtil;
import com.telvivo.side.android.jd_core.utils.StatusBarUtil;
import com.telvivo.side.android.yc_publish.R;
import com.telvivo.side.android.yc_publish.R2;
import com.telvivo.side.android.yc_publish.adapter.FoodShowAdapter;
import com.telvivo.side.android.yc_publish.iview.publishdetail.PublishConsultantView;
import com.telvivo.side.android.yc_publish.presenter.publishdetail.PublishConsultantPresenter;
import com.telvivo.side.android.yc_publish.service.bean.AdviserReleaseBean;
import com.telvivo.side.android.yc_publish.service.bean.PublishDetailBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.util.DialogSettings;
import com.kongzue.dialog.v3.MessageDialog;

import java.util.ArrayList;
import java.util.List;

public class PublishConsultantActivity extends BaseMvpActivity<PublishConsultantPresenter> implements PublishConsultantView {
    @BindView(R2.id.consultant_detail_linedes)
    TextView consultant_detail_linedes;

    @BindView(R2.id.consultant_head)
    ImageView consultant_head;

    @BindView(R2.id.consultant_detail_name)
    TextView consultant_detail_name;
    @BindView(R2.id.consultant_detail_company)
    TextView consultant_detail_company;
    @BindView(R2.id.consultant_detail_location)
    TextView consultant_detail_location;
    @BindView(R2.id.consultant_detail_year)
    TextView consultant_detail_year;
    @BindView(R2.id.consultant_detail_myintroduce)
    TextView consultant_detail_myintroduce;

    @BindView(R2.id.consultant_detail_price)
    TextView consultant_detail_price;
    @BindView(R2.id.consultant_detail_sharefood)
    TextView consultant_detail_sharefood;
    @BindView(R2.id.consultant_food_recycle)
    RecyclerView consultant_food_recycle;
    /**
     * Stays null until the listing detail arrives; the contact handler does nothing while it is
     * null or empty.
     */
    public  String phone;

    /**
     * Each name matches the intent extra key that the ARouter injector reads into this field.
     */
    @Autowired(name = "infoId")
    String infoId;
    @Autowired(name = "categoryId")
    String categoryId;
    @Autowired(name = "company")
    String company;
    @Override
    public void afterViews() {
        StatusBarUtil.setStatusBarDarkTheme(mActivity, false);
        mPresenter = new PublishConsultantPresenter(this);
        mPresenter.mView = this;
        mPresenter.getPublishDetail(infoId,categoryId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_consultantdetail_layout;
    }

    @Override
    public void PublishDetailDate(PublishDetailBean publishDetailBean) {
        Glide.with(this).load(publishDetailBean.getInfoMainPictury()).into(consultant_head);
        consultant_detail_name.setText(publishDetailBean.getPublishName());
        consultant_detail_company.setText(company);
        // The location parts are joined with commas, so province "A", city "B" and area "C"
        // display as "A,B,C".
        consultant_detail_location.setText(publishDetailBean.getProvice() +","+publishDetailBean.getCity()+","+publishDetailBean.getArea());
        consultant_detail_sharefood.setText(publishDetailBean.getInfoDescribe());
        // The phone is recovered with EncryptUtil.XORdecode, using the listing's infoSn as the
        // key.
        phone=EncryptUtil.XORdecode(publishDetailBean.getPhone(),publishDetailBean.getInfoSn());

        Gson gson = new Gson();
        // The content field is a JSON string; Gson maps it into AdviserReleaseBean, and its
        // introduce, selfIntroduction, workTime and offer values fill the remaining views.
        AdviserReleaseBean adviserReleaseBean = gson.fromJson(publishDetailBean.getContent(), AdviserReleaseBean.class);
        consultant_detail_linedes.setText(adviserReleaseBean.getIntroduce());
        consultant_detail_myintroduce.setText(adviserReleaseBean.getSelfIntroduction());
        // workTime and offer are wrapped in fixed label text, so a workTime of 5 shows as the
        // years-of-work label around 5.
        consultant_detail_year.setText("从业" + adviserReleaseBean.getWorkTime()+"年");
        consultant_detail_price.setText("顾问报价：" + adviserReleaseBean.getOffer()+"元");
        initRecyleview(publishDetailBean);
    }


    public void initRecyleview(PublishDetailBean publishDetailBean){
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        consultant_food_recycle.setLayoutManager(linearLayoutManager);
        // The check below is needed because splitting an empty string on commas yields one empty
        // element, which would add a blank URL. A value of "a,b" gives the two URLs a and b.
        String[] stringIterator = publishDetailBean.getListPicDetails().split(",");
        List<String> list=new ArrayList<>();
        if (!publishDetailBean.getListPicDetails().isEmpty())
        for (int i = 0; i < stringIterator.length; i++) {
            list.add(stringIterator[i]);
        }

        FoodShowAdapter adapter=new FoodShowAdapter(R.layout.item_foodshow_layout,list,this);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // The preview opens at the tapped position i over the same URL list the adapter
                // shows.
                imageInfo(i,list);
            }
        });

        consultant_food_recycle.setAdapter(adapter);
    }
    @OnClick(R2.id.toolbar_image_back)
    public  void toolbar_image_back(){
        this.finish();
    }

    public void imageInfo(int pos, List<String> list){
        ImagePreview
                .getInstance()
                .setContext(this)
                // 设置从第几张开始看（索引从0开始）
                .setIndex(pos)
                // 传递原图的URL地址集合
                .setImageList(list)
                // 开始预览
                .start();
    }

    @OnClick(R2.id.adviser_release_contact)
    public void adviser_release_contact(){
        // Nothing happens until a non-empty phone has been decoded from the listing detail.
        if (phone == null || phone.isEmpty()){
            return;
        }
        MessageDialog.build(this)
                .setStyle(DialogSettings.STYLE.STYLE_IOS)
                .setMessage("拨打"+phone+"?")
                .setOkButton("确定", new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        // ACTION_DIAL opens the dialer with the number filled in but does not
                        // place the call itself.
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:" + phone);
                        intent.setData(data);
                        startActivity(intent);
                        return false;
                    }
                })
                .setCancelButton("取消", new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        return false;
                    }
                })
                .show();
    }

}
