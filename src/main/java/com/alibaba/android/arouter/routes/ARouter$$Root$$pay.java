package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Root of the pay module's routes. Its group table is in the tree but its root was not; ARouter
 * only finds a group through a root.
 */
public class ARouter$$Root$$pay implements IRouteRoot {
  public ARouter$$Root$$pay() {
  }

  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("pay_layer", ARouter$$Group$$pay_layer.class);
  }
}
