/*
 * Callback activity for the SDK: it registers the app id, passes the launching intent to the SDK,
 * and receives requests in onReq() and responses in onResp(). Responses produce toasts for errors,
 * payment and share results, and login codes are forwarded on RxBus as either a bind event or a
 * login event, chosen by a stored type. Both callbacks finish the activity once handled.
 */
package com.telvivo.side.android.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.telvivo.side.android.jd_config.common.UrlConstant;
import com.telvivo.side.android.jd_core.common.BaseApplication;
import com.telvivo.side.android.jd_core.http.rx.RxBus;
import com.telvivo.side.android.jd_core.utils.SPUtil;
import com.telvivo.side.android.jd_core.utils.ToastUtil;
import com.telvivo.side.android.jd_user.Rxbus.WxBindEvent;
import com.telvivo.side.android.jd_user.Rxbus.WxLoginEvent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.ref.WeakReference;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private final String TAG = this.getClass().getSimpleName();
    private IWXAPI api;
    private MyHandler handler;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SDK handle must be created and registered before any intent is handled, since
        // handleIntent dispatches through it.
        api = WXAPIFactory.createWXAPI(this, UrlConstant.APP_ID, false);
        api.registerApp(UrlConstant.APP_ID);


        // An exception while parsing the intent is printed and not rethrown, so the activity is
        // not finished on that path.
        try {
            Intent intent = getIntent();
            api.handleIntent(intent, this);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() pointing at the newest intent when the existing instance is
        // reused.
        setIntent(intent);
        api.handleIntent(intent, this);
    }


    @Override
    public void onReq(BaseReq req) {
        switch (req.getType()) {
            case ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX:
                break;
            case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:
                break;
            default:
                break;
        }
        // Every request type, including ones not listed, ends the activity.
        finish();

    }


    @Override
    public void onResp(BaseResp resp) {


        // Runs for every response type, so one response can raise two toasts; a cancelled share
        // shows ERR_USER_CANCEL and then the share-cancel message.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                ToastUtil.ToastMsg(this, "ERR_AUTH_DENIED");
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                ToastUtil.ToastMsg(this, "ERR_USER_CANCEL");
                break;
            case BaseResp.ErrCode.ERR_UNSUPPORT:
                ToastUtil.ToastMsg(this, "ERR_UNSUPPORT");
                break;
        }
        // Payment results are only logged and shown as a raw error code toast.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            Log.d(TAG, "onPayFinish,errCode=" + resp.errCode);
            Toast.makeText(this, String.valueOf(resp.errCode), Toast.LENGTH_LONG).show();
        }

        if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            //分享结果回调
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    ToastUtil.ToastMsg(this, "分享完成");
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    ToastUtil.ToastMsg(this, "分享取消");
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    ToastUtil.ToastMsg(this, "分享被拒绝");
                    break;
            }
        }
        // The cast is valid only here, where the type confirms an auth response.
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {


            String code = ((SendAuth.Resp) resp).code; //即为所需的code

            // A stored type of 2 sends the code as a bind event; any other value, including a
            // default, sends it as a login event.
            int type = SPUtil.getWxtype(BaseApplication.context);
            if (type == 2) {
                WxBindEvent wxBindEvent=new WxBindEvent(code);
                RxBus.getInstance()
                        .send(wxBindEvent);
            } else {
                WxLoginEvent wxLoginEvent=new WxLoginEvent(code);
                RxBus.getInstance()
                        .send(wxLoginEvent);

            }
        }
        // Finishes after any response, whether or not it matched a branch above.
        finish();

    }

    /**
     * Handler holding its activity weakly so a pending message does not keep a finished activity
     * alive.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<WXEntryActivity> wxEntryActivityWeakReference;

        public MyHandler(WXEntryActivity wxEntryActivity) {
            wxEntryActivityWeakReference = new WeakReference<WXEntryActivity>(wxEntryActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

            }
        }
    }


}
