/*
 * Registers one "device" group route, "/device/restart", mapped to RestartTimingManagerActivity
 * with no extras; the path's first segment matches the group argument passed to build.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.brivitor.global.activity.RestartTimingManagerActivity;

import java.util.Map;

public class ARouter$$Group$$device implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/device/restart", RouteMeta.build(RouteType.ACTIVITY, RestartTimingManagerActivity.class, "/device/restart", "device", null, -1, Integer.MIN_VALUE));
  }
}
