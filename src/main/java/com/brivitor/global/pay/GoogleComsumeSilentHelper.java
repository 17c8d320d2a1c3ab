/*
 * Finds Google Play purchases that have not been consumed and settles them without user
 * interaction. checkUnConsumeAsy registers this singleton with GooglePayManager and starts
 * billing. An OK initPayResult triggers queryPurchase, whose results arrive in queryOwnShops and
 * are processed before the purchase history is requested. The history then arrives in
 * queryOwnShopsHistory. Each purchase goes through consumeAction, which reports it and posts it to
 * the pay server, and the server's reply decides whether GooglePayManager.consumeAsync is called.
 * Every callback returns early while GooglePayManager.isPaying is true.
 */
package com.brivitor.global.pay;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.android.basecomp.application.BaseApplication;
import com.android.basecomp.channel.ChannelManager;
import com.android.basecomp.httpRx.RxHttpUtils;
import com.android.basecomp.httpRx.callback.ACallback;
import com.android.basecomp.httpRx.request.PostRequest;
import com.android.baselibrary.utils.LoggUtils;
import com.android.baselibrary.utils.StringUtil;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.SkuDetails;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.global.api.BrivitorApi;
import com.brivitor.report.log.PayLogReportManmager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

import brivitor.netlibrary.cache.SpCache;

public class GoogleComsumeSilentHelper implements PayResponeListener {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    private static volatile GoogleComsumeSilentHelper instance = null;
    private static final String TAG = "pay_log_silence";

    private GoogleComsumeSilentHelper() {
    }

    public static GoogleComsumeSilentHelper getInstance() {
        if (instance == null) {
            synchronized (GoogleComsumeSilentHelper.class) {
                if (instance == null) {
                    instance = new GoogleComsumeSilentHelper();
                }
            }
        }
        return instance;
    }


    /**
     * Runs only on the Google channel. The listener is added before initPay so that initPayResult
     * reaches this instance.
     */
    public void checkUnConsumeAsy(Activity activity) {
        if (ChannelManager.getInstance().isGoogleApp()) {
            GooglePayManager.getInstance().addPayNotify(this);
            GooglePayManager.getInstance().initPay(activity);
        }

    }

    /**
     * 消耗产品，返回结果
     *
     * @param purchases
     */
    public void consumeAsySilent(List<Purchase> purchases) {
        // A null list returns with no report. An empty list reports s_consume_none, and the loop
        // below then does nothing.
        if (purchases == null) {
            return;
        }

        if (purchases.size() == 0) {
            PayLogReportManmager.consumeResult(false, "", "", "", "", 0, "s_consume_none");
        }

        for (int i = 0; i < purchases.size(); i++) {
            // Each purchase is handled in its own try, so a failure on one still lets the rest be
            // processed.
            try {
                Purchase purchase = purchases.get(i);
                consumeAction(purchase);
            } catch (Throwable e) {

            }
        }

    }

