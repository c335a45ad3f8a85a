/*
 * Runs the login screen: phone-number entry, WeChat sign-in, links to the agreement pages and a
 * location fix. afterViews builds the presenter and token service. It then sets up the text
 * watcher, the WxLoginEvent subscription, the location client and the permission check, and offers
 * to open the location settings when location is off. A valid phone number routes to the code
 * screen, and WeChat login data arriving on RxBus goes to the presenter; wxLogin and BindCity pick
 * the next route from the responses. The subscription is passed to rxBusUnbind when leaving for
 * the code screen and in onDestroy, and initWxInfo runs again in onResume.
 */
package com.telvivo.side.android.jd_user.ui.activity.login;

import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.telvivo.side.android.jd_core.bean.LocationBean;
import com.telvivo.side.android.jd_core.common.AppManager;
import com.telvivo.side.android.jd_core.common.BaseApplication;
import com.telvivo.side.android.jd_core.http.rx.RxBus;
import com.telvivo.side.android.jd_core.http.token.Token;
import com.telvivo.side.android.jd_core.http.token.YcTokenService;
import com.telvivo.side.android.jd_core.ui.activity.BaseMvpActivity;
import com.telvivo.side.android.jd_core.utils.AntiShake;
import com.telvivo.side.android.jd_core.utils.SPUtil;
import com.telvivo.side.android.jd_core.utils.StatusBarUtil;
import com.telvivo.side.android.jd_core.utils.ToastUtil;
import com.telvivo.side.android.jd_core.utils.Validator;
import com.telvivo.side.android.jd_user.R;
import com.telvivo.side.android.jd_user.R2;
import com.telvivo.side.android.jd_user.Rxbus.WxLoginEvent;
import com.telvivo.side.android.jd_user.iview.LoginView;
import com.telvivo.side.android.jd_user.presenter.LoginPresenter;
import com.telvivo.side.android.jd_widget.permission.HiPermission;
import com.telvivo.side.android.jd_widget.permission.PermissionCallback;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.util.DialogSettings;
import com.kongzue.dialog.v3.MessageDialog;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class LoginActivity extends BaseMvpActivity<LoginPresenter> implements LoginView {

    @BindView(R2.id.phone_num_edit)
    EditText phone_num_edit;
    @BindView(R2.id.get_code_btn)
    Button get_code_btn;

    /**
     * Holds the RxBus subscription for WxLoginEvent. initWxInfo creates it only while it is null
     * or disposed.
     */
    Disposable disposable;
    YcTokenService ycTokenService;
    /**
     * Set to true for two seconds after the first back press. A second press while it is true
     * exits the app.
     */
    private boolean isQuit = false;
    /**
     * Created in initLoaction and destroyed in onDestroy, and null until initLoaction runs.
     */
    public AMapLocationClient mLocationClient = null;
    public AMapLocationListener mLocationListener;


    @Override
    public int getLayoutId() {
        return R.layout.activity_login_layout;
    }

    /**
     * 初始化View
     */
    @Override
    public void afterViews() {
        mPresenter = new LoginPresenter(this);
        mPresenter.mView = this;
        // ycTokenService must exist before initLoaction, which saves the stored location through
        // it right away. The subscription made in initWxInfo calls mPresenter whenever an event
        // arrives.
        ycTokenService = new YcTokenService();
        StatusBarUtil.setStatusBarDarkTheme(mActivity,false);
        initEditEvents();
        initWxInfo();
        initLoaction();
        initPerssion();
        // The dialog appears only when isLocationEnabled reports location off. The location client
        // has already been started either way.
        if (!isLocationEnabled()) {
            MessageDialog.build(this)
                    .setStyle(DialogSettings.STYLE.STYLE_IOS)
                    .setTitle("厨掌柜需要定位服务")
                    .setMessage("您未开启本地定位服务,将会影响城市定位服务,点击确定开启?")
                    .setOkButton("确定", new OnDialogButtonClickListener() {
                        @Override
                        public boolean onClick(BaseDialog baseDialog, View v) {
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivityForResult(intent, 200);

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

    /**
     * 用户协议
     */
    @OnClick(R2.id.user_agreement)
    public void user_agreement() {
        ARouter.getInstance().build("/user/agreement")
                .withString("webUrl", "https://app.example/agreement.html").navigation();
    }

    @OnClick(R2.id.privacy_agreement)
    public void privacy_agreement() {
        ARouter.getInstance().build("/user/agreement")
                .withString("webUrl", "https://app.example/privacyStatement.html").navigation();
    }

    public void initPerssion() {

        // All four callbacks are empty, so the result of the permission request does not change
        // this screen's flow.
        HiPermission.create(LoginActivity.this).checkMutiPermission(new PermissionCallback() {
            @Override
            public void onClose() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onDeny(String permission, int position) {

            }

            @Override
            public void onGuarantee(String permission, int position) {

            }
        });

    }

    /**
     * 初始化定位信息
     */
    public void initLoaction() {

        // When a location is already stored, it is saved again with District blanked, the same as
        // the listener does for a fresh fix.
        if (getLocation() != null) {
            LocationBean location = getLocation();
            location.District = "";
            ycTokenService.SaveLocation(location);
        }

        mLocationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // Only a successful fix is saved. Any other error code is logged, and the client
                // is not stopped in that case.
                if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                    LocationBean newLocation = new LocationBean();
                    newLocation.Accuracy = aMapLocation.getAccuracy();
                    newLocation.Address = aMapLocation.getAddress();
                    newLocation.City = aMapLocation.getCity();
                    newLocation.Country = aMapLocation.getCountry();
                    newLocation.District = "";
                    newLocation.Province = aMapLocation.getProvince();
                    newLocation.Latitude = aMapLocation.getLatitude();
                    newLocation.Longitude = aMapLocation.getLongitude();
                    newLocation.Street = aMapLocation.getStreet();
                    // The city code is set only when adCode has at least two characters. For
                    // example, district code 110105 gives city code 110100.
                    String adCode = aMapLocation.getAdCode();
                    if (adCode != null && adCode.length() >= 2) {
                        // 区县编码末两位置0得到城市编码
                        String cityCode = adCode.substring(0, adCode.length() - 2) + "00";
                        newLocation.CityCode = cityCode;
                    }
                    ycTokenService.SaveLocation(newLocation);
                    // Stopping after the first successful fix keeps later callbacks from
                    // overwriting the saved location.
                    mLocationClient.stopLocation();
                } else {
                    Log.e("AmapError", "location Error, ErrCode:"
                            + aMapLocation.getErrorCode() + ", errInfo:"
                            + aMapLocation.getErrorInfo());
                }
            }
        };
        AMapLocationClientOption option = new AMapLocationClientOption();
        // Uses high-accuracy mode; all other options stay at the client defaults.
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationClient = new AMapLocationClient(getApplicationContext());
        mLocationClient.setLocationListener(mLocationListener);

        // mLocationClient has just been assigned by the constructor, so this check always passes
        // here.
        if (null != mLocationClient) {
            mLocationClient.setLocationOption(option);
            mLocationClient.stopLocation();
            mLocationClient.startLocation();
        }
    }


    //绑定底部下一步按钮监听
    public void initEditEvents() {
        phone_num_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty text enables the button. The phone format is checked only on
                // click, in validatePhone.
                if (!s.toString().isEmpty()) {
                    get_code_btn.setEnabled(true);
                } else {
                    get_code_btn.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 微信登录回调
     */
    public void initWxInfo() {
        // A new subscription is made when disposable is null (the first call) or already disposed.
        // A live one is kept, so the onResume call that follows afterViews does not add a second.
        if (disposable != null) {
            if (disposable.isDisposed()) {
                disposable = RxBus.getInstance().toFlowable(WxLoginEvent.class).subscribe(new Consumer<WxLoginEvent>() {
                    @Override
                    public void accept(WxLoginEvent wxLoginEvent) throws Exception {
                        // Events whose getDate is null are ignored; any other data is passed to
                        // mPresenter.wxLogin.
                        if (wxLoginEvent.getDate() != null) {
                            mPresenter.wxLogin(wxLoginEvent.getDate());

                        }
                    }
                });
            }
        } else {
            disposable = RxBus.getInstance().toFlowable(WxLoginEvent.class).subscribe(new Consumer<WxLoginEvent>() {
                @Override
                public void accept(WxLoginEvent wxLoginEvent) throws Exception {
                    if (wxLoginEvent.getDate() != null) {
                        mPresenter.wxLogin(wxLoginEvent.getDate());
                    }
                }
            });
        }
    }

    @OnClick(R2.id.wx_login)
    public void wx_login(View view) {
        if (AntiShake.check(view.getId()))
            return;
        // The Wxtype value 1 is stored before the authorization request is sent.
        SPUtil.saveWxtype(BaseApplication.context, 1);
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_yc_login";
        BaseApplication.getWxApi().sendReq(req);
    }


    //获取验证码 判断手机号合法性
    @OnClick(R2.id.get_code_btn)
    public void getCode(View view) {
        if (AntiShake.check(view.getId()))
            return;
        // Navigation happens only when Validator.checkPhone returns null. Otherwise its message is
        // shown as a toast and the click does nothing more.
        if (validatePhone(phone_num_edit.getText().toString())) {
            // The subscription is passed to rxBusUnbind before leaving. On return, onResume calls
            // initWxInfo, which subscribes again if the subscription is disposed.
            RxBus.rxBusUnbind(disposable);
            ARouter.getInstance().build("/user/code")
                    .withInt("LoginType", 1)
                    .withString("phoneNum", phone_num_edit.getText().toString()).navigation();

        }
    }


    //判断手机号合法性
    private boolean validatePhone(String phone) {
        String errorMsg = Validator.checkPhone(phone);
        if (errorMsg != null) {
            ToastUtil.ToastMsg(this, errorMsg);
            return false;
        }
        return true;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mLocationClient is null-checked because only initLoaction creates it.
        RxBus.rxBusUnbind(disposable);
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        initWxInfo();
    }

    //返回事件监听
    @Override
    public void onBackPressed() {
        // Example: a press at 0 s shows the toast and sets isQuit. A second press before 2000 ms
        // has passed calls appExit, while a press at 2.5 s finds the flag reset and shows the
        // toast again.
        if (!isQuit) {
            ToastUtil.ToastMsg(LoginActivity.this, "再按一次退出程序");
            isQuit = true;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(2000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    } finally {
                        // Resetting the flag in finally clears it even if the sleep is
                        // interrupted.
                        isQuit = false;
                    }
                }
            }).start();
        } else {
            AppManager.getInstance().appExit();
        }

    }

    /**
     * 判断定位服务是否开启
     */
    public boolean isLocationEnabled() {
        int locationMode = 0;
        String locationProviders;
        // From KitKat on, LOCATION_MODE is read. A missing setting counts as disabled, and any
        // mode other than LOCATION_MODE_OFF counts as enabled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                locationMode = Settings.Secure.getInt(getContentResolver(), Settings.Secure.LOCATION_MODE);
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
                return false;
            }
            return locationMode != Settings.Secure.LOCATION_MODE_OFF;
        } else {
            // Before KitKat, an empty or null allowed-providers string means no location provider
            // is on.
            locationProviders = Settings.Secure.getString(getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            return !TextUtils.isEmpty(locationProviders);
        }
    }


    @Override
    public void wxLogin(Token response) {
        // Only bindPhone values 0 and 1 are handled; any other value leaves the user on this
        // screen. With 1, bindTenant chooses between the main page and the profile page.
        if (response.bindPhone == 0) { //跳转绑定手机页面
            ARouter.getInstance().build("/user/bindphone").navigation();
        } else if (response.bindPhone == 1) {
            if (response.bindTenant) { //跳转主页
                ARouter.getInstance().build("/home/main").navigation();
            } else { //跳转完善用户信息页面
                ARouter.getInstance().build("/user/perfect_user").navigation();
            }
        }

    }

    @Override
    public void BindCity(boolean response) {
        // true goes to the main page and false to the profile page, the same two targets wxLogin
        // uses for an account with bindPhone 1.
        if (response) { //是否在绑定城市范围内
            ARouter.getInstance().build("/home/main").navigation();
        } else {
            ARouter.getInstance().build("/user/perfect_user").navigation();
        }
    }
}
