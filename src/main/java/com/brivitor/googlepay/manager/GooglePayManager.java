/*
 * Runs in-app and subscription purchases through the Play Billing library for one shared instance.
 * init stores the request and listener and connects a BillingClient. launchBuy queries the product
 * and opens the billing flow, and the client reports the outcome to onPurchasesUpdated, which
 * passes purchases to handlePayResult. Consuming or acknowledging a purchase happens later,
 * through confirmPayPlatom. Results go two ways: to the single OnPayListener from init, and
 * through the notify methods to every registered PayResponeListener. Both read one mutable
 * payResult, which setPayStatus and refactPayResultData keep rewriting, so init must run before
 * launchBuy.
 */
package com.brivitor.googlepay.manager;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.basecomp.cache.SPCacheManager;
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
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchaseHistoryParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.facebook.common.internal.ImmutableList;
import com.brivitor.aop.annotation.ThreadRun;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.basepay.bean.PayResult;
import com.brivitor.basepay.interfact.OnPayListener;
import com.brivitor.basepay.interfact.PayInterfact;
import com.brivitor.googlepay.R;
import com.brivitor.googlepay.listener.PayResponeListener;
import com.brivitor.report.log.PayLogReportManmager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/** 提供对外操作的类 **/
public class GooglePayManager implements PayInterfact, PurchasesUpdatedListener {

    /**
     * Log tag passed to every LoggerDebug call in this class that gives a tag.
     */
    public static final String TAG = "pay_log";
    /**
     * 当前是否处在支付状态
     */
    private boolean isPaying = false;
    /**
     * Product id of the latest queryWonGoods call. It is set before the readiness check, and
     * onPurchasesUpdated reports it to observers when the item is already owned.
     */
    private String mCurrentShopId;
    /**
     * Observers for the notify methods, called in registration order. addPayNotify keeps out null
     * and duplicate entries.
     */
    private List<PayResponeListener> payResponeListeners = new ArrayList<>();
    /**
     * Built in initPay and built again only when it is missing or neither ready nor CONNECTED.
     * release and destoryPay end the connection but keep the reference.
     */
    private BillingClient mBillClient;// 支付客户端
    /**
     * Activity from the latest initPay. It is used for billing flow setup and for string resources
     * inside async callbacks.
     */
    private Activity mActivity; //上下文
    /**
     * Single result object shared by all callbacks. setPayStatus creates it only once a request is
     * stored, so until then listeners can receive null.
     */
    private PayResult payResult; //结果返回实体
    /**
     * Set only by init. launchBuy reads its own parameter and does not replace this field, so
     * payId and goods code matching later use the request given to init.
     */
    private com.brivitor.basepay.bean.PayRequestInfo mPayRequestInfo;
    /**
     * Single callback from init. release sets it to null, and every call site checks getListsner()
     * for null first.
     */
    private OnPayListener listsner;

    /**
     * Created lazily by getInstance and never reset, so every caller shares the state above.
     */
    private static GooglePayManager instance;

    private GooglePayManager() {

    }
    /**
     * Double-checked creation: the unsynchronized check skips the lock once the instance exists,
     * and the second check under the class lock stops two threads from both creating one.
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
     * Only stored here and read by isPaying. No other method in this class reads or changes the
     * flag.
     */
    public void setPaying(boolean paying) {
        isPaying = paying;
    }

    public boolean isPaying() {
        return isPaying;
    }

    /**
     * Empty implementation of the PayInterfact callback.
     */
    @Override
    public void callbackService(Context context, OnPayListener listsner) {

    }

    /**
     * Entry point that must run before launchBuy. If the context is not an Activity it returns at
     * once, storing nothing and calling no listener.
     */
    @Override
    public void init(Context context, String pkg, com.brivitor.basepay.bean.PayRequestInfo mPayRequestInfo, OnPayListener listsner) {
        LoggerDebug.i(TAG,"开始初始化 google2");
        if ((context instanceof Activity) ) {
        } else {
            return;
        }
        Activity activity = (Activity) context;
        // Request and listener are stored before initPay so that its setPayStatus calls can fill
        // payResult and its callbacks reach this listener.
        this.mPayRequestInfo = mPayRequestInfo;
        this.listsner = listsner;
        initPay(activity);
    }

    public OnPayListener getListsner() {
        return listsner;
    }

    /**
     * Works out product id and type, then queries the product. The id is chosen in this order:
     * params goods code, then discount code, then plain goods code. Example: goods "a", discount
     * "b", params with goods "c" gives "c". If params exist, their goods code wins even when it is
     * empty, and queryWonGoods then fails with 4005. Type "5" maps to SUBS and any other value to
     * INAPP.
     */
    @Override
    public void launchBuy(Context context, com.brivitor.basepay.bean.PayRequestInfo mPayRequestInfo, OnPayListener listsner) {
        String payType = mPayRequestInfo.getType();
        String goodsCode = mPayRequestInfo.getGoodsCode();
        if (mPayRequestInfo.isHaveDiscountGoods()) {
            goodsCode = mPayRequestInfo.getDiscountGoodsCode();
        }

        String productType;
        if("5".equals(payType)){
            productType = BillingClient.ProductType.SUBS;
        }else{
            productType = BillingClient.ProductType.INAPP;
        }

        String userId = mPayRequestInfo.getUserId();
        String payId = mPayRequestInfo.getPayId();
        com.brivitor.basepay.bean.PayRequestInfo.ParamsBean paramsBean= mPayRequestInfo.getParams();
        String basePlanId = "";
        String offerId = "";
        if(paramsBean != null){
            basePlanId = paramsBean.getBasePlanCode();
            offerId = paramsBean.getOfferId();
            goodsCode = paramsBean.getGoodsCode();
        }
        // With a non-Activity context nothing is queried and no listener hears anything.
        if ((context instanceof Activity) ) {
            queryWonGoods((Activity) context, goodsCode,productType,userId,payId,basePlanId,offerId);
        }
    }

