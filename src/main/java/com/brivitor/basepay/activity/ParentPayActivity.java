/*
 * Base activity for payment screens. It holds the PayRequestInfo that ARouter injects from the
 * "payrequest" extra, derives the display amount from it, and reports an analytics event at each
 * payment stage: library load, submit click, order creation, success, failure, cancel and close.
 * Subclasses implement isBuy, which picks the "buy" or "renew" label for each event. Most events
 * share pay_method, pay_mode and stay_time, plus couponId and orderId when request info is
 * present. Every accessor tolerates a null mPayRequestInfo. The class also manages one error
 * dialog and the jump to the order detail page.
 */
package com.brivitor.basepay.activity;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.android.basecomp.activity.BasePageArgMVPActivity;
import com.android.basecomp.application.BaseApplication;
import com.android.baselibrary.dialog.CommonDialog;
import com.android.baselibrary.utils.LoggUtils;
import com.android.baselibrary.utils.UIUtils;
import com.appsflyer.AppsFlyerLib;
import com.appsflyer.attribution.AppsFlyerRequestListener;
import com.brivitor.aop.annotation.MainThreadRun;
import com.brivitor.aop.buired.BuiredLogUploadHelper;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.basepay.R;
import com.brivitor.basepay.bean.PayRequestInfo;
import com.brivitor.basepay.constant.PayMethod;
import com.brivitor.basepay.helper.PadLevelHelper;
import com.brivitor.basepay.helper.PriceHelper;

import java.util.HashMap;
import java.util.Map;

public abstract class ParentPayActivity extends BasePageArgMVPActivity {
    /**
     * Used as the log tag for the AppsFlyer report results in onGoodsFirstClickBuired.
     */
    public static final String TAG = "pay_log";

    /**
     * Amount as text. It stays "0" until setPrice runs with request info present.
     */
    public String mAmout = "0";
    public PriceHelper priceHelper = new PriceHelper();

    @Autowired(name = "payrequest")
    public PayRequestInfo mPayRequestInfo;


    /**
     * The base class returns false; subclasses can override it.
     */
    public boolean isExpirePop() {
        return false;
    }


    @Override
    public void initView() {
        // initView computes the amount, so mPayRequestInfo must already be set at that point for
        // mAmout to reflect it.
        setPrice();
    }

    /**
     * Starts from priceHelper.price(getPrice()). For discount goods, that value is replaced, not
     * adjusted, by payPrice(price, discountGoodsPrice). String.valueOf on a double gives text such
     * as "9.99". With no request info, mAmout keeps its previous value.
     */
    public void setPrice() {
        if (mPayRequestInfo != null) {
            mAmout = String.valueOf(priceHelper.price(mPayRequestInfo.getPrice()));
            if (mPayRequestInfo.isHaveDiscountGoods()) {
                double price = mPayRequestInfo.getPrice();
                double discountGoodsPrice = mPayRequestInfo.getDiscountGoodsPrice();
                double amout = priceHelper.payPrice(price, discountGoodsPrice);
                mAmout = String.valueOf(amout);
            }
        }
    }



    /**
     * Does not recompute mAmout. Call setPrice afterwards if the amount must match the new
     * request.
     */
    public void setPayRequestInfo(PayRequestInfo payRequestInfo) {
        this.mPayRequestInfo = payRequestInfo;
    }

    /**
     * The free-pad state is only written to the debug log and is not added to the event data.
     */
    public void payLibLoadSuccess(String mErrorFrom) {
        Map<String, String> data = new HashMap<>();
        data.put("pay_method", getPayMethod());
        data.put("pay_mode", getPayMode());
        // Time spent is taken from getRemaidTime, which comes from the base activity.
        data.put("stay_time", String.valueOf(getRemaidTime()));
        if (mPayRequestInfo != null) {
            data.put("couponId", mPayRequestInfo.getCouponId());
            data.put("orderId", mPayRequestInfo.getOrderId());
        }
        LoggerDebug.i("phone_expire", "是否为续费：" + this.isFreePad());
        BuiredLogUploadHelper.logEvent("order", isBuy() ? "buy" : "renew", "pay_load_success", mErrorFrom, data);
    }

    public void payLibLoadFail(String mErrorFrom) {
        Map<String, String> data = new HashMap<>();
        data.put("pay_method", getPayMethod());
        data.put("pay_mode", getPayMode());
        data.put("stay_time", String.valueOf(getRemaidTime()));
        if (mPayRequestInfo != null) {
            data.put("couponId", mPayRequestInfo.getCouponId());
            data.put("orderId", mPayRequestInfo.getOrderId());
        }
        BuiredLogUploadHelper.logEvent("order", isBuy() ? "buy" : "renew", "pay_load_failed", mErrorFrom, data);
    }

