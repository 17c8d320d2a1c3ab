/*
 * Wraps a single Google Play BillingClient for in-app purchases and turns each billing outcome
 * into callbacks on registered PayResponeListener objects. initPay must run first: it builds or
 * reuses the client, and its connection result sets the shared status that checkGooglePay later
 * tests. A purchase goes from queryShopBuy, which looks up one product, to launchBuy, which opens
 * the billing flow. The result then arrives in onPurchasesUpdated. Finished purchases are either
 * acknowledged and then consumed, or consumed directly, and consume outcomes go to the pay log and
 * to listeners. Product and owned-purchase query results are moved onto the Android main thread
 * before listeners hear of them.
 */
package com.brivitor.global.pay;

import android.app.Activity;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.basecomp.constant.AppConstant;
import com.android.baselibrary.utils.StringUtil;
import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.global.R;
import com.brivitor.report.log.PayLogReportManmager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import brivitor.netlibrary.cache.SpCache;

/**
 *
 * 真正这里 谷歌支付才是核心
 */
public class GooglePayManager implements PurchasesUpdatedListener {

    private static final String TAG = "pay_log";

    /**
     * Only set and read through setPaying and isPaying; no other method here reads or changes it.
     */
    private boolean isPaying = false;

    public void setPaying(boolean paying) {
        isPaying = paying;
    }

    public boolean isPaying(){
        return isPaying;
    }

    /**
     * Private so that the one shared instance comes only from getInstance.
     */
    private GooglePayManager() {
    }

    /**
     * Created lazily on the first getInstance call and kept for the life of the process, since
     * nothing resets it.
     */
    private static GooglePayManager instance;

    /**
     * Replaced on every initPay. Callbacks use it for error strings and for the application
     * context of the cache, so it is null until initPay has run.
     */
    private Activity mActivity;

    /**
     * Null until initPay builds it, and kept after destoryPay ends its connection. initPay builds
     * a new one whenever the existing client is neither ready nor connected.
     */
    private BillingClient mBillClient;

    /**
     * Created on the first setPayStatus call and afterwards updated in place, so a reference taken
     * from getmPayStatusRespone keeps seeing later codes and messages.
     */
    private PayStatusRespone mPayStatusRespone;

    /**
     * Double-checked locking: the lock is taken only while no instance exists. The second null
     * test stops two threads that both passed the first test from creating two instances.
     */
    public static GooglePayManager getInstance() {
        if (instance == null) {
            synchronized (GooglePayManager.class) {
                if (instance == null) {
                    instance = new GooglePayManager();
                }
            }
        }
        return instance;
    }

