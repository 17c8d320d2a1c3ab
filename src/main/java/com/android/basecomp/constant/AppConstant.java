package com.android.basecomp.constant;

import java.util.HashMap;
import java.util.Map;

/**
 * Values shared across modules at run time.
 */
public class AppConstant {

    /** How H5 pages open: "WEBVIEW" or "BROWSER" (from the server config redirectionMode). */
    public static String H5_JUMP_TYPE = "WEBVIEW";

    /** Grant agreement page, from the server config grantProtocolUrl. */
    public static String GRANT_TERMS_URL = "";

    public static boolean USER_REGISTER_SWITCH = false;

    /** Pad being bought or renewed, and "1" = renew, "0" = buy. */
    public static String mPadCode = "";
    public static String buyOrRenew = "0";

    /** Whether the account's free-trial pad exists. */
    public static boolean IS_EXPERIENCE_PAD = false;
    public static boolean isExperiencePad = false;

    public static String CONTRACT_ONLINE_STATUS = "0";

    /** Upload states kept with an upload record. */
    public static final int FILE_UPLOAD_SUCCESS_STATUS = 1;
    public static final int FILE_UPLOAD_FAIL_STATUS = -1;

    /** Language types (DeviceUtils.getLanguageType) that get the traditional Chinese pages. */
    public static final Map<String, String> LAN_OPTIPN = new HashMap<>();

    static {
        LAN_OPTIPN.put("zh_TW", "zh-hant");
        LAN_OPTIPN.put("zh_HK", "zh-hant");
        LAN_OPTIPN.put("zh_MO", "zh-hant");
    }
}
