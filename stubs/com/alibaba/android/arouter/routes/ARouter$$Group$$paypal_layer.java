/* Route group of the PayPal stand-in screen (stubs/com/brivitor/paypal/activity/PayPalPayActivity), in the form of the checked-in tables. */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.brivitor.paypal.activity.PayPalPayActivity;

import java.util.Map;

public class ARouter$$Group$$paypal_layer implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/paypal_layer/pay", RouteMeta.build(RouteType.ACTIVITY, PayPalPayActivity.class, "/paypal_layer/pay", "paypal_layer", null, -1, Integer.MIN_VALUE));
  }
}
