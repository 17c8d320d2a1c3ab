/*
 * Registers the "app" group's fourteen routes in the router's shared path table. Each put maps a
 * full path string to a RouteMeta that holds the destination class, its kind and the extras it
 * declares. The router calls loadInto with that table the first time a path whose first segment is
 * "app" is requested. Each key must therefore begin with "/app/", and the group argument passed to
 * build must be "app" so that path and group agree.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.brivitor.global.activity.ApplyExperDeviceActivity;
import com.brivitor.global.activity.DeviceRenewalActivity;
import com.brivitor.global.activity.GooglePayActivity;
import com.brivitor.global.activity.MainActivity;
import com.brivitor.global.activity.OptionsActivity;
import com.brivitor.global.activity.OptionsRedeemActivity;
import com.brivitor.global.activity.PadPropertyOptionActivity;
import com.brivitor.global.activity.PermissionRequestActivity;
import com.brivitor.global.activity.PlayActivity;
import com.brivitor.global.activity.PurchaseChoiceActivity;
import com.brivitor.global.activity.RedeemActivity;
import com.brivitor.global.activity.ShopsActivity;
import com.brivitor.global.activity.SplashActivity;
import com.brivitor.global.fragment.ToolHomeFragment;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$app implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The fifth build argument declares the extra keys this route takes, each with an integer type
    // code. Double-brace initialization builds each of these maps as an anonymous HashMap
    // subclass. A key keeps the same code wherever it appears: goodsOptionsTypeValueJson is 11
    // here and on google_pay, redeem_pad and shop_ist.
    atlas.put("/app/apply_exper_pad", RouteMeta.build(RouteType.ACTIVITY, ApplyExperDeviceActivity.class, "/app/apply_exper_pad", "app", new HashMap<String, Integer>() {{put("exper_shop", 9); put("goodsOptionsTypeValueJson", 11); }}, -1, Integer.MIN_VALUE));
    // google_pay declares five extras, the most in this group, and exper_shop carries code 9 here
    // just as it does on apply_exper_pad.
    atlas.put("/app/google_pay", RouteMeta.build(RouteType.ACTIVITY, GooglePayActivity.class, "/app/google_pay", "app", new HashMap<String, Integer>() {{put("exper_shop", 9); put("pad_grade", 8); put("goodsOptionsTypeValueJson", 11); put("payrequest", 9); put("couponCode", 8); }}, -1, Integer.MIN_VALUE));
    // Every entry passes -1 and Integer.MIN_VALUE as the last two build arguments, priority and
    // extra, so no route here differs from another in either.
    atlas.put("/app/idc_options", RouteMeta.build(RouteType.ACTIVITY, OptionsActivity.class, "/app/idc_options", "app", new HashMap<String, Integer>() {{put("toolbarShow", 0); }}, -1, Integer.MIN_VALUE));
    // A null map, as on main and five other routes in this group, means the route declares no
    // typed extras.
    atlas.put("/app/main", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/app/main", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/pad_property", RouteMeta.build(RouteType.ACTIVITY, PadPropertyOptionActivity.class, "/app/pad_property", "app", new HashMap<String, Integer>() {{put("enter_type", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/app/permission", RouteMeta.build(RouteType.ACTIVITY, PermissionRequestActivity.class, "/app/permission", "app", new HashMap<String, Integer>() {{put("padIds", 9); }}, -1, Integer.MIN_VALUE));
    atlas.put("/app/play", RouteMeta.build(RouteType.ACTIVITY, PlayActivity.class, "/app/play", "app", new HashMap<String, Integer>() {{put("padCode", 8); }}, -1, Integer.MIN_VALUE));
    // Lookup is by exact string, so callers must write each path character for character as it
    // appears in these keys.
    atlas.put("/app/pre_excchage_code_option", RouteMeta.build(RouteType.ACTIVITY, OptionsRedeemActivity.class, "/app/pre_excchage_code_option", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/redeem_pad", RouteMeta.build(RouteType.ACTIVITY, RedeemActivity.class, "/app/redeem_pad", "app", new HashMap<String, Integer>() {{put("goodsOptionsTypeValueJson", 11); put("pay_way", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/app/renewal", RouteMeta.build(RouteType.ACTIVITY, DeviceRenewalActivity.class, "/app/renewal", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/shop_chioce", RouteMeta.build(RouteType.ACTIVITY, PurchaseChoiceActivity.class, "/app/shop_chioce", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/shop_ist", RouteMeta.build(RouteType.ACTIVITY, ShopsActivity.class, "/app/shop_ist", "app", new HashMap<String, Integer>() {{put("goodsOptionsTypeValueJson", 11); }}, -1, Integer.MIN_VALUE));
    atlas.put("/app/splash", RouteMeta.build(RouteType.ACTIVITY, SplashActivity.class, "/app/splash", "app", null, -1, Integer.MIN_VALUE));
    // tool_home is the only FRAGMENT entry in this group, so navigating to it returns a fragment
    // instance instead of starting an activity.
    atlas.put("/app/tool_home", RouteMeta.build(RouteType.FRAGMENT, ToolHomeFragment.class, "/app/tool_home", "app", null, -1, Integer.MIN_VALUE));
  }
}
