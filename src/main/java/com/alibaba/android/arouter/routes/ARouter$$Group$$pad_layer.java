/*
 * Loads every pad_layer route into the router's shared path table in one call, made the first time
 * any "/pad_layer/..." path is looked up. All entries are activities. Most come from the device
 * activity package, but the grant route points at a class in the global package, because the path
 * sets the group and not the package of the destination class. Each entry passes either null,
 * meaning no declared extras, or a map from extra names to integer type codes.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.brivitor.device.activity.AuthorizationChoiceActivity;
import com.brivitor.device.activity.AuthorizationInfoActivity;
import com.brivitor.device.activity.AuthorizationManagerActivity;
import com.brivitor.device.activity.AuthorizationProcessActivity;
import com.brivitor.device.activity.AuthorizationRecordActivity;
import com.brivitor.device.activity.BatchControlActivity;
import com.brivitor.device.activity.BatchRootActivity;
import com.brivitor.device.activity.DeviceReplaceHistoryActivity;
import com.brivitor.device.activity.InstallationActivity;
import com.brivitor.device.activity.InstallationHistoryActivity;
import com.brivitor.device.activity.PadCommonFunctionOperatorActivity;
import com.brivitor.device.activity.PadGroupListActivity;
import com.brivitor.device.activity.PadGroupManagerActivity;
import com.brivitor.device.activity.PadGroupMoveActivity;
import com.brivitor.device.activity.UpdateActivity;
import com.brivitor.device.activity.UpdateHistoryActivity;
import com.brivitor.device.activity.UpdatePadChooseActivity;
import com.brivitor.device.activity.UpdatePadOrderDetailActivity;
import com.brivitor.global.activity.AuthorizationActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Nineteen routes under "pad_layer". Some paths have three segments, such as
 * "/pad_layer/authorization/grant", yet the group is still only the first segment.
 */
