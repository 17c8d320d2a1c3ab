/*
 * Opens the mall grade-home page through ARouter to buy or renew, first writing the pad code and a
 * buy-or-renew flag into static fields of AppConstant and then sending the same values as route
 * extras. jumpShopBuy and jumpShopRenew both go through jumpShopPage, while jumpBuyClassisy builds
 * its own route with a category extra in place of classify and room name. Each route is started
 * for a result with request code 405.
 */
package com.brivitor.pay.manager;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.basecomp.constant.AppConstant;

public class PayJumpManager {
    public static final int SHOP_BUY_TYPE = 801;
    public static final int SHOP_RENEW_TYPE = 802;

    public static void jumpShopPage(Activity context,int buyType,String mPadCode,String padClassify,String padIdcRoomName){
        if (TextUtils.isEmpty(mPadCode)) {
            AppConstant.mPadCode = "";
        } else {
            AppConstant.mPadCode = mPadCode;
        }
        // Any type other than SHOP_RENEW_TYPE, unknown values included, is sent as a purchase,
        // "0".
        if (buyType == SHOP_RENEW_TYPE){
            AppConstant.buyOrRenew = "1";
        }else {
            AppConstant.buyOrRenew = "0";
        }
        ARouter.getInstance().build("/mall_layer/pad_grade_home")
                .withString("buy_type", AppConstant.buyOrRenew)
                .withInt("enter_type", 2)
                .withString("pad_code", AppConstant.mPadCode)
                .withString("pad_classify", padClassify)
                .withString("pad_idc_room_name", padIdcRoomName)
                .navigation(context, 405);
    }
    public static void jumpShopBuy(Activity context){
        jumpShopPage(context,SHOP_BUY_TYPE,"","","");
    }
    public static void jumpBuyClassisy(Activity context,String cateClasssify){
        AppConstant.mPadCode = "";
        AppConstant.buyOrRenew = "0";
        ARouter.getInstance().build("/mall_layer/pad_grade_home")
                .withString("buy_type", AppConstant.buyOrRenew)
                .withInt("enter_type", 2)
                .withString("pad_code", AppConstant.mPadCode)
                .withString("self_apply_pad_classify", cateClasssify)
                .navigation(context, 405);
    }
    public static void jumpShopRenew(Activity context,String mPadCode,String padClassify,String padIdcRoomName){
       jumpShopPage(context,SHOP_RENEW_TYPE,mPadCode,padClassify,padIdcRoomName);
    }
}
