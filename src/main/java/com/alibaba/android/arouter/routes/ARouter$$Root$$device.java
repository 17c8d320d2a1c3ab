package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Root of the device module's routes. Its group table is in the tree but its root was not; ARouter
 * only finds a group through a root.
 */
public class ARouter$$Root$$device implements IRouteRoot {
  public ARouter$$Root$$device() {
  }

  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("pad_layer", ARouter$$Group$$pad_layer.class);
  }
}
