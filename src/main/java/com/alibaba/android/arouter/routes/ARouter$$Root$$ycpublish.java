/*
 * Maps the group name "publish" to the ARouter$$Group$$publish class; the key equals the group
 * string stored in every publish RouteMeta.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$ycpublish implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("publish", ARouter$$Group$$publish.class);
  }
}
