/*
 * Fills the caller's route table with five activity routes of the "home" group, each keyed by the
 * same path string it also stores inside its RouteMeta. Only the search route declares a
 * parameter; the other four pass null, so no parameter types are recorded for them.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.telvivo.side.android.cityselect.SelectCityActivity;
import com.telvivo.side.android.ui.activity.HomePublishActivity;
import com.telvivo.side.android.ui.activity.HomeSearchActivity;
import com.telvivo.side.android.ui.activity.MainActivity;
import com.telvivo.side.android.ui.activity.whenPageAcitivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$home implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The parameter map is an anonymous HashMap subclass whose initializer runs on every call and
    // gives "type" the code 3; keys are case-sensitive, so "Type" would be a separate entry.
    atlas.put("/home/homesearch", RouteMeta.build(RouteType.ACTIVITY, HomeSearchActivity.class, "/home/homesearch", "home", new HashMap<String, Integer>() {{put("type", 3); }}, -1, -2147483648));
    atlas.put("/home/main", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/home/main", "home", null, -1, -2147483648));
    atlas.put("/home/pagewhen", RouteMeta.build(RouteType.ACTIVITY, whenPageAcitivity.class, "/home/pagewhen", "home", null, -1, -2147483648));
    atlas.put("/home/publish", RouteMeta.build(RouteType.ACTIVITY, HomePublishActivity.class, "/home/publish", "home", null, -1, -2147483648));
    atlas.put("/home/selectcity", RouteMeta.build(RouteType.ACTIVITY, SelectCityActivity.class, "/home/selectcity", "home", null, -1, -2147483648));
  }
}
