package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.brivitor.webview.activity.WebActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$webview_layer implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/webview_layer/home", RouteMeta.build(RouteType.ACTIVITY, WebActivity.class, "/webview_layer/home", "webview_layer", new HashMap<String, Integer>() {{put("webview_request", 9); }}, -1, Integer.MIN_VALUE));
  }
}
