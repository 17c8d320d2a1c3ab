/*
 * Registers the three "pay_layer" routes, all activities, in the router's path table when that
 * group is first requested.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.brivitor.pay.activity.OrderDetailActivity;
import com.brivitor.pay.activity.PayActivity;
import com.brivitor.pay.activity.UnPayQuestionnaireActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$pay_layer implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The order route declares no extras. order_detail declares isPaySource with code 0, and
    // unpay_questionnaire declares orderId with code 8, so those are the only two keys this group
    // declares.
    atlas.put("/pay_layer/order", RouteMeta.build(RouteType.ACTIVITY, PayActivity.class, "/pay_layer/order", "pay_layer", null, -1, Integer.MIN_VALUE));
    atlas.put("/pay_layer/order_detail", RouteMeta.build(RouteType.ACTIVITY, OrderDetailActivity.class, "/pay_layer/order_detail", "pay_layer", new HashMap<String, Integer>() {{put("isPaySource", 0); }}, -1, Integer.MIN_VALUE));
    atlas.put("/pay_layer/unpay_questionnaire", RouteMeta.build(RouteType.ACTIVITY, UnPayQuestionnaireActivity.class, "/pay_layer/unpay_questionnaire", "pay_layer", new HashMap<String, Integer>() {{put("orderId", 8); }}, -1, Integer.MIN_VALUE));
  }
}
