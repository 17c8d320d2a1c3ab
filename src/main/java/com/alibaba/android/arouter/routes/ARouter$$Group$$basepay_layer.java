package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.brivitor.basepay.activity.PayWebActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$basepay_layer implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/basepay_layer/webview", RouteMeta.build(RouteType.ACTIVITY, PayWebActivity.class, "/basepay_layer/webview", "basepay_layer", new HashMap<String, Integer>() {{put("pay_webview_request", 9); }}, -1, Integer.MIN_VALUE));
  }
}
