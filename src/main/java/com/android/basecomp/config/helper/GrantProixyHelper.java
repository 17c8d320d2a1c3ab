package com.android.basecomp.config.helper;

import com.android.basecomp.bean.GlobalSettingBean;
import com.android.basecomp.constant.AppConstant;

public class GrantProixyHelper {

    /**
     * Takes the grant agreement URL of the server config; without one the old value stays.
     */
    public static void handle(GlobalSettingBean bean) {
        if (bean.getGrantProtocolUrl() != null) {
            AppConstant.GRANT_TERMS_URL = bean.getGrantProtocolUrl();
        }
    }
}
