package com.brivitor.adsapi.bean;

/**
 * Result of a rewarded ad, passed to AdsListener.onRewarded (the platforms pass null).
 */
public class AdsResultBean {
}
