/*
 * Registers the single route of the "user_security" group, which opens the email-binding
 * verification activity.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.brivitor.user.activity.VerBindEmailCodeActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$user_security implements IRouteGroup {
  public ARouter$$Group$$user_security() {
  }

  public void loadInto(Map<String, RouteMeta> atlas) {
    // Declares one extra, "email", with code 8. The string "user_security" matches both the path's
    // first segment and this group's key in the user root table.
    atlas.put("/user_security/ver_bind_email", RouteMeta.build(RouteType.ACTIVITY, VerBindEmailCodeActivity.class, "/user_security/ver_bind_email", "user_security", new HashMap<String, Integer>() {
      {
        this.put("email", 8);
      }
    }, -1, -2147483648));
  }
}
