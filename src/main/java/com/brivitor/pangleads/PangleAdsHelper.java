package com.brivitor.pangleads;

import com.bytedance.sdk.openadsdk.api.init.PAGConfig;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedRequest;

/**
 * Builds the Pangle SDK config for an app id and a rewarded-ad request.
 */
public class PangleAdsHelper {

    public static PAGConfig buildNewConfig(String appId) {
        return new PAGConfig.Builder().appId(appId).build();
    }

    public static PAGRewardedRequest createRequest() {
        return new PAGRewardedRequest();
    }
}
