/*
 * Tells the router which group class holds each group name's routes, so that class's loadInto can
 * be called once a path in that group is needed.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$app implements IRouteRoot {
  public ARouter$$Root$$app() {
  }

  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("app", ARouter$$Group$$app.class);
    routes.put("device", ARouter$$Group$$device.class);
    routes.put("order", ARouter$$Group$$order.class);
    routes.put("setting", ARouter$$Group$$setting.class);
    routes.put("shop", ARouter$$Group$$shop.class);
    // This key has to equal the group string inside the upload_layer routes, or their paths would
    // not resolve to that class.
    routes.put("upload_layer", ARouter$$Group$$upload_layer.class);
  }
}
