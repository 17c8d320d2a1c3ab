/*
 * Stand-in for the Unity Ads SDK (com.unity3d.ads), which no registry here serves. There is no ad
 * service: initialize completes, every load ends as NO_FILL, so no ad is ever shown.
 */
package com.unity3d.ads;

public interface IUnityAdsInitializationListener {
    void onInitializationComplete();

    void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message);
}
