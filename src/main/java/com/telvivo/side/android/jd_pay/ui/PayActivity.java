/*
 * Payment screen. It shows the order title and amount, lets the user pick WeChat or Alipay, asks
 * PayPresenter to create the payment, then hands the returned payload to the matching SDK. Alipay
 * runs on a worker thread and reports back through a Handler. After a WeChat request the screen
 * waits, with a WaitDialog shown, for a PayEvent on RxBus. Either success path routes to
 * /pay/success when paytype is 1, otherwise to /pay/consultant_success.
 */
package com.telvivo.side.android.jd_pay.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alipay.sdk.app.PayTask;
import com.telvivo.side.android.jd_config.common.UrlConstant;
import com.telvivo.side.android.jd_core.http.rx.RxBus;
import com.telvivo.side.android.jd_core.ui.activity.BaseMvpActivity;
import com.telvivo.side.android.jd_core.utils.StatusBarUtil;
import com.telvivo.side.android.jd_core.utils.ToastUtil;
import com.telvivo.side.android.jd_pay.R;
import com.telvivo.side.android.jd_pay.R2;
import com.telvivo.side.android.jd_pay.iview.PayView;
import com.telvivo.side.android.jd_pay.presenter.PayPresenter;
import com.telvivo.side.android.jd_pay.rxbus.PayEvent;
import com.telvivo.side.android.jd_pay.service.bean.PayBean;
import com.telvivo.side.android.jd_pay.service.bean.PayResult;
import com.telvivo.side.android.jd_pay.service.bean.WxPayBean;
import com.google.gson.Gson;
import com.kongzue.dialog.v3.WaitDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Map;

public class PayActivity extends BaseMvpActivity<PayPresenter> implements PayView {
    @BindView(R2.id.pay_title)
    TextView pay_title;
    @BindView(R2.id.pay_show_money)
    TextView pay_show_money;
    @BindView(R2.id.order_real_money)
    TextView order_real_money;
    @BindView(R2.id.wx_status_img)
    ImageView wx_status_img;
    @BindView(R2.id.alipay_status_img)
    ImageView alipay_status_img;
    /**
     * Payment method sent to the server: 2 while the WeChat row is selected (the default, matching
     * the initial icons), 1 for Alipay.
     */
    private int type = 2;

    /**
     * Bound to the looper of the thread that calls PayDate; the Alipay worker posts its result to
     * it.
     */
    private Handler mHandler;
    private final int SDK_PAY_FLAG = 6666;

    /**
     * Filled from intent extras by the ARouter injector. orderId may be null, which pay_btn guards
     * against.
     */
    @Autowired
    String orderId;
    /**
     * Amount in hundredths, divided by 100 for display.
     */
    @Autowired
    int totalPayMoney;
    @Autowired
    String title;
    /**
     * 1 routes successful payments to /pay/success, anything else to /pay/consultant_success. This
     * is distinct from PayBean.payType.
     */
    @Autowired
    int paytype;

