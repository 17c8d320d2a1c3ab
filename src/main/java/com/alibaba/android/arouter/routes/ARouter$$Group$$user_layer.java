/*
 * Fills the path table with the account-related activity routes of the "user_layer" group. Each
 * route's fourth build argument, "user_layer", has to match the first path segment and the key
 * that the user root table maps to this class. Four routes declare extras through a double-brace
 * map, and the rest pass null.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.brivitor.user.activity.AccountCancellationActivity;
import com.brivitor.user.activity.AccountManagerActivity;
import com.brivitor.user.activity.AccountSecurityActivity;
import com.brivitor.user.activity.DeviceSignRecordActivity;
import com.brivitor.user.activity.LoginThirdActivity;
import com.brivitor.user.activity.NewUserTutorialGuideActivity;
import com.brivitor.user.activity.PadLockActivity;
import com.brivitor.user.activity.SetNickNameActivity;
import com.brivitor.user.activity.SignRecordDetailActivity;
import com.brivitor.user.activity.UserRegisterActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$user_layer implements IRouteGroup {
  public ARouter$$Group$$user_layer() {
  }

  /**
   * One call adds all nine routes. Each key must equal its path, because Map.put silently
   * replaces an entry with a repeated key.
   */
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/user_layer/account_cancellation", RouteMeta.build(RouteType.ACTIVITY, AccountCancellationActivity.class, "/user_layer/account_cancellation", "user_layer", null, -1, -2147483648));
    atlas.put("/user_layer/account_manager", RouteMeta.build(RouteType.ACTIVITY, AccountManagerActivity.class, "/user_layer/account_manager", "user_layer", null, -1, -2147483648));
    atlas.put("/user_layer/account_security", RouteMeta.build(RouteType.ACTIVITY, AccountSecurityActivity.class, "/user_layer/account_security", "user_layer", null, -1, -2147483648));
    // The path says device_lock but the target is PadLockActivity. Navigation goes by the path
    // string, not the class name.
    atlas.put("/user_layer/device_lock", RouteMeta.build(RouteType.ACTIVITY, PadLockActivity.class, "/user_layer/device_lock", "user_layer", null, -1, -2147483648));
    atlas.put("/user_layer/login_record", RouteMeta.build(RouteType.ACTIVITY, DeviceSignRecordActivity.class, "/user_layer/login_record", "user_layer", null, -1, -2147483648));
    // "jump_source_to_register" is the only key in these groups with code 3, so it is declared
    // with a different type from the 0 and 8 keys.
    atlas.put("/user_layer/register_process", RouteMeta.build(RouteType.ACTIVITY, UserRegisterActivity.class, "/user_layer/register_process", "user_layer", new HashMap<String, Integer>() {
      {
        this.put("jump_source_to_register", 3);
      }
    }, -1, -2147483648));
    // The segment is spelled "sickname". Lookup is by the full key string, so callers must use
    // that exact spelling.
    atlas.put("/user_layer/sickname", RouteMeta.build(RouteType.ACTIVITY, SetNickNameActivity.class, "/user_layer/sickname", "user_layer", new HashMap<String, Integer>() {
      {
        this.put("user_nick_name", 8);
      }
    }, -1, -2147483648));
    // Declares "logId" with code 8, the same code the email and name keys use.
    atlas.put("/user_layer/sign_log_detail", RouteMeta.build(RouteType.ACTIVITY, SignRecordDetailActivity.class, "/user_layer/sign_log_detail", "user_layer", new HashMap<String, Integer>() {
      {
        this.put("logId", 8);
      }
    }, -1, -2147483648));
    // Both keys share code 0, as do resetpw, batch_upload, loginType, isReset and isForget in the
    // other groups.
    atlas.put("/user_layer/third_logins", RouteMeta.build(RouteType.ACTIVITY, LoginThirdActivity.class, "/user_layer/third_logins", "user_layer", new HashMap<String, Integer>() {
      {
        this.put("isBackNav", 0);
        this.put("isRestart", 0);
      }
    }, -1, -2147483648));
    // Like the first five routes, this one passes null and declares no extras.
    atlas.put("/user_layer/tutorial_guide", RouteMeta.build(RouteType.ACTIVITY, NewUserTutorialGuideActivity.class, "/user_layer/tutorial_guide", "user_layer", null, -1, -2147483648));
  }
}
