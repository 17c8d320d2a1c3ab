/*
 * Registers the two "regist" group routes: input_email with no extras, and ver_email_code with
 * one. "regist" is a separate group from "registers", which has its own class and is loaded on its
 * own.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.brivitor.user.activity.InputEmailActivity;
import com.brivitor.user.activity.RegisterVerCodeActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$regist implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/regist/input_email", RouteMeta.build(RouteType.ACTIVITY, InputEmailActivity.class, "/regist/input_email", "regist", null, -1, Integer.MIN_VALUE));
    // "email" carries code 8 here, matching bind's email_set_pw route and the registers group's
    // register route.
    atlas.put("/regist/ver_email_code", RouteMeta.build(RouteType.ACTIVITY, RegisterVerCodeActivity.class, "/regist/ver_email_code", "regist", new HashMap<String, Integer>() {{put("email", 8); }}, -1, Integer.MIN_VALUE));
  }
}
