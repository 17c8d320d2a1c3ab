/*
 * Registers the two activity routes of the "val" group: a new-device verification screen and an
 * email-code screen that opens VerCodeUpdatePWActivity.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.brivitor.user.activity.DeviceVerActivity;
import com.brivitor.user.activity.VerCodeUpdatePWActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$val implements IRouteGroup {
  public ARouter$$Group$$val() {
  }

  public void loadInto(Map<String, RouteMeta> atlas) {
    // For example, a request for "/val/new_device_ver" takes "val" from its first segment. The
    // user root table maps "val" to this class, and this put supplies the RouteMeta, whose final
    // two arguments are -1 and Integer.MIN_VALUE as in every route here.
    atlas.put("/val/new_device_ver", RouteMeta.build(RouteType.ACTIVITY, DeviceVerActivity.class, "/val/new_device_ver", "val", new HashMap<String, Integer>() {
      {
        this.put("loginType", 0);
        this.put("email", 8);
      }
    }, -1, -2147483648));
    atlas.put("/val/ver_email_code_forget", RouteMeta.build(RouteType.ACTIVITY, VerCodeUpdatePWActivity.class, "/val/ver_email_code_forget", "val", new HashMap<String, Integer>() {
      {
        this.put("isReset", 0);
        this.put("isForget", 0);
        this.put("email", 8);
      }
    }, -1, -2147483648));
  }
}
