/*
 * Registers the two "bind" group routes, both activities, in the router's path table when a
 * "/bind/..." path is first requested.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.brivitor.user.activity.BindEmailActivity;
import com.brivitor.user.activity.EnterBindEmailActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$bind implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/bind/bindemail", RouteMeta.build(RouteType.ACTIVITY, EnterBindEmailActivity.class, "/bind/bindemail", "bind", null, -1, Integer.MIN_VALUE));
    // Only email_set_pw declares an extra: "email" with code 8, the same key and code that the
    // regist and registers routes use.
    atlas.put("/bind/email_set_pw", RouteMeta.build(RouteType.ACTIVITY, BindEmailActivity.class, "/bind/email_set_pw", "bind", new HashMap<String, Integer>() {{put("email", 8); }}, -1, Integer.MIN_VALUE));
  }
}