    public void consumeAction(Purchase purchase) {
        try {
            LoggerDebug.i(TAG, "订单状态：" + purchase.getPurchaseState() + "  acknowledged: " +
                    purchase.isAcknowledged() + " "
                    + purchase.getSkus() + "  " + purchase.getOrderId() + " " + purchase.getAccountIdentifiers().getObfuscatedProfileId());
            // Purchases that are both PURCHASED and acknowledged are skipped. Every other state,
            // including unacknowledged or pending, goes on to the server call.
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED && purchase.isAcknowledged()) {
                LoggerDebug.i(TAG, "已经确认过了 不需要再回调：" + purchase.toString());
                return;
            }
            String orderId = purchase.getAccountIdentifiers().getObfuscatedProfileId();
            LoggerDebug.i(TAG, "商品：" + purchase.toString());
            if (StringUtil.isEmpty(orderId)) {
                orderId = SpCache.getInstance(BaseApplication.getInstance()).get(purchase.getOrderId(), "");
            }
            if (StringUtil.isEmpty(orderId)) {
                orderId = "";
            }
            // This is reported before the server call, with code 7001 and only the first SKU.
            PayLogReportManmager.consumeResult(false, String.valueOf(purchase.getSkus().get(0)), orderId, purchase.getOrderId(), ""
                    , 7001, "s_consume");
            // The package type is always inapp on this path.
            callbackServerConsume(purchase, orderId, "inapp");
        } catch (Exception e) {
            LoggerDebug.i(TAG, "consumeAction error: " + e);
            e.printStackTrace();
        }

    }

    /**
     * @param purchaseInfo 商品信息
     */
    public void callbackServerConsume(final Purchase purchaseInfo, final String orderId, String packageType) {
        Map<String, String> map = new HashMap<>();
        map.put("subscriptionId", String.valueOf(purchaseInfo.getSkus().get(0)));
        map.put("outOrderId", purchaseInfo.getOrderId());
        map.put("packageName", BaseApplication.getInstance().getPackageName());
        map.put("orderId", purchaseInfo.getAccountIdentifiers().getObfuscatedProfileId());
        map.put("type", packageType);
        map.put("token", purchaseInfo.getPurchaseToken());
        ((PostRequest) ((PostRequest) RxHttpUtils.POST("osfingerpay/pay/syntony.json?")
                .baseUrl(BrivitorApi.BaseOsfingerPay))
                .addParams(BrivitorApi.baseParamII(map)))
                .request(new ACallback<String>() {
                    // Only logs, so the purchase stays unconsumed.
                    @Override
                    public void onFail(int code, String errorMessage) {
                        LoggUtils.d("getShopsData onErrorCode:" + errorMessage);
                    }

                    @Override
                    public void onSuccess(JSONObject data) {
                        LoggUtils.d("getShopsData onSuccess:" + data);
                        LoggUtils.d(TAG, "Purchase successful.");
                        // Server acceptance leads to consumption through GooglePayManager.
                        GooglePayManager.getInstance().consumeAsync(false, purchaseInfo, orderId, "s_consume_callback_success");
                    }

                    @Override
                    public void onError(JSONObject data) {
                        LoggUtils.d(TAG, "getShopsData onErrorCode:" + data);
                        int resultCode = data.getInteger("resultCode");
                        // Codes 1, 3001, 3002 and 3004 still consume the purchase and report 6000.
                        // Code 3003 and every other code only report 6002 and leave the purchase
                        // unconsumed.
                        switch (resultCode) {
                            case 1:
                            case 3001:
                            case 3002:
                            case 3004:
                                GooglePayManager.getInstance().consumeAsync(false, purchaseInfo, orderId, "s_consume_callback_fail_but_real_" + resultCode);
                                PayLogReportManmager.consumeResult(false, String.valueOf(purchaseInfo.getSkus().get(0)), orderId, purchaseInfo.getOrderId()
                                        , "", 6000, "s_consume_callback_success_" + resultCode);
                                break;
                            case 3003:
                                PayLogReportManmager.consumeResult(false, String.valueOf(purchaseInfo.getSkus().get(0)), orderId, purchaseInfo.getOrderId()
                                        , "", 6002, "s_consume_callback_id_null_" + resultCode);
                                break;
                            default:
                                PayLogReportManmager.consumeResult(false, String.valueOf(purchaseInfo.getSkus().get(0)), orderId, purchaseInfo.getOrderId()
                                        , "", 6002, "s_consume_callback_fail_" + resultCode);
                                break;
                        }
                    }
                });
    }

    /**
     * This callback and the other empty overrides ignore events from GooglePayManager. Only
     * initPayResult, queryOwnShops and queryOwnShopsHistory act.
     */
    @Override
    public void payFail(int resultCode, String message) {

    }

    @Override
    public void payServiceDisconnect() {

    }

    @Override
    public void payError(int resultCode, String message) {

    }

    @Override
    public void paySuccessed(List<Purchase> purchases) {

    }

    @Override
    public void preInitPay() {

    }

    @Override
    public void initPayResult(int resultCode, String message) {
        // Returns while GooglePayManager reports a payment in progress, so the silent pass leaves
        // that flow alone.
        if(GooglePayManager.getInstance().isPaying()){
            return;
        }
        // Only an OK response queries owned purchases. Any other code is just reported as a failed
        // start.
        if (resultCode == BillingClient.BillingResponseCode.OK) {
            PayLogReportManmager.reportInitPayResult(true, false, "", "s_consume_start");
            GooglePayManager.getInstance().queryPurchase();
        } else {
            PayLogReportManmager.reportInitPayResult(false, false, "", "s_consume_start");
        }
    }

    @Override
    public void queryOwnShops(List<Purchase> purchases) {
        if(GooglePayManager.getInstance().isPaying()){
            return;
        }

        // Current purchases are processed first. The history query comes after, and its results
        // arrive in queryOwnShopsHistory.
        consumeAsySilent(purchases);
        GooglePayManager.getInstance().queryPurchaseHistory();
    }

    @Override
    public void queryOwnShopsHistory(List<PurchaseHistoryRecord> list) {
        if(GooglePayManager.getInstance().isPaying()){
            return;
        }
        if (list == null) return;
        for (int j = 0; j < list.size(); j++) {
            try {
                PurchaseHistoryRecord purchaseHistoryRecord = list.get(j);
                // Rebuilds a Purchase from each record's original JSON and signature. A
                // JSONException skips only that record.
                Purchase branchPurchase = new Purchase(purchaseHistoryRecord.getOriginalJson(), purchaseHistoryRecord.getSignature());
                LoggerDebug.i(TAG, "构造好的商品：" + branchPurchase.toString());
                // Code 8000 is reported with the purchase state appended to the label.
                PayLogReportManmager.consumeResult(false, "" + branchPurchase.getSkus().get(0), "" + branchPurchase.getOrderId(),
                        "" + branchPurchase.getPurchaseToken(), "", 8000, "s_consume_history_" + branchPurchase.getPurchaseState());

                // History entries go through the same acknowledged check, so purchases that are
                // already settled return early there.
                consumeAction(branchPurchase);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void shopAleadOwn(String productId) {

    }

    @Override
    public void queryShopResult(int resultCode, SkuDetails skuDetails) {

    }

    @Override
    public void cancelPay() {

    }

    @Override
    public void consumeAsyncFail(Purchase purchase, String orderId, int responseCode, String errorMessage) {

    }

    @Override
    public void consumeAsyncSuccess(Purchase purchase, String orderId, String resultMessage) {

    }

}
