package com.brivitor.googlepay.listener;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;

import java.util.List;

/**
 * Observers of GooglePayManager: each registered listener receives every billing event.
 */
public interface PayResponeListener {

    void preInitPay();

    void initPayResult(int code, String msg);

    void payServiceDisconnect();

    void payFail(int errorCode, String errorMsg);

    void paySuccessed(List<Purchase> purchases);

    void cancelPay();

    void shopAleadOwn(String shopId);

    void queryOwnShops(List<Purchase> purchases);

    void queryOwnShopsHistory(List<PurchaseHistoryRecord> purchases);

    void consumeAsyncSuccess(Purchase purchase, String orderId, String message);

    void consumeAsyncFail(Purchase purchase, String orderId, int code, String msg);

    void queryShopResult(int billingResultcode, ProductDetails details);

    void payError(int errorCode, String errorMsg);
}
