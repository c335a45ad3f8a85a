/*
 * Exists only to receive a WeChat callback. onCreate and onNewIntent pass the intent to the WeChat
 * API with this activity as handler, and the API then calls onReq or onResp, both of which finish
 * the activity. A pay response is published twice before closing: once as a PayEvent on RxBus and
 * once through DispatchEventBusUtils.
 */
package com.telvivo.side.android.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.telvivo.side.android.event.DispatchEventBusUtils;
import com.telvivo.side.android.jd_config.common.UrlConstant;
import com.telvivo.side.android.jd_core.http.rx.RxBus;
import com.telvivo.side.android.jd_pay.rxbus.PayEvent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付结果回调：微信把支付结果送到这里，以 PayEvent(errCode) 交给 PayActivity（Half A 的付费界面另收 DispatchEventBusUtils 的事件），然后关闭
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, UrlConstant.APP_ID, false);
        // If the API cannot handle the intent no callback will follow, so the activity closes at
        // once.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest callback intent.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only pay responses are forwarded; any other response type just closes the activity.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // errCode is passed to the event unchanged.
            RxBus.getInstance().send(new PayEvent(resp.errCode));
            DispatchEventBusUtils.sendMsg_wx_pay_result(resp);
        }
        finish();
    }
}
