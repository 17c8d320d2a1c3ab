/*
 * Derives the Google subscription switch from showGoogleSub, persists it as
 * "google_sub_pay_siwtch" and exposes it through isOn.
 */
package com.android.basecomp.config.helper;

import com.android.basecomp.bean.GlobalSettingBean;
import com.android.basecomp.cache.SPCacheManager;
import com.android.basecomp.constant.AppConstant;
import com.android.baselibrary.utils.StringUtil;

public class SubPaySwitchHelper {
  public static void handle(GlobalSettingBean globalSettingBean){
    // The bean is dereferenced immediately, so callers must pass a non-null one.
    String showGoogleSub = globalSettingBean.getShowGoogleSub();
    boolean googleSubPaySwitch = false;
    // An empty value stores false and also turns off the global AppConstant.USER_REGISTER_SWITCH;
    // a non-empty value leaves that global untouched, and only "1" turns the switch on.
    if (StringUtil.isEmpty(showGoogleSub)) {
      AppConstant.USER_REGISTER_SWITCH=false;
    } else {
      googleSubPaySwitch = "1".equals(showGoogleSub);
    }
    SPCacheManager.getInstance().putBoolean("google_sub_pay_siwtch", googleSubPaySwitch);
  }

  public static boolean isOn(){
    boolean googleSubPaySwitch = SPCacheManager.getInstance().get("google_sub_pay_siwtch", false);
    return googleSubPaySwitch;
  }
}
