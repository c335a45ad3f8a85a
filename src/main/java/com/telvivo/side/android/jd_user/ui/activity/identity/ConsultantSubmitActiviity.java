/*
 * Gathers a consultant application: professional photos picked from the gallery into an
 * ImageShowPickerView, plus five text fields. On submit it checks that a photo and all texts are
 * present, then uploads the first photo through PhotoImageController. When that upload reports
 * back, it sends the trimmed texts and the returned OSS URL to the presenter. SubmitConsultantDate
 * then closes the wait dialog and routes to the user consultant page. Several photos may be
 * picked, but only the first is uploaded and sent.
 */
package com.telvivo.side.android.jd_user.ui.activity.identity;

import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.finalteam.rxgalleryfinal.RxGalleryFinal;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telvivo.side.android.jd_core.bean.OssImageUrl;
import com.telvivo.side.android.jd_core.ui.activity.BaseMvpActivity;
import com.telvivo.side.android.jd_core.utils.AntiShake;
import com.telvivo.side.android.jd_core.utils.FileUtil;
import com.telvivo.side.android.jd_core.utils.PhotoImageController;
import com.telvivo.side.android.jd_core.utils.StatusBarUtil;
import com.telvivo.side.android.jd_core.utils.ToastUtil;
import com.telvivo.side.android.jd_user.R;
import com.telvivo.side.android.jd_user.iview.ConsultantSubmitView;
import com.telvivo.side.android.jd_user.presenter.ConsultantSubmitPresenter;
import com.telvivo.side.android.jd_user.service.bean.ConsultantLoader;
import com.telvivo.side.android.jd_user.service.bean.ImageConsultantBean;
import com.telvivo.side.android.jd_widget.imageshowpickerview.ImageShowPickerBean;
import com.telvivo.side.android.jd_widget.imageshowpickerview.ImageShowPickerListener;
import com.telvivo.side.android.jd_widget.imageshowpickerview.ImageShowPickerView;
import com.kongzue.dialog.v3.WaitDialog;

import java.util.ArrayList;
import java.util.List;

public class ConsultantSubmitActiviity extends BaseMvpActivity<ConsultantSubmitPresenter> implements ConsultantSubmitView {

    @BindView(R.id.toolbar_text_center)
    TextView toolbar_text_center;

    StringBuffer date = new StringBuffer();

    @BindView(R.id.consultant_submit_view)
    ImageShowPickerView consultant_submit_view;

    @BindView(R.id.consultant_submit_name)
    TextView consultant_submit_name;

    @BindView(R.id.consultant_submit_year)
    TextView consultant_submit_year;

    @BindView(R.id.consultant_submit_company)
    TextView consultant_submit_company;

    @BindView(R.id.consultant_submit_price)
    TextView consultant_submit_price;

    @BindView(R.id.consultant_submit_des)
    TextView consultant_submit_des;

    /**
     * Starts empty and is handed to the picker as its initial data; later picks are added through
     * the picker itself.
     */
    List<ImageConsultantBean> list;
    private final int RequsetCode = 8888;
    /**
     * Reused on every submit and cleared first, so it holds exactly the one entry for the current
     * upload.
     */
    List<OssImageUrl> osslist = new ArrayList<>();
    PhotoImageController photoImageController;

    @Override
    public int getLayoutId() {
        return R.layout.activity_consultantsubmit_layout;
    }

    @Override
    public void afterViews() {
        toolbar_text_center.setText("顾问认证");
        StatusBarUtil.setStatusBarDarkTheme(mActivity, true);
        // Created before any submit because consultant_submit_btn relies on it for the upload.
        photoImageController = new PhotoImageController(this);
        mPresenter = new ConsultantSubmitPresenter(this);
        mPresenter.mView = this;
        initSelectImg();
    }

