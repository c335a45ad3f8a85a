/*
 * Registers the three activity routes of the "pay" group in the supplied map, keyed by path; if a
 * path is already present, Map.put replaces the earlier RouteMeta with this one.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.telvivo.side.android.jd_pay.ui.PayActivity;
import com.telvivo.side.android.jd_pay.ui.PayConsultantSuccessActivity;
import com.telvivo.side.android.jd_pay.ui.PaySuccessActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$pay implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/pay/consultant_success", RouteMeta.build(RouteType.ACTIVITY, PayConsultantSuccessActivity.class, "/pay/consultant_success", "pay", null, -1, -2147483648));
    // Four parameters share two type codes: totalPayMoney and paytype get 3, while orderId and
    // title get 8, so changing one parameter's kind means changing its code on this line.
    atlas.put("/pay/payment", RouteMeta.build(RouteType.ACTIVITY, PayActivity.class, "/pay/payment", "pay", new HashMap<String, Integer>() {{put("totalPayMoney", 3); put("orderId", 8); put("title", 8); put("paytype", 3); }}, -1, -2147483648));
    atlas.put("/pay/success", RouteMeta.build(RouteType.ACTIVITY, PaySuccessActivity.class, "/pay/success", "pay", null, -1, -2147483648));
  }
}
