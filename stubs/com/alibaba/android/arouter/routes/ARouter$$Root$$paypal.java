/* Route root of the PayPal stand-in screen (stubs/com/brivitor/paypal/activity/PayPalPayActivity), in the form of the checked-in tables. */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$paypal implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("paypal_layer", ARouter$$Group$$paypal_layer.class);
  }
}
