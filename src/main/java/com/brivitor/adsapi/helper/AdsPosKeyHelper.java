package com.brivitor.adsapi.helper;

import com.android.basecomp.channel.ChannelManager;

/**
 * The server's ad position keys (posKey of getAdsConfig.json). The Google app and the other
 * builds have their own keys; the apply-free-trial ones are those ApplyFreeTrialActivity asks the
 * server for ("6" Google app, "5" others). The pad screen (pad list screenshot area) has one key
 * for free-trial and paid pads alike.
 */
public class AdsPosKeyHelper {

    private static final String APPLY_FREE_TRIAL_GOOGLE = "6";
    private static final String APPLY_FREE_TRIAL = "5";
    private static final String PAD_SCREEN_GOOGLE = "4";
    private static final String PAD_SCREEN = "3";

    public static String getApplyFreeTrialPosKey() {
        return ChannelManager.getInstance().isGoogleApp() ? APPLY_FREE_TRIAL_GOOGLE : APPLY_FREE_TRIAL;
    }

    public static String getPadScreenPosKey() {
        return ChannelManager.getInstance().isGoogleApp() ? PAD_SCREEN_GOOGLE : PAD_SCREEN;
    }

    public static String getFreeTrialPadScreenPosKey() {
        return getPadScreenPosKey();
    }

    public static boolean isApplyFreeTrialPosKey(String posKey) {
        return APPLY_FREE_TRIAL_GOOGLE.equals(posKey) || APPLY_FREE_TRIAL.equals(posKey);
    }

    public static boolean isPadScreenPosKey(String posKey) {
        return PAD_SCREEN_GOOGLE.equals(posKey) || PAD_SCREEN.equals(posKey);
    }

    public static boolean isFreeTrialPadScreenPosKey(String posKey) {
        return isPadScreenPosKey(posKey);
    }

    public static boolean isPaidPadScreenPosKey(String posKey) {
        return isPadScreenPosKey(posKey);
    }
}
