/*
 * Lets a user photograph the front and back of an identity card, fills the name and ID number
 * fields from OCR of each photo, uploads both photos and passes the returned URLs with the name
 * and number to the presenter. onActivityResult stores each captured photo as a bitmap, and
 * submission refuses to start until both bitmaps exist. Submission waits until every upload
 * callback has answered before it validates the form and calls the presenter. indentitySure, a
 * view callback, shows the confirmation dialog that leads on to the certification page.
 */
package com.telvivo.side.android.jd_user.ui.activity.identity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.telvivo.side.android.jd_core.bean.OssImageUrl;
import com.telvivo.side.android.jd_core.ui.activity.BaseMvpActivity;
import com.telvivo.side.android.jd_core.utils.FileUtil;
import com.telvivo.side.android.jd_core.utils.IDCardValidate;
import com.telvivo.side.android.jd_core.utils.PhotoImageController;
import com.telvivo.side.android.jd_core.utils.StatusBarUtil;
import com.telvivo.side.android.jd_core.utils.ToastUtil;
import com.telvivo.side.android.jd_user.R;
import com.telvivo.side.android.jd_user.R2;
import com.telvivo.side.android.jd_user.iview.PersonIdentityView;
import com.telvivo.side.android.jd_user.presenter.PersonIdentityPresenter;
import com.kongzue.dialog.v3.CustomDialog;
import com.kongzue.dialog.v3.WaitDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PersonIdentityActivity extends BaseMvpActivity<PersonIdentityPresenter> implements PersonIdentityView {

    @BindView(R2.id.toolbar_text_center)
    TextView toolbar_text_center;
    @BindView(R2.id.identity_num_edit)
    EditText identity_num_edit;
    @BindView(R2.id.idcard_positive)
    ImageView idcard_positive;
    @BindView(R2.id.idcard_back)
    ImageView idcard_back;
    @BindView(R2.id.person_submit_button)
    Button person_submit_button;
    @BindView(R2.id.post_idcard_img)
    ImageView post_idcard_img;
    @BindView(R2.id.post_idcard_tv)
    TextView post_idcard_tv;
    @BindView(R2.id.back_idcard_img)
    ImageView back_idcard_img;
    @BindView(R2.id.back_idcard_tv)
    TextView back_idcard_tv;
    @BindView(R2.id.identity_realname_edit)
    TextView identity_realname_edit;
    /**
     * Decoded front photo; null until a front capture decodes, and submit stops with a toast while
     * it is null.
     */
    Bitmap posBitmap;
    /**
     * Decoded back photo; gates submit the same way as posBitmap.
     */
    Bitmap backBitmap;
    /**
     * Upload requests rebuilt on each submit: pos 0 for the front file, pos 1 for the back file.
     */
    List<OssImageUrl> list = new ArrayList<>();
    /**
     * Upload results collected from the asynchronous callbacks; its size reaching list's size
     * signals that every upload has answered.
     */
    List<OssImageUrl> ossReturn = new ArrayList<>();
    /**
     * URL of the uploaded pos 0 (front) photo, filled from ossReturn just before the presenter
     * call.
     */
    String font_img = "";

    /**
     * Shared by both camera launches; the content type returned in the result, not the request
     * code, tells front and back apart.
     */
    private static final int REQUEST_CODE_CAMERA = 102;

    /**
     * URL of the uploaded photo whose pos is not 0, that is, the back side.
     */
    String back_ing = "";

    /**
     * Creates the presenter and points its view back at this activity before the watcher is
     * installed, so the submit handler has a presenter to call.
     */
    @Override
    public void afterViews() {
        StatusBarUtil.setStatusBarDarkTheme(mActivity,true);
        mPresenter = new PersonIdentityPresenter(this);
        mPresenter.mView = this;
        toolbar_text_center.setText("个人认证");
        initEditEvents();
    }

    /**
     * Ties the submit button's enabled state to the ID number field: any non-empty text enables it
     * and clearing the field disables it. Text set by OCR also passes through this watcher.
     */
    public void initEditEvents() {
        identity_num_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!s.toString().isEmpty()) {
                    person_submit_button.setEnabled(true);
                } else {
                    person_submit_button.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_persionindentity_activity;
    }


    @OnClick(R2.id.toolbar_image_back)
    public void toolbar_image_back() {
        finish();
    }

    /**
     * Opens the OCR camera in front-side mode and tells it to write the photo to FileUtil's front
     * file; onActivityResult reads that same path back.
     */
    @OnClick(R2.id.idcard_positive_layout)
    public void idcard_positive_layout() {
        Intent intent = new Intent(PersonIdentityActivity.this, CameraActivity.class);
        intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,FileUtil.getPostiveSaveFile(getApplication()).getAbsolutePath());
        intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, CameraActivity.CONTENT_TYPE_ID_CARD_FRONT);
        startActivityForResult(intent, REQUEST_CODE_CAMERA);
    }

    /**
     * Same as the front launch, but with the back-side mode and FileUtil's back file.
     */
    @OnClick(R2.id.idcard_back_layout)
    public void idcard_back_layout() {
        Intent intent = new Intent(PersonIdentityActivity.this, CameraActivity.class);
        intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH, FileUtil.getBackSaveFile(getApplication()).getAbsolutePath());
        intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, CameraActivity.CONTENT_TYPE_ID_CARD_BACK);
        startActivityForResult(intent, REQUEST_CODE_CAMERA);
    }

    /**
     * A cancelled capture, missing data or an empty content type changes nothing, so an earlier
     * photo of that side stays in place. For a new photo it decodes the saved file into that
     * side's bitmap, hides the placeholder image, shows the text, uses the photo as the card
     * background and runs OCR on the file.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CAMERA && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String type = data.getStringExtra(CameraActivity.KEY_CONTENT_TYPE);
                if (!TextUtils.isEmpty(type)) {
                    if (CameraActivity.CONTENT_TYPE_ID_CARD_FRONT.equals(type)) {
                        String mPostivepath = FileUtil.getPostiveSaveFile(getApplicationContext()).getAbsolutePath();
                        // decodeFile returns null when the file can't be decoded; posBitmap then
                        // stays null and submit keeps asking for the front side.
                        posBitmap = BitmapFactory.decodeFile(mPostivepath);
                        post_idcard_img.setVisibility(View.GONE);
                        post_idcard_tv.setVisibility(View.VISIBLE);
                        idcard_positive.setBackground(new BitmapDrawable(getResources(), posBitmap));
                        recIDCard("front", mPostivepath);
                    } else if (CameraActivity.CONTENT_TYPE_ID_CARD_BACK.equals(type)) {
                        String mBackpath = FileUtil.getBackSaveFile(getApplicationContext()).getAbsolutePath();
                        backBitmap = BitmapFactory.decodeFile(mBackpath);
                        back_idcard_img.setVisibility(View.GONE);
                        back_idcard_tv.setVisibility(View.VISIBLE);
                        idcard_back.setBackground(new BitmapDrawable(getResources(), backBitmap));
                        recIDCard("back", mBackpath);
                    }
                }
            }
        }
    }

    /**
     * Sends the saved photo to the OCR SDK for side "front" or "back" and copies any recognised ID
     * number and name into the form. Fields the result leaves null keep their current text, and
     * errors are only logged, so the form keeps whatever the user typed.
     */
    private void recIDCard(String idCardSide, String filePath) {
        IDCardParams param = new IDCardParams();
        param.setImageFile(new File(filePath));
        // 设置身份证正反面
        param.setIdCardSide(idCardSide);
        // 设置方向检测
        param.setDetectDirection(true);
        // 设置图像压缩质量
        param.setImageQuality(40);

        OCR.getInstance(this).recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                if (result != null) {
                    if (null != result.getIdNumber()) {
                        // Setting the number fires the text watcher, which enables the submit
                        // button.
                        identity_num_edit.setText(result.getIdNumber().toString()); // 身份证号码
                    }
                    if (null != result.getName()) {
                        identity_realname_edit.setText(result.getName().toString());
                    }
                }
            }

            @Override
            public void onError(OCRError error) {
                Log.d("MainActivity","onError: "+error.getMessage());
            }
        });
    }

    /**
     * Uploads both files once both photos exist. Name and number are checked only after every
     * upload has answered, and a failed check just shows a toast. The next tap clears both lists
     * and uploads again.
     */
    @OnClick(R2.id.person_submit_button)
    public void person_submit_button() {
        WaitDialog.show(PersonIdentityActivity.this,"提交中...");
        // Cleared on every tap so results from an earlier attempt are not counted toward this one.
        ossReturn.clear();
        list.clear();
        PhotoImageController mPhotoImageController = new PhotoImageController(PersonIdentityActivity.this);

        String mPostivepath = FileUtil.getPostiveSaveFile(getApplicationContext()).getAbsolutePath();
        String mBackpath = FileUtil.getBackSaveFile(getApplicationContext()).getAbsolutePath();

        // The pos values let results be matched to sides whatever order the callbacks arrive in.
        OssImageUrl ossImageUrl1 = new OssImageUrl();
        ossImageUrl1.pos = 0;
        ossImageUrl1.filepath = mPostivepath;

        OssImageUrl ossImageUrl2 = new OssImageUrl();
        ossImageUrl2.pos = 1;
        ossImageUrl2.filepath = mBackpath;

        list.add(ossImageUrl1);
        list.add(ossImageUrl2);

        // Each early exit dismisses the wait dialog shown above so it does not stay on screen.
        if (posBitmap == null) {
            WaitDialog.dismiss();
            ToastUtil.ToastMsg(PersonIdentityActivity.this, "请上传身份证人像面");
            return;
        }

        if (backBitmap == null) {
            WaitDialog.dismiss();
            ToastUtil.ToastMsg(PersonIdentityActivity.this, "请上传身份证国徽面");
            return;
        }

        if (ossReturn.size() != 2) {
            mPhotoImageController.getOssInfoFromServer(list, new PhotoImageController.OssReturn() {
                @Override
                public void onOssReturn(OssImageUrl ossImageUrl) {
                    // With two requests, the second callback to arrive, from either side, runs the
                    // checks and the submit.
                    ossReturn.add(ossImageUrl);
                    if (ossReturn.size() == list.size()) {
                        WaitDialog.dismiss();
                        // The name is checked and sent untrimmed, while the ID number is validated
                        // untrimmed and sent trimmed.
                        if(identity_realname_edit.getText().toString().isEmpty()){
                            ToastUtil.ToastMsg(PersonIdentityActivity.this,"身份证姓名不能为空");
                        }else if(!IDCardValidate.validate_effective(identity_num_edit.getText().toString())){
                            ToastUtil.ToastMsg(PersonIdentityActivity.this,"身份证填写有误");
                        }else{

                            // Assigns URLs by pos rather than by arrival order. If the back upload
                            // answers first, ossReturn holds [pos 1, pos 0], and the loop still
                            // puts the pos 0 URL in font_img and the pos 1 URL in back_ing.
                            for (int i = 0; i < ossReturn.size(); i++) {
                                if (ossReturn.get(i).pos == 0) {
                                    font_img = ossReturn.get(i).ossUrl;
                                } else {
                                    back_ing = ossReturn.get(i).ossUrl;
                                }
                            }
                            mPresenter.personIdentity(font_img,back_ing,identity_realname_edit.getText().toString(),identity_num_edit.getText().toString().trim());
                        }
                    }
                }
            });
        } else {
            WaitDialog.dismiss();
            mPresenter.personIdentity(font_img,back_ing,identity_realname_edit.getText().toString(),identity_num_edit.getText().toString().trim());
        }
    }

    /**
     * The dialog ignores back presses and outside touches, so its confirm button is the way out.
     * That button routes to the certification page and, once the route arrives, dismisses the
     * dialog and finishes this activity, so going back skips the filled form.
     */
    @Override
    public void indentitySure() {
        CustomDialog.show(this, R.layout.dialog_submit_identity, new CustomDialog.OnBindView() {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                TextView btn_sure_identity = v.findViewById(R.id.btn_sure_identity);
                btn_sure_identity.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ARouter.getInstance().build("/user/usercertification").
                                navigation(PersonIdentityActivity.this, new NavCallback() {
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
