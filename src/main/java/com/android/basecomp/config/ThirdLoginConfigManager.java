/*
 * Keeps third-party login ids in memory inside a ThirdLoginConfig held by a lazily created
 * singleton; nothing here persists them. handle copies the LINE client id from GlobalSettingBean,
 * and each setter creates the config on its first non-empty value. getFacebooklId tries the stored
 * id first, then the manifest meta-data "com.facebook.sdk.ApplicationId", then a fixed string.
 */
package com.android.basecomp.config;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.android.basecomp.application.BaseApplication;
import com.android.basecomp.bean.GlobalSettingBean;
import com.android.basecomp.bean.ThirdLoginConfig;

public class ThirdLoginConfigManager {
    private ThirdLoginConfig thirdLoginConfig;

    private volatile static ThirdLoginConfigManager instance = null;

    private ThirdLoginConfigManager() {

    }

    public static ThirdLoginConfigManager getInstance() {

        if (instance == null) {
            synchronized (ThirdLoginConfigManager.class) {
                if (instance == null) {
                    instance = new ThirdLoginConfigManager();
                }
            }
        }

        return instance;
    }

    /**
     * The bean is dereferenced at once, so it must be non-null; an empty or missing LINE client id
     * leaves any earlier value in place.
     */
    public void handle(GlobalSettingBean globalSettingBean) {
        GlobalSettingBean.ThirdSwitchDtoBean thirdSwitchDtoBean = globalSettingBean.getThirdSwitchDtoBean();
        if (thirdSwitchDtoBean != null && !TextUtils.isEmpty(thirdSwitchDtoBean.getLineClientId())) {
            setLineChannelId(thirdSwitchDtoBean.getLineClientId());
        }
    }

    /**
     * Empty ids are ignored, so an existing value is never cleared through this setter.
     */
    public void setLineChannelId(String lineChannelId) {
        if (!TextUtils.isEmpty(lineChannelId)) {
            if (thirdLoginConfig == null) {
                thirdLoginConfig = new ThirdLoginConfig();
            }
            thirdLoginConfig.setLineChannelId(lineChannelId);
        }
    }

    public void setFacebookId(String facebookId) {
        if (!TextUtils.isEmpty(facebookId)) {
            if (thirdLoginConfig == null) {
                thirdLoginConfig = new ThirdLoginConfig();
            }
            thirdLoginConfig.setFacebookId(facebookId);
        }
    }

    /**
     * Returns "" until a LINE id has been set.
     */
    public String getLineChannelId() {
        if (thirdLoginConfig != null) {
            return thirdLoginConfig.getLineChannelId();
        }
        return "";
    }

    /**
     * The meta-data lookup only runs once thirdLoginConfig exists, that is after some id has been
     * set; before that the fixed string is returned directly.
     */
    public String getFacebooklId() {
        if (thirdLoginConfig != null) {

            if (!TextUtils.isEmpty(thirdLoginConfig.getFacebookId())) {
                return thirdLoginConfig.getFacebookId();
            }

            // 获取app的信息
            ApplicationInfo applicationInfo = null;
            try {
                applicationInfo = BaseApplication.getInstance().getPackageManager().getApplicationInfo(
                        BaseApplication.getInstance().getPackageName(), PackageManager.GET_META_DATA);
                String appId = applicationInfo.metaData.getString("com.facebook.sdk.ApplicationId");
                if (!TextUtils.isEmpty(appId)) {
                    return appId;
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return "fbYOUR_FACEBOOK_APP_ID";
    }
}
