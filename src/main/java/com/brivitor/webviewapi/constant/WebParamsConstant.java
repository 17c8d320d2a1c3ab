/*
 * Holds only string constants that name webview URL parameters and their values, so callers share
 * one spelling for each key; the class has no state or behaviour, and nothing here reads the
 * values.
 */
package com.brivitor.webviewapi.constant;

/**
 * 功能描述:有关webview参数的常量
 */

public class WebParamsConstant {

    /**
     * Standard UTM campaign-tracking query parameter names.
     */
    public static final String SOURCE_PARAM = "utm_source";
    public static final String MEDIUM_PARAM = "utm_medium";
    public static final String CAMPAIGN_PARAM = "utm_campaign";

    /**
     * Parameter keys that carry channel and pad details.
     */
    public static final String CHANNEL_CODE_PARAM = "channelCode";//渠道号
    public static final String PAD_CODE_PARAM = "padCode";//padCode
    public static final String PAD_GRADE_PARAM = "padGrade";//padGrade
    public static final String PAD_TIME_PARAM = "padTime";//padTime

    /**
     * Keys that describe where a request comes from and which client and version sent it.
     */
    public static final String FROM_PARAM = "from";
    public static final String CLIENT_TYPE_PARAM = "client";
    public static final String CLIENT_VERSION_CODE_PARAM = "clientVersionCode";
    public static final String PAD_CLASSIFY_PARAM = "padClassify"; //实体机和云手机区分一栏
    public static final String MODULE_NAME = "module";
    public static final String PAGE_NAME = "page";
    public static final String PAY_TYPE = "orderBizType";
    //page key
    public static final String FREET_TRIAL_PAGE = "FreeTrial";//试用
    public static final String PAD_CHOOSE_RENEW_PAGE = "PadChooseRenew";//同价机型购买And机型续费
    public static final String BUY_OR_RENEW_PAGE = "BuyOrRenew";//同价机型购买And机型续费
    public static final String REDEEM_BUY_PAGE = "RedeemBuy";//兑换码
    public static final String APP_MAIN_PAGE = "AppMainScreen";//首页
    public static final String PLANLIST_PAGE = "PlanList";//套餐列表


    /**
     * Module identifier strings, followed by browser and webview targets.
     */
    public static final String MAIN_MODULE = "app";
    public static final String PAY_MODULE = "pay";
    public static final String MALL_MODULE = "mall";
    public static final String BROWSER = "browser";
    public static final String WEB_VEIEW = "webview";

}
