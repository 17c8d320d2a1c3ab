/*
 * Finds Google Play in-app purchases that were left unfinished and settles them in the background.
 * checkUnConsumeAsy registers this object with GooglePayManager and opens the billing connection.
 * initPayResult then queries owned purchases, queryOwnShops consumes them and asks for purchase
 * history, and queryOwnShopsHistory sends each history record through the same consumeAction. Each
 * of these callbacks does nothing while GooglePayManager reports a payment in progress. A purchase
 * that is not both purchased and acknowledged is reported to the server first, and is consumed
 * only after the server replies with success or with one of a few failure codes. Every outcome is
 * logged through PayLogReportManmager.
 */
package com.brivitor.googlepay.manager;

import android.app.Activity;

import com.android.basecomp.application.BaseApplication;
import com.android.basecomp.bean.HttpStringBean;
import com.android.basecomp.cache.SPCacheManager;
import com.android.basecomp.channel.ChannelManager;
import com.android.basecomp.config.UrlConstant;
import com.android.basecomp.http.HttpStringRequestResult;
import com.android.baselibrary.utils.StringUtil;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.jalvinia.libnetwork.NetworkManager;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.googlepay.listener.PayResponeListener;
import com.brivitor.report.log.PayLogReportManmager;

import java.util.List;

import org.json.JSONException;

/**
 * 谷歌消耗帮助
 */
public class GoogleComsumeSilentHelper implements PayResponeListener {

    private static final String TAG = "pay_log_silence";
    /**
     * Volatile so that a thread reading the field without the lock sees a fully constructed
     * instance.
     */
    private static volatile GoogleComsumeSilentHelper instance;

    private GoogleComsumeSilentHelper() {

    }

    /**
     * Double-checked locking: the second null check inside the lock stops two threads that both
     * passed the first check from each creating an instance.
     */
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
     * 异步检测，是否有未消耗的订单
     */
    public void checkUnConsumeAsy(Activity activity) {
        //设置监听，用于回调查询到的信息，以判断是否有消耗
        if (ChannelManager.getInstance().isGoogleApp()) {
            LoggerDebug.i(TAG, "初始化谷歌查询");
            // Registering before initPay ensures the connection result from initPay reaches
            // initPayResult on this object.
            GooglePayManager.getInstance().addPayNotify(this);
            GooglePayManager.getInstance().initPay(activity);
        } else {
            LoggerDebug.i(TAG, "不初始化谷歌查询");
        }
    }


    /**
     * 消耗一个未消耗的订单
     */
    public void consumeAsySilent(List<Purchase> list) {
        // A null list is ignored silently. An empty list is logged as "s_consume_none", and the
        // loop below then runs zero times.
        if (list == null) return;
        if (list.size() == 0) {
            PayLogReportManmager.consumeResult(false, "", "", "", "", 0, "s_consume_none");
        }
        for (int i = 0; i < list.size(); i++) {
            // Each purchase gets its own try block, so a failure on one purchase does not stop the
            // ones after it.
            try {
                //这里逐个处理
                consumeAction(list.get(i));
            } catch (Throwable e) {
                LoggerDebug.e(e.toString());
            }
        }
    }