    /**
     * Listeners get preInitPay first, then the status is reset to 999 so checkGooglePay fails
     * until a connection result arrives. A client that is already ready or connected is reused and
     * reported as OK at once. Otherwise a new client is built and its setup result is reported
     * asynchronously.
     */
    public void initPay(Activity activity) {
        notifyPreInitPay();
        mActivity = activity;
        setPayStatus(PayStatusCode.PAINT_INIT_UNNOT, "have not read to Pay");
        boolean connected = mBillClient != null && (mBillClient.isReady()||mBillClient.getConnectionState()==BillingClient.ConnectionState.CONNECTED);
        if (!connected) {
            LoggerDebug.i(TAG, "开始初始化谷歌支付......");
            // Registering this object as the listener routes every purchase result from
            // launchBillingFlow into onPurchasesUpdated.
            mBillClient = BillingClient.newBuilder(activity).enablePendingPurchases().setListener(this).build();
            mBillClient.startConnection(new BillingClientStateListener() {

                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {
                    LoggerDebug.i(TAG, "初始化谷歌支付:  " + billingResult.getDebugMessage() + "  " + billingResult.getResponseCode());
                    // Fallback text used in place of the debug message when the result is null.
                    String defaultErromsg = mActivity.getResources().getString(R.string.googel_error);
                    // Each known billing code is both stored as the status and passed to
                    // initPayResult. Code 5 is stored as PAY_DEVELOPER_ERROR but announced as
                    // PAY_DEVELOPER, which holds the same value. Any other code, say 4, is stored
                    // as 888 while listeners still receive the raw 4.
                    switch (billingResult.getResponseCode()) {
                        case PayStatusCode.PAY_OK:
                            setPayStatus(PayStatusCode.PAY_OK, "pay continue...");
                            notifyInitPayResult(PayStatusCode.PAY_OK, "pay continue...");
                            break;
                        case PayStatusCode.SERVICE_UNAVAILABLE:
                            setPayStatus(PayStatusCode.SERVICE_UNAVAILABLE, billingResult != null ? billingResult.getDebugMessage() : defaultErromsg);
                            notifyInitPayResult(PayStatusCode.SERVICE_UNAVAILABLE, billingResult != null ? billingResult.getDebugMessage() : defaultErromsg);
                            break;
                        case PayStatusCode.PAY_BILLING_UNAVAILABLE:
                            setPayStatus(PayStatusCode.PAY_BILLING_UNAVAILABLE, billingResult != null ? billingResult.getDebugMessage() : defaultErromsg);
                            notifyInitPayResult(PayStatusCode.PAY_BILLING_UNAVAILABLE, billingResult != null ? billingResult.getDebugMessage() : defaultErromsg);
                            break;
                        case PayStatusCode.PAY_DEVELOPER_ERROR:
                            setPayStatus(PayStatusCode.PAY_DEVELOPER_ERROR, billingResult != null ? billingResult.getDebugMessage() : defaultErromsg);
                            notifyInitPayResult(PayStatusCode.PAY_DEVELOPER, billingResult != null ? billingResult.getDebugMessage() : defaultErromsg);
                            break;
                        case PayStatusCode.PAY_API_ERROR:
                            setPayStatus(PayStatusCode.PAY_API_ERROR, billingResult != null ? billingResult.getDebugMessage() : defaultErromsg);
                            notifyInitPayResult(PayStatusCode.PAY_API_ERROR, billingResult != null ? billingResult.getDebugMessage() : defaultErromsg);
                            break;
                        case PayStatusCode.PAY_SERVICE_DISCONNECTED:
                            setPayStatus(PayStatusCode.PAY_SERVICE_DISCONNECTED, billingResult != null ? billingResult.getDebugMessage() : defaultErromsg);
                            notifyInitPayResult(PayStatusCode.PAY_SERVICE_DISCONNECTED, billingResult != null ? billingResult.getDebugMessage() : defaultErromsg);
                            break;
                        default:
                            setPayStatus(PayStatusCode.PAY_ERROR, billingResult != null ? billingResult.getDebugMessage() : defaultErromsg);
                            notifyInitPayResult(billingResult.getResponseCode(), billingResult != null ? billingResult.getDebugMessage() : defaultErromsg);
                            break;
                    }
                }

                @Override
                public void onBillingServiceDisconnected() {
                    // Stores 100, not PAY_OK, so checkGooglePay and every call gated by it fail
                    // until initPay succeeds again.
                    setPayStatus(PayStatusCode.PAY_SERVICE_DISCONNECT, mActivity.getResources().getString(R.string.googel_error));
                    LoggerDebug.i(TAG, "初始化谷歌 失败 ；连接断开!!!");
                    notifyPayServiceDisconnect();
                }
            });
        } else {
            // No new connection is started, so listeners get initPayResult synchronously, inside
            // this initPay call.
            setPayStatus(PayStatusCode.PAY_OK, "pay continue...");
            notifyInitPayResult(PayStatusCode.PAY_OK, "pay continue...");
            LoggerDebug.i(TAG, "谷歌支付已经链接了，不需要再次连接");
        }

    }

    public void setPayStatus(int payStatus, String msg) {
        if (mPayStatusRespone != null) {
            mPayStatusRespone.setCode(payStatus);
            mPayStatusRespone.setMsg(msg);
        } else {
            mPayStatusRespone = new PayStatusRespone(payStatus, msg);
        }
    }

    public PayStatusRespone getmPayStatusRespone() {
        return mPayStatusRespone;
    }

