package com.brivitor.adjust.constant;

import java.util.HashMap;
import java.util.Map;

/**
 *描述：Adjust 统计分析埋点相关key
 */
public class AdjustBuriedMapConstant {

    //控制云手机免费打开成功
    public static final String CONTROLLER_FREE_PAD = "control_play_free_success";

    //提交商品购买事件
    public static final String SUBMIT_GOODS_CLICK = "order_buy_submit_click";

    //购买支付成功事件
    public static final String PAY_BUY_SUCCESS = "order_buy_pay_success";

    //续费支付成功事件
    public static final String PAY_RENEW_SUCCESS = "order_renew_pay_success";

    /**
     * 首页设备行为相关数据统计分析
     * Key:埋点标识（areapkg参数_事件标识）
     * Value:行为描述
     */
    public static Map<String, String> buiredMap = new HashMap<>();

    static {
        // Keys are a package prefix plus one or more suffixes, e.g. "com.brivitor.global" +
        // "_register_success" + "_google" gives "com.brivitor.global_register_success_google".
        // Values are descriptions, and many keys share one.
        String areaPkgGoogle = "com.brivitor.global";//谷歌包前缀
        // This prefix itself starts with areaPkgGoogle, so a prefix match on
        // "com.brivitor.global" also matches every key built from it.
        String areaPkgThink = "com.brivitor.global.agent1";//官网包前缀
        String applyFreeMarker = "_order_free_trial_success";//申请试用后缀
        String loginData = "_login_success";//登录后缀
        String buyDate = "_order_buy_pay_success";//购买后缀
        String renewDate = "_order_renew_pay_success";//续费后缀
        String registerLab = "_register_success";//注册后缀
        String googleLab = "_google";
        String facebookLab = "_facebook";
        String emailLab = "_email";
        String lineLab = "_line";
        String adsMarkerPangle = "_app_ads_finish_watch_pangle";
        String adsMarkerUnity = "_app_ads_finish_watch_unity";
        String adsMarkerAdmob = "_app_ads_finish_watch_admob";

        //注册
        buiredMap.put(areaPkgGoogle + registerLab + googleLab, "注册次数");
        buiredMap.put(areaPkgGoogle + registerLab + emailLab, "注册次数");
        buiredMap.put(areaPkgGoogle + registerLab + facebookLab, "注册次数");
        buiredMap.put(areaPkgGoogle + registerLab + lineLab, "注册次数");
        //试用
        buiredMap.put(areaPkgGoogle + applyFreeMarker, "试用次数");
        //登录
        buiredMap.put(areaPkgGoogle + loginData + googleLab, "登录次数");
        buiredMap.put(areaPkgGoogle + loginData + emailLab, "登录次数");
        buiredMap.put(areaPkgGoogle + loginData + facebookLab, "登录次数");
        buiredMap.put(areaPkgGoogle + loginData + lineLab, "登录次数");
        //购买
        buiredMap.put(areaPkgGoogle + buyDate, "购买次数");
        //续费
        buiredMap.put(areaPkgGoogle + renewDate, "续费次数");
        //--------------------------------官网--------------------------------------
        buiredMap.put(areaPkgThink + registerLab + googleLab, "注册次数");
        buiredMap.put(areaPkgThink + registerLab + emailLab, "注册次数");
        buiredMap.put(areaPkgThink + registerLab + facebookLab, "注册次数");
        buiredMap.put(areaPkgThink + registerLab + lineLab, "注册次数");
        //试用
        buiredMap.put(areaPkgThink + applyFreeMarker, "试用次数");
        //登录
        buiredMap.put(areaPkgThink + loginData + googleLab, "登录次数");
        buiredMap.put(areaPkgThink + loginData + emailLab, "登录次数");
        buiredMap.put(areaPkgThink + loginData + facebookLab, "登录次数");
        buiredMap.put(areaPkgThink + loginData + lineLab, "登录次数");
        //购买
        buiredMap.put(areaPkgThink + buyDate, "购买次数");
        //续费
        buiredMap.put(areaPkgThink + renewDate, "续费次数");

        //广告
        buiredMap.put(areaPkgGoogle + adsMarkerPangle, "观看激励广告");
        buiredMap.put(areaPkgGoogle + adsMarkerUnity, "观看激励广告");
        buiredMap.put(areaPkgGoogle + adsMarkerAdmob, "观看激励广告");

        buiredMap.put(areaPkgThink + adsMarkerPangle, "观看激励广告");
        buiredMap.put(areaPkgThink + adsMarkerUnity, "观看激励广告");
        buiredMap.put(areaPkgThink + adsMarkerAdmob, "观看激励广告");

        //试用打开
        buiredMap.put(areaPkgGoogle + "_" + CONTROLLER_FREE_PAD, "控制云手机");
        buiredMap.put(areaPkgThink + "_" + CONTROLLER_FREE_PAD, "控制云手机");

        String goodsLab = "_order_goods_page";
        // The variables hold the opposite words to their names, but the keys just end in "_renew"
        // and "_buy", e.g. "com.brivitor.global_order_goods_page_renew". Both keys map to the
        // same value.
        String goodsBuyType = "renew";//续费标识
        String goodsRenewType = "buy";//购买标识
        //商品页面访问


        buiredMap.put(areaPkgGoogle + goodsLab + "_" + goodsBuyType, "访问购买页面");
        buiredMap.put(areaPkgGoogle + goodsLab + "_" + goodsRenewType, "访问购买页面");

        buiredMap.put(areaPkgThink + goodsLab + "_" + goodsBuyType, "访问购买页面");
        buiredMap.put(areaPkgThink + goodsLab + "_" + goodsRenewType, "访问购买页面");

        //套餐选择（goods_code）
        String goodsCodeLab = "_order_package_choose";
        // Unlike the other entries, the value is the field name "goods_code" rather than a
        // description.
        buiredMap.put(areaPkgGoogle + goodsCodeLab, "goods_code");
        buiredMap.put(areaPkgThink + goodsCodeLab, "goods_code");
    }
}
