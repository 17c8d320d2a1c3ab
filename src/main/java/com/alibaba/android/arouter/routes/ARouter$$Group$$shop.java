/*
 * Adds the one "/shop/coupon" activity route under the group "shop"; it declares no extras, and
 * unlike the mall_layer group's reward_coupon route it is an activity, not a fragment.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.brivitor.global.activity.CouponActivity;

import java.util.Map;

public class ARouter$$Group$$shop implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/shop/coupon", RouteMeta.build(RouteType.ACTIVITY, CouponActivity.class, "/shop/coupon", "shop", null, -1, Integer.MIN_VALUE));
  }
}
