/*
 * Maps each user-related group name to the class whose loadInto adds that group's routes. Each key
 * must match the group string that class's routes pass to RouteMeta.build.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$user implements IRouteRoot {
  public ARouter$$Root$$user() {
  }

  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("bind", ARouter$$Group$$bind.class);
    routes.put("forget", ARouter$$Group$$forget.class);
    routes.put("login", ARouter$$Group$$login.class);
    routes.put("regist", ARouter$$Group$$regist.class);
    routes.put("registers", ARouter$$Group$$registers.class);
    routes.put("reset", ARouter$$Group$$reset.class);
    routes.put("update", ARouter$$Group$$update.class);
    routes.put("user_data", ARouter$$Group$$user_data.class);
    routes.put("user_layer", ARouter$$Group$$user_layer.class);
    routes.put("user_security", ARouter$$Group$$user_security.class);
    // "userlayer" and "user_layer" are distinct keys, so each points to its own class. If a name
    // were repeated, Map.put would keep only the later class.
    routes.put("userlayer", ARouter$$Group$$userlayer.class);
    routes.put("val", ARouter$$Group$$val.class);
  }
}
