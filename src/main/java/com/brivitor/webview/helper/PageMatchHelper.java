/*
 * Maps a parsed module/page pair to an ARouter path. It returns an empty string when the bean is
 * null or no pair matches, and callers treat that as no navigation.
 */
package com.brivitor.webview.helper;

import android.text.TextUtils;

import com.brivitor.basepay.constant.PayType;
import com.brivitor.webviewapi.bean.WebUrlParamsBean;

/**
 * @ 文件描述: 根据页面参数返回需要跳转的页面地址
 */
public class PageMatchHelper {

    public static String match(WebUrlParamsBean bean){
        String result="";
        if (bean!=null) {
            String module = bean.getModule();
            String page = bean.getPage();
            if ("mall".equals(module) && "PlanList".equals(page)) {
                // A RENEW plan list without a padCode goes to the general renewal page. Any other
                // PlanList, including RENEW with a padCode, goes to the pad grade plan page.
                if (PayType.RENEW.getType().equals(bean.getOrderBizType()) && TextUtils.isEmpty(bean.getPadCode())) {
                    result = "/app/renewal";
                } else {
                    result = "/mall_layer/pad_grade_home";
                }

            } else if ("mall".equals(module) && "BuyOrRenew".equals(page)) {
                result = "/app/shop_chioce";

            } else if ("mall".equals(module) && "FreeTrial".equals(page)) {
                result = "/mall_layer/free_trial";

            } else if ("mall".equals(module) && "PadChooseRenew".equals(page)) {
                result = "/app/renewal";

            } else if ("app".equals(module) && "AppMainScreen".equals(page)) {
                result = "/app/main";

            } else if ("mall".equals(module) && "RedeemBuy".equals(page)) {
                result = "/app/redeem_pad";

            }
        }

        return result;
    }

}
