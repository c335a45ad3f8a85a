/*
 * Settings screen that shows a fixed version label and the current cache size, and opens the
 * agreement and privacy pages through the router. It also asks for confirmation before logging out
 * or clearing the cache, and does that work only inside the confirm listener. afterViews links the
 * presenter to this view before any click can reach it, and check_version_layout depends on that
 * link. The presenter answers a version check by calling CheckVerSionDate, which either offers the
 * download link or shows a toast.
 */
package com.telvivo.side.android.jd_user.ui.activity.setting;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telvivo.side.android.jd_core.common.BaseApplication;
import com.telvivo.side.android.jd_core.ui.activity.BaseMvpActivity;
import com.telvivo.side.android.jd_core.utils.DataCleanManager;
import com.telvivo.side.android.jd_core.utils.SPUtil;
import com.telvivo.side.android.jd_core.utils.StatusBarUtil;
import com.telvivo.side.android.jd_core.utils.ToastUtil;
import com.telvivo.side.android.jd_user.R;
import com.telvivo.side.android.jd_user.R2;
import com.telvivo.side.android.jd_user.iview.SettingView;
import com.telvivo.side.android.jd_user.presenter.SettingPresenter;
import com.telvivo.side.android.jd_user.service.bean.CheckVersionBean;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.util.DialogSettings;
import com.kongzue.dialog.v3.MessageDialog;

public class SettingActivity extends BaseMvpActivity<SettingPresenter> implements SettingView {

    @BindView(R2.id.toolbar_text_center)
    TextView toolbar_text_center;
    @BindView(R2.id.data_all_tv)
    TextView data_all_tv;
    @BindView(R2.id.check_versio_tv)
    TextView check_versio_tv;

    @Override
    public void afterViews() {
        StatusBarUtil.setStatusBarDarkTheme(mActivity, true);
        toolbar_text_center.setText("设置");
        // The presenter gets this view both through its constructor and by direct assignment of
        // mView; check_version_layout depends on this step having run.
        mPresenter=new SettingPresenter(this);
        mPresenter.mView=this;
        // The label is fixed text and matches the version string that check_version_layout sends,
        // so changing one without the other makes the shown and checked versions differ.
        check_versio_tv.setText("V2.0.0");
        try {
            // If the size cannot be read, the exception is only printed and the label keeps
            // whatever text the layout gave it.
            data_all_tv.setText(DataCleanManager.getTotalCacheSize(getApplicationContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @OnClick(R2.id.toolbar_image_back)
    public void toolbar_image_back() {
        finish();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_layout;
    }


    @OnClick(R2.id.user_agreement_layout)
    public void user_agreement_layout() {
        // Both agreement entries open the same route and differ only in the page address passed
        // under the webUrl key.
        ARouter.getInstance()
                .build("/user/agreement")
                .withString("webUrl", "https://app.example/agreement.html")
                .navigation();
    }


    @OnClick(R2.id.permission_agreement_layout)
    public void permission_agreement_layout() {
        ARouter.getInstance()
                .build("/user/agreement")
                .withString("webUrl", "https://app.example/privacyStatement.html")
                .navigation();
    }


    @OnClick(R2.id.check_version_layout)
    public void check_version_layout() {
        // The version string is the same one shown in the label; the result comes back from the
        // presenter through CheckVerSionDate, not as a return value.
        mPresenter.checkVersion(1, "2.0.0");
    }


    @OnClick({R2.id.login_out_tv, R2.id.clean_data_layout})
    public void OnClick(View view) {
        // Both views share this handler, so it branches on the clicked view's id; it compares
        // against R.id while the annotation uses R2.id, the form Butter Knife needs in library
        // modules.
        if (view.getId() == R.id.login_out_tv) {
            MessageDialog.build(this).setStyle(DialogSettings.STYLE.STYLE_IOS)
                    .setMessage("是否退出登录")
                    .setOkButton("确定", new OnDialogButtonClickListener() {
                        @Override
                        public boolean onClick(BaseDialog baseDialog, View v) {
                            // Stored preferences are wiped before navigating, so the login screen
                            // starts with no saved preference values.
                            SPUtil.clear(BaseApplication.context);
                            // NEW_TASK together with CLEAR_TASK removes every activity in the
                            // current task, so Back from the login screen cannot return here.
                            ARouter.getInstance().build("/user/login")
                                    .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                    .navigation();
                            return false;
                        }
                    })
                    .setCancelButton("取消", new OnDialogButtonClickListener() {
                        @Override
                        public boolean onClick(BaseDialog baseDialog, View v) {
                            return false;
                        }
                    }).show();
        } else if (view.getId() == R.id.clean_data_layout) {
            MessageDialog.build(this).setStyle(DialogSettings.STYLE.STYLE_IOS)
                    .setMessage("是否清除缓存")
                    .setOkButton("确定", new OnDialogButtonClickListener() {
                        @Override
                        public boolean onClick(BaseDialog baseDialog, View v) {
                            // The label is refreshed only when clearing reports success; on
                            // failure it keeps showing the old size.
                            if (DataCleanManager.clearAllCache(getApplicationContext())) {
                                try {
                                    data_all_tv.setText(DataCleanManager.getTotalCacheSize(getApplicationContext()));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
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
    }


    @Override
    public void CheckVerSionDate(CheckVersionBean checkVersionBean) {
        //判断是否有新的版本
        if (checkVersionBean.isUpdate()) {
            //更新检测
            MessageDialog.build(this).setStyle(DialogSettings.STYLE.STYLE_IOS)
                    .setTitle("有新版本更新！")
                    .setMessage("点击确定跟新?")
                    .setOkButton("确定", new OnDialogButtonClickListener() {
                        @Override
                        public boolean onClick(BaseDialog baseDialog, View v) {
                            // 打开下载地址
                            Uri uri = Uri.parse(checkVersionBean.getDownUrl());
                            // resolveActivity guards startActivity, which would throw
                            // ActivityNotFoundException if no installed app can view the URL; in
                            // that case the tap does nothing.
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            if (intent.resolveActivity(getPackageManager()) != null) {
                                startActivity(intent);
                            }
                            return false;
                        }
                    })
                    .setCancelButton("取消", new OnDialogButtonClickListener() {
                        @Override
                        public boolean onClick(BaseDialog baseDialog, View v) {
                            return false;
                        }
                    }).show();
        } else {
            ToastUtil.ToastMsg(this, "已是最新版本");
        }
    }
}