    /**
     * Empty implementation of the interface method. The overload below does the real confirmation.
     */
    @Override
    public void confirmPayPlatom(Context context, PayResult mPayResultData) {

    }

    /**
     * Chooses the confirmation by the stored request type: "5" (subscription) is acknowledged, and
     * any other type is consumed. Without a stored request it does nothing.
     */
    public void confirmPayPlatom(boolean isSubsScript,Purchase purchase, String subsriptId,String remark) {
        if(mPayRequestInfo != null){
            String payType = mPayRequestInfo.getType();
            if (!"5".equals(payType)) {
                consumeAsync(isSubsScript,purchase, subsriptId, remark);
            } else {
                acknowledge(isSubsScript,purchase, subsriptId,remark);
            }
        }
    }

    public void initPay(Activity activity) {
        // Observers hear preInitPay before any connection work, and status 999 stands as a
        // placeholder until the connection result arrives.
        notifyPreInitPay();
        mActivity = activity;
        setPayStatus(999, "have not read to Pay");
        //判断是否需要重新创建一个连接
        boolean isNeedNewConnect = mBillClient == null || (!mBillClient.isReady() && mBillClient.getConnectionState() != BillingClient.ConnectionState.CONNECTED);

        // A client that is still connecting is neither ready nor CONNECTED, so it also gets
        // replaced by a fresh one.
        LoggerDebug.i(TAG,"开始初始化 initPay");
        //如果需要重新创建连接
        if (isNeedNewConnect) {
            LoggerDebug.i(TAG,"开始初始化谷歌支付......");
            // Registers this object as the PurchasesUpdatedListener, so every billing flow result
            // comes to onPurchasesUpdated. Pending purchases are enabled, so handlePayResult can
            // see PENDING states.
            mBillClient = BillingClient.newBuilder(mActivity)
                    .enablePendingPurchases()
                    .setListener(this)
                    .build();
            //启动连接:启动成功之后再进行我们的逻辑
            mBillClient.startConnection(new BillingClientStateListener() {
                // Maps setup codes to statuses. OK gives 0 and initPayResult on the listener.
                // DEVELOPER_ERROR gives 5, SERVICE_UNAVAILABLE 2, BILLING_UNAVAILABLE 3,
                // SERVICE_DISCONNECTED -1 and ERROR 6, and each of these calls onPayLaunchFail.
                // The switch is the last statement, so return and break behave the same.
                public void onBillingSetupFinished(BillingResult billingResult) {
                    LoggerDebug.i(TAG, "初始化谷歌支付:  " + billingResult);
                    // The resource text only stands in as the message when no debug text is
                    // available.
                    String errorMsg = mActivity.getResources().getString(R.string.googel_error);
                    String debugMessage = billingResult != null ? billingResult.getDebugMessage() : errorMsg;
                    switch (billingResult.getResponseCode()) {
                        case BillingClient.BillingResponseCode.OK:
                            setPayStatus(0, "pay continue...");
                            notifyInitPayResult(0, "pay continue...");
                            if (getListsner() != null) {
                                getListsner().initPayResult(0, "pay continue...");
                            }
                            break;
                        case BillingClient.BillingResponseCode.DEVELOPER_ERROR: //开发者错误
                            setPayStatus(5, debugMessage);
                            notifyInitPayResult(5, debugMessage);
                            if (getListsner() != null) {
                                getListsner().onPayLaunchFail(getPayResult());
                            }
                            return;
                        case BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE: //网络服务连接失败
                            setPayStatus(2, debugMessage);
                            notifyInitPayResult(2, debugMessage);
                            if (getListsner() != null) {
                                getListsner().onPayLaunchFail(getPayResult());
                            }
                            return;
                        case BillingClient.BillingResponseCode.BILLING_UNAVAILABLE:
                            setPayStatus(3, debugMessage);
                            notifyInitPayResult(3, debugMessage);
                            if (getListsner() != null) {
                                getListsner().onPayLaunchFail(getPayResult());
                            }
                            break;
                        case BillingClient.BillingResponseCode.SERVICE_DISCONNECTED: //服务未连接
                            setPayStatus(-1, debugMessage);
                            notifyInitPayResult(-1, debugMessage);
                            if (getListsner() != null) {
                                getListsner().onPayLaunchFail(getPayResult());
                            }
                            break;
                        case BillingClient.BillingResponseCode.ERROR:
                            setPayStatus(6, debugMessage);
                            notifyInitPayResult(6, debugMessage);
                            if (getListsner() != null) {
                                getListsner().onPayLaunchFail(getPayResult());
                            }
                            break;
                        default:
                            // Unlisted codes are stored as 888 for the listener, but observers
                            // receive the real response code.
                            setPayStatus(888, debugMessage);
                            notifyInitPayResult(billingResult.getResponseCode(), debugMessage);
                            if (getListsner() != null) {
                                getListsner().onPayLaunchFail(getPayResult());
                            }
                    }
                }

                /**谷歌服务断开连接时调用*/
                public void onBillingServiceDisconnected() {
                    // Sets status 100 and sends payServiceDisconnect rather than initPayResult.
                    // The client is not rebuilt here; the next initPay does that because the
                    // client is no longer ready.
                    setPayStatus(100, mActivity.getResources().getString(R.string.googel_error));
                    LoggerDebug.i(TAG, "初始化谷歌 失败 ；连接断开!!!");
                    notifyPayServiceDisconnect();
                    if (getListsner() != null) {
                        getListsner().onPayLaunchFail(getPayResult());
                    }
                }
            });
        } else {
            // When the connection is reused, success is reported at once on the caller's thread
            // instead of in a billing callback.
            setPayStatus(0, "pay continue...");
            //已经连接成功
            LoggerDebug.i(TAG, "谷歌支付已经链接了，不需要再次连接");
            notifyInitPayResult(0, "pay continue...");
            if (getListsner() != null) {
                getListsner().initPayResult(0, "pay continue...");
            }
        }
    }

