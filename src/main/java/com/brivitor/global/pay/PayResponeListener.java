/*
 * Callbacks through which GooglePayManager reports each stage of billing: setup, product lookup,
 * purchase result, owned-item queries and consumption.
 */
package com.brivitor.global.pay;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.SkuDetails;

import java.util.List;

public interface PayResponeListener {

    void preInitPay();

    void initPayResult(int code,String msg);

    void payServiceDisconnect();

    void payFail(int errorCode, String errorMsg);

    void paySuccessed(List<Purchase> purchases);

    void cancelPay();

    void shopAleadOwn(String shopId);

    void queryOwnShops(List<Purchase> purchases);

    void queryOwnShopsHistory(List<PurchaseHistoryRecord> purchases);

    /**
     * The third argument receives the purchase token from the consume response.
     */
    void consumeAsyncSuccess(Purchase purchase, String orderId,String message);

    void consumeAsyncFail(Purchase purchase, String orderId, int consumeAsyncFail, String consumeAsyncFailMsg);

    /**
     * details is null when the lookup failed or found nothing.
     */
    void queryShopResult(int billingResultcode,SkuDetails details);

    void payError(int errorCode, String errorMsg);
}
