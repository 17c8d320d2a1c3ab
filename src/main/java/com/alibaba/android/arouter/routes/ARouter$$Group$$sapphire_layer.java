/*
 * Registers the two "sapphire_layer" activity routes in the router's path table when that group is
 * first resolved.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.brivitor.exchange.activity.ExchangeVirtSapphireualActivity;
import com.brivitor.exchange.activity.SapphireActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$sapphire_layer implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The exchange route declares exchange_pad_code with code 8, the same code pad_code has
    // elsewhere; the manager route declares none and passes null.
    atlas.put("/sapphire_layer/exchange", RouteMeta.build(RouteType.ACTIVITY, ExchangeVirtSapphireualActivity.class, "/sapphire_layer/exchange", "sapphire_layer", new HashMap<String, Integer>() {{put("exchange_pad_code", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/sapphire_layer/manager", RouteMeta.build(RouteType.ACTIVITY, SapphireActivity.class, "/sapphire_layer/manager", "sapphire_layer", null, -1, Integer.MIN_VALUE));
  }
}
