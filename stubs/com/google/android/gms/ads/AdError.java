/*
 * Stand-in for the rewarded-ad API of Google Mobile Ads 20 (RewardedAd.load with
 * FullScreenContentCallback), which GoogleAdsRewardManager calls; the served play-services-ads is
 * 19.0.1, which lacks it. There is no ad service here: every load ends as "No fill" (code 3).
 */
package com.google.android.gms.ads;

public class AdError {
    private final int code;
    private final String message;
    private final String domain;

    public AdError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getDomain() {
        return domain;
    }

    @Override
    public String toString() {
        return "AdError{code=" + code + ", message='" + message + "', domain='" + domain + "'}";
    }
}
