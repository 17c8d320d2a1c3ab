/*
 * Shared payment constants: int request and callback codes, string flags for pay action, buy or
 * renew and goods type, pay method names, and one lookup map of activity simple names. The map is
 * public, static and non-final. The static block fills it once when the class loads, mapping each
 * name to itself, so containsKey and get give the same answer.
 */
package com.brivitor.basepay.constant;

import java.util.HashMap;
import java.util.Map;

public class PayConstant {

    public static final int PAY_CALLBACE_SERVICE_SUCCESS_CODE = 34;
    public static final int PAY_CALLBACE_SERVICE_FAIL_CODE = 51;

    public static final String PAY_WEBVIEW_ACTION = "1";
    public static final String PAY_BROWER_ACTION = "2";
    public static final String FREE_TRIAL_PAGE_SOURCE = "free-trial";
    public static final String PAD_GRADE_KEY = "pad_grade";
    public static final String PAY_TYPE_BUY = "0";
    public static final String PAY_TYPE_RENEW = "1";

    public static final String NORMAL_GOODS_PLANT_TYPE = "0";
    public static final String SUB_COMMODITY_TYPE = "5";

    // 选中设备数量相对购买或者续费的设备总数来说足够
    public static final String DEVICE_NUMBER_ENOUGH = "1";
    /**
     * Counterpart of DEVICE_NUMBER_ENOUGH above; the two flags differ only in their string value.
     */
    public static final String DEVICE_NUMBER_NOT_ENOUGH = "0";

    public static final int PAY_REQUEST_CODE = 17;
    public static final String PAY_RESULT_KEY = "pay_result";
    // 三方支付回调
    public static final int PAY_RESULT_CALLBACK_FROM_WEBVIEW_CODE = 20000;

    public static final String PAY_GOOGLE_TYPE = "GOOGLE_PAY";
    public static final String PAY_PAYPAL_TYPE = "PAYPAL_PAY";

    public static final String GOOGLE_SUBS_TYPE = "subs";

    /**
     * Six entries keyed by simple class name, so a lookup with a fully qualified name finds
     * nothing.
     */
    public static Map<String, String> mActivityIgnores = new HashMap<>();

    static {
        mActivityIgnores.put("SplashActivity", "SplashActivity");
        mActivityIgnores.put("LoginActivity", "LoginActivity");
        mActivityIgnores.put("LoginThirdActivity", "LoginThirdActivity");
        mActivityIgnores.put("PayActivity", "PayActivity");
        mActivityIgnores.put("OrderDetailActivity", "OrderDetailActivity");
        mActivityIgnores.put("ProxyBillingActivity", "ProxyBillingActivity");
    }
}