    public void payCancelBuired(String mErrorFrom) {
        Map<String, String> data = new HashMap<>();
        data.put("pay_method", getPayMethod());
        data.put("pay_mode", getPayMode());
        data.put("stay_time", String.valueOf(getRemaidTime()));
        if (mPayRequestInfo != null) {
            data.put("couponId", mPayRequestInfo.getCouponId());
            data.put("orderId", mPayRequestInfo.getOrderId());
        }
        BuiredLogUploadHelper.logEvent("order", isBuy() ? "buy" : "renew", "pay_cancel", mErrorFrom, data);
    }

    /**
     * Fires the undersell failure event first, which happens only when a gift id is set, and then
     * the order failure event carrying the error code and message.
     */
    public void payFailBuired(String mErrorFrom, int errCode, String errMsg) {
        payFailUndersellBuired(mErrorFrom);
        Map<String, String> data = new HashMap<>();
        data.put("pay_method", getPayMethod());
        data.put("pay_mode", getPayMode());
        data.put("stay_time", String.valueOf(getRemaidTime()));
        data.put("errcode", String.valueOf(errCode));
        data.put("msg", errMsg);
        if (mPayRequestInfo != null) {
            data.put("couponId", mPayRequestInfo.getCouponId());
            data.put("orderId", mPayRequestInfo.getOrderId());
        }
        BuiredLogUploadHelper.logEvent("order", isBuy() ? "buy" : "renew", "pay_failed", mErrorFrom, data);
    }

    public void payFailUndersellBuired(String mErrorFrom) {
        // The undersell event is sent only for requests that carry a non-empty gift id.
        if (mPayRequestInfo != null && !TextUtils.isEmpty(mPayRequestInfo.getGiftId())) {
            BuiredLogUploadHelper.logEvent("undersell", "purchase", "fail", mErrorFrom);
        }
    }

    /**
     * Sends two success events. The first uses category "order" with the buy or renew label. The
     * second uses "order_buy" or "order_renew" with "success". Both carry the PayPal order id, the
     * MyCard custom id, the event code and the currency code.
     */
    public void paySuccessBuired(String mErrorFrom, String paypalOrderId, String myCardCustomId) {
        paySuccessUndersellBuired(mErrorFrom);
        Map<String, String> data = new HashMap<>();
        data.put("pay_method", getPayMethod());
        data.put("pay_mode", getPayMode());
        data.put("stay_time", String.valueOf(getRemaidTime()));
        // These default to empty strings, so without request info both success events get ""
        // instead of null.
        String currencyCode = "";
        String eventCode = "";
        if (mPayRequestInfo != null) {
            data.put("couponId", mPayRequestInfo.getCouponId());
            data.put("orderId", mPayRequestInfo.getOrderId());
            data.put("is_unionvip", mPayRequestInfo.isIsisUnionVip() ? "yes" : "no");
            eventCode = mPayRequestInfo.getEventCode();
            currencyCode = mPayRequestInfo.getCurrencyCode();
        }
        BuiredLogUploadHelper.logEventWithEventCode("order", isBuy() ? "buy" : "renew", "pay_success", mErrorFrom, data, paypalOrderId, myCardCustomId, eventCode, currencyCode);

        // A second map with the same keys is built for the second event rather than reusing data.
        Map<String, String> data1 = new HashMap<>();
        data1.put("pay_method", getPayMethod());
        data1.put("pay_mode", getPayMode());
        data1.put("stay_time", String.valueOf(getRemaidTime()));
        if (mPayRequestInfo != null) {
            data1.put("couponId", mPayRequestInfo.getCouponId());
            data1.put("orderId", mPayRequestInfo.getOrderId());
            data1.put("is_unionvip", mPayRequestInfo.isIsisUnionVip() ? "yes" : "no");
        }
        BuiredLogUploadHelper.logEventWithEventCode(isBuy() ? "order_buy" : "order_renew", "success", "pay_success", mErrorFrom, data1, paypalOrderId, myCardCustomId, eventCode, currencyCode);
    }

    public void paySuccessUndersellBuired(String mErrorFrom) {
        if (mPayRequestInfo != null && !TextUtils.isEmpty(mPayRequestInfo.getGiftId())) {
            BuiredLogUploadHelper.logEvent("undersell", "purchase", "success", mErrorFrom);
        }
    }

