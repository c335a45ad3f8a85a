/*
 * Registers seventeen activity routes of the "publish" group in the caller's map, each keyed by
 * its path and tagged with group "publish", which matches the first segment of every path. Twelve
 * editing screens share one parameter layout: infoId and title with code 8, and type and
 * categoryId with code 3. The detail, consultant, list and map screens carry their own layouts,
 * and merchants_edit carries none.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.telvivo.side.android.yc_publish.ui.activity.AmapActivity;
import com.telvivo.side.android.yc_publish.ui.activity.publish.AdviserReleaseActivity;
import com.telvivo.side.android.yc_publish.ui.activity.publish.CharacteristicsJoinActivity;
import com.telvivo.side.android.yc_publish.ui.activity.publish.ContractsKitchenActivity;
import com.telvivo.side.android.yc_publish.ui.activity.publish.CookApplyJobActivity;
import com.telvivo.side.android.yc_publish.ui.activity.publish.CookEnlighteningActivity;
import com.telvivo.side.android.yc_publish.ui.activity.publish.CookGenerationActivity;
import com.telvivo.side.android.yc_publish.ui.activity.publish.FoodTransferActivity;
import com.telvivo.side.android.yc_publish.ui.activity.publish.HotelEquipmentActivity;
import com.telvivo.side.android.yc_publish.ui.activity.publish.HotelRecruitmentActivity;
import com.telvivo.side.android.yc_publish.ui.activity.publish.HotelSubletActivity;
import com.telvivo.side.android.yc_publish.ui.activity.publish.LeafletsIssuedActivity;
import com.telvivo.side.android.yc_publish.ui.activity.publish.OtherPublishActivity;
import com.telvivo.side.android.yc_publish.ui.activity.publishdetail.MerchantsInfoActivity;
import com.telvivo.side.android.yc_publish.ui.activity.publishdetail.PublishConsultantActivity;
import com.telvivo.side.android.yc_publish.ui.activity.publishdetail.PublishDetailActivity;
import com.telvivo.side.android.yc_publish.ui.activity.publishlist.PublishListActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Every entry uses RouteType.ACTIVITY and the same trailing pair -1 and -2147483648
 * (Integer.MIN_VALUE), so routes here differ only in path, target class and parameter map; the
 * class keeps no state between calls.
 */
