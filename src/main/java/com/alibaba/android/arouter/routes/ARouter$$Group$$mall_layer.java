/*
 * Supplies the mall routes to the router's path table and is called with the shared map when the
 * "mall_layer" group is first resolved. Activity entries start screens. Fragment entries, which
 * include every reward_* path except reward_home, are returned as instances for a host to place.
 * Paths must stay unique, because a repeated key would replace the earlier put in the map.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.brivitor.mall.activity.ApplyFreeTrialActivity;
import com.brivitor.mall.activity.CheckEmailActivity;
import com.brivitor.mall.activity.PadPrppertyActivity;
import com.brivitor.mall.activity.RewardHomeActivity;
import com.brivitor.mall.fragment.AllRewardFragment;
import com.brivitor.mall.fragment.CouponFragment;
import com.brivitor.mall.fragment.PadGradeVIPFragment;
import com.brivitor.mall.fragment.PadRewardFragment;
import com.brivitor.mall.fragment.SapphireRewardFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * Nine routes in "mall_layer": four activities and five fragments. Every path starts with
 * "/mall_layer/" to match the group argument.
 */
public class ARouter$$Group$$mall_layer implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/mall_layer/free_trial", RouteMeta.build(RouteType.ACTIVITY, ApplyFreeTrialActivity.class, "/mall_layer/free_trial", "mall_layer", new HashMap<String, Integer>() {{put("pay_property", 9); }}, -1, Integer.MIN_VALUE));
    // pad_grade_home and pad_grade_vip share three keys: self_apply_pad_classify, pad_code and
    // pad_idc_room_name. Each has code 8 on both routes, so those values are declared with the
    // same type code on either destination.
    atlas.put("/mall_layer/pad_grade_home", RouteMeta.build(RouteType.ACTIVITY, PadPrppertyActivity.class, "/mall_layer/pad_grade_home", "mall_layer", new HashMap<String, Integer>() {{put("buy_type", 8); put("self_apply_pad_classify", 8); put("pad_code", 8); put("pad_idc_room_name", 8); put("pad_classify", 8); }}, -1, Integer.MIN_VALUE));
    // pad_grade_vip is a FRAGMENT that still declares extras, and its enter_type carries code 3,
    // as it does on the app group's pad_property route.
    atlas.put("/mall_layer/pad_grade_vip", RouteMeta.build(RouteType.FRAGMENT, PadGradeVIPFragment.class, "/mall_layer/pad_grade_vip", "mall_layer", new HashMap<String, Integer>() {{put("self_apply_pad_classify", 8); put("pad_code", 8); put("pad_idc_room_name", 8); put("enter_type", 3); }}, -1, Integer.MIN_VALUE));
    // None of the four reward fragments declares extras, so each passes a null map.
    atlas.put("/mall_layer/reward_all", RouteMeta.build(RouteType.FRAGMENT, AllRewardFragment.class, "/mall_layer/reward_all", "mall_layer", null, -1, Integer.MIN_VALUE));
    atlas.put("/mall_layer/reward_coupon", RouteMeta.build(RouteType.FRAGMENT, CouponFragment.class, "/mall_layer/reward_coupon", "mall_layer", null, -1, Integer.MIN_VALUE));
    atlas.put("/mall_layer/reward_home", RouteMeta.build(RouteType.ACTIVITY, RewardHomeActivity.class, "/mall_layer/reward_home", "mall_layer", null, -1, Integer.MIN_VALUE));
    atlas.put("/mall_layer/reward_pad", RouteMeta.build(RouteType.FRAGMENT, PadRewardFragment.class, "/mall_layer/reward_pad", "mall_layer", null, -1, Integer.MIN_VALUE));
    atlas.put("/mall_layer/reward_sapphire", RouteMeta.build(RouteType.FRAGMENT, SapphireRewardFragment.class, "/mall_layer/reward_sapphire", "mall_layer", null, -1, Integer.MIN_VALUE));
    atlas.put("/mall_layer/ver_email", RouteMeta.build(RouteType.ACTIVITY, CheckEmailActivity.class, "/mall_layer/ver_email", "mall_layer", null, -1, Integer.MIN_VALUE));
  }
}
