/*
 * Puts the single "/forget/forget_pw" activity route into the router's table; its null parameter
 * map means it declares no extras for the router to convert.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.brivitor.user.activity.SendCodeForgetActivity;

import java.util.Map;

public class ARouter$$Group$$forget implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/forget/forget_pw", RouteMeta.build(RouteType.ACTIVITY, SendCodeForgetActivity.class, "/forget/forget_pw", "forget", null, -1, Integer.MIN_VALUE));
  }
}
