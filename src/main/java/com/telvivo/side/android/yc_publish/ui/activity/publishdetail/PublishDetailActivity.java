/*
 * Shows one published listing: afterViews asks PublishDetailPresenter for the record named by the
 * injected infoId and categoryId, and the presenter answers through PublishDetailDate. That
 * callback fills the shared header, the banner, the description and the single category section
 * that setOtherContent picks. It also stores the phone, share fields and collect state that the
 * button handlers read later, so dialing, sharing and collecting depend on it having run. A
 * collect tap sends addCollect or CancelCollect, and addCollectDate or CancelCollectDate then flip
 * isCollect and the icon. Banner taps open a full-screen preview of the listing's images.
 */
package com.telvivo.side.android.yc_publish.ui.activity.publishdetail;

import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.shinichi.library.ImagePreview;

import com.telvivo.side.android.jd_core.ui.activity.BaseMvpActivity;
import com.telvivo.side.android.jd_core.utils.EncryptUtil;
import com.telvivo.side.android.jd_core.utils.StatusBarUtil;
import com.telvivo.side.android.jd_core.utils.TimeConvertUtil;
import com.telvivo.side.android.jd_core.utils.TimeCorculate;
import com.telvivo.side.android.jd_core.utils.ToastUtil;
import com.telvivo.side.android.yc_publish.R;
import com.telvivo.side.android.yc_publish.iview.publishdetail.PublishDetailView;
import com.telvivo.side.android.yc_publish.popwindow.SharePop;
import com.telvivo.side.android.yc_publish.presenter.publishdetail.PublishDetailPresenter;
import com.telvivo.side.android.yc_publish.service.bean.CharacterusticsJoinBean;
import com.telvivo.side.android.yc_publish.service.bean.ContractsKichenBean;
import com.telvivo.side.android.yc_publish.service.bean.CookApplyJobBean;
import com.telvivo.side.android.yc_publish.service.bean.CookEnlightBean;
import com.telvivo.side.android.yc_publish.service.bean.CookGenerationBean;
import com.telvivo.side.android.yc_publish.service.bean.DetailBannerBean;
import com.telvivo.side.android.yc_publish.service.bean.FoodTransferBean;
import com.telvivo.side.android.yc_publish.service.bean.HotelEquipmentBean;
import com.telvivo.side.android.yc_publish.service.bean.HotelRecruitmentBean;
import com.telvivo.side.android.yc_publish.service.bean.HotelSubletBean;
import com.telvivo.side.android.yc_publish.service.bean.PublishDetailBean;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.util.DialogSettings;
import com.kongzue.dialog.v3.MessageDialog;
import com.stx.xhb.androidx.XBanner;

import java.util.ArrayList;
import java.util.List;

public class PublishDetailActivity extends BaseMvpActivity<PublishDetailPresenter> implements PublishDetailView {

    /**
     * Set from intent extras by PublishDetailActivity$$ARouter$$Autowired before afterViews uses
     * them; categoryName only sets the toolbar title.
     */
    String infoId;
    String categoryId;
    String categoryName;

    @BindView(R.id.detail_head)
    ImageView detail_head;
    @BindView(R.id.detail_name)
    TextView detail_name;
    @BindView(R.id.detail_time)
    TextView detail_time;
    @BindView(R.id.detail_title)
    TextView detail_title;
    @BindView(R.id.detail_location)
    TextView detail_location;
    @BindView(R.id.detail_banner)
    XBanner detail_banner;

    //招聘
    @BindView(R.id.hotel_recruit_detail_layout)
    LinearLayout hotel_recruit_detail_layout;
    @BindView(R.id.hotel_recruit_detail_name)
    TextView hotel_recruit_detail_name;
    @BindView(R.id.hotel_recruit_detail_location)
    TextView hotel_recruit_detail_location;

    //应聘
    @BindView(R.id.cook_applyjob_detail_layout)
    LinearLayout cook_applyjob_detail_layout;
    @BindView(R.id.cook_applyjob_detail_year)
    TextView cook_applyjob_detail_year;

    //转转
    @BindView(R.id.cook_generation_detail_layout)
    LinearLayout cook_generation_detail_layout;
    @BindView(R.id.cook_generation_detail_time)
    TextView cook_generation_detail_time;

    //后厨承包
    @BindView(R.id.contracts_kitchen_detail_layout)
    LinearLayout contracts_kitchen_detail_layout;
    @BindView(R.id.contracts_kitchen_detail_time)
    TextView contracts_kitchen_detail_time;
    @BindView(R.id.contracts_kitchen_detail_location)
    TextView contracts_kitchen_detail_location;

