package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.brivitor.global.activity.OrderActivity;

import java.util.Map;

public class ARouter$$Group$$order implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // "/order/history" belongs to group "order" by its first segment, which is why it is
    // registered here.
    atlas.put("/order/history", RouteMeta.build(RouteType.ACTIVITY, OrderActivity.class, "/order/history", "order", null, -1, Integer.MIN_VALUE));
  }
}
