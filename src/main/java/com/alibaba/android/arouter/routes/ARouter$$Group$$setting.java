/*
 * Registers "/setting/center" as the only "setting" group route, an activity with no declared
 * extras, keyed by its full path in the router's table.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.brivitor.global.activity.SettingActivity;

import java.util.Map;

public class ARouter$$Group$$setting implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/setting/center", RouteMeta.build(RouteType.ACTIVITY, SettingActivity.class, "/setting/center", "setting", null, -1, Integer.MIN_VALUE));
  }
}