    //外送加工
    @BindView(R.id.food_transfer_detail_layout)
    LinearLayout food_transfer_detail_layout;
    @BindView(R.id.food_transfer_detail_type)
    TextView food_transfer_detail_type;
    @BindView(R.id.food_transfer_detail_price)
    TextView food_transfer_detail_price;

    //开班带徒
    @BindView(R.id.cook_enlightening_detail_layout)
    LinearLayout cook_enlightening_detail_layout;
    @BindView(R.id.cook_enlightening_detail_year)
    TextView cook_enlightening_detail_year;
    @BindView(R.id.cook_enlightening_detail_food)
    TextView cook_enlightening_detail_food;

    //酒店转租
    @BindView(R.id.hotel_sublet_detail_layout)
    LinearLayout hotel_sublet_detail_layout;
    @BindView(R.id.hotel_sublet_detail_name)
    TextView hotel_sublet_detail_name;
    @BindView(R.id.hotel_sublet_detail_location)
    TextView hotel_sublet_detail_location;
    @BindView(R.id.hotel_sublet_detail_price)
    TextView hotel_sublet_detail_price;

    //特色加盟
    @BindView(R.id.characteristics_join_detail_layout)
    LinearLayout characteristics_join_detail_layout;
    @BindView(R.id.characteristics_join_detail_project)
    TextView characteristics_join_detail_project;

    //二手设备
    @BindView(R.id.hotel_equipment_detail_layout)
    LinearLayout hotel_equipment_detail_layout;
    @BindView(R.id.hotel_equipment_detail_name)
    TextView hotel_equipment_detail_name;
    @BindView(R.id.hotel_equipment_detail_price)
    TextView hotel_equipment_detail_price;

    @BindView(R.id.detail_des_tv)
    TextView detail_des_tv;
    @BindView(R.id.detail_des_content)
    TextView detail_des_content;

    /**
     * detailBannerBeans feeds the banner adapter and bannerList feeds the preview; initBanner
     * clears and refills both together, so a banner position points to the same URL in each.
     */
    List<DetailBannerBean> detailBannerBeans = new ArrayList<>();
    List<String> bannerList = new ArrayList<>();

    /**
     * Empty until PublishDetailDate decodes the listing's number; detail_submit_button does
     * nothing while it stays empty.
     */
    String phone = "";
    @BindView(R.id.collect_btn)
    ImageView collect_btn;
    @BindView(R.id.toolbar_text_center)
    TextView toolbar_text_center;


    /**
     * Holds the server's collect state and decides whether a tap on collect_btn adds or cancels;
     * collectId is the handle passed to CancelCollect.
     */
    private boolean isCollect = false;
    private String collectId;

    /**
     * These start empty, so a share opened before the detail arrives passes blank strings rather
     * than null.
     */
    private String shareUrl = "";
    private String title = "";
    private String content = "";
    PublishDetailBean publishDetail;

    @Override
    public void afterViews() {
        StatusBarUtil.setStatusBarDarkTheme(mActivity, true);
        // The view is attached before getPublishDetail is sent; infoId and categoryId here are the
        // injected extras.
        mPresenter = new PublishDetailPresenter(this);
        mPresenter.mView = this;
        mPresenter.getPublishDetail(infoId, categoryId);
        toolbar_text_center.setText(categoryName);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_publishdetail_layout;
    }

    @OnClick(R.id.toolbar_image_back)
    public void toolbar_image_back() {
        finish();
    }

    @OnClick(R.id.share_btn)
    public void share_btn() {
        // Passes whatever shareUrl, title and content hold at the moment of the tap, plus the head
        // image from getUser_2().
        new SharePop(this, shareUrl, title, content,getUser_2().headImg).showPopupWindow(Gravity.BOTTOM);
    }