public class ARouter$$Group$$publish implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Each put builds a fresh anonymous HashMap, so the twelve routes with this layout do not
    // share one map object, and editing the keys or codes on one line leaves the others as they
    // are.
    atlas.put("/publish/adviser_release", RouteMeta.build(RouteType.ACTIVITY, AdviserReleaseActivity.class, "/publish/adviser_release", "publish", new HashMap<String, Integer>() {{put("infoId", 8); put("title", 8); put("type", 3); put("categoryId", 3); }}, -1, -2147483648));
    atlas.put("/publish/characteristics_join", RouteMeta.build(RouteType.ACTIVITY, CharacteristicsJoinActivity.class, "/publish/characteristics_join", "publish", new HashMap<String, Integer>() {{put("infoId", 8); put("title", 8); put("type", 3); put("categoryId", 3); }}, -1, -2147483648));
    // Unlike the shared layout, categoryId has code 8 here rather than 3, and company takes the
    // place of title and type; copying the shared map onto this route would change the code
    // recorded for categoryId.
    atlas.put("/publish/consultant", RouteMeta.build(RouteType.ACTIVITY, PublishConsultantActivity.class, "/publish/consultant", "publish", new HashMap<String, Integer>() {{put("infoId", 8); put("company", 8); put("categoryId", 8); }}, -1, -2147483648));
    atlas.put("/publish/contracts_kitchen", RouteMeta.build(RouteType.ACTIVITY, ContractsKitchenActivity.class, "/publish/contracts_kitchen", "publish", new HashMap<String, Integer>() {{put("infoId", 8); put("title", 8); put("type", 3); put("categoryId", 3); }}, -1, -2147483648));
    atlas.put("/publish/cook_applyjob", RouteMeta.build(RouteType.ACTIVITY, CookApplyJobActivity.class, "/publish/cook_applyjob", "publish", new HashMap<String, Integer>() {{put("infoId", 8); put("title", 8); put("type", 3); put("categoryId", 3); }}, -1, -2147483648));
    atlas.put("/publish/cook_enlightening", RouteMeta.build(RouteType.ACTIVITY, CookEnlighteningActivity.class, "/publish/cook_enlightening", "publish", new HashMap<String, Integer>() {{put("infoId", 8); put("title", 8); put("type", 3); put("categoryId", 3); }}, -1, -2147483648));
    atlas.put("/publish/cook_generation", RouteMeta.build(RouteType.ACTIVITY, CookGenerationActivity.class, "/publish/cook_generation", "publish", new HashMap<String, Integer>() {{put("infoId", 8); put("title", 8); put("type", 3); put("categoryId", 3); }}, -1, -2147483648));
    // The detail route also gives categoryId code 8 and adds categoryName, so the same key name
    // carries code 3 on the editing routes but code 8 on this one and on the consultant route.
    atlas.put("/publish/detail", RouteMeta.build(RouteType.ACTIVITY, PublishDetailActivity.class, "/publish/detail", "publish", new HashMap<String, Integer>() {{put("infoId", 8); put("categoryName", 8); put("categoryId", 8); }}, -1, -2147483648));
    atlas.put("/publish/food_transfer", RouteMeta.build(RouteType.ACTIVITY, FoodTransferActivity.class, "/publish/food_transfer", "publish", new HashMap<String, Integer>() {{put("infoId", 8); put("title", 8); put("type", 3); put("categoryId", 3); }}, -1, -2147483648));
    atlas.put("/publish/hotel_equipment", RouteMeta.build(RouteType.ACTIVITY, HotelEquipmentActivity.class, "/publish/hotel_equipment", "publish", new HashMap<String, Integer>() {{put("infoId", 8); put("title", 8); put("type", 3); put("categoryId", 3); }}, -1, -2147483648));
    atlas.put("/publish/hotel_recruitment", RouteMeta.build(RouteType.ACTIVITY, HotelRecruitmentActivity.class, "/publish/hotel_recruitment", "publish", new HashMap<String, Integer>() {{put("infoId", 8); put("title", 8); put("type", 3); put("categoryId", 3); }}, -1, -2147483648));
    atlas.put("/publish/hotel_sublet", RouteMeta.build(RouteType.ACTIVITY, HotelSubletActivity.class, "/publish/hotel_sublet", "publish", new HashMap<String, Integer>() {{put("infoId", 8); put("title", 8); put("type", 3); put("categoryId", 3); }}, -1, -2147483648));
    atlas.put("/publish/leaflets_issued", RouteMeta.build(RouteType.ACTIVITY, LeafletsIssuedActivity.class, "/publish/leaflets_issued", "publish", new HashMap<String, Integer>() {{put("infoId", 8); put("title", 8); put("type", 3); put("categoryId", 3); }}, -1, -2147483648));
    // The path ends in listdate while the target is PublishListActivity; lookups match the key
    // string, not the class name. Here categoryId is back to code 3, alongside categoryName with
    // code 8.
    atlas.put("/publish/listdate", RouteMeta.build(RouteType.ACTIVITY, PublishListActivity.class, "/publish/listdate", "publish", new HashMap<String, Integer>() {{put("categoryName", 8); put("categoryId", 3); }}, -1, -2147483648));
    // The map screen declares only hoteltype, with code 3, and records no infoId, title or
    // categoryId.
    atlas.put("/publish/map", RouteMeta.build(RouteType.ACTIVITY, AmapActivity.class, "/publish/map", "publish", new HashMap<String, Integer>() {{put("hoteltype", 3); }}, -1, -2147483648));
    // A null map records no parameter types for the merchants edit screen, the only route in this
    // group without one.
    atlas.put("/publish/merchants_edit", RouteMeta.build(RouteType.ACTIVITY, MerchantsInfoActivity.class, "/publish/merchants_edit", "publish", null, -1, -2147483648));
    // The last route reuses the twelve-route layout; because every path in this method is
    // distinct, the order of the puts does not change the resulting map contents.
    atlas.put("/publish/other_publish", RouteMeta.build(RouteType.ACTIVITY, OtherPublishActivity.class, "/publish/other_publish", "publish", new HashMap<String, Integer>() {{put("infoId", 8); put("title", 8); put("type", 3); put("categoryId", 3); }}, -1, -2147483648));
  }
}
