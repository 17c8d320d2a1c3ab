/*
 * Stand-in for the Unity Ads SDK (com.unity3d.ads), which no registry here serves. There is no ad
 * service: initialize completes, every load ends as NO_FILL, so no ad is ever shown.
 */
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;

public final class UnityAds {

    public enum UnityAdsInitializationError { INTERNAL_ERROR, INVALID_ARGUMENT, AD_BLOCKER_DETECTED }

    public enum UnityAdsLoadError { INITIALIZE_FAILED, INTERNAL_ERROR, INVALID_ARGUMENT, NO_FILL, TIMEOUT }

    public enum UnityAdsShowError { NOT_INITIALIZED, NOT_READY, VIDEO_PLAYER_ERROR, INVALID_ARGUMENT, NO_CONNECTION, ALREADY_SHOWING, INTERNAL_ERROR }

    public enum UnityAdsShowCompletionState { SKIPPED, COMPLETED }

    private static boolean initialized;

    private UnityAds() {
    }

    public static void initialize(Context context, String gameId, boolean testMode, IUnityAdsInitializationListener listener) {
        initialized = true;
        if (listener != null) {
            listener.onInitializationComplete();
        }
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static boolean isSupported() {
        return true;
    }

    public static void load(String placementId, IUnityAdsLoadListener listener) {
        if (listener != null) {
            listener.onUnityAdsFailedToLoad(placementId, UnityAdsLoadError.NO_FILL, "No fill");
        }
    }

    public static void show(Activity activity, String placementId, UnityAdsShowOptions options, IUnityAdsShowListener listener) {
        if (listener != null) {
            listener.onUnityAdsShowFailure(placementId, UnityAdsShowError.NOT_READY, "No ad loaded");
        }
    }
}