    /**
     * Marks auto-pay from isFree, sets pay path to 2 and opens the order detail route with the
     * request serialized under "payrequest", using request code 405. It returns false, without
     * navigating, when there is no request info.
     */
    public boolean jumpOrderDetailAction(boolean isFree) {
        if (mPayRequestInfo != null) {
            mPayRequestInfo.setAutoPay(isFree);
            // After this call isComfirmJump returns false, because that check needs a pay path of
            // 0.
            mPayRequestInfo.setPayPath(2);
            ARouter.getInstance().build("/pay_layer/order_detail")
                    .withSerializable("payrequest", mPayRequestInfo)
                    .navigation(this, 405);
            return true;
        }
        return false;
    }

    public void jumpOrderDetailPage(boolean isFree) {
        // When there was no request info to navigate with, the activity finishes with result 405,
        // the same code used as the request code when it does navigate.
        if (!jumpOrderDetailAction(isFree)) {
            setResult(405);
            finish();
        }
    }

    public boolean isFreePad() {
        return mPayRequestInfo != null && mPayRequestInfo.isFree();
    }

    public String getGoodsId() {
        if (mPayRequestInfo != null) {
            // Goods code takes priority. With code "" and id "g1" the result is "g1", and with no
            // request info it is "".
            if (TextUtils.isEmpty(mPayRequestInfo.getGoodsCode())) {
                return mPayRequestInfo.getGoodsId();
            }
            return mPayRequestInfo.getGoodsCode();
        }
        return "";
    }

    public String getPadCode() {
        // Never returns null: a missing request or an empty pad code both give "".
        return mPayRequestInfo != null && !TextUtils.isEmpty(mPayRequestInfo.getPadCode()) ? mPayRequestInfo.getPadCode() : "";
    }

    /**
     * Logs nothing without request info, unlike createOrderFailBuired, which logs in every case.
     */
    public void createOrderSuccessBuired() {
        if (mPayRequestInfo != null) {
            Map<String, String> data = new HashMap<>();
            data.put("pay_method", getPayMethod());
            data.put("pay_mode", getPayMode());
            data.put("stay_time", String.valueOf(getRemaidTime()));
            data.put("couponId", mPayRequestInfo.getCouponId());
            data.put("orderId", mPayRequestInfo.getOrderId());
            data.put("is_unionvip", mPayRequestInfo.isIsisUnionVip() ? "yes" : "no");
            BuiredLogUploadHelper.logEvent("order", isBuy() ? "buy" : "renew", "submit_success", "OrderConfirm", data);
        }
    }

    public void createOrderFailBuired(int errCode, String msg) {
        Map<String, String> data = new HashMap<>();
        data.put("pay_method", getPayMethod());
        data.put("pay_mode", getPayMode());
        data.put("stay_time", String.valueOf(getRemaidTime()));
        data.put("errcode", String.valueOf(errCode));
        data.put("msg", msg);
        if (mPayRequestInfo != null) {
            data.put("couponId", mPayRequestInfo.getCouponId());
            data.put("orderId", mPayRequestInfo.getOrderId());
            data.put("is_unionvip", mPayRequestInfo.isIsisUnionVip() ? "yes" : "no");
        }
        BuiredLogUploadHelper.logEvent("order", isBuy() ? "buy" : "renew", "submit_failed", "OrderConfirm", data);
    }

    public void payClickBuire() {
        Map<String, String> data = new HashMap<>();
        data.put("pay_method", getPayMethod());
        data.put("pay_mode", getPayMode());
        data.put("stay_time", String.valueOf(getRemaidTime()));
        if (mPayRequestInfo != null) {
            data.put("couponId", mPayRequestInfo.getCouponId());
            data.put("orderId", mPayRequestInfo.getOrderId());
            data.put("is_unionvip", mPayRequestInfo.isIsisUnionVip() ? "yes" : "no");
        }
        // The level badge is added only for purchases, and only when PadLevelHelper returns a
        // non-empty badge.
        if (isBuy()) {
            String levelBadge = PadLevelHelper.getLevelBadge();
            if (!TextUtils.isEmpty(levelBadge)) {
                data.put("levelBadge", levelBadge);
            }
        }
        BuiredLogUploadHelper.logEvent("order", isBuy() ? "buy" : "renew", "submit_click", "OrderConfirm", data);
    }

    /**
     * Decides whether every event in this class is labeled "buy" or "renew".
     */
    public abstract boolean isBuy();

    /**
     * Returns the channel code, which is what the is...Pay checks compare against. getPayMode
     * returns the request's pay method field.
     */
    public String getPayMethod() {
        return mPayRequestInfo != null ? mPayRequestInfo.getPayChannelCode() : "";
    }

    public String getPayMode() {
        return mPayRequestInfo != null ? mPayRequestInfo.getPayMethod() : "";
    }

