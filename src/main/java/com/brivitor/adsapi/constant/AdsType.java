package com.brivitor.adsapi.constant;

/**
 * The ad platforms a reward video can play on; the platform name is the one the server's ad config
 * carries (see AdConfig.isGoogle/isPangle/isUnity).
 */
public enum AdsType {
    GOOGLE_ADS("google"),
    PANGLE_ADS("pangle"),
    UNITY_ADS("unity");

    private final String platform;

    AdsType(String platform) {
        this.platform = platform;
    }

    public String getPlatform() {
        return platform;
    }
}
