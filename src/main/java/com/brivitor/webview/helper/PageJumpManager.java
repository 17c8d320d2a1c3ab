/*
 * Turns an OnPageBean request into a cross-module navigation from the given Activity, choosing one
 * branch per recognised page name. Most branches open an ARouter path with a request code and
 * attach a couponId or a PageUtmArgBean built from the params' UTM fields. The BUY plan case goes
 * through PayJumpManager instead, and PhoneList closes the Activity. Unrecognised pages, a null
 * bean or a null Activity open nothing.
 */
package com.brivitor.webview.helper;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.basecomp.bean.PageUtmArgBean;
import com.brivitor.basepay.bean.PayPropertyBean;
import com.brivitor.basepay.constant.EnterPayType;
import com.brivitor.basepay.constant.PayType;
import com.brivitor.basepay.manager.PayJumpManager;
import com.brivitor.webviewapi.bean.OnPageBean;

/**
 * @ 文件描述: 根据OnCallFunction 的返回类型，进行跨模块页面跳转
 */
public class PageJumpManager {

    /**
     * 根据OnCallFunction 的返回类型，进行跨模块页面跳转
     *
     * @param mActivity
     * @param bean
     */
    public static void jumpPage(Activity mActivity, OnPageBean bean) {
        // Both guards return silently, so the caller gets no signal that no page was opened.
        if (bean == null) {
            return;
        }

        if (mActivity == null) {
            return;
        }
        // page selects the branch by exact, case-sensitive match; params may be null, and each
        // branch handles that case itself.
        String page = bean.getPage();
        OnPageBean.ParamsBean params=bean.getParams();

        if ("BuyOrRenew".equals(page)) {
            //mall  BuyOrRenew  进入商城选择 套餐与卡券页面  参数-withString("couponId", couponId)
            String utmSource="";
            String utmMedium="";
            String utmCampaign="";
            String couponId="";

            // UTM data is attached only when params exist; without params the shop page opens with
            // an empty couponId and no page_utm_arg extra.
            if (params != null) {
                utmSource=params.getUtmSource();
                utmMedium=params.getUtmMedium();
                utmCampaign=params.getUtmCampaign();
                couponId = params.getCouponId();

                ARouter.getInstance().build("/app/shop_chioce")
                        .withSerializable("page_utm_arg", new PageUtmArgBean(utmSource, utmMedium, utmCampaign, true, false))
                        .withString("couponId", couponId)
                        .navigation(mActivity, 405);
            } else {
                ARouter.getInstance().build("/app/shop_chioce")
                        .withString("couponId", couponId)
                        .navigation(mActivity, 405);
            }

        } else if ("PlanList".equals(page)) {
            //mall  PlanList  进入商城选择  套餐页面 参数：orderBizType

            if (params != null) {
                // orderBizType decides the route: BUY builds a pay bean, RENEW opens the renewal
                // page with the couponId, and any other value (or null params) opens nothing.
                String buyType=params.getOrderBizType();
                String utmSource=params.getUtmSource();
                String utmMedium=params.getUtmMedium();
                String utmCampaign=params.getUtmCampaign();
                String couponId=params.getCouponId();

                if (PayType.BUY.getType().equals(buyType)){
                    // Only the BUY case builds a PayPropertyBean here, with the normal entry type
                    // and empty remaining fields; couponId is set on the bean separately.
                    PayPropertyBean payPropertyBean = new PayPropertyBean(false, EnterPayType.NORMAL_TYPE.getType(), PayType.BUY.getType(), "", "", "", "");
                    payPropertyBean.setCouponId(couponId);

                    PayJumpManager.jumGoodsPlan(mActivity, payPropertyBean, new PageUtmArgBean(utmSource, utmMedium, utmCampaign, true, false));
                }else if (PayType.RENEW.getType().equals(buyType)){
                    ARouter.getInstance().build("/app/renewal")
                            .withString("couponId",couponId)
                            .navigation(mActivity, 405);
                }
            }

        } else if ("SapphireExchange".equals(page)) {
            //mall  SapphireExchange  进入器石碧玺兑换页面  参数 ：utmSource，utmMedium， utmCampaign
            String utmSource="";
            String utmMedium="";
            String utmCampaign="";

            if (params != null) {
                utmSource=params.getUtmSource();
                utmMedium=params.getUtmMedium();
                utmCampaign=params.getUtmCampaign();

                // Source and medium must both be non-empty for the UTM extra to be sent, while
                // campaign may be empty; for example, source "push" with an empty medium opens the
                // exchange page without page_utm_arg.
                if (!TextUtils.isEmpty(utmSource)&&!TextUtils.isEmpty(utmMedium)){
                    ARouter.getInstance().build("/sapphire_layer/exchange")
                            .withSerializable("page_utm_arg", new PageUtmArgBean(utmSource, utmMedium, utmCampaign, true, false))
                            .navigation(mActivity, 405);
                }else {
                    ARouter.getInstance().build("/sapphire_layer/exchange")
                            .navigation(mActivity, 405);
                }

            }else{
                ARouter.getInstance().build("/sapphire_layer/exchange")
                        .navigation(mActivity, 405);
            }


        } else if ("SapphireHome".equals(page)) {
            //mall  SapphireHome  进入器石碧玺云机管理页面  参数 ：utmSource，utmMedium， utmCampaign
            String utmSource="";
            String utmMedium="";
            String utmCampaign="";

            if (params != null) {
                utmSource=params.getUtmSource();
                utmMedium=params.getUtmMedium();
                utmCampaign=params.getUtmCampaign();

                if (!TextUtils.isEmpty(utmSource)&&!TextUtils.isEmpty(utmMedium)){

                    // This uses the same UTM rule as the exchange page, but this page is started
                    // with request code 1001 rather than 405, so the caller's result handling sees
                    // 1001.
                    ARouter.getInstance().build("/sapphire_layer/manager")
                            .withSerializable("page_utm_arg", new PageUtmArgBean(utmSource, utmMedium, utmCampaign, true, false))
                            .navigation(mActivity, 1001);
                }else {
                    ARouter.getInstance().build("/sapphire_layer/manager")
                            .navigation(mActivity, 1001);
                }

            }else{
                ARouter.getInstance().build("/sapphire_layer/manager")
                        .navigation(mActivity, 1001);
            }


        } else if ("PhoneList".equals(page)) {
            //app  PhoneList  关闭 该webview

            mActivity.setResult(405);
            // PhoneList hands result code 405 back to whatever started this Activity and then
            // closes it, instead of opening a new page.
            mActivity.finish();
        }

    }

}
