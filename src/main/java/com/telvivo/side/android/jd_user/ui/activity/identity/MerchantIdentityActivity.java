/*
 * Collects three photos (the business licence and both sides of an ID card) plus a company name
 * and credit code, then submits them for merchant verification. Each picker callback stores the
 * chosen file path, decodes it into a preview bitmap, swaps the placeholder icon for a label, and
 * empties the cached upload results. Submitting checks all five inputs, uploads the three files
 * through PhotoImageController, and maps each returned URL back to its slot by its pos tag. It
 * then passes the URLs and text to the presenter, which confirms through indentitySure; that shows
 * a dialog whose button opens the user certification page and closes this screen.
 */
package com.telvivo.side.android.jd_user.ui.activity.identity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.finalteam.rxgalleryfinal.RxGalleryFinal;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.telvivo.side.android.jd_core.bean.OssImageUrl;
import com.telvivo.side.android.jd_core.ui.activity.BaseMvpActivity;
import com.telvivo.side.android.jd_core.utils.PhotoImageController;
import com.telvivo.side.android.jd_core.utils.StatusBarUtil;
import com.telvivo.side.android.jd_core.utils.ToastUtil;
import com.telvivo.side.android.jd_user.R;
import com.telvivo.side.android.jd_user.R2;
import com.telvivo.side.android.jd_user.iview.MerchantIdentityView;
import com.telvivo.side.android.jd_user.presenter.MerchantIdentityPresenter;
import com.kongzue.dialog.v3.CustomDialog;
import com.kongzue.dialog.v3.WaitDialog;

import java.util.ArrayList;
import java.util.List;

public class MerchantIdentityActivity extends BaseMvpActivity<MerchantIdentityPresenter> implements MerchantIdentityView {


    /**
     * Local file paths chosen in the pickers; each stays empty until its picker returns and is
     * read only when the upload list is built on submit.
     */
    String busPath = "";
    String posPath = "";
    String backPath = "";
    /**
     * Remote URLs taken from upload results; they are kept across submits so that a resubmit with
     * no new pick sends them again.
     */
    String shopPath = "";//营业执照url
    String posimgPath = "";//身份证人像面url
    String backimgPath = "";//身份证国徽面url


    @BindView(R2.id.toolbar_text_center)
    TextView toolbar_text_center;
    @BindView(R2.id.business_img)
    ImageView business_img;
    @BindView(R2.id.business_btn_img)
    ImageView business_btn_img;
    @BindView(R2.id.business_tv)
    TextView business_tv;
    @BindView(R2.id.idcard_positive)
    ImageView idcard_positive;
    @BindView(R2.id.post_idcard_img)
    ImageView post_idcard_img;
    @BindView(R2.id.post_idcard_tv)
    TextView post_idcard_tv;
    @BindView(R2.id.idcard_back)
    ImageView idcard_back;
    @BindView(R2.id.back_idcard_img)
    ImageView back_idcard_img;
    @BindView(R2.id.back_idcard_tv)
    TextView back_idcard_tv;
    @BindView(R2.id.merchant_realname_edit)
    EditText merchant_realname_edit; //企业名称
    @BindView(R2.id.merchant_num_edit)
    EditText merchant_num_edit; //统一社会信用代码

    /**
     * Preview bitmaps; null is what the submit checks treat as "not picked", and
     * BitmapFactory.decodeFile returns null for a file it cannot decode, so an unreadable pick
     * also counts as missing.
     */
    Bitmap busbitmap;
    Bitmap posbitmap;
    Bitmap backbitmap;

    /**
     * Each submit replaces the entries here with its three entries.
     */
    List<OssImageUrl> list = new ArrayList<>(); //待上传OSS的文件参数集
    /**
     * Filled one entry per upload callback. Once it is non-empty, later submits skip the upload
     * until a new image is picked.
     */
    List<OssImageUrl> ossReturn = new ArrayList<>(); //OSS返回的URL集