    /**
     * Created and registered in onStart, so it is set before the user can trigger PayDate.
     */
    public IWXAPI api;
    /**
     * RxBus subscription made in initRxbus and disposed in onDestroy.
     */
    Disposable disposable;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_layout;
    }


    @OnClick(R2.id.pay_btn)
    public void pay_btn() {
        // Without an order id nothing is sent, and the click is silently ignored.
        if (orderId == null || orderId.isEmpty()) {
            return;
        }
        // Sends the locally chosen type, but the branch taken later depends on the payType the
        // server returns.
        mPresenter.Pay(orderId, type);
    }

    @OnClick(R2.id.wxpay_layout)
    public void wxpay_layout() {
        // Keeps the icons and type in step, so only one row ever shows as selected.
        wx_status_img.setImageResource(R.mipmap.pay_select);
        alipay_status_img.setImageResource(R.mipmap.pay_unselect);
        type = 2;
    }

    @OnClick(R2.id.alipay_layout)
    public void alipay_layout() {
        alipay_status_img.setImageResource(R.mipmap.pay_select);
        wx_status_img.setImageResource(R.mipmap.pay_unselect);
        type = 1;
    }

    @OnClick(R2.id.toolbar_image_back)
    public void toolbar_image_back() {
        finish();
    }

    @Override
    public void afterViews() {
        // The presenter is created and wired by hand here, and mView must be set before pay_btn
        // can call Pay.
        mPresenter = new PayPresenter(this);
        mPresenter.mView = this;
        // The initial icons match the default type of 2.
        wx_status_img.setImageResource(R.mipmap.pay_select);
        alipay_status_img.setImageResource(R.mipmap.pay_unselect);

        StatusBarUtil.setStatusBarDarkTheme(mActivity, true);

        pay_title.setText(title);
        // Example: totalPayMoney 2550 becomes 25.5 and shows as ￥25.5. 100 shows as ￥1.0, since
        // the double is printed without fixed decimals.
        pay_show_money.setText("￥" + (double) totalPayMoney / 100);
        order_real_money.setText("订单金额：￥" + (double) totalPayMoney / 100);
        initRxbus();
    }


    private void initRxbus() {
        disposable = RxBus.getInstance().toFlowable(PayEvent.class)
                .subscribe(new Consumer<PayEvent>() {
                    @Override
                    public void accept(PayEvent payEvent) throws Exception {
                        // Dismisses the WaitDialog shown after a WeChat request, whatever the
                        // status.
                        WaitDialog.dismiss();
                        // 0 代表支付成功
                        if (payEvent.getDate()==0) {
                            if (paytype == 1) {
                                ARouter.getInstance().build("/pay/success")
                                        .navigation();
                            } else {
                                ARouter.getInstance().build("/pay/consultant_success")
                                        .navigation();
                            }
                        }
                    }
                });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Recreated on each onStart. The app id must be registered before sendReq.
        api = WXAPIFactory.createWXAPI(getApplicationContext(), UrlConstant.APP_ID, false);
        api.registerApp(UrlConstant.APP_ID);
    }

    @Override
    public void PayDate(PayBean date) {
        // Dispatch follows the server's payType, not the locally selected type.
        if (date.payType == 1) {//支付宝
            mHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为“9000”则代表支付成功
                    if (resultStatus.equals("6001")) {
                        Toast.makeText(PayActivity.this, payResult.getMemo(), Toast.LENGTH_LONG).show();
                    } else if (resultStatus.equals("9000")) {
                        //跳转支付成功
                        if (paytype == 1) {
                            ARouter.getInstance().build("/pay/success")
                                    .navigation();
                        } else {
                            ARouter.getInstance().build("/pay/consultant_success")
                                    .navigation();
                        }
                    }
                }
            };

            // payV2 blocks until the payment finishes, so it runs on a new thread instead of the
            // caller's.
            Runnable payRunnable = new Runnable() {

                @Override
                public void run() {
                    PayTask alipay = new PayTask(PayActivity.this);
                    Map<String, String> result = alipay.payV2(date.payLoad, true);
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    // The result is posted to mHandler rather than handled here, so the toast and
                    // navigation run on the handler's thread.
                    mHandler.sendMessage(msg);
                }
            };
            Thread payThread = new Thread(payRunnable);
            payThread.start();

        } else if (date.payType == 2) {//微信支付
            // Without WeChat installed, the request is abandoned after a toast.
            if (!api.isWXAppInstalled()) {
                ToastUtil.ToastMsg(PayActivity.this, "请先安装微信！");
                return;
            }
            // For WeChat, payLoad is a JSON object whose fields fill the PayReq. appId and
            // partnerId come from UrlConstant, not from the server.
            WxPayBean wxPayBean = new Gson().fromJson(date.payLoad, WxPayBean.class);
            PayReq payReq = new PayReq();
            payReq.appId = UrlConstant.APP_ID;    // 微信开放平台审核通过的应用APPID
            payReq.partnerId = UrlConstant.PARTNER_ID;            // 微信支付分配的商户号
            payReq.prepayId = wxPayBean.prepayid;                  // 微信返回的支付交易会话ID
            payReq.packageValue = wxPayBean.packageX;
            payReq.nonceStr = wxPayBean.noncestr;  // 随机字符串
            payReq.timeStamp = wxPayBean.timestamp;          // 时间戳
            payReq.sign = wxPayBean.sign;
            // The dialog stays up until a PayEvent arrives on RxBus.
            api.sendReq(payReq);
            WaitDialog.show(this, "支付中..");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops PayEvent delivery once the activity is destroyed, so no navigation fires from a
        // finished screen.
        if (disposable != null && !disposable.isDisposed())
            disposable.dispose();
    }

}
