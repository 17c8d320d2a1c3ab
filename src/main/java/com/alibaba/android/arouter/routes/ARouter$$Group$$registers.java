/*
 * Adds "/registers/register" to the router's table under the group "registers", which is separate
 * from "regist" despite the shared prefix; it declares one extra, email, with code 8.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.brivitor.user.activity.RegisterActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$registers implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/registers/register", RouteMeta.build(RouteType.ACTIVITY, RegisterActivity.class, "/registers/register", "registers", new HashMap<String, Integer>() {{put("email", 8); }}, -1, Integer.MIN_VALUE));
  }
}
