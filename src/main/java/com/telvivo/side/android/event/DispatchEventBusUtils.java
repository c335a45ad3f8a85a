/*
 * Static helpers that post typed events on the default EventBus, so fragments subscribed to those
 * event classes can react without holding direct references. Each helper may wrap a payload with
 * setObject and tags the event with a string type, such as "reload", that the subscriber checks.
 * Logout and global location updates also change AccountUtil state before posting, so subscribers
 * see the new state.
 */
package com.telvivo.side.android.event;

import android.text.TextUtils;

import com.telvivo.side.android.model.AMapLocationVO;
import com.telvivo.side.android.model.BankVO;
import com.telvivo.side.android.model.CashAddressListVO;
import com.telvivo.side.android.utils.AccountUtil;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.greenrobot.eventbus.EventBus;

/**
 * EventBus 统一分发
 */
public class DispatchEventBusUtils {

    /**
     * Posts the chosen withdrawal address to EventTakeCashFragment subscribers under the type
     * "selectCashAddress".
     */
    public static void sendMsg_TakeCashAddress(CashAddressListVO.ListBean vo) {
        EventTakeCashFragment event = new EventTakeCashFragment("selectCashAddress");
        event.setObject(vo);
        EventBus.getDefault().post(event);
    }

    public static void sendMsgLogout() {
        // The cache is cleared before posting, so subscribers handling "logout" already see the
        // user data removed.
        AccountUtil.getInstance().clearUserCache();
        EventBus.getDefault().post(new EventLoginStatusMessage("logout"));
    }


    public static void cancleCollect() {
        EventBus.getDefault().post(new EventMineCollectFragment("cancleCollect"));
    }

    public static void reloadBankcartList() {
        EventBus.getDefault().post(new EventBankcardMgrFragment("reload"));
    }


    /**
     * Uses the same event class and "selectCashAddress" type as sendMsg_TakeCashAddress, so
     * subscribers can tell the payloads apart only by their class (BankVO or the address bean).
     */
    public static void selectBankcartList(BankVO vo) {
        EventTakeCashFragment eventTakeCashFragment = new EventTakeCashFragment("selectCashAddress");
        eventTakeCashFragment.setObject(vo);
        EventBus.getDefault().post(eventTakeCashFragment);
    }

    /**
     * A single WeChat payment result is posted twice, once to the red-packet subscribers and once
     * to the merchant subscribers, each under "wxBaseResp".
     */
    public static void sendMsg_wx_pay_result(BaseResp result) {
        //红包支付
        EventPayRedPacketFragment event = new EventPayRedPacketFragment("wxBaseResp");
        event.setObject(result);
        EventBus.getDefault().post(event);

        //入驻
        EventPayMerchantFragment event2 = new EventPayMerchantFragment("wxBaseResp");
        event2.setObject(result);
        EventBus.getDefault().post(event2);
    }


    public static void sendMapLocation(boolean isGlobal, AMapLocationVO konwLocationVO) {
        //用于高德定位
        konwLocationVO.poiName = TextUtils.isEmpty(konwLocationVO.poiName) ? "" : konwLocationVO.poiName;
        String address = konwLocationVO.address;
        if (address.contains(konwLocationVO.poiName)) {
        } else {
            konwLocationVO.address = address;
        }


        // Global locations are saved in AccountUtil and tagged "globlePOI"; other locations are
        // posted as "publishPOI" without being saved.
        if (isGlobal) {
            AccountUtil.getInstance().setMapLocation(konwLocationVO);
            EventMapLocation event = new EventMapLocation("globlePOI");
            event.setObject(konwLocationVO);
            EventBus.getDefault().post(event);
        } else {
            EventMapLocation event = new EventMapLocation("publishPOI");
            event.setObject(konwLocationVO);
            EventBus.getDefault().post(event);
        }
    }


    public static void reloadMinePublishList() {
        EventBus.getDefault().post(new EventMinePublishFragment("reload"));
    }
}
