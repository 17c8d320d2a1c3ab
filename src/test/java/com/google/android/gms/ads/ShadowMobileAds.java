package com.google.android.gms.ads;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Lets a test see what the app asks the served ads library for: the rewarded video ad it hands out is
 * the library's own, and every call goes on to it unchanged; the ad unit id of each load is noted.
 */
@Implements(MobileAds.class)
public class ShadowMobileAds {
    /** The ad unit ids of the rewarded video loads asked for, in order. */
    public static final List<String> rewardedAdUnits = new CopyOnWriteArrayList<>();

    @Implementation
    protected static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        final RewardedVideoAd ad = reflector(MobileAdsReflector.class).getRewardedVideoAdInstance(context);
        return (RewardedVideoAd) Proxy.newProxyInstance(RewardedVideoAd.class.getClassLoader(), new Class<?>[]{RewardedVideoAd.class}, (proxy, method, args) -> {
            if ("loadAd".equals(method.getName())) {
                rewardedAdUnits.add((String) args[0]);
            }
            try {
                return method.invoke(ad, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        });
    }

    @ForType(MobileAds.class)
    interface MobileAdsReflector {
        @Static
        @Direct
        RewardedVideoAd getRewardedVideoAdInstance(Context context);
    }
}
