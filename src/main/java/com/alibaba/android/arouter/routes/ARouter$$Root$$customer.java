package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Root of the customer module's routes. Its group table is in the tree but its root was not; ARouter
 * only finds a group through a root.
 */
public class ARouter$$Root$$customer implements IRouteRoot {
  public ARouter$$Root$$customer() {
  }

  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("customer_layer", ARouter$$Group$$customer_layer.class);
  }
}
