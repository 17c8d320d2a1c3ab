/*
 * Registers the single "/reset/password" activity route under the group "reset"; its null map
 * means it declares no extras for the router to convert.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.brivitor.user.activity.ResetPasswordActivity;

import java.util.Map;

public class ARouter$$Group$$reset implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/reset/password", RouteMeta.build(RouteType.ACTIVITY, ResetPasswordActivity.class, "/reset/password", "reset", null, -1, Integer.MIN_VALUE));
  }
}
