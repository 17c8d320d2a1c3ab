package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.android.basecomp.activity.PageStatusUIFragment;

import java.util.Map;

public class ARouter$$Group$$basecomp_layer implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/basecomp_layer/page_status_ui", RouteMeta.build(RouteType.FRAGMENT, PageStatusUIFragment.class, "/basecomp_layer/page_status_ui", "basecomp_layer", null, -1, Integer.MIN_VALUE));
  }
}