    /**
     * Sets up the picker's loader, empty data, animation and callbacks, and only then calls show.
     */
    public void initSelectImg() {
        list = new ArrayList<>();
        consultant_submit_view.setImageLoaderInterface(new ConsultantLoader());
        consultant_submit_view.setNewData(list);
        consultant_submit_view.setShowAnim(true);
        consultant_submit_view.setPickerListener(new ImageShowPickerListener() {
            @Override
            public void addOnClickListener(int controllerPos) {
                // Tapping the add cell opens the gallery in multiple-choice mode with the Picasso
                // loader; the chosen images come back in onEvent.
                RxGalleryFinal.with(ConsultantSubmitActiviity.this)
                        .image()
                        .multiple()
                        .imageLoader(ImageLoaderType.PICASSO)
                        .subscribe(new RxBusResultDisposable<ImageMultipleResultEvent>() {
                            @Override
                            protected void onEvent(ImageMultipleResultEvent imageMultipleResultEvent) throws Exception {
                                // Each result's original path is parsed into a Uri and later
                                // turned back into a file path with FileUtil.getRealFilePath.
                                List<Uri> list = new ArrayList<>();
                                for (int i = 0; i < imageMultipleResultEvent.getResult().size(); i++) {
                                    list.add(Uri.parse(imageMultipleResultEvent.getResult().get(i).getOriginalPath()));
                                }
                                // One chosen image goes in through the single-item addData; two or
                                // more, and also zero, go through the list form, so an empty pick
                                // adds an empty list.
                                if (list.size() == 1) {
                                    consultant_submit_view.addData(new ImageConsultantBean(FileUtil.getRealFilePath(ConsultantSubmitActiviity.this, list.get(0))));
                                } else {
                                    List<ImageConsultantBean> imageList = new ArrayList<>();
                                    for (Uri mUri : list) {
                                        imageList.add(new ImageConsultantBean(FileUtil.getRealFilePath(ConsultantSubmitActiviity.this, mUri)));
                                    }
                                    consultant_submit_view.addData(imageList);
                                }
                            }
                        }).openGallery();
            }

            @Override
            public void delOnClickListener(int controllerPos, int posInController) {
                //删除图片的回调
            }

            @Override
            public void picOnClickListener(List<ImageShowPickerBean> data, int controllerPos, int posInController) {
                //点击图片的回调
            }
        });
        consultant_submit_view.show();
    }


    /**
     * 提交
     *
     * @param view
     */
    @OnClick(R.id.consultant_submit_btn)
    public void consultant_submit_btn(View view) {

        if (AntiShake.check(view.getId())) {
            return;
        }

        // At least one photo is needed because the upload below always reads item 0.
        if (consultant_submit_view.getDataList().size() == 0) {
            ToastUtil.ToastMsg(this, "请选择职业照");
            return;
        }

        // These checks test the trimmed text, the same value that is sent.
        if (consultant_submit_name.getText().toString().trim().isEmpty()) {
            ToastUtil.ToastMsg(this, "姓名不能为空");
            return;
        }
        if (consultant_submit_year.getText().toString().trim().isEmpty()) {
            ToastUtil.ToastMsg(this, "任职年限不能为空");
            return;
        }
        if (consultant_submit_company.getText().toString().trim().isEmpty()) {
            ToastUtil.ToastMsg(this, "任职酒店不能为空");
            return;
        }
        if (consultant_submit_price.getText().toString().trim().isEmpty()) {
            ToastUtil.ToastMsg(this, "获得奖项不能为空");
            return;
        }
        if (consultant_submit_des.getText().toString().trim().isEmpty()) {
            ToastUtil.ToastMsg(this, "描述不能为空");
            return;
        }

        //异步上传第一张图片到OSS
        OssImageUrl ossImageUrl = new OssImageUrl();
        // Position 0 marks the single entry in osslist.
        ossImageUrl.pos = 0;
        // The picker item's URL is the local file path stored by ImageConsultantBean when the
        // image was picked.
        ossImageUrl.filepath = consultant_submit_view.getDataList().get(0).getImageShowPickerUrl();
        osslist.clear();
        osslist.add(ossImageUrl);
        // The dialog stays up through the upload and the presenter call and is closed only in
        // SubmitConsultantDate.
        WaitDialog.show(this, "提交中..");
        photoImageController.getOssInfoFromServer(osslist, new PhotoImageController.OssReturn() {
            @Override
            public void onOssReturn(OssImageUrl ossImageUrl) {
                // The order name, price, URL, description, company, year must match the
                // presenter's parameters; the texts are read again here, so edits made during the
                // upload are the ones sent.
                mPresenter.SubmitConsultantIdentity(
                        consultant_submit_name.getText().toString().trim(),
                        consultant_submit_price.getText().toString().trim(),
                        ossImageUrl.ossUrl,
                        consultant_submit_des.getText().toString().trim(),
                        consultant_submit_company.getText().toString().trim(),
                        consultant_submit_year.getText().toString().trim()
                );
            }
        });
    }

    @Override
    public void SubmitConsultantDate(Boolean datebean) {
        WaitDialog.dismiss();
        // Routes on to the user consultant page without finishing this activity.
        ARouter.getInstance().build("/user/userconsultant").navigation();
    }

}
