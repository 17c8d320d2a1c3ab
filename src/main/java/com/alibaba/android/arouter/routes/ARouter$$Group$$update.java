/*
 * Registers one activity route, "/update/update_pw", in the router's path table when the "update"
 * group is loaded.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.brivitor.user.activity.RetrievePasswordActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$update implements IRouteGroup {
  public ARouter$$Group$$update() {
  }

  public void loadInto(Map<String, RouteMeta> atlas) {
    // The double-brace HashMap is an anonymous subclass built anew on each call. It gives each
    // accepted extra key an integer type code: "resetpw" gets 0 and "email" gets 8.
    atlas.put("/update/update_pw", RouteMeta.build(RouteType.ACTIVITY, RetrievePasswordActivity.class, "/update/update_pw", "update", new HashMap<String, Integer>() {
      {
        this.put("resetpw", 0);
        this.put("email", 8);
      }
    }, -1, -2147483648));
  }
}
