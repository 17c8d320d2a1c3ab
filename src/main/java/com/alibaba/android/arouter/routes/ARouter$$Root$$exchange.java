/*
 * Adds one root entry that maps the "sapphire_layer" group name to the class that loads that
 * group's routes.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$exchange implements IRouteRoot {
  public ARouter$$Root$$exchange() {
  }

  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("sapphire_layer", ARouter$$Group$$sapphire_layer.class);
  }
}