public class ARouter$$Group$$pad_layer implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The four "/pad_layer/authorization/..." paths share a middle segment but are separate keys,
    // so that segment creates no sub-table of its own.
    atlas.put("/pad_layer/authorization/grant", RouteMeta.build(RouteType.ACTIVITY, AuthorizationActivity.class, "/pad_layer/authorization/grant", "pad_layer", null, -1, Integer.MIN_VALUE));
    // authorization/info declares five extras, the most in this group: four with code 8 and
    // is_grant_come with code 0. It spells the key padCode, while authorization_process uses
    // pad_code, so a caller must use the spelling of the route it targets.
    atlas.put("/pad_layer/authorization/info", RouteMeta.build(RouteType.ACTIVITY, AuthorizationInfoActivity.class, "/pad_layer/authorization/info", "pad_layer", new HashMap<String, Integer>() {{put("padCode", 8); put("grantId", 8); put("grant_code_id", 8); put("is_grant_come", 0); put("authorization_type", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/pad_layer/authorization/record", RouteMeta.build(RouteType.ACTIVITY, AuthorizationRecordActivity.class, "/pad_layer/authorization/record", "pad_layer", null, -1, Integer.MIN_VALUE));
    atlas.put("/pad_layer/authorization/type", RouteMeta.build(RouteType.ACTIVITY, AuthorizationChoiceActivity.class, "/pad_layer/authorization/type", "pad_layer", null, -1, Integer.MIN_VALUE));
    atlas.put("/pad_layer/authorization_manager", RouteMeta.build(RouteType.ACTIVITY, AuthorizationManagerActivity.class, "/pad_layer/authorization_manager", "pad_layer", null, -1, Integer.MIN_VALUE));
    atlas.put("/pad_layer/authorization_process", RouteMeta.build(RouteType.ACTIVITY, AuthorizationProcessActivity.class, "/pad_layer/authorization_process", "pad_layer", new HashMap<String, Integer>() {{put("pad_code", 8); }}, -1, Integer.MIN_VALUE));
    // ope_type carries code 3, the same code enter_type has in other groups.
    atlas.put("/pad_layer/batch_control_pad_list", RouteMeta.build(RouteType.ACTIVITY, BatchControlActivity.class, "/pad_layer/batch_control_pad_list", "pad_layer", new HashMap<String, Integer>() {{put("ope_type", 3); }}, -1, Integer.MIN_VALUE));
    // The batch installation history route declares isInstallSuccess with code 0. The home route
    // on the next line declares padIds with code 9, matching padIds on the app group's permission
    // route.
    atlas.put("/pad_layer/batch_installtion_history", RouteMeta.build(RouteType.ACTIVITY, InstallationHistoryActivity.class, "/pad_layer/batch_installtion_history", "pad_layer", new HashMap<String, Integer>() {{put("isInstallSuccess", 0); }}, -1, Integer.MIN_VALUE));
    atlas.put("/pad_layer/batch_installtion_home", RouteMeta.build(RouteType.ACTIVITY, InstallationActivity.class, "/pad_layer/batch_installtion_home", "pad_layer", new HashMap<String, Integer>() {{put("padIds", 9); }}, -1, Integer.MIN_VALUE));
    // padClassifyId is declared with code 8.
    atlas.put("/pad_layer/choose", RouteMeta.build(RouteType.ACTIVITY, UpdatePadChooseActivity.class, "/pad_layer/choose", "pad_layer", new HashMap<String, Integer>() {{put("padClassifyId", 8); }}, -1, Integer.MIN_VALUE));
    // replace_userPadId is declared with code 8.
    atlas.put("/pad_layer/device_replace_history_record", RouteMeta.build(RouteType.ACTIVITY, DeviceReplaceHistoryActivity.class, "/pad_layer/device_replace_history_record", "pad_layer", new HashMap<String, Integer>() {{put("replace_userPadId", 8); }}, -1, Integer.MIN_VALUE));
    // pad_function_home declares two extras, pad_machine and pad_fun_page_param, and both carry
    // code 9.
    atlas.put("/pad_layer/pad_function_home", RouteMeta.build(RouteType.ACTIVITY, PadCommonFunctionOperatorActivity.class, "/pad_layer/pad_function_home", "pad_layer", new HashMap<String, Integer>() {{put("pad_machine", 9); put("pad_fun_page_param", 9); }}, -1, Integer.MIN_VALUE));
    // groupId and groupTitle both carry code 8. pad_group_move instead declares pads with code 9,
    // while pad_group_manager declares nothing.
    atlas.put("/pad_layer/pad_group_list", RouteMeta.build(RouteType.ACTIVITY, PadGroupListActivity.class, "/pad_layer/pad_group_list", "pad_layer", new HashMap<String, Integer>() {{put("groupId", 8); put("groupTitle", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/pad_layer/pad_group_manager", RouteMeta.build(RouteType.ACTIVITY, PadGroupManagerActivity.class, "/pad_layer/pad_group_manager", "pad_layer", null, -1, Integer.MIN_VALUE));
    atlas.put("/pad_layer/pad_group_move", RouteMeta.build(RouteType.ACTIVITY, PadGroupMoveActivity.class, "/pad_layer/pad_group_move", "pad_layer", new HashMap<String, Integer>() {{put("pads", 9); }}, -1, Integer.MIN_VALUE));
    // Eight of the nineteen routes, this one included, pass null; the other eleven declare at
    // least one extra.
    atlas.put("/pad_layer/root/list", RouteMeta.build(RouteType.ACTIVITY, BatchRootActivity.class, "/pad_layer/root/list", "pad_layer", null, -1, Integer.MIN_VALUE));
    atlas.put("/pad_layer/update", RouteMeta.build(RouteType.ACTIVITY, UpdateActivity.class, "/pad_layer/update", "pad_layer", null, -1, Integer.MIN_VALUE));
    atlas.put("/pad_layer/update_pad_history", RouteMeta.build(RouteType.ACTIVITY, UpdateHistoryActivity.class, "/pad_layer/update_pad_history", "pad_layer", null, -1, Integer.MIN_VALUE));
    // userPadRenewalTaskId is declared with code 8. As on every other route in this group, the
    // last two build arguments are -1 and Integer.MIN_VALUE.
    atlas.put("/pad_layer/update_pad_ordertail", RouteMeta.build(RouteType.ACTIVITY, UpdatePadOrderDetailActivity.class, "/pad_layer/update_pad_ordertail", "pad_layer", new HashMap<String, Integer>() {{put("userPadRenewalTaskId", 8); }}, -1, Integer.MIN_VALUE));
  }
}
