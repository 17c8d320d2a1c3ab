/*
 * Registers the one "login" route, an activity that declares two extras: jump_source_to_login with
 * code 3 and pw_check with code 0. Code 0 is the same one toolbarShow and isPaySource carry
 * elsewhere.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.brivitor.user.activity.LoginActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$login implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/login/logins", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/login/logins", "login", new HashMap<String, Integer>() {{put("jump_source_to_login", 3); put("pw_check", 0); }}, -1, Integer.MIN_VALUE));
  }
}
