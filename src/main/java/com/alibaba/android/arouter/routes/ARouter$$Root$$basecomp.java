/*
 * Maps the "basecomp_layer" and "service" group names to their group classes in the root table
 * given to loadInto.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$basecomp implements IRouteRoot {
  public ARouter$$Root$$basecomp() {
  }

  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("basecomp_layer", ARouter$$Group$$basecomp_layer.class);
    routes.put("service", ARouter$$Group$$service.class);
  }
}
