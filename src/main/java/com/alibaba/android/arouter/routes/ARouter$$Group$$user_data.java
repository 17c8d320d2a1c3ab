/*
 * Maps "/user_data/center" to the user center activity when the "user_data" group is loaded.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.brivitor.user.activity.UserCenterActivity;

import java.util.Map;

public class ARouter$$Group$$user_data implements IRouteGroup {
  public ARouter$$Group$$user_data() {
  }

  public void loadInto(Map<String, RouteMeta> atlas) {
    // Passing null instead of a map means this route gives no extra key a type code.
    atlas.put("/user_data/center", RouteMeta.build(RouteType.ACTIVITY, UserCenterActivity.class, "/user_data/center", "user_data", null, -1, -2147483648));
  }
}
