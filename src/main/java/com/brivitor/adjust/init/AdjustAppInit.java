/*
 * Starts the Adjust SDK as a BaseAppInit startup step. Debug builds, as reported by
 * DeviceUtils.isDebug(), get the sandbox environment and verbose logging; other builds get
 * production and suppressed logging. The app token depends on whether ChannelManager reports the
 * Google app. An attribution listener that only logs is attached, the SDK is started, and
 * AdjustConfigManager is then asked to fetch and store the ad IDs. Both hooks return false.
 */
package com.brivitor.adjust.init;

import android.app.Application;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.LogLevel;
import com.adjust.sdk.OnAttributionChangedListener;
import com.android.basecomp.channel.ChannelManager;
import com.android.baselibrary.base.BaseAppInit;
import com.android.baselibrary.utils.DeviceUtils;
import com.android.baselibrary.utils.LoggUtils;
import com.brivitor.adjust.config.AdjustConfigManager;

/**
 *描述：Adjust 大数据分析
 */
public class AdjustAppInit implements BaseAppInit {

    public static final String TAG = "AdjustAppInit";

    @Override
    public boolean onInitCreate(Application application) {
        String environment = DeviceUtils.isDebug() ? AdjustConfig.ENVIRONMENT_SANDBOX : AdjustConfig.ENVIRONMENT_PRODUCTION;
        String appToken;
        // Each distribution channel has its own token, so its events are counted under a separate
        // Adjust app.
        if (ChannelManager.getInstance().isGoogleApp()) {
            appToken = "YOUR_ADJUST_APP_TOKEN_GOOGLE";
        } else {
            appToken = "YOUR_ADJUST_APP_TOKEN_OFFICIAL";
        }
        AdjustConfig config = new AdjustConfig(application, appToken, environment);

        // This listener only logs changes. The stored Adjust ID is read once, in
        // AdjustConfigManager, and is not refreshed here.
        config.setOnAttributionChangedListener(new OnAttributionChangedListener() {
            @Override
            public void onAttributionChanged(AdjustAttribution attribution) {
                LoggUtils.i(TAG, "Adjust Config：" + attribution);
            }
        });
        config.setLogLevel(DeviceUtils.isDebug() ? LogLevel.VERBOSE : LogLevel.SUPRESS);
        // Every setter on config runs before this call, so the SDK starts with the complete
        // configuration.
        Adjust.onCreate(config);
        LoggUtils.i("Adjust sdk init success");

        //获取adid信息
        AdjustConfigManager.getInstance().setAdIdConfig(application);
        return false;
    }

    @Override
    public boolean onInitTerminal(Application application) {
        return false;
    }
}
