/*
 * Declares callbacks for an ad flow's lifecycle: close, play failure, completion, start, no ad
 * available, load result and init outcome.
 */
package com.brivitor.ads.listener;

public interface OnAdsApplyFreeTrialListener {
    void onAdsClosed();

    void onAdsPlayFail();

    void onAdsPlayCompelete();

    void onAdsStart();

    void onAdsEmpty() throws NoSuchMethodException;

    void onAdsLoadResult(boolean isReward);

    void onAdsInit(boolean isSuccess);
}