    public boolean isGooglePay() {
        // Calling equals on the PayMethod value means a null channel code is only an argument, so
        // the check yields false rather than calling a method on null.
        return mPayRequestInfo != null && PayMethod.GOOGLE_PAY.getPaymethod().equals(mPayRequestInfo.getPayChannelCode());
    }

    public boolean isPayPalPay() {
        return mPayRequestInfo != null && PayMethod.PAYPAL_PAY.getPaymethod().equals(mPayRequestInfo.getPayChannelCode());
    }

    public boolean isMyCardPay() {
        return mPayRequestInfo != null && PayMethod.MY_CARD.getPaymethod().equals(mPayRequestInfo.getPayChannelCode());
    }

    public boolean isTWAgentPay() {
        return mPayRequestInfo != null && PayMethod.BEAUTIFUL_LIFE_PAY.getPaymethod().equals(mPayRequestInfo.getPayChannelCode());
    }

    public boolean isStripePay() {
        return mPayRequestInfo != null && PayMethod.STRIPE.getPaymethod().equals(mPayRequestInfo.getPayChannelCode());
    }

    public boolean isPayPal() {
        // Runs the same comparison against PAYPAL_PAY as isPayPalPay.
        return mPayRequestInfo != null && PayMethod.PAYPAL_PAY.getPaymethod().equals(mPayRequestInfo.getPayChannelCode());
    }

    /**
     * Holds the current error dialog. The confirm button dismisses it without nulling the field;
     * dimiss or the next googlePayErrorDialog call clears or replaces it.
     */
    CommonDialog googlePayDialog;

    @MainThreadRun
    public void googlePayErrorDialog(final String msg, boolean isJump) {
        // Once the activity is finishing, no dialog is built, and a toast shows the pay failure
        // text with ":001".
        if (this.isFinishing()) {
            longToast(getResources().getString(R.string.pay_fail) + ":001");
            return;
        }

        if (googlePayDialog != null) {
            try {
                googlePayDialog.dismiss();
                googlePayDialog = null;
            } catch (Throwable e) {
                LoggerDebug.e(e.toString());
            }
        }
        try {
            googlePayDialog = new CommonDialog.Builder(ParentPayActivity.this)
                    .setContentView(R.layout.basecomp_dialog_single_default)
                    .setWidth((int) (UIUtils.getScreenWidth(ParentPayActivity.this) * 0.8f))
                    .setText(R.id.tv_content, msg)
                    .setOnClick(R.id.tv_confirm, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (googlePayDialog != null) {
                                googlePayDialog.dismiss();
                            }
                        }
                    })
                    .setCancelable(false)
                    .show();
        } catch (Throwable e) {
            LoggerDebug.e(e.toString());
            // If building or showing the dialog throws, the error is logged and a toast shows the
            // pay failure text with ":002" instead.
            longToast(getResources().getString(R.string.pay_fail) + ":002");
        }
    }

    /**
     * Same dismissal as inside googlePayErrorDialog, except that a failure here is logged at info
     * level.
     */
    public void dimiss() {
        if (googlePayDialog != null) {
            try {
                googlePayDialog.dismiss();
                googlePayDialog = null;
            } catch (Throwable e) {
                LoggerDebug.i(e.getMessage());
            }
        }
    }

    public boolean isComfirmJump() {
        // True only with request info whose pay path is 0. jumpOrderDetailAction changes the path
        // to 2.
        return mPayRequestInfo != null && mPayRequestInfo.getPayPath() == 0;
    }

    public String getAmout() {
        return mAmout;
    }

    public void exit(String errorForm) {
        // Logs the close click together with the remaining time, then finishes.
        BuiredLogUploadHelper.logEvent("order", isBuy() ? "buy" : "renew", "click_close", errorForm, getRemaidTime());
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy so that an error dialog still showing is closed along with
        // the activity.
        dimiss();
    }

    public void onGoodsFirstBuired() {
        BuiredLogUploadHelper.logEvent("order", "goods_page", isBuy() ? "buy" : "renew", "OrderConfirm");
    }

    public void onGoodsFirstClickBuired() {
        // Sends an AppsFlyer event named by getGoodsId() with no event values. The name is "" when
        // there is no request info. The result is only written to the log.
        AppsFlyerLib.getInstance().logEvent(BaseApplication.getInstance(), getGoodsId(), null, new AppsFlyerRequestListener() {
            @Override
            public void onSuccess() {
                LoggUtils.i(TAG, "上报成功");
            }

            @Override
            public void onError(int i, @NonNull String s) {
                LoggUtils.i(TAG, "上报失败");
            }
        });
    }
}
