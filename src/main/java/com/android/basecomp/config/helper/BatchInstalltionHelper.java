/*
 * Stores the batch-install switch from GlobalSettingBean as the persisted boolean
 * "batch_install_switch" and reads it back, defaulting to false.
 */
package com.android.basecomp.config.helper;

import com.android.basecomp.bean.GlobalSettingBean;
import com.android.basecomp.cache.SPCacheManager;

public class BatchInstalltionHelper {
  public static void handle(GlobalSettingBean globalSettingBean){
    // A null bean leaves the stored value unchanged; otherwise only exactly "1" enables the
    // switch.
    if (globalSettingBean != null) {
      String batchInstallSwitch = globalSettingBean.getBatchInstallSwitch();
      boolean enable = "1".equals(batchInstallSwitch);
      SPCacheManager.getInstance().putBoolean("batch_install_switch", enable);
    }
  }

  public static boolean isOpenBatchInstall(){
    return SPCacheManager.getInstance().get("batch_install_switch", false);
  }
}