    /**
     * Resolves the profile id from the purchase's account identifiers. If that is empty, it falls
     * back to the value cached in SPCacheManager under the order id, and then to an empty string.
     * A purchase that is PURCHASED and already acknowledged is only logged, with code 8001. Any
     * other purchase, including a pending one, is logged with 8002 and sent to the server. Any
     * Throwable is logged with 8004 and is not rethrown.
     */
    public void consumeAction(Purchase purchase) {
        //获取商品id，非空判断
        String obfuscatedProfileId;
        try {
            obfuscatedProfileId = purchase
                    .getAccountIdentifiers()
                    .getObfuscatedProfileId();

            if (StringUtil.isEmpty(obfuscatedProfileId)) {
                obfuscatedProfileId = SPCacheManager.getInstance().get(purchase.getOrderId(), "");
            }

            if (StringUtil.isEmpty(obfuscatedProfileId)) {
                obfuscatedProfileId = "";
            }

            //未确认，则通过回掉知会服务器，并在成功以后，直接确认
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED
                    && purchase.isAcknowledged()) {

                PayLogReportManmager.consumeResult(false, purchase.getSkus().get(0), obfuscatedProfileId, purchase.getOrderId(), "", 8001, "s_consume_isAcknowledged_" + purchase.isAcknowledged());
                return;
            }
            PayLogReportManmager.consumeResult(false, purchase.getSkus().get(0), obfuscatedProfileId, purchase.getOrderId(), "", 8002, "s_consume_isAcknowledged_" + purchase.isAcknowledged());
            // The resolved profile id is passed as the orderId argument, and it becomes the
            // server's "orderId" parameter and the id handed to consumeAsync.
            callbackServerConsume(purchase, obfuscatedProfileId, BillingClient.SkuType.INAPP);
        } catch (Throwable e) {
            PayLogReportManmager.consumeResult(false, purchase.getSkus().get(0), "", purchase.getOrderId(), "", 8004, "s_consume_isAcknowledged_" + purchase.isAcknowledged() + "_error_" + e.getMessage());
        }
    }

    /**
     * 回调服务器，处理历史的id为这个消耗的商品
     *
     * @param purchase
     * @param orderId
     * @param type
     */
    public void callbackServerConsume(Purchase purchase, String orderId, String type) {
        // Stays empty if the products list is empty or throws when read.
        String subscriptionId = "";
        String outerOrderId;
        String packageName;
        String purchaseToken;
        String payId;
        //这里获取商品id
        try {
            subscriptionId = purchase.getProducts().get(0);
        } catch (Throwable e) {
            LoggerDebug.i(e.toString());
        }
        outerOrderId = purchase.getOrderId();
        packageName = BaseApplication.getInstance().getPackageName();
        purchaseToken = purchase.getPurchaseToken();
        // payId is read straight from the purchase again, without the SPCacheManager fallback that
        // was applied to orderId.
        payId = purchase.getAccountIdentifiers().getObfuscatedProfileId();

        String finalSubscriptionId = subscriptionId;
        NetworkManager.getInstance()
                .postKeyValue()
                .url(UrlConstant.GOOGLE_PAY_REPORT_URL)
                .param("subscriptionId", finalSubscriptionId)
                .param("orderId", orderId)
                .param("outOrderId", outerOrderId)
                .param("packageName", packageName)
                .param("type", type)
                .param("token", purchaseToken)
                .param("payId", payId)
                .execute()
                .subscribeWith(new HttpStringRequestResult(null, false) {
                    @Override
                    public void onSuccess(HttpStringBean result) {
                        // The purchase is consumed only after the server has accepted the report.
                        GooglePayManager.getInstance().consumeAsync(false, purchase, orderId, "s_consume_callback_success");
                        LoggerDebug.i(TAG, "++++++++++回调成功+++++++++++");
                    }

                    @Override
                    protected void onError(int code, String msg) {
                        // This path only logs, so the purchase stays unconsumed.
                        LoggerDebug.i(TAG, "++++++++++回调失败1+++++++++++" + code);
                    }

                    @Override
                    public void requestFail(int msgCode, String msg) {
                        LoggerDebug.i(TAG, "++++++++++回调失败2+++++++++++" + msgCode);
                        // Codes 1, 3001, 3002 and 3004 still lead to consumption and are logged
                        // with 6000. Code 3003 and any other code are logged with 6002 and do not
                        // consume, so the purchase stays owned for a later check.
                        switch (msgCode) {
                            case 1:
                            case 3001:
                            case 3002:
                            case 3004:
                                //请求失败但订单实际有效，仍进行消耗处理
                                GooglePayManager.getInstance().consumeAsync(false, purchase, orderId, "s_consume_callback_fail_but_real_" + msgCode);
                                PayLogReportManmager.consumeResult(false, purchase.getSkus().get(0), orderId, purchase.getOrderId(), "", 6000, "s_consume_callback_success_" + msgCode);
                                break;
                            case 3003:
                                //id 为空，只上报不消耗
                                PayLogReportManmager.consumeResult(false, purchase.getSkus().get(0), orderId, purchase.getOrderId(), "", 6002, "s_consume_callback_id_null_" + msgCode);
                                break;
                            default:
                                PayLogReportManmager.consumeResult(false, purchase.getSkus().get(0), orderId, purchase.getOrderId(), "", 6002, "s_consume_callback_fail_" + msgCode);

                        }
                    }
                });

    }

    @Override
    public void initPayResult(int code, String msg) {
        // Skipped during a user payment. On an OK connection, the query for owned INAPP purchases
        // starts, and its results arrive in queryOwnShops.
        if (!GooglePayManager.getInstance().isPaying()) {
            //链接成功，则主动获取支付平台中的未消耗商品
            if (code == BillingClient.BillingResponseCode.OK) {
                PayLogReportManmager.reportInitPayResult(true, false, "", "s_consume_start");
                GooglePayManager.getInstance().queryPurchasesAsync(BillingClient.SkuType.INAPP, false);
            } else {
                PayLogReportManmager.reportInitPayResult(false, false, "", "s_consume_start");
            }
        }
    }

    @Override
    public void preInitPay() {
    }

    @Override
    public void paySuccessed(List<Purchase> purchases) {

    }

    @Override
    public void payFail(int code, String msg) {

    }

    @Override
    public void payError(int code, String msg) {

    }

    @Override
    public void consumeAsyncSuccess(Purchase purchase, String orderId, String extern) {
    }

    @Override
    public void consumeAsyncFail(Purchase purchase, String orderId, int code, String externId) {

    }

    @Override
    public void cancelPay() {

    }

    @Override
    public void queryShopResult(int responseCode, ProductDetails productDetails) {

    }

    @Override
    public void queryOwnShops(List<Purchase> purchases) {
        // Owned purchases are consumed first, and only then is history requested, whose results
        // arrive in queryOwnShopsHistory.
        if (!GooglePayManager.getInstance().isPaying()) {
            //消耗查询到的未处理订单
            consumeAsySilent(purchases);
            //再查询历史订单
            GooglePayManager.getInstance().queryPurchaseHistory();
        }
    }

    @Override
    public void queryOwnShopsHistory(List<PurchaseHistoryRecord> list) {
        if (!GooglePayManager.getInstance().isPaying()) {
            if (list == null) return;
            for (int i = 0; i < list.size(); i++) {
                PurchaseHistoryRecord purchaseHistoryRecord = list.get(i);
                try {
                    // Rebuilds a Purchase from the record's JSON and signature so consumeAction
                    // can be reused. A record with malformed JSON throws JSONException, which is
                    // printed, and that record is skipped. Failures inside consumeAction are
                    // caught there instead.
                    Purchase purchase = new Purchase(purchaseHistoryRecord.getOriginalJson(), purchaseHistoryRecord.getSignature());
                    // Logged with code 8000. The fields carry the sku, the order id, the purchase
                    // token and the purchase state.
                    PayLogReportManmager.consumeResult(false, purchase.getSkus().get(0) + "", purchase.getOrderId() + "", purchase.getPurchaseToken() + "", "", 8000, "s_consume_history_" + purchase.getPurchaseState());
                    //逐条消耗
                    consumeAction(purchase);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }
    }

    /**
     * 这里需要释放链接等相关信息
     */
    public void release() {
        // Releases the GooglePayManager connection that checkUnConsumeAsy opened.
        GooglePayManager.getInstance().release();
    }

    @Override
    public void shopAleadOwn(String sku) {

    }

    @Override
    public void payServiceDisconnect() {

    }
}
