/*
 * Stand-in for the Pangle ads SDK (com.bytedance.sdk.openadsdk), which no registry here serves.
 * There is no ad service: init succeeds, every rewarded-ad load ends with a no-fill error.
 */
package com.bytedance.sdk.openadsdk.api.reward;

import android.app.Activity;

public class PAGRewardedAd {
    /** Pangle's no-fill error code. */
    public static final int NO_FILL = 20001;

    private PAGRewardedAdInteractionListener listener;

    public static void loadAd(String placementId, PAGRewardedRequest request, PAGRewardedAdLoadListener listener) {
        if (listener != null) {
            listener.onError(NO_FILL, "no ad");
        }
    }

    public void setAdInteractionListener(PAGRewardedAdInteractionListener listener) {
        this.listener = listener;
    }

    public void show(Activity activity) {
    }
}