    //电话联系
    @OnClick(R.id.detail_submit_button)
    public void detail_submit_button() {
        // phone is "" until the detail loads, or if the decoded number is empty, so such taps are
        // ignored instead of offering to dial nothing.
        if (phone.isEmpty()) {
            return;
        }
        MessageDialog.build(this)
                .setStyle(DialogSettings.STYLE.STYLE_IOS)
                .setMessage("拨打" + phone + "?")
                .setOkButton("确定", new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        // ACTION_DIAL only opens the dialer with the number filled in, for example
                        // "tel:" plus "12345"; the user still places the call.
                        Intent dialIntent = new Intent(Intent.ACTION_DIAL);
                        dialIntent.setData(Uri.parse("tel:" + phone));
                        startActivity(dialIntent);
                        return false;
                    }
                })
                .setCancelButton("取消", new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        return false;
                    }
                }).show();

    }

    @Override
    public void PublishDetailDate(PublishDetailBean data) {
        // initBanner runs first and also keeps data in publishDetail.
        initBanner(data);
        collectId = data.getCollectId();
        shareUrl = data.getShareUrl();
        title = data.getTitle();
        content = data.getInfoDescribe();
        // The stored phone is passed through EncryptUtil.XORdecode, with the listing's infoSn as
        // the second argument, before it can be dialed.
        phone = EncryptUtil.XORdecode(data.getPhone(), data.getInfoSn());
        detail_title.setText(data.getTitle());
        Glide.with(this).load(data.getPublishIcon()).into(detail_head);
        detail_name.setText(data.getPublishName());
        // City and area are joined with a comma, so city "A" and area "B" show as "A,B".
        detail_location.setText(data.getCity() + "," + data.getArea());
        // getCreateTime is parsed with Long.valueOf, which throws NumberFormatException unless it
        // is a plain integer string, and the result is formatted by TimeCorculate.TimeUtils.
        String time = TimeCorculate.TimeUtils(Long.valueOf(data.getCreateTime()));
        // Kept in isCollect so the next tap on collect_btn sends the opposite request.
        isCollect = data.getCollect();
        if (data.getCollect()) {
            collect_btn.setBackground(getResources().getDrawable(R.mipmap.collect_select));
        } else {
            collect_btn.setBackground(getResources().getDrawable(R.mipmap.collect_unselect));
        }
        detail_time.setText(time);
        setOtherContent(data);
        detail_des_content.setText(data.getInfoDescribe());
    }

    //收藏
    @OnClick(R.id.collect_btn)
    public void collect_btn() {
        // The request is chosen from the flag, not the icon; infoId names the listing to add, and
        // collectId names the existing collection to cancel.
        if (!isCollect) {
            mPresenter.addCollect(infoId);
        } else {
            mPresenter.CancelCollect(collectId);
        }
    }

    @Override
    public void addCollectDate(String data) {
        isCollect = true;
        // The returned id replaces collectId, so an immediate cancel targets the collection just
        // created.
        collectId = data;
        ToastUtil.ToastMsg(this, "收藏成功");
        collect_btn.setBackground(getResources().getDrawable(R.mipmap.collect_select));
    }

    @Override
    public void CancelCollectDate(boolean data) {
        // collectId is left unchanged here; the next successful add overwrites it.
        isCollect = false;
        ToastUtil.ToastMsg(this, "取消收藏成功");
        collect_btn.setBackground(getResources().getDrawable(R.mipmap.collect_unselect));
    }

    /**
     * 设置其他内容
     */
    public void setOtherContent(PublishDetailBean data) {
        Gson gson = new Gson();
        // getCategoryId is parsed as an int and selects one section. Ids 2 to 10 each relabel the
        // description heading, fill their own fields and make their layout visible, while any
        // other id changes nothing. Integer.valueOf throws NumberFormatException on a non-numeric
        // id.
        switch (Integer.valueOf(data.getCategoryId())) {
            case 2:
                detail_des_tv.setText("招聘描述");
                // Each case parses the same content JSON string into the bean type for its
                // category and reads only the fields that section shows.
                HotelRecruitmentBean hotelRecruitmentBean = gson.fromJson(data.getContent(), HotelRecruitmentBean.class);
                hotel_recruit_detail_name.setText(hotelRecruitmentBean.hotelName);
                hotel_recruit_detail_location.setText(hotelRecruitmentBean.hotelAddress);
                hotel_recruit_detail_layout.setVisibility(View.VISIBLE);
                break;
            case 3:
                detail_des_tv.setText("擅长描述");
                CookApplyJobBean cookApplyJobBean = gson.fromJson(data.getContent(), CookApplyJobBean.class);
                cook_applyjob_detail_year.setText(cookApplyJobBean.workTime);
                cook_applyjob_detail_layout.setVisibility(View.VISIBLE);
                break;
            case 4:
                detail_des_tv.setText("相关描述");
                CookGenerationBean cookGenerationBean = gson.fromJson(data.getContent(), CookGenerationBean.class);
                cook_generation_detail_time.setText(TimeConvertUtil.timeStamp2Date(cookGenerationBean.replaceEnd_time));
                cook_generation_detail_layout.setVisibility(View.VISIBLE);
                break;
            case 5:
                detail_des_tv.setText("其他描述");
                ContractsKichenBean contractsKichenBean = gson.fromJson(data.getContent(), ContractsKichenBean.class);
                contracts_kitchen_detail_time.setText(TimeConvertUtil.timeStamp2Date(contractsKichenBean.packEndTime));
                contracts_kitchen_detail_location.setText(contractsKichenBean.kitchenAddress);
                contracts_kitchen_detail_layout.setVisibility(View.VISIBLE);
                break;
            case 6:
                detail_des_tv.setText("菜品描述");
                FoodTransferBean foodTransferBean = gson.fromJson(data.getContent(), FoodTransferBean.class);
                food_transfer_detail_type.setText(foodTransferBean.dishesType);
                // Appending "" turns the value into a String, so setText never receives a bare
                // int, which it would treat as a resource id.
                food_transfer_detail_price.setText(foodTransferBean.endTransPrice + "");
                food_transfer_detail_layout.setVisibility(View.VISIBLE);
                break;
            case 7:
                detail_des_tv.setText("收徒描述");
                CookEnlightBean cookEnlightBean = gson.fromJson(data.getContent(), CookEnlightBean.class);
                cook_enlightening_detail_year.setText(cookEnlightBean.professionalLife);
                cook_enlightening_detail_food.setText(cookEnlightBean.skillDishes);
                cook_enlightening_detail_layout.setVisibility(View.VISIBLE);
                break;
            case 8:
                detail_des_tv.setText("转租描述");
                HotelSubletBean hotelSubletBean = gson.fromJson(data.getContent(), HotelSubletBean.class);
                hotel_sublet_detail_name.setText(hotelSubletBean.hotelName);
                hotel_sublet_detail_location.setText(hotelSubletBean.hotelAddress);
                // The sublet price is divided by 100 before display, so a stored 350000 shows as
                // 3500; case 10 scales transferEndPrice the same way.
                hotel_sublet_detail_price.setText(hotelSubletBean.subletEndPrice / 100 + "");
                hotel_sublet_detail_layout.setVisibility(View.VISIBLE);
                break;
            case 9:
                detail_des_tv.setText("项目描述");
                CharacterusticsJoinBean characterusticsJoinBean = gson.fromJson(data.getContent(), CharacterusticsJoinBean.class);
                characteristics_join_detail_project.setText(characterusticsJoinBean.leagueProject);
                characteristics_join_detail_layout.setVisibility(View.VISIBLE);
                break;
            case 10:
                detail_des_tv.setText("设备描述");
                HotelEquipmentBean hotelEquipmentBean = gson.fromJson(data.getContent(), HotelEquipmentBean.class);
                hotel_equipment_detail_name.setText(hotelEquipmentBean.facilityName);
                hotel_equipment_detail_price.setText(hotelEquipmentBean.transferEndPrice / 100 + "");
                hotel_equipment_detail_layout.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * 加载轮播图
     */
    public void initBanner(PublishDetailBean data) {
        // Both lists are cleared first, so a repeated callback replaces the images instead of
        // appending to them.
        detailBannerBeans.clear();
        bannerList.clear();
        publishDetail = data;
        String listPicDetails = data.getListPicDetails();
        // An empty picture string hides the banner and returns before any adapter or click
        // listener is set.
        if (listPicDetails.equals("")) {
            detail_banner.setVisibility(View.GONE);
            return;
        } else {
            detail_banner.setVisibility(View.VISIBLE);
        }
        // Splits the comma-separated URLs, so "a.jpg,b.jpg" gives two entries; String.split drops
        // trailing empty pieces, such as the one after "a.jpg,". This local array shadows the
        // field, so this.bannerList is used for the field.
        String[] bannerList = listPicDetails.split(",");
        for (int i = 0; i < bannerList.length; i++) {
            DetailBannerBean detailBannerBean = new DetailBannerBean();
            detailBannerBean.bannerPicture = bannerList[i];
            detailBannerBeans.add(detailBannerBean);
            this.bannerList.add(bannerList[i]);
        }

        detail_banner.setBannerData(detailBannerBeans);
        detail_banner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                ImageView imageView = (ImageView) view;
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(PublishDetailActivity.this)
                        .load(detailBannerBeans.get(position).bannerPicture)
                        .into((ImageView) view);
            }
        });
        detail_banner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                // The qualified name reaches the field list, not the local array, and the preview
                // opens at the tapped index.
                imageInfo(position, PublishDetailActivity.this.bannerList);
            }
        });
        // 设置Item是否去除左右缩放区间
        detail_banner.setIsClipChildrenMode(true);
    }

    /**
     * Sets the context, the list and the start index, and only then calls start(), which launches
     * the preview.
     */
    public void imageInfo(int position, List<String> list) {
        //图片信息
        ImagePreview
                .getInstance()
                .setContext(PublishDetailActivity.this)
                //设置从第几张开始看（索引从 0 开始）
                .setIndex(position)
                .setImageList(list)
                //开启预览
                .start();
    }
}
