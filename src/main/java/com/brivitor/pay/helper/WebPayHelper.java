/*
 * Opens the web plan page for a plan code by choosing a URL and passing it, with the title, to
 * CouponOperatorHelper.jumpToPayPalWeb.
 */
package com.brivitor.pay.helper;

import android.app.Activity;

import com.android.basecomp.helper.CouponOperatorHelper;
import com.android.baselibrary.utils.DeviceUtils;

/**
 * <p>@Description: 跳转网页端支付</p>
 */
public class WebPayHelper {

    public static void jumpPay(Activity context, String planCode, String title) {
        try {
            CouponOperatorHelper couponOperatorHelper = new CouponOperatorHelper();
            String url;
            // Debug builds use the test page whatever the language. Otherwise a language type
            // containing zh, such as zh-CN, selects the zh-hant page.
            if (DeviceUtils.isDebug()) {
                url = "https://test.pay-portal.example/plan.htm";
            } else {
                if (DeviceUtils.getLanguageType().contains("zh")) {
                    url = "https://zh-hant.pay-portal.example/plan.htm";
                } else {
                    url = "https://pay-portal.example/plan.htm";
                }
            }
            couponOperatorHelper.jumpToPayPalWeb(context, url, title, planCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
