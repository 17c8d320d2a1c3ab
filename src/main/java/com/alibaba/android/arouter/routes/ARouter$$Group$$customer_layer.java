/*
 * Fills the router's path table with the "customer_layer" entries when a path in that group is
 * first needed. Each put is keyed by the full path, so the two paths must stay distinct or the
 * second put would replace the first.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.brivitor.customer.CustomerCenterActivity;
import com.brivitor.customer.fragment.CustomerCenterFragment;

import java.util.Map;

/**
 * Loads the two "customer_layer" routes. customer_manager is a FRAGMENT, so navigation yields an
 * instance instead of an activity launch.
 */
public class ARouter$$Group$$customer_layer implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Neither route declares extras, so both pass a null parameter map.
    atlas.put("/customer_layer/customer_center", RouteMeta.build(RouteType.ACTIVITY, CustomerCenterActivity.class, "/customer_layer/customer_center", "customer_layer", null, -1, Integer.MIN_VALUE));
    atlas.put("/customer_layer/customer_manager", RouteMeta.build(RouteType.FRAGMENT, CustomerCenterFragment.class, "/customer_layer/customer_manager", "customer_layer", null, -1, Integer.MIN_VALUE));
  }
}
