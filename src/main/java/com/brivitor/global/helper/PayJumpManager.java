/*
 * Opens the shop screen for a purchase or a renewal. The data travels through static fields in
 * Constant instead of intent extras: the pad code, a "1"/"0" renew-or-buy flag, and a payment
 * channel name picked from the app type. The shop is started for a result with request code 18888.
 */
package com.brivitor.global.helper;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.brivitor.global.activity.ShopsActivity;
import com.brivitor.global.util.ChannelUtil;

import brivitor.netlibrary.Constant;

public class PayJumpManager {
    public static final int SHOP_BUY_TYPE = 801;
    public static final int SHOP_RENEW_TYPE = 802;

    public static void jumpShopBuy(Activity context, String padCode){
        jumpShopPage(context, SHOP_BUY_TYPE,padCode);
    }
    public static void jumpShopBuy(Activity context){
        jumpShopPage(context, SHOP_BUY_TYPE,"");

    }
    public static void jumpShopRenew(Activity context, String padCode){
        jumpShopPage(context, SHOP_RENEW_TYPE,padCode);

    }

    public static void jumpShopPage(Activity context, int type, String padCode) {
        String paymentChannel = "";
        // App types not listed here leave the channel empty.
        switch (ChannelUtil.APP_TYPE_INSTANCE) {
            case GOOGLE_APP:
                paymentChannel = "Google";
                break;

            case AGENT_MAPL_M_APP:
                paymentChannel = "MapleStory";
                break;

            case OFFICE_APP:
                paymentChannel = "Paypal";
                break;

            case AGENT_LINEGE_M_APP:
                paymentChannel = "LineageM";
                break;

            case AGENT_BLACK_DESERT_APP:
                paymentChannel = "BlackDesert";
                break;

            case AGENT_ZTRIP_APP:
                paymentChannel = "BeautifulPoint";
                break;
        }

        String channelSource = paymentChannel;
        Intent intent2Shop = new Intent(context, ShopsActivity.class);
        // A null or empty pad code is stored as an empty string, the same as the no-argument
        // jumpShopBuy.
        if (TextUtils.isEmpty(padCode)) {
            Constant.mPadCode = "";
        } else {
            Constant.mPadCode = padCode;
        }
        // Only SHOP_RENEW_TYPE gives "1". Any other type, 801 or not, counts as a purchase.
        if (type == SHOP_RENEW_TYPE) {
            Constant.buyOrRenew = "1";
        } else {
            Constant.buyOrRenew = "0";
        }
        Constant.channelSource = channelSource;
        context.startActivityForResult(intent2Shop, 18888);

    }




}