    /**
     * Builds the presenter and sets its mView back to this activity, so mPresenter exists before
     * any submit tap reaches it; also sets the title and a dark status bar.
     */
    @Override
    public void afterViews() {
        mPresenter = new MerchantIdentityPresenter(this);
        mPresenter.mView = this;

        toolbar_text_center.setText("商家认证");

        StatusBarUtil.setStatusBarDarkTheme(mActivity, true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_merchantindentity_activity;
    }


    @OnClick(R2.id.toolbar_image_back)
    public void toolbar_image_back() {
        this.finish();
    }


    /**
     * Each of the three row handlers opens a single-choice gallery for one image slot.
     */
    @OnClick(R2.id.merchant_business_layout)
    public void merchant_business_layout() {
        openBusRadio();
    }

    @OnClick(R2.id.mcard_positive_layout)
    public void mcard_positive_layout() {
        openPosRadio();
    }

    @OnClick(R2.id.mcard_back_layout)
    public void mcard_back_layout() {
        openBackRadio();
    }


    //营业执照照片
    private void openBusRadio() {
        // radio() limits the gallery to one image, and the pick arrives in onEvent of the
        // subscribed RxBus disposable after openGallery().
        RxGalleryFinal
                .with(this)
                .image()
                .radio()
                .imageLoader(ImageLoaderType.PICASSO)
                .subscribe(new RxBusResultDisposable<ImageRadioResultEvent>() {
                    @Override
                    protected void onEvent(ImageRadioResultEvent imageRadioResultEvent) throws Exception {
                        busPath = imageRadioResultEvent.getResult().getOriginalPath();
                        // Emptying ossReturn makes the next submit upload again, because the
                        // stored URLs belong to the image being replaced.
                        ossReturn.clear();
                        busbitmap = BitmapFactory.decodeFile(imageRadioResultEvent.getResult().getOriginalPath());
                        // The picture is shown as the view's background, not its image source.
                        business_img.setBackground(new BitmapDrawable(getResources(), busbitmap));
                        business_btn_img.setVisibility(View.GONE);
                        business_tv.setVisibility(View.VISIBLE);
                    }
                }).openGallery();
    }


    //身份证正面照片
    private void openPosRadio() {
        RxGalleryFinal
                .with(this)
                .image()
                .radio()
                .imageLoader(ImageLoaderType.PICASSO)
                .subscribe(new RxBusResultDisposable<ImageRadioResultEvent>() {
                    @Override
                    protected void onEvent(ImageRadioResultEvent imageRadioResultEvent) throws Exception {
                        // Same steps as the licence picker, writing the ID front slot; the back
                        // picker below does the same for its slot.
                        posPath = imageRadioResultEvent.getResult().getOriginalPath();
                        ossReturn.clear();
                        posbitmap = BitmapFactory.decodeFile(imageRadioResultEvent.getResult().getOriginalPath());
                        idcard_positive.setBackground(new BitmapDrawable(getResources(), posbitmap));
                        post_idcard_img.setVisibility(View.GONE);
                        post_idcard_tv.setVisibility(View.VISIBLE);
                    }
                }).openGallery();
    }


    //身份证反面照片
    private void openBackRadio() {
        RxGalleryFinal
                .with(this)
                .image()
                .radio()
                .imageLoader(ImageLoaderType.PICASSO)
                .subscribe(new RxBusResultDisposable<ImageRadioResultEvent>() {
                    @Override
                    protected void onEvent(ImageRadioResultEvent imageRadioResultEvent) throws Exception {
                        backPath = imageRadioResultEvent.getResult().getOriginalPath();
                        ossReturn.clear();
                        backbitmap = BitmapFactory.decodeFile(imageRadioResultEvent.getResult().getOriginalPath());
                        idcard_back.setBackground(new BitmapDrawable(getResources(), backbitmap));
                        back_idcard_img.setVisibility(View.GONE);
                        back_idcard_tv.setVisibility(View.VISIBLE);
                    }
                }).openGallery();
    }


    //提交
    @OnClick(R2.id.merchant_submit_button)
    public void merchant_submit_button() {

        // The checks run in form order and return at the first failure, so one tap shows at most
        // one toast.
        if (busbitmap == null) {
            ToastUtil.ToastMsg(this, "请先上传营业执照");
            return;
        }
        if (posbitmap == null) {
            ToastUtil.ToastMsg(this, "请先上传主体身份证正面");
            return;
        }
        if (backbitmap == null) {
            ToastUtil.ToastMsg(this, "请先上传主体身份反面");
            return;
        }
        if (merchant_realname_edit.getText().toString().isEmpty()) {
            ToastUtil.ToastMsg(this, "企业名称不能为空！");
            return;
        }
        if (merchant_num_edit.getText().toString().isEmpty()) {
            ToastUtil.ToastMsg(this, "企统一信用代码不能为空！");
            return;
        }

        // Dismissed either when the last upload result arrives or at once on the branch that
        // reuses stored URLs.
        WaitDialog.show(this, "提交中...");

        // The pos tags 0, 1 and 2 let the callback match results to slots by tag rather than by
        // arrival order.
        OssImageUrl ossImageUrl = new OssImageUrl();
        ossImageUrl.pos = 0;
        ossImageUrl.filepath = busPath;

        OssImageUrl ossImageUrl1 = new OssImageUrl();
        ossImageUrl1.pos = 1;
        ossImageUrl1.filepath = posPath;

        OssImageUrl ossImageUrl2 = new OssImageUrl();
        ossImageUrl2.pos = 2;
        ossImageUrl2.filepath = backPath;


        list.clear();
        list.add(ossImageUrl);
        list.add(ossImageUrl1);
        list.add(ossImageUrl2);

        PhotoImageController pictureController = new PhotoImageController(this);
        // An empty ossReturn means either that nothing has been uploaded yet or that a picker has
        // replaced an image since the last upload; otherwise the stored URLs are sent without
        // uploading.
        if (ossReturn.size() == 0) {
            pictureController.getOssInfoFromServer(list, new PhotoImageController.OssReturn() {
                @Override
                public void onOssReturn(OssImageUrl ossImageUrl) {
                    // Example: after the second callback ossReturn holds 2 of the 3 entries and
                    // nothing is sent; the third callback makes the sizes equal and triggers the
                    // mapping and the presenter call.
                    ossReturn.add(ossImageUrl);
                    if (list.size() == ossReturn.size()) {
                        WaitDialog.dismiss();
                        // Maps each result to its URL field by pos, so any arrival order fills the
                        // same fields.
                        for (int i = 0; i < ossReturn.size(); i++) {
                            if (ossReturn.get(i).pos == 0) {
                                shopPath = ossReturn.get(i).ossUrl;
                            } else if (ossReturn.get(i).pos == 1) {
                                posimgPath = ossReturn.get(i).ossUrl;
                            } else if (ossReturn.get(i).pos == 2) {
                                backimgPath = ossReturn.get(i).ossUrl;
                            }
                        }

                        // The text fields are read when the last upload returns, so edits made
                        // during the upload are the ones sent.
                        mPresenter.merchantIdentity(shopPath,posimgPath,backimgPath,merchant_realname_edit.getText().toString(),merchant_num_edit.getText().toString());
                    }
                }
            });
        } else {
            WaitDialog.dismiss();

            // Sends the URLs kept from the earlier upload together with the current text.
            mPresenter.merchantIdentity(shopPath,posimgPath,backimgPath,merchant_realname_edit.getText().toString(),merchant_num_edit.getText().toString());
        }


    }


    /**
     * MerchantIdentityView's success hook: shows a dialog that setCancelable(false) keeps from
     * being dismissed by back or by an outside tap, so its button is the way forward.
     */
    @Override
    public void indentitySure() {
        CustomDialog.show(this, R.layout.dialog_submit_identity, new CustomDialog.OnBindView() {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                TextView btn_sure_identity = v.findViewById(R.id.btn_sure_identity);
                // The dialog and this activity are closed only in onArrival, that is, once ARouter
                // reports that the certification page was reached.
                btn_sure_identity.setOnClickListener(v1 -> {
                    ARouter.getInstance().build("/user/usercertification").navigation(MerchantIdentityActivity.this, new NavCallback() {
                        @Override
                        public void onArrival(Postcard postcard) {
                            dialog.doDismiss();
                            MerchantIdentityActivity.this.finish();
                        }
                    });
                });
            }
        }).setCancelable(false);
    }
}
