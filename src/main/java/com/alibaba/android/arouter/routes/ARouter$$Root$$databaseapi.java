/*
 * Adds one root entry that sends the "database_layer" group name to its group class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$databaseapi implements IRouteRoot {
  public ARouter$$Root$$databaseapi() {
  }

  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // If this group name were put twice into one map, Map.put would keep only the later class.
    routes.put("database_layer", ARouter$$Group$$database_layer.class);
  }
}
