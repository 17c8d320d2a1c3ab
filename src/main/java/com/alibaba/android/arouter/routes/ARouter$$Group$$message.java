package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.brivitor.message.activity.MessageActivity;

import java.util.Map;

/**
 * Loads group "message"; its only route key must equal the path passed to RouteMeta.build.
 */
public class ARouter$$Group$$message implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/message/record", RouteMeta.build(RouteType.ACTIVITY, MessageActivity.class, "/message/record", "message", null, -1, Integer.MIN_VALUE));
  }
}