    /**
     * @param code 状态码
     */
    public void setPayStatus(int code, String msg) {
        // Does nothing while no request is stored. Otherwise it overwrites code, message, order
        // id, type and channel, and stamps the current time. Fields set by refactPayResultData,
        // such as token and payId, stay as they were. The payment method code and channel both get
        // the same channel code.
        String orderId = "";
        String payType = "";
        String payChannelCode = "";
        if (mPayRequestInfo != null) {
            orderId = mPayRequestInfo.getOrderId();
            payType = mPayRequestInfo.getType();
            payChannelCode = mPayRequestInfo.getPayChannelCode();
            if (payResult == null) {
                payResult = new PayResult();
            }
            payResult.setCode(code);
            payResult.setMsg(msg);
            payResult.setOrderId(orderId);
            payResult.setType(payType);
            payResult.setPayMethodCode(payChannelCode);
            payResult.setPayChannel(mPayRequestInfo.getPayChannelCode());
            payResult.setTimestamp(System.currentTimeMillis());
        }
    }

    /**
     * Returns null until setPayStatus has run with a stored request.
     */
    public PayResult getPayResult() {
        return payResult;
    }

    /**
     * 核实 并 购买之前 查询商品
     *
     * @param googleGoodsCode 商品编码
     */
    public void queryWonGoods(Activity activity,String googleGoodsCode,String googleProduceType,String userId,String outOrderId,String basePlanId,String offerId) {
        // A client that was never built throws here. An empty product id fails with 4005 to both
        // observers and the listener. A client that is not ready only sends -1 to observers and
        // returns without a listener callback.
        if (mBillClient == null) {
            throw new IllegalArgumentException("先初始化谷歌支付环境！mBillClient为空");
        }
        if (StringUtil.isEmpty(googleGoodsCode)) {
            // 当前商品编码为空, 无法购买
            setPayStatus(4005, "call buy process fail");
            notifyPayFail(4005, "call buy process fail");
            if (getListsner() != null) {
                getListsner().onPayFail(getPayResult());
            }
            return;
        }
        mCurrentShopId = googleGoodsCode;
        if (mBillClient == null || !mBillClient.isReady()) {
            //未能连接上谷歌商店
            LoggerDebug.i(TAG, "还没初始化成功 需要再次初始化");
            setPayStatus(-1, "pay init again!");
            notifyInitPayResult(-1, "pay init again!");
            return;
        }
        // The query holds exactly one product, with the id and the type worked out in launchBuy.
        QueryProductDetailsParams.Builder paramsBuilder = QueryProductDetailsParams.newBuilder();
        List<QueryProductDetailsParams.Product> list = new ArrayList<>();
        list.add(QueryProductDetailsParams.Product.newBuilder()
                .setProductId(googleGoodsCode)
                .setProductType(googleProduceType)
                .build());
        paramsBuilder.setProductList(ImmutableList.copyOf(list));
        //结果回调
        LoggerDebug.i(TAG, "开始查询queryShopBuy（）");
        // Asynchronous query. Its callback is not assumed to run on the main thread, so the
        // handling below is moved there first.
        mBillClient.queryProductDetailsAsync(paramsBuilder.build(),
                new ProductDetailsResponseListener() {
                    @Override
                    public void onProductDetailsResponse(@NonNull BillingResult billingResult, @NonNull List<ProductDetails> skuDetailsList) {
                        LoggerDebug.i(TAG, "查询到的商品：" + skuDetailsList);
                        //切到主线程处理查询结果
                        Observable.just("rc_googlepay_thread_1").observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String s) throws Exception {
                                // The Observable only carries a dummy string so that observeOn can
                                // move the work to the Android main thread, where the billing flow
                                // is launched.
                                LoggerDebug.i(TAG, "当前回调的线程："+ Thread.currentThread().getName());
                                LoggerDebug.i("");
                                // 查询成功
                                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                    // Every returned entry whose id equals the requested code is
                                    // reported to observers and starts a billing flow. Entries
                                    // with other ids are only logged.
                                    if(skuDetailsList != null){
                                        boolean isExits = false;
                                        for (ProductDetails skuDetails : skuDetailsList) {
                                            String sku = skuDetails.getProductId();
                                            if(sku.equals(googleGoodsCode)){
                                                isExits = true;
                                                //当前商品存在 返回查询到的商品
                                                notifyQueryShopResult(billingResult.getResponseCode(), skuDetails);
                                                //提交购买
                                                launchBuyAction(activity,skuDetails,userId,outOrderId,basePlanId,offerId);
                                            }
                                            LoggerDebug.i(TAG,"查询到的商品："+skuDetails + "\n" + skuDetails.getProductId() +"   " +skuDetails.getProductType());
                                        }

                                        if(!isExits){
                                            // Requested id not among the results: status 4004 with
                                            // the store tip, then the observer and listener
                                            // failure callbacks.
                                            setPayStatus(4004, mActivity.getResources().getString(R.string.basecomp_pay_store_tip));
                                            notifyPayError(4004, mActivity.getResources().getString(R.string.basecomp_pay_store_tip));
                                            if (getListsner() != null) {
                                                getListsner().onPayFail(getPayResult());
                                            }
                                        }
                                    }else{
                                        LoggerDebug.i(TAG,"查询的商品为null， 一般是启动谷歌服务失败导致的");
                                        // Null list: observers get payError, but payResult keeps
                                        // whatever status it had before, and the listener then
                                        // receives that.
                                        notifyPayError(billingResult.getResponseCode(), mActivity.getResources().getString(R.string.pay_fail));
                                        if (getListsner() != null) {
                                            getListsner().onPayFail(getPayResult());
                                        }
                                    }
                                } else if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE){
                                    //网络服务连接失败
                                    setPayStatus(2, mActivity.getResources().getString(R.string.basecopn_sub_cancel_fail_for_net_tip));
                                    // Network failure sets status 2 and tells only the listener,
                                    // not the observers.
                                    if (getListsner() != null) {
                                        getListsner().onPayFail(getPayResult());
                                    }
                                } else {
                                    //查询商品失败，返回购买失败
                                    notifyPayError(billingResult.getResponseCode(), mActivity.getResources().getString(R.string.pay_fail));
                                    notifyQueryShopResult(billingResult.getResponseCode(), null);
                                    if (getListsner() != null) {
                                        getListsner().onPayFail(getPayResult());
                                    }
                                }
                            }
                        });
                    }
                });
    }


    public void launchBuyAction(Activity activity,ProductDetails skuDetails, String userId,String outOrderId,String basePlantId,String offerId) {
        //去谷歌商店获取商品信息成功，调用api进行购买
        try {
            // For in-app products there are no subscription offers, so the token stays empty.
            String offerToken = getGoodsToken(skuDetails,basePlantId,offerId);
            ImmutableList productDetailsParamsList =
                    ImmutableList.of(
                            BillingFlowParams.ProductDetailsParams.newBuilder()
                                    // retrieve a value for "productDetails" by calling queryProductDetailsAsync()
                                    .setProductDetails(skuDetails)
                                    // to get an offer token, call ProductDetails.getSubscriptionOfferDetails()
                                    // for a list of offers that are available to the user
                                    .setOfferToken(offerToken)
                                    .build()
                    );
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(productDetailsParamsList)
                    .setObfuscatedAccountId(userId)
                    .setObfuscatedProfileId(outOrderId)
                    .build();
            //service is ready, launch the billing flow
            LoggerDebug.i(TAG, "开始商品购买：" + userId + "  " + outOrderId);
            // The launch result is not checked here; success, cancellation and errors all arrive
            // in onPurchasesUpdated. A client that is not ready only sends 777 to observers.
            if (mBillClient.isReady()) {
                mBillClient.launchBillingFlow(activity, billingFlowParams);
            } else {
                notifyPayFail(777, "call buy process fail");
            }
        } catch (Exception e) {
            // Any exception while building or launching becomes status -2 with its message,
            // reported to the listener and then to observers.
            setPayStatus(-2, "call buy process fail:" + e.getMessage());
            if (getListsner() != null) {
                getListsner().onPayFail(getPayResult());
            }
            notifyPayFail(-2, "call buy process fail:" + e.getMessage());
            e.printStackTrace();
            LoggerDebug.i(TAG, "商品购买 吊起 失败：" + e.toString());
        }
    }

    /**
     * Looks for a matching offer. With basePlantId and offerId both given, both must match. With
     * only basePlantId given, the first offer on that base plan wins. Example: offers
     * (monthly,null,t1) and (monthly,intro,t2). Asking for monthly and intro gives t2; monthly
     * alone gives t1; nothing given matches nothing, so the SUBS fallback gives t1.
     */
    public String getGoodsToken(ProductDetails skuDetails, String basePlantId, String offerId){
        List<ProductDetails.SubscriptionOfferDetails> subscriptionOfferDetails = skuDetails.getSubscriptionOfferDetails();
        String offerToken = "";
        if(subscriptionOfferDetails != null){
            for (int i = 0; i < subscriptionOfferDetails.size(); i++) {
                ProductDetails.SubscriptionOfferDetails offerDetails = subscriptionOfferDetails.get(i);
                String curBasePlantId = offerDetails.getBasePlanId();
                String curOfferId = offerDetails.getOfferId();
                if(!TextUtils.isEmpty(basePlantId)){
                    if(!TextUtils.isEmpty(offerId)){
                        if(basePlantId.equals(curBasePlantId) && offerId.equals(curOfferId)){
                            offerToken = offerDetails.getOfferToken();
                            break;
                        }
                    }else{
                        if(basePlantId.equals(curBasePlantId)){
                            offerToken = offerDetails.getOfferToken();
                            break;
                        }
                    }
                }
            }
            // Fallback to the first offer's token, used only for subscriptions when no token was
            // found and at least one offer exists.
            if (TextUtils.isEmpty(offerToken) && BillingClient.ProductType.SUBS.equals(skuDetails.getProductType()) && subscriptionOfferDetails.size() > 0) {
                offerToken = subscriptionOfferDetails.get(0).getOfferToken();
            }
        }

        return offerToken;
    }

    /**
     * Empty implementation; no orders are created here.
     */
    @Override
    public void generateOrders(Context context, com.brivitor.basepay.bean.PayRequestInfo mPayRequestInfo, OnPayListener listsner) {

    }

    /**
     * 在查询商店，发起购买后 会走到这里
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, @Nullable List<Purchase> purchases) {
        // Receives the outcome of every billing flow this client launches. A purchase made
        // elsewhere can also arrive here, which is why the results are matched to the stored
        // request later on.
        LoggerDebug.i(TAG, "onPurchasesUpdated:" + billingResult + " ________ " + billingResult.getResponseCode());
        //响应码： 选定谷歌商品支付时 打开的窗口的回调[支付成功/取消支付/失败等一系列]
        int responseCode = billingResult.getResponseCode();
        switch (responseCode) {
            // srcCode 0 marks a fresh purchase, as opposed to 1 for already-owned items, before
            // handlePayResult matches and reports the purchases.
            case BillingClient.BillingResponseCode.OK:
                if (payResult != null) {
                    payResult.setSrcCode(0);
                }
                handlePayResult(purchases);
                break;
            case BillingClient.BillingResponseCode.USER_CANCELED:
                //用户主动取消支付
                if (getListsner() != null) {
                    getListsner().onPayCancel();
                }
                notifyPayCancel();
                break;
            case BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE: //网络服务不可用
                // Status 2 is always stored, but the listener hears onPayLaunchFail only if a
                // returned purchase carries the current payId.
                setPayStatus(2, mActivity.getResources().getString(R.string.basecopn_sub_cancel_fail_for_net_tip));
                if (getListsner() != null && isSamePayGoods(purchases)) {
                    getListsner().onPayLaunchFail(getPayResult());
                }
                break;
            case BillingClient.BillingResponseCode.DEVELOPER_ERROR: //开发者错误
                // Developer errors only reach observers; the listener gets no callback.
                notifyPayError(responseCode, mActivity.getResources().getString(R.string.pay_fail));
                break;
            case BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED: //同商品再次购买
                LoggerDebug.i(TAG, "已经购买过这商品 但是还未消耗");
                // If the owned purchases came with the callback, they are handled as srcCode 1 and
                // observers hear the current product id. Otherwise owned purchases are queried
                // again with isOwed true, so ownGoods handles them. Without a stored request the
                // type defaults to "0", which means INAPP.
                if (purchases != null && purchases.size() > 0) {
                    LoggerDebug.i(TAG, "处理已经购买了，但未消耗的");
                    if(payResult != null){
                        payResult.setSrcCode(1);
                    }
                    handlePayResult(purchases);
                    //通知给UI显示本商品已拥有
                    notifyShopAleadOwn(mCurrentShopId);
                } else {
                    String subType = mPayRequestInfo != null? mPayRequestInfo.getType():"0";
                    LoggerDebug.i(TAG, "重新查询未来消耗的");
                    queryPurchasesAsync(subType,true);
                }
                break;
            default:
                // Other codes count as a cancel for the listener, but only when a purchase matches
                // the current payId. Observers always get payError.
                if (getListsner() != null && isSamePayGoods(purchases)) {
                    getListsner().onPayCancel();
                }
                notifyPayError(billingResult.getResponseCode(), mActivity.getResources().getString(R.string.pay_fail));
                break;
        }
    }

    /**
     * 校验是否可以进行下一步操作
     *
     * @return 支付客户端是否已就绪
     */
    @Override
    public boolean checkPay() {
        // Ready means the client exists and reports isReady. Callers skip billing calls when this
        // returns false.
        if (mBillClient == null) {
            LoggerDebug.i(TAG, "mBillClient为空");
            return false;
        }
        if (!mBillClient.isReady()) {
            return false;
        }
        return true;
    }

    @Override
    public void release() {
        // The connection is ended only when ready. The client reference and the observers are
        // kept, so a later initPay rebuilds the client and the observers still receive events.
        if (mBillClient != null && mBillClient.isReady()) {
            mBillClient.endConnection();
        }
        if (getListsner() != null) {
            listsner = null;
        }
    }

    /**
     * 查询已拥有的商品
     */
    public void queryPurchasesAsync(String payType,boolean isOwed) {
        // A null client throws NullPointerException with this message. A client that is not ready
        // sends 777 to observers, and the query is still issued after that.
        Objects.requireNonNull(mBillClient, "BillingClient对象为空！！！");
        if (!mBillClient.isReady()) {
            //未能连接上谷歌商店
            notifyPayFail(777, "Pay fail!");
        }
        String productType;
        // Same type mapping as launchBuy: "5" means SUBS, and anything else, null included, means
        // INAPP.
        if("5".equals(payType)){
            productType = BillingClient.ProductType.SUBS;
        }else{
            productType = BillingClient.ProductType.INAPP;
        }
        mBillClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder()
                        .setProductType(productType)
                        .build(),
                new PurchasesResponseListener() {
                    @Override
                    public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> list) {
                        // Moves to the main thread before handling. With isOwed the owned
                        // purchases also go through ownGoods and handlePayResult; observers get
                        // the list in either case.
                        Observable.just("rc_googlepay_thread").observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String s) throws Exception {
                                if(isOwed){
                                    ownGoods(list);
                                }
                                //查询我自己的商品
                                notifyQueryOwnShops(list);
                            }
                        });
                    }
                }
        );
    }

    @ThreadRun
    public void queryPurchaseHistoryAsync(String productType) {
        mBillClient.queryPurchaseHistoryAsync(
                QueryPurchaseHistoryParams.newBuilder()
                        .setProductType(productType)
                        .build(),
                new PurchaseHistoryResponseListener() {
                    @Override
                    public void onPurchaseHistoryResponse(@NonNull BillingResult billingResult, @Nullable List<PurchaseHistoryRecord> purchaseHistoryRecordList) {

                    }
                });
    }

    public void queryPurchaseHistory() {
        // Throws if the client was never built. executeServiceRequest drops the request when not
        // ready, and only INAPP history is asked for. A null history list is not forwarded to
        // observers.
        Objects.requireNonNull(mBillClient, "BillingClient对象为空！！！");
        executeServiceRequest(new Runnable() {
            @Override
            public void run() {
                LoggerDebug.i(TAG, "购买过的商品0：" + Thread.currentThread().getName());
                if (!mBillClient.isReady()) {
                    LoggerDebug.i(TAG, "没准备好:" + mBillClient.isReady());
                    return;
                }
                mBillClient.queryPurchaseHistoryAsync(BillingClient.ProductType.INAPP,
                        new PurchaseHistoryResponseListener() {
                            @Override
                            public void onPurchaseHistoryResponse(@NonNull BillingResult billingResult, @Nullable List<PurchaseHistoryRecord> purchaseHistoryRecordList) {
                                if (purchaseHistoryRecordList != null) {
                                    notifyQueryOwnShopsHistory(purchaseHistoryRecordList);
                                }
                            }
                        });
            }
        });
    }

    /**
     * 支付客户端就绪时执行任务
     *
     * @param payServiceRequest 任务
     */
    public void executeServiceRequest(Runnable payServiceRequest) {
        // Runs the task at once on the caller's thread when checkPay passes. Otherwise the task is
        // dropped without any callback.
        if (checkPay()) {
            payServiceRequest.run();
        }
    }

    //消耗商品：一次性商品
    public void consumeAsync(boolean isBuy,Purchase purchase) {
        // Uses empty subscription id and remark, which end up in observer callbacks and report
        // logs.
        consumeAsync(isBuy,purchase, "", "");
    }

    public void consumeAsync(boolean isBuy,Purchase purchase, String subscriptionId,String remark) {
        // A null purchase is ignored without any callback.
        if (purchase == null) {
            return;
        }
        if (!checkPay()) {
            // Not ready: payResult is refreshed from the purchase first, so the 3002 failure the
            // listener gets names this purchase. Observers get the same code.
            refactPayResultData(purchase);
            notifyConsumeAsyncFail(purchase, subscriptionId, 3002, "消耗失败");
            if (getListsner() != null) {
                getListsner().callbackByThirdPayFail(payResult);
            }
            return;
        }
        ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
        if (!checkPay()) {
            //未能连接上谷歌商店[并告诉用户]
            if (getListsner() != null) {
                setPayStatus(-1,"consume fail");
                getListsner().callbackByThirdPayFail(getPayResult());
            }
            notifyConsumeAsyncFail(purchase, subscriptionId, 777, "PayClient not ready");
            return;
        }
        // On OK it logs code 7000, removes the cached entry keyed by the purchase order id, and
        // notifies observers with the token from the callback. On failure it logs 7002 with
        // remark, code and debug text joined as in "r_5x" for remark "r", code 5 and debug "x". In
        // both cases the listener is called only when the purchase matches the current payId.
        mBillClient.consumeAsync(consumeParams, new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    //上报消耗成功
                    PayLogReportManmager.consumeResult(isBuy,purchase.getSkus().get(0),subscriptionId,purchase.getOrderId(), AppConstant.mPadCode,7000,remark);
                    try{
                        // A failure while removing the cache entry is logged and does not stop the
                        // success callbacks that follow.
                        SPCacheManager.getInstance().remove(purchase.getOrderId());
                    }catch (Throwable throwable){
                        LoggerDebug.e(throwable.toString());
                    }
                    notifyConsumeAsyncSuccess(purchase, subscriptionId, purchaseToken);
                    refactPayResultData(purchase);
                    if (getListsner() != null && isSamePayGoods(purchase)){
                        getListsner().callbackByThirdPaySuccess(payResult);
                    }
                } else {
                    //上报消耗失败
                    PayLogReportManmager.consumeResult(isBuy,purchase.getSkus().get(0),subscriptionId,purchase.getOrderId(), "", 7002,remark+"_"+ billingResult.getResponseCode() + billingResult.getDebugMessage());
                    notifyConsumeAsyncFail(purchase, subscriptionId, billingResult.getResponseCode(), "消耗失败");
                    refactPayResultData(purchase);
                    if (getListsner() != null && isSamePayGoods(purchase)){
                        getListsner().callbackByThirdPayFail(payResult);
                    }
                }
            }
        });
    }

    private boolean isSamePayGoods(Purchase purchase) {
        if(mPayRequestInfo != null && purchase != null){
            String curOutOrderId = purchase.getAccountIdentifiers().getObfuscatedProfileId();
            String preOutOrderId = mPayRequestInfo.getPayId();
            if(preOutOrderId.equals(curOutOrderId)){
                return true;
            }
        }
        return false;
    }

    /**
     * True as soon as any purchase in the list carries the stored payId. Null or empty lists give
     * false.
     */
    private boolean isSamePayGoods(List<Purchase> purchases) {
        boolean isSameGoods = false;
        if(mPayRequestInfo != null && purchases != null && purchases.size() > 0){
            for (Purchase purchase : purchases) {
                String curOutOrderId = purchase.getAccountIdentifiers().getObfuscatedProfileId();
                String preOutOrderId = mPayRequestInfo.getPayId();
                if(preOutOrderId.equals(curOutOrderId)){
                    isSameGoods = true;
                    break;
                }
            }
        }
        return isSameGoods;
    }

    //确认订阅购买
    public void acknowledge(boolean isBuy,Purchase purchase, String subsriptId,String remark) {
        // Acknowledges a subscription. If the client is not ready it returns silently, without
        // notifying observers or the listener. On success observers get the purchase's own token
        // and no success log entry is written; failures are logged with code 7002, the same way
        // consumeAsync logs them.
        AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.getPurchaseToken())
                .build();
        if (!checkPay()) {
            return;
        }
        mBillClient.acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgePurchaseResponseListener() {
            @Override
            public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    notifyConsumeAsyncSuccess(purchase, subsriptId, purchase.getPurchaseToken());
                    refactPayResultData(purchase);
                    if (getListsner() != null && isSamePayGoods(purchase)){
                        getListsner().callbackByThirdPaySuccess(payResult);
                    }
                } else {
                    //上报确认失败
                    PayLogReportManmager.consumeResult(isBuy,purchase.getSkus().get(0),subsriptId,purchase.getOrderId(), "", 7002,remark+"_"+ billingResult.getResponseCode() + billingResult.getDebugMessage());
                    notifyConsumeAsyncFail(purchase, subsriptId, billingResult.getResponseCode(), "消耗失败");
                    refactPayResultData(purchase);
                    if (getListsner() != null && isSamePayGoods(purchase)){
                        getListsner().callbackByThirdPayFail(payResult);
                    }
                }
            }
        });
    }


    public void destoryPay() {
        // Ends the connection whether or not it is ready, and leaves the listener and observers in
        // place.
        if (mBillClient != null) {
            mBillClient.endConnection();
        }
    }

    @ThreadRun
    public void handlePayResult(@Nullable List<Purchase> purchases) {
        // Needs both a stored request and a purchase list; otherwise nothing happens. Products are
        // matched against the request's goods code, or its discount code when it has discount
        // goods. The params goods code that launchBuy may have used is not checked here.
        if(mPayRequestInfo == null || purchases == null){
            return;
        }
        String payId = mPayRequestInfo.getPayId();
        String goodsCode = mPayRequestInfo.getGoodsCode();
        if (mPayRequestInfo.isHaveDiscountGoods()) {
            goodsCode = mPayRequestInfo.getDiscountGoodsCode();
        }
        for (int i = 0; i < purchases.size(); i++) {
            Purchase purchase = purchases.get(i);
            try {
                List<String> products = purchase.getProducts();
                if(products == null){
                    continue;
                }
                boolean isSamePkg = false;
                for (String info : products) {
                    if (info.equals(goodsCode)) {
                        isSamePkg = true;
                        break;
                    }
                }
                if(!isSamePkg){
                    //不是同一个商品，不处理
                    continue;
                }

                int purchaseState = purchase.getPurchaseState();
                // refactPayResultData writes code 0 and "pay success", and the setPayStatus calls
                // below then overwrite code and message for the listener.
                refactPayResultData(purchase);
                if (getListsner() != null && isSamePayGoods(purchase)){
                    //同一个订单 才进行监听处理
                    if(purchaseState == Purchase.PurchaseState.PENDING || purchaseState == 4){
                        //支付确认中
                        setPayStatus(3001, "");
                        getListsner().onPayPending(getPayResult());
                    }else{
                        //支付成功
                        setPayStatus(2000, "");
                        notifyPaySuccessed(purchases);
                        getListsner().onPaySuccess(getPayResult());
                    }
                }
            } catch (Throwable throwable) {
                // Catches errors per purchase, so one bad purchase does not stop the loop over the
                // rest.
                LoggerDebug.i(throwable.toString());
            }
        }
    }


    public void refactPayResultData(Purchase purchase) {
        // Does nothing until payResult exists. Because payResult is only created while a request
        // is stored, and that field is never cleared, mPayRequestInfo is non-null here. payId gets
        // the profile id, outOrderId the purchase order id, and subscriptionId the first product,
        // falling back to the goods code.
        if(payResult != null){
            String outOrderId = purchase.getAccountIdentifiers().getObfuscatedProfileId();
            String token = purchase.getOrderId();
            String subscriptionId = mPayRequestInfo.getGoodsCode();
            try {
                subscriptionId = purchase.getProducts().get(0);
            } catch (Throwable throwable) {
                LoggerDebug.i(TAG, throwable.toString());
            }
            payResult.setGoodsOptionsTypeValueJson(mPayRequestInfo.getGoodsOptionsTypeValueJson());
            payResult.setPayId(outOrderId);
            payResult.setOutOrderId(token);
            payResult.setToken(purchase.getPurchaseToken());
            payResult.setCode(0);
            payResult.setMsg("pay success");
            payResult.setPayObject(purchase);
            payResult.setPackageName(purchase.getPackageName());
            payResult.setSubscriptionId(subscriptionId);
        }
    }
    public void addPayNotify(PayResponeListener listener){
        // Ignores null and any listener already in the list, so each observer gets each event
        // once.
        if(listener != null && !payResponeListeners.contains(listener)){
            payResponeListeners.add(listener);
        }
    }

    public void removePayNotify(PayResponeListener listener){
        if(listener != null && payResponeListeners.contains(listener)){
            payResponeListeners.remove(listener);
        }
    }

    //----------------------------------------通知区域----------------------------------------------------------

    public void notifyPreInitPay() {
        // Like the notify methods after it, this calls observers synchronously, in list order, on
        // the caller's thread.
        for(int i = 0; i<payResponeListeners.size(); i++){
            payResponeListeners.get(i).preInitPay();
        }
    }

    public void notifyInitPayResult(int code,String msg) {
        for(int i = 0; i<payResponeListeners.size(); i++){
            payResponeListeners.get(i).initPayResult(code,msg);
        }
    }

    public void notifyPayServiceDisconnect() {
        for(int i = 0; i<payResponeListeners.size(); i++){
            payResponeListeners.get(i).payServiceDisconnect();
        }
    }

    public void notifyPayFail(int responseCode, String Msg) {
        // Used for failures before or during launch, such as 4005, 777 and -2. Query and flow
        // errors go through notifyPayError instead.
        for(int i = 0; i<payResponeListeners.size(); i++){
            payResponeListeners.get(i).payFail(responseCode,Msg);
        }
    }
    public void notifyPaySuccessed(List<Purchase> purchases) {
        for(int i = 0; i<payResponeListeners.size(); i++){
            payResponeListeners.get(i).paySuccessed(purchases);
        }
    }
    public void notifyPayCancel() {
        for(int i = 0; i<payResponeListeners.size(); i++){
            payResponeListeners.get(i).cancelPay();
        }

    }
    public void notifyShopAleadOwn(String shopId) {
        for(int i = 0; i<payResponeListeners.size(); i++){
            payResponeListeners.get(i).shopAleadOwn(shopId);
        }
    }
    public void notifyPayError(int responseCode, String Msg) {
        for(int i = 0; i<payResponeListeners.size(); i++){
            payResponeListeners.get(i).payError(responseCode,Msg);
        }
    }
    public void notifyQueryOwnShops(List<Purchase> purchases) {
        for(int i = 0; i<payResponeListeners.size(); i++){
            payResponeListeners.get(i).queryOwnShops(purchases);
        }
    }
    public void ownGoods(List<Purchase> purchases) {
        // Marks results as already owned (srcCode 1), as the ITEM_ALREADY_OWNED branch does,
        // before the usual matching in handlePayResult.
        if(payResult != null){
            payResult.setSrcCode(1);
        }
        handlePayResult(purchases);
    }
    public void notifyQueryOwnShopsHistory(List<PurchaseHistoryRecord> purchaseHistory) {
        for(int i = 0; i<payResponeListeners.size(); i++){
            payResponeListeners.get(i).queryOwnShopsHistory(purchaseHistory);
        }
    }
    public void notifyConsumeAsyncSuccess(Purchase purchase, String subscriptionId, String purchaseToken) {
        for(int i = 0; i<payResponeListeners.size(); i++){
            payResponeListeners.get(i).consumeAsyncSuccess(purchase,subscriptionId,purchaseToken);
        }
    }
    public void notifyConsumeAsyncFail(Purchase purchase, String subscriptionId, int responseCode, String Msg) {
        for(int i = 0; i<payResponeListeners.size(); i++){
            payResponeListeners.get(i).consumeAsyncFail(purchase,subscriptionId,responseCode,Msg);
        }
    }
    public void notifyQueryShopResult(int responseCode, ProductDetails skuDetails) {
        // skuDetails is null when the product query failed.
        for(int i = 0; i<payResponeListeners.size(); i++){
            payResponeListeners.get(i).queryShopResult(responseCode,skuDetails);
        }
    }
}