    /**
     * Throws if initPay never ran. An empty product id is reported through payFail with -2. The id
     * is recorded as mCurrentShopId before the readiness check. A client that is not ready is
     * reported through initPayResult with -1, so the caller can initialise again. Otherwise one
     * product of the given type is looked up and, when found, the purchase is launched with rom
     * and orderid.
     */
    public void queryShopBuy(final Activity activity, final String google_shop_id, String skuType, final String rom, final String orderid) {
        if (mBillClient == null)
            throw new IllegalArgumentException("先初始化谷歌支付环境！mBillClient为空");
        //判空处理
        if (StringUtil.isEmpty(google_shop_id)) {
            setPayStatus(PayStatusCode.PAY_PROCESS_FAIL, "call buy process fail");
            notifyPayFail(PayStatusCode.PAY_PROCESS_FAIL, "call buy process fail");
            return;
        }
        mCurrentShopId = google_shop_id;
        if (!mBillClient.isReady()) {
            LoggerDebug.i(TAG, "还没初始化成功 需要再次初始化");
            setPayStatus(PayStatusCode.PAY_INIT_FAIL, "pay init again!");
            notifyInitPayResult(PayStatusCode.PAY_INIT_FAIL, "pay init again!");
            return;
        }
        List<String> skuList = new ArrayList<>();
        skuList.add(google_shop_id);
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(skuType);
        LoggerDebug.i(TAG, "开始查询queryShopBuy（）");
        mBillClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(final BillingResult billingResult, final List<SkuDetails> skuDetailsList) {
                LoggerDebug.i(TAG, "查询到商品的线程：：："+ Thread.currentThread().getName());
                // The emitted string is only a trigger: observeOn moves the rest of this callback
                // onto the Android main thread before listeners run.
                Observable.just("rc_googlepay_thread_1")
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String s) throws Exception {
                                LoggerDebug.i(TAG, "当前回调的线程："+Thread.currentThread().getName());
                                LoggerDebug.i("");
                                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                    if (skuDetailsList != null) {
                                        // An OK result with no products reports a null product and
                                        // launches nothing; the loop below then has nothing to
                                        // visit.
                                        if (skuDetailsList.size() == 0) {
                                            notifyQueryShopResult(billingResult.getResponseCode(), null);
                                        }
                                        for ( SkuDetails details : skuDetailsList) {
                                            // Only entries whose id equals the requested one are
                                            // announced and launched; every entry is logged
                                            // whether it matches or not.
                                            if (details.getSku().equals(google_shop_id)) {
                                                notifyQueryShopResult(billingResult.getResponseCode(), details);
                                                launchBuy(activity, details, rom, orderid);
                                            }
                                            LoggerDebug.i(TAG, "查询到的商品：" + details + "\n" + details.getSku() + "   " + details.getPrice());
                                        }
                                    } else {
                                        LoggerDebug.i(TAG, "查询的商品为null， 一般是启动谷歌服务失败导致的");
                                        notifyPayError(billingResult.getResponseCode(), mActivity.getResources().getString(R.string.pay_fail));
                                    }

                                } else {
                                    // On a failed query, listeners get payError with the billing
                                    // code first and then queryShopResult with no product.
                                    notifyPayError(billingResult.getResponseCode(), mActivity.getResources().getString(R.string.pay_fail));
                                    notifyQueryShopResult(billingResult.getResponseCode(), null);
                                }
                            }
                        });

            }
        });
    }


    /**
     * rom and orderid go into the account and profile id fields of the billing flow. A client that
     * is not ready yields payFail 777. Any exception while building or launching yields payFail -2
     * with the exception message appended. A successful launch reports nothing here; the outcome
     * arrives later in onPurchasesUpdated.
     */
    public void launchBuy(Activity activity, SkuDetails details, String rom, String orderid) {
        try {
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().
                    setSkuDetails(details).
                    setObfuscatedAccountId(rom).
                    setObfuscatedProfileId(orderid).
                    build();
            LoggerDebug.i(TAG, "开始商品购买：" + rom + "  " + orderid);
            if (mBillClient.isReady()) {
                mBillClient.launchBillingFlow(activity, billingFlowParams);
            } else {
                notifyPayFail(777, "call buy process fail");
            }
        } catch (Exception e) {
            notifyPayFail(PayStatusCode.PAY_PROCESS_FAIL, "call buy process fail" + ":" + e.getMessage());
            e.printStackTrace();
            LoggerDebug.i(TAG, "商品购买 吊起 失败：" + e.toString());
        }
    }

    /**
     * Last product id passed to queryShopBuy. onPurchasesUpdated reports it as the already-owned
     * item, so with overlapping requests it names the most recent one.
     */
    private String mCurrentShopId;

    /**
     * Maps the billing response. 0 (OK) passes the purchase list as received to paySuccessed, and
     * 1 (user cancelled) calls cancelPay. 7 (item already owned) calls shopAleadOwn with the last
     * requested id. Any other code goes to payError with the generic failure string. Listeners are
     * called on the thread that delivers this callback.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, @Nullable List<Purchase> purchaseList) {
        LoggerDebug.i(TAG, "onPurchasesUpdated:" + billingResult.getDebugMessage() + " ________ " + billingResult.getResponseCode());

        switch (billingResult.getResponseCode()) {
            case 0:
                notifyPaySuccessed(purchaseList);
                break;
            case 1:
                notifyPayCancel();
                break;
            case 7:
                notifyShopAleadOwn(mCurrentShopId);
                break;
            default:
                notifyPayError(billingResult.getResponseCode(), mActivity.getResources().getString(R.string.pay_fail));
                break;
        }
        if (purchaseList != null)
            LoggerDebug.i(TAG, "onPurchasesUpdated：" + purchaseList);
    }

    /**
     * True only when a client exists, a status exists, the last stored status is exactly PAY_OK
     * and the client reports ready. Because initPay stores 999 before connecting and a disconnect
     * stores 100, it is false from the start of initPay until setup succeeds.
     */
    public boolean checkGooglePay() {
        if (mBillClient == null) {
            LoggerDebug.i(TAG, "mBillClient为空");
            return false;
        }
        if (mPayStatusRespone == null) {
            LoggerDebug.i(TAG, "mPayStatusRespone为空");
            return false;
        }
        if (mPayStatusRespone.getCode() != PayStatusCode.PAY_OK) {
            LoggerDebug.i(TAG, "mPayStatusRespone不为PayStatusCode.PAY_OK");
            return false;
        }
        if (!mBillClient.isReady()) {
            LoggerDebug.i(TAG, "mBillClient not ready");
            return false;
        }
        return true;
    }


    /**
     * Queries owned one-time products only. When the client is not ready, payFail 777 is sent and
     * the query is still issued. The list is handed to queryOwnShops on the main thread.
     */
    public void queryPurchase() {
        Objects.requireNonNull(mBillClient, "BillingClient对象为空！！！");
        if (!mBillClient.isReady()) {
            notifyPayFail(777, "Pay fail!");
        }
        mBillClient.queryPurchasesAsync(BillingClient.SkuType.INAPP, new PurchasesResponseListener() {
            @Override
            public void onQueryPurchasesResponse(@NonNull final BillingResult billingResult, @NonNull final List<Purchase> list) {
                LoggerDebug.i(TAG, "购买过的商品：" + list);
                //切换线程
                Observable.just("rc_googlepay_thread")
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String s) throws Exception {
                                notifyQueryOwnShops(list);
                            }
                        });

            }
        });

    }

    /**
     * Runs only when checkGooglePay passes, and checks readiness again inside. A null history list
     * is not forwarded. The listener call happens on the thread that runs the billing callback,
     * without the main-thread switch the other queries use.
     */
    public void queryPurchaseHistory() {
        Objects.requireNonNull(mBillClient, "BillingClient对象为空！！！");
        executeServiceRequest((new Runnable() {
            @Override
            public void run() {
                LoggerDebug.i(TAG, "购买过的商品0：" + Thread.currentThread().getName());
                if (mBillClient.isReady()) {
                    mBillClient.queryPurchaseHistoryAsync(BillingClient.SkuType.INAPP, new PurchaseHistoryResponseListener() {
                        @Override
                        public void onPurchaseHistoryResponse(@NonNull BillingResult billingResult, @Nullable final List<PurchaseHistoryRecord> list) {
                            LoggerDebug.i(TAG, "购买过的商品0：" + Thread.currentThread().getName());
                            if (billingResult != null)
                                LoggerDebug.i(TAG, "购买过的商品：" + billingResult.toString() + "  " + list);
                            LoggerDebug.i(TAG, "当前回调的线程："+Thread.currentThread().getName());
                            if(list!=null){
                                notifyQueryOwnShopsHistory(list);
                            }
                        }
                    });
                }

            }
        }));
    }

    /**
     * Runs the task synchronously on the calling thread when checkGooglePay passes; otherwise the
     * task is dropped without any callback.
     */
    public void executeServiceRequest(Runnable runnable) {
        if (checkGooglePay())
            runnable.run();
    }

    /**
     * Same as the four-argument form with an empty order id and empty remarks.
     */
    public void consumeAsync(final boolean isBuy, final Purchase purchase) {
        consumeAsync(isBuy, purchase, "", "");
    }

    /**
     * Returns without any callback when there is no client, no purchase, or checkGooglePay fails.
     * On success the pay log gets 7000, the cache entry keyed by the Google order id is removed,
     * and consumeAsyncSuccess receives the purchase token. On failure the log gets 7002 with the
     * billing code and message appended to the remarks, and consumeAsyncFail receives the billing
     * code. Only the first product id of the purchase is reported. A client that is not ready
     * gives consumeAsyncFail 777.
     */
    public void consumeAsync(final boolean isBuy, final Purchase purchase, final String orderId, final String remarks) {
        if (mBillClient == null)
            return;
        if (purchase == null) {
            return;
        }
        if (!checkGooglePay())
            return;
        final ConsumeParams consumeParams =
                ConsumeParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken())
                        .build();
        if (mBillClient.isReady()) {
            mBillClient.consumeAsync(consumeParams, new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

                        //成功了，上报消耗成功
                        PayLogReportManmager.consumeResult(isBuy,purchase.getSkus().get(0),orderId, purchase.getOrderId(), AppConstant.mPadCode,
                                7000,remarks);
                        // Cache removal failures, including a missing activity, are swallowed so
                        // that the success callback below still runs.
                        try {
                            SpCache.getInstance(mActivity.getApplicationContext()).remove(purchase.getOrderId());
                        } catch (Exception e) {
                        }
                        notifyConsumeAsyncSuccess(purchase, orderId, purchaseToken);
                    } else {
                        //消耗失败，则上报消耗失败
                        PayLogReportManmager.consumeResult(isBuy,purchase.getSkus().get(0),orderId, purchase.getOrderId(), "",
                                7002,remarks+"_"+billingResult.getResponseCode()+billingResult.getDebugMessage());
                        notifyConsumeAsyncFail(purchase, orderId, billingResult.getResponseCode(), "消耗失败");
                    }
                }
            });
        } else {
            notifyConsumeAsyncFail(purchase, orderId, 777, "PayClient not ready");
        }
    }

    /**
     * Acknowledges the purchase by its token; initPay must have run, as the client is used without
     * a null check.
     */
    public void acKnowShop(final Purchase purchase, final String orderId) {
        AcknowledgePurchaseParams acknowledgePurchaseParams =
                AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken())
                        .build();
        mBillClient.acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgePurchaseResponseListener() {
            @Override
            public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                LoggerDebug.i(GooglePayManager.TAG, "订单确认：" + billingResult.getResponseCode() + "   " + billingResult.getDebugMessage());
                // Consumption follows two seconds after the acknowledge response, whatever its
                // code, with isBuy false and empty remarks. The Handler posts to the looper of the
                // thread running this callback.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        consumeAsync(false, purchase, orderId, "");
                    }
                }, 2000);

            }
        });
    }

    /**
     * Ends the connection but keeps the client, so the next initPay finds it neither ready nor
     * connected and builds a fresh one.
     */
    public void destoryPay() {
        if (mBillClient != null) {
            mBillClient.endConnection();
        }
    }

    /**
     * Acknowledge and then consume with an empty order id.
     */
    public void acKnowShop(Purchase purchase) {
        acKnowShop(purchase, "");
    }

    /**
     * Registered listeners in registration order, without duplicates. Every notify method below
     * calls them in this order, on whatever thread it is invoked from.
     */
    private List<PayResponeListener> payResponeListeners = new ArrayList<>();

    /**
     * Null, and listeners already present by equals, are ignored, so registering twice still
     * yields one callback per event.
     */
    public void addPayNotify(PayResponeListener payResponeListener) {
        if (payResponeListener != null) {
            if (!payResponeListeners.contains(payResponeListener)) {
                payResponeListeners.add(payResponeListener);
            }
        }
        LoggerDebug.i(TAG, "全部监听：" + payResponeListeners.toString());
    }

    /**
     * Null or unregistered listeners are ignored.
     */
    public void removePayNotify(PayResponeListener payResponeListener) {
        if (payResponeListener != null) {
            if (payResponeListeners.contains(payResponeListener)) {
                payResponeListeners.remove(payResponeListener);
            }
        }
        LoggerDebug.i(TAG, "剩余监听：" + payResponeListeners.toString());
    }

    /**
     * Called at the start of every initPay, before the client is touched.
     */
    public void notifyPreInitPay() {
        for (int i = 0; i < payResponeListeners.size(); i++) {
            payResponeListeners.get(i).preInitPay();
        }
    }

    /**
     * Carries both setup results and the -1 sent by queryShopBuy when the client is not ready.
     */
    public void notifyInitPayResult(int payStatus, String msg) {
        for (int i = 0; i < payResponeListeners.size(); i++) {
            payResponeListeners.get(i).initPayResult(payStatus, msg);
        }
    }

    public void notifyPayServiceDisconnect() {
        for (int i = 0; i < payResponeListeners.size(); i++) {
            payResponeListeners.get(i).payServiceDisconnect();
        }
    }

    /**
     * Used for local failures: -2 for an empty id or a launch exception, and 777 when the client
     * is not ready.
     */
    public void notifyPayFail(int errorCode, String errorMsg) {
        for (int i = 0; i < payResponeListeners.size(); i++) {
            payResponeListeners.get(i).payFail(errorCode, errorMsg);
        }
    }

    public void notifyPaySuccessed(List<Purchase> purchases) {
        for (int i = 0; i < payResponeListeners.size(); i++) {
            payResponeListeners.get(i).paySuccessed(purchases);
        }
    }

    public void notifyPayCancel() {
        for (int i = 0; i < payResponeListeners.size(); i++) {
            payResponeListeners.get(i).cancelPay();
        }
    }

    public void notifyShopAleadOwn(String shopId) {
        for (int i = 0; i < payResponeListeners.size(); i++) {
            payResponeListeners.get(i).shopAleadOwn(shopId);
        }
    }

    /**
     * Used for billing failures carrying the library's own code, with the generic failure string.
     */
    public void notifyPayError(int errorCode, String errorMsg) {
        for (int i = 0; i < payResponeListeners.size(); i++) {
            payResponeListeners.get(i).payError(errorCode, errorMsg);
        }
    }

    public void notifyQueryOwnShops(List<Purchase> purchases) {
        for (int i = 0; i < payResponeListeners.size(); i++) {
            payResponeListeners.get(i).queryOwnShops(purchases);
        }
    }

    public void notifyQueryOwnShopsHistory(List<PurchaseHistoryRecord> list) {
        for (int i = 0; i < payResponeListeners.size(); i++) {
            payResponeListeners.get(i).queryOwnShopsHistory(list);
        }
    }

    public void notifyConsumeAsyncSuccess(Purchase purchase, String outOrderId, String purchaseToken) {
        for (int i = 0; i < payResponeListeners.size(); i++) {
            payResponeListeners.get(i).consumeAsyncSuccess(purchase, outOrderId, purchaseToken);
        }
    }

    public void notifyConsumeAsyncFail(Purchase purchase, String outOrderId, int consumeAsyncFail, String consumeAsyncFailMsg) {
        for (int i = 0; i < payResponeListeners.size(); i++) {
            payResponeListeners.get(i).consumeAsyncFail(purchase, outOrderId, consumeAsyncFail, consumeAsyncFailMsg);
        }
    }

    /**
     * details is null when the query failed or returned no products.
     */
    public void notifyQueryShopResult(int billingResultcode, SkuDetails details) {
        for (int i = 0; i < payResponeListeners.size(); i++) {
            payResponeListeners.get(i).queryShopResult(billingResultcode, details);
        }
    }
}
