/*
 * Static helpers that open the store's goods-plan pages through ARouter. The jumpShopBuy overloads
 * build a fixed purchase PayPropertyBean, sometimes paired with page UTM arguments, and pass it to
 * one of the two jumGoodsPlan overloads. Those overloads choose the route and start it for a
 * result with request code 405. No state is kept between calls.
 */
package com.brivitor.basepay.manager;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.basecomp.bean.PageUtmArgBean;
import com.brivitor.basepay.bean.PayPropertyBean;
import com.brivitor.basepay.constant.EnterPayType;
import com.brivitor.basepay.constant.PayType;

public class PayJumpManager {
    /**
     * 来源商店_购买
     */
    public static final int SHOP_BUY_TYPE = 2001 - 1200;
    /**
     * 来源商店_续费
     */
    public static final int SHOP_RENEW_TYPE = 2002 - 1200;

    /**
     * Fills each of the four trailing PayPropertyBean arguments with an empty string and sends no
     * UTM data, so the page opens through the two-argument jumGoodsPlan with no page_utm_arg
     * extra.
     */
    public static void jumpShopBuy(Activity activity) {
        PayPropertyBean payPropertyBean = new PayPropertyBean(
                false,EnterPayType.NORMAL_TYPE.getType(), PayType.BUY.getType(),"","","","");

        jumGoodsPlan(activity,payPropertyBean);
    }

    /**
     * Builds the same bean as the plain overload and forwards the caller's PageUtmArgBean
     * unchanged.
     */
    public static void jumpShopBuy(Activity activity,PageUtmArgBean pageUtmArgBean) {
        PayPropertyBean payPropertyBean = new PayPropertyBean(
                false,EnterPayType.NORMAL_TYPE.getType(), PayType.BUY.getType(),"","","","");

        jumGoodsPlan(activity,payPropertyBean,pageUtmArgBean);
    }

    /**
     * Wraps the three strings in a new PageUtmArgBean whose two trailing flags are fixed, so
     * jumpShopBuy(a, p, u, g) sends new PageUtmArgBean(p, u, g, true, false).
     */
    public static void jumpShopBuy(Activity activity,String promotion,String httpUrl,String recommendGoodsId) {
        PayPropertyBean payPropertyBean = new PayPropertyBean(
                false,EnterPayType.NORMAL_TYPE.getType(), PayType.BUY.getType(),"","","","");

        jumGoodsPlan(activity,payPropertyBean,new PageUtmArgBean(promotion,httpUrl,recommendGoodsId,true,false));
    }

    /**
     * Routes by the bean. A free bean goes to the free-trial page, which receives only
     * pay_property, so pageUtmArgBean is dropped on that path. A paid or null bean goes to the
     * grade home page with both extras. Both routes start with request code 405, so the reply
     * arrives in the activity's onActivityResult.
     */
    public static void jumGoodsPlan(Activity activity, PayPropertyBean payPropertyBean,PageUtmArgBean pageUtmArgBean) {
        // Clamps a negative padTime to 0 on the caller's own bean before it is serialized, so the
        // caller sees the change as well; -3 becomes 0, while 0 or 5 stay as they are.
        if(payPropertyBean!=null&&payPropertyBean.getPadTime()<0){
            payPropertyBean.setPadTime(0);
        }
        if(payPropertyBean!=null) {
            if(payPropertyBean.isFree()) {
                ARouter.getInstance()
                        .build("/mall_layer/free_trial")
                        .withSerializable("pay_property", payPropertyBean)
                        .navigation(activity, 405);
            }else{
                ARouter.getInstance().build("/mall_layer/pad_grade_home")
                        .withSerializable("pay_property", payPropertyBean)
                        .withSerializable("page_utm_arg", pageUtmArgBean)
                        .navigation(activity, 405);
            }
        }else{
            // A null bean still navigates, and the page then receives a null pay_property extra.
            ARouter.getInstance().build("/mall_layer/pad_grade_home")
                    .withSerializable("pay_property", payPropertyBean)
                    .withSerializable("page_utm_arg", pageUtmArgBean)
                    .navigation(activity, 405);
        }
    }

    /**
     * Works like the three-argument overload, with the same clamping and route choice, but never
     * adds a page_utm_arg extra.
     */
    public static void jumGoodsPlan(Activity activity, PayPropertyBean payPropertyBean) {
        if(payPropertyBean!=null&&payPropertyBean.getPadTime()<0){
            payPropertyBean.setPadTime(0);
        }
        if(payPropertyBean!=null) {
            if(payPropertyBean.isFree()) {
                ARouter.getInstance()
                        .build("/mall_layer/free_trial")
                        .withSerializable("pay_property", payPropertyBean)
                        .navigation(activity, 405);
            }else{
                ARouter.getInstance().build("/mall_layer/pad_grade_home")
                        .withSerializable("pay_property", payPropertyBean)
                        .navigation(activity, 405);
            }
        }else{
            ARouter.getInstance().build("/mall_layer/pad_grade_home")
                    .withSerializable("pay_property", payPropertyBean)
                    .navigation(activity, 405);
        }
    }
}
