/*
 * Adds the single route of the "userlayer" group, an email verification activity. "userlayer"
 * without an underscore is a different group from "user_layer".
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.brivitor.user.activity.EmailSatefyVerActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$userlayer implements IRouteGroup {
  public ARouter$$Group$$userlayer() {
  }

  public void loadInto(Map<String, RouteMeta> atlas) {
    // Declares "loginType" with code 0 and "email" with code 8, the same pair that the "val"
    // group's new-device route declares.
    atlas.put("/userlayer/email_satefy_ver", RouteMeta.build(RouteType.ACTIVITY, EmailSatefyVerActivity.class, "/userlayer/email_satefy_ver", "userlayer", new HashMap<String, Integer>() {
      {
        this.put("loginType", 0);
        this.put("email", 8);
      }
    }, -1, -2147483648));
  }
}
