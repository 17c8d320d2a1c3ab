/*
 * Adds the single "database_layer" route to the router's path table when that group is first
 * loaded; it is a test activity with no declared extras, so its parameter map is null.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.brivitor.databaseapi.activity.DatabaseTestActivity;

import java.util.Map;

public class ARouter$$Group$$database_layer implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/database_layer/test", RouteMeta.build(RouteType.ACTIVITY, DatabaseTestActivity.class, "/database_layer/test", "database_layer", null, -1, Integer.MIN_VALUE));
  }
}
