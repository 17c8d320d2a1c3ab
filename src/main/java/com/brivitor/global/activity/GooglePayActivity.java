/*
 * Shows the order confirmation screen for buying or renewing a cloud phone and drives a Google
 * Play in-app payment for it. initData loads the server's pay-method list and registers this
 * activity with GooglePayManager, whose PayResponeListener callbacks move the flow forward.
 * Tapping pay queries unconsumed purchases first and cancels a pending one for the same SKU on the
 * server. It then creates a server order, stores the order id in SpCache and starts the billing
 * purchase. Each returned purchase is reported to the payment server and then consumed, and a
 * successful consume ends the screen with result 405. Analytics events and PayLogReportManmager
 * reports are sent at each step.
 */
package com.brivitor.global.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.basecomp.activity.BaseMVPActivity;
import com.android.basecomp.cache.idc.IdcCacheManager;
import com.android.basecomp.cache.user.UserCacheManager;
import com.android.basecomp.constant.AppConstant;
import com.android.basecomp.httpRx.RxHttpUtils;
import com.android.basecomp.httpRx.callback.ACallback;
import com.android.basecomp.navigationbar.DefaultNavigationBar;
import com.android.basecomp.util.DialogUtils;
import com.android.baselibrary.utils.DeviceUtils;
import com.android.baselibrary.utils.GsonUtil;
import com.android.baselibrary.utils.StatusBarUtil;
import com.android.baselibrary.utils.StringUtil;
import com.android.baselibrary.widget.MDialog.BindViewHolder;
import com.android.baselibrary.widget.MDialog.OnViewClickListener;
import com.android.baselibrary.widget.MDialog.RDialog;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.SkuDetails;
import com.google.gson.Gson;
import com.brivitor.aop.annotation.BuriedTrace;
import com.brivitor.aop.buired.BuiredLogUploadHelper;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.device.helper.DevicePostionHelper;
import com.brivitor.global.R;
import com.brivitor.global.adapter.PayMethodAdapter;
import com.brivitor.global.api.BrivitorApi;
import com.brivitor.global.bean.PayMethodBean;
import com.brivitor.global.pay.GooglePayManager;
import com.brivitor.global.pay.PayResponeListener;
import com.brivitor.mall.bean.ShopBean;
import com.brivitor.pay.bean.PayRequestInfo;
import com.brivitor.report.log.PayLogReportManmager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import brivitor.netlibrary.RLog;
import brivitor.netlibrary.cache.SpCache;
import brivitor.netlibrary.dialog.CommonDialog;
import com.android.baselibrary.utils.LoggUtils;
import brivitor.netlibrary.utils.UIUtils;
import brivitor.netlibrary.widget.SimpleToolbar;
import brivitor.netlibrary.widget.WrapLinearLayoutManager;

/**
 * 功能描述：google支付页面
 */
@Route(path = "/app/google_pay")
public class GooglePayActivity extends BaseMVPActivity implements PayResponeListener, View.OnClickListener {
    /**
     * SpCache key for the server order id from the latest order/buy call; paySuccessed reads it
     * back as cacheOrder.
     */
    public static final String ORDER_SERVICE_TAG = "order_service_tag";
    public static String mStayTime = "";
    /**
     * Filled from the "exper_shop" extra and supplies the goods name, price, ids and codes; its
     * goods code is the SKU compared with Play purchases.
     */
    @Autowired(name = "exper_shop")
    public ShopBean.ResultInfoBean.GoodsBean addToPayPackages;//购买或续费商品信息
    @Autowired(name = "couponCode")
    public String couponCode;

    /**
     * Filled from the "goodsOptionsTypeValueJson" extra, serialized back to JSON and sent only
     * with new-purchase order and callback requests.
     */
    @Autowired(name = "goodsOptionsTypeValueJson")
    public Map<String, String> mNeedPadProperty;
    /**
     * Sent to the server as "classifyValue" when the order is created.
     */
    @Autowired(name = "pad_grade")
    public String mPadGrade;
    /**
     * Read in initData for the data-center nickname row and the system-version row.
     */
    @Autowired(name = "payrequest")
    public PayRequestInfo mPayRequestInfo;

    private static final String TAG = "GooglePayActivity";
    //支付方式列表加载成功的消息
    private static final int IS_PAY_METHOD_DATA_SUCCESS = 80025;
    //支付方式数据适配器
    private PayMethodAdapter adapter;
    private ViewGroup mContentLayout;
    private DefaultNavigationBar mToolBar;
    private TextView tv_order_type, tv_plan, tv_shop_money, tv_total_amount, tv_pay, tv_coupon;
    private RecyclerView rv_method_pay;
    public SimpleToolbar simpleToolbar;
    //支付方式列表
    public List<PayMethodBean> payMethodList;
    //选择的支付方式
    public String choicePayMethod;
    /**
     * Parameters of the most recent order/buy request, rebuilt on each postGetOrder call.
     */
    public Map<String, String> requestParamsII;
    private RelativeLayout ll_order_coupon;
    private TextView mIdcTv;
    private TextView mPadSystemVersionTv;
    private ViewGroup mIdcLayout;
    private ViewGroup mSystemVersionLayout;
    private static final int GOOGLE_NOT_STEP_UP = -1;
    private int googleStepUp = GOOGLE_NOT_STEP_UP;

    /**
     * Error dialog; googlePayErrorDialog dismisses the previous one before replacing it, so this
     * field holds at most one.
     */
    private CommonDialog googlePayDialog;
    /**
     * Dialog for a pending purchase, closed by its own buttons and also in onPause and onDestroy.
     */
    private com.android.baselibrary.dialog.CommonDialog googlePayPengDialog;
    /**
     * Server order id returned by order/buy; null until an order has been created, and passed to
     * the cancel, error and goods-match reports.
     */
    private String mOrderId;
    /**
     * Main-thread handler that delivers the pay-method-loaded message to setAdapter. It also runs
     * the delayed steps after the pending dialog's chat button and after an order cancel.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            //成功获取支付方式列表,准备支付
            if (msg.what == IS_PAY_METHOD_DATA_SUCCESS) {
                setAdapter();
            }
        }
    };

    @Override
    protected boolean customLayout() {
        return true;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_google;
    }

    @Override
    public boolean isFull() {
        return false;
    }

    @BuriedTrace(action = "view", category = "page", label = "OrderConfirm", scrren = "OrderConfirm")
    @Override
    public void initView() {


        StatusBarUtil.setStatusBarColor(this, R.color.white);
        mContentLayout = (ViewGroup) findViewById(R.id.layout_content);

        mToolBar = new DefaultNavigationBar
                .Builder(this, R.layout.basecomp_back_with_title_navigation_bar, mContentLayout)
                .setText(R.id.tv_title, getResources().getString(R.string.order_confirm))
                .setOnClickListener(R.id.rl_back, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only when isFastClick returns false is the exit event logged and the
                        // screen finished, so rapid repeat taps do nothing.
                        if (!isFastClick()) {
                            userExitTimeBuired();
                            finish();
                        }
                    }
                })
                .create();
        tv_order_type = findViewById(R.id.tv_order_type);
        tv_plan = findViewById(R.id.tv_plan);
        tv_shop_money = findViewById(R.id.tv_shop_money);
        tv_total_amount = findViewById(R.id.tv_total_amount);
        rv_method_pay = findViewById(R.id.rv_method_pay);
        tv_pay = findViewById(R.id.tv_pay);
        tv_coupon = findViewById(R.id.tv_coupon);
        ll_order_coupon = findViewById(R.id.ll_order_coupon);
        // The coupon row starts hidden; onClick still handles it if it is shown.
        ll_order_coupon.setVisibility(View.GONE);
        rv_method_pay.setLayoutManager(new WrapLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rv_method_pay.setItemAnimator(new DefaultItemAnimator());
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv_method_pay.setLayoutManager(layoutManager);
        // Both views route to this activity's onClick, which switches on the view id.
        setClickListener(tv_pay, this);
        setClickListener(ll_order_coupon, this);
        mIdcTv = findViewById(R.id.tv_idc);
        mPadSystemVersionTv = findViewById(R.id.tv_system_version);
        mIdcLayout = findViewById(R.id.ll_idc);
        mSystemVersionLayout = findViewById(R.id.ll_system_version);
    }

    public void exit() {
        finish();
    }

    @Override
    public void initData() {
        // This progress dialog is closed by getPayMethodData's callbacks on success, error and
        // failure alike.
        DialogUtils.systemProcessBarDialog(this, false);
        getPayMethodData();
        initPayment();
        // buyOrRenew "0" selects the new-purchase title; any other value, null included, shows the
        // renewal title.
        if ("0".equals(AppConstant.buyOrRenew)) {
            tv_order_type.setText(getResources().getString(R.string.new_cloud_phone));
        } else {
            tv_order_type.setText(getResources().getString(R.string.renew_cloud_phone));
        }
        if (addToPayPackages != null) {
            tv_plan.setText(addToPayPackages.getGoodsName());
            // Prices are in cents: a goods price of 999 shows "US$9.99", and 1000 shows "US$10.0"
            // because the float is concatenated as is.
            tv_shop_money.setText("US$" + addToPayPackages.getGoodsPrice() / 100.0f);
            tv_total_amount.setText("US$" + addToPayPackages.getGoodsPrice() / 100.0f);

        }
        // The coupon text starts as "not used"; nothing on this screen changes it.
        tv_coupon.setText(getResources().getString(R.string.not_use));
        // The pay button stays disabled and grey until the pay-method list arrives with at least
        // one entry.
        tv_pay.setEnabled(false);
        tv_pay.setBackground(getResources().getDrawable(R.drawable.bg_in_gray_out_gray));

        // Each row is hidden when its value is empty. The system-version row is never set VISIBLE
        // here, so otherwise it keeps its layout visibility.
        if (StringUtil.isEmpty(mPayRequestInfo.getIdcNickName())) {
            mIdcLayout.setVisibility(View.GONE);
        } else {
            mIdcLayout.setVisibility(View.VISIBLE);
            mIdcTv.setText(mPayRequestInfo.getIdcNickName() + "");
        }
        if (StringUtil.isEmpty(mPayRequestInfo.getSystemVersionName())) {
            mSystemVersionLayout.setVisibility(View.GONE);
        } else {
            mPadSystemVersionTv.setText(mPayRequestInfo.getSystemVersionName());
        }
        // The billing client is started last, after the screen is filled in; its connection
        // outcome arrives in initPayResult.
        initGooglePay();

    }


    @Override
    public void loadDataforMvp() {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void initGooglePay() {
        // The listener is registered before initPay so the connection result can reach
        // initPayResult; onDestroy reverses these three calls.
        GooglePayManager.getInstance().addPayNotify(this);
        GooglePayManager.getInstance().setPaying(true);
        GooglePayManager.getInstance().initPay(this);
    }

    @Override
    public void preInitPay() {

    }

    public void initPayment() {

    }

    //获取支付方式列表
    public void getPayMethodData() {
        // No request-specific parameters are needed; baseParamII adds the common ones.
        Map<String, String> requestParams = new HashMap<>();
        RxHttpUtils.POST("pay/getPayMode.json?")
                .baseUrl(BrivitorApi.BaseOsfingerauth)
                .addParams(BrivitorApi.baseParamII(requestParams))
                .request(new ACallback<String>() {
                    @Override
                    public void onSuccess(JSONObject result) {
                        RLog.d("getShopsData onSuccess:" + result);
                        DialogUtils.dismiss();
                        JSONObject resultInfo = result.getJSONObject("resultInfo");
                        payMethodList = JSON.parseArray(resultInfo.getString("payModeList"), PayMethodBean.class);
                        // The first method is preselected and the pay button enabled. With an
                        // empty list the button stays disabled, but the handler message is still
                        // sent and builds an empty adapter.
                        if (payMethodList != null && payMethodList.size() > 0) {
                            payMethodList.get(0).setChoice(true);
                            choicePayMethod = payMethodList.get(0).getPayModeCode();
                            tv_pay.setEnabled(true);
                            tv_pay.setBackground(getResources().getDrawable(R.drawable.btn_selector));
                        }
                        if (handler != null)
                            handler.sendEmptyMessage(IS_PAY_METHOD_DATA_SUCCESS);
                    }

                    @Override
                    public void onError(JSONObject error) {
                        RLog.d("getShopsData onErrorCode:" + error);
                        // The server's resultMsg is shown as a toast after the progress dialog is
                        // closed.
                        String msg = error.getString("resultMsg");
                        DialogUtils.dismiss();
                        longToast(msg);
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                        RLog.d("getShopsData onErrorCode:" + msg);
                        longToast(msg);
                        DialogUtils.dismiss();
                    }
                });
    }

    //支付方式列表adapter设置
    public void setAdapter() {
        adapter = new PayMethodAdapter(this, payMethodList);
        rv_method_pay.setAdapter(adapter);
        adapter.setmItemClickListener(new PayMethodAdapter.OnItemClickListener() {
            @Override
            public void onItemClickLister(View view, int position) {
                // Tapping the selected row clears it, leaving nothing selected. Tapping any other
                // row selects only that row. Example: with rows A (selected) and B, tapping B
                // gives A off and B on, and tapping B again gives both off.
                for (int i = 0; i < payMethodList.size(); i++) {
                    if (position == i) {
                        if (payMethodList.get(position).isChoice()) {
                            payMethodList.get(i).setChoice(false);
                        } else {
                            payMethodList.get(i).setChoice(true);
                        }
                    } else {
                        payMethodList.get(i).setChoice(false);
                    }
                }
                // The pay button is enabled exactly when a method is selected; choicePayMethod
                // becomes "" when none is.
                if (payMethodList.get(position).isChoice()) {
                    choicePayMethod = payMethodList.get(position).getPayModeCode();
                    tv_pay.setEnabled(true);
                    tv_pay.setBackground(getResources().getDrawable(R.drawable.btn_selector));
                } else {
                    tv_pay.setEnabled(false);
                    tv_pay.setBackground(getResources().getDrawable(R.drawable.bg_in_gray_out_gray));
                    choicePayMethod = "";
                }
                // A full redraw so every row shows its cleared or set flag.
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Opens a progress dialog and asks GooglePayManager for unconsumed purchases; queryOwnShops
     * receives the answer and continues to getOrder or orderCancel.
     */
    public void checkParchase(String shopCode) {

        LoggUtils.i("pay_log","开始查询未消耗的商品");
        DialogUtils.systemProcessBarDialog(this, false);
        GooglePayManager.getInstance().queryPurchase();
    }

    private void getOrder() {
        // Play availability is checked again here. With a coupon, the discount goods id and code
        // are ordered together with the coupon; otherwise the regular goods id and code are
        // ordered with an empty coupon.
        if (GooglePayManager.getInstance().checkGooglePay()) {
            DialogUtils.systemProcessBarDialog(this, false);
            //获取商品code
            if (!TextUtils.isEmpty(couponCode)) {
                postGetOrder(addToPayPackages.getDiscountGoodsId(), addToPayPackages.getDiscountGoodsCode(), couponCode);
            } else {
                postGetOrder(addToPayPackages.getGoodsId(), addToPayPackages.getGoodsCode(), "");
            }
        } else {
            // The dialog text is the manager's status message, then ":" and its status code.
            googlePayErrorDialog(GooglePayManager.getInstance().getmPayStatusRespone().getMsg() + ":" + GooglePayManager.getInstance().getmPayStatusRespone().getCode());
        }
    }

    /**
     * Shows an error dialog with a single confirm button. If the activity is finishing, a toast
     * ending ":001" appears instead. If building the dialog throws, a toast ending ":002" appears.
     */
    public void googlePayErrorDialog(String msg) {
        if (isFinishing()) {
            longToast(getResources().getString(R.string.pay_fail) + ":001");
            return;
        }
        // Any earlier error dialog is closed first; a failure while closing it is ignored.
        if (googlePayDialog != null) {
            try {
                googlePayDialog.dismiss();
                googlePayDialog = null;
            } catch (Exception e) {
            }
        }
        try {
            googlePayDialog = new CommonDialog.Builder(this)
                    .setContentView(R.layout.dialog_default_single)
                    .setWidth((int) (UIUtils.getScreenWidth(GooglePayActivity.this) * 0.8f))
                    .setText(R.id.tv_content, msg)
                    .setOnClick(R.id.tv_confirm, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (googlePayDialog != null) {
                                googlePayDialog.dismiss();
                            }
                        }
                    })
                    .setCancelable(false)
                    .show();

        } catch (Exception e) {
            longToast(getResources().getString(R.string.pay_fail) + ":002");
        }

    }

    /**
     * Both buttons call callbackService again for the same purchase. The chat button sets isChat
     * and, 2000 ms later, opens ContactActivity; confirm clears isChat.
     */
    public void googlePayPendSuccessDialog(Purchase purchase, String cacheOrder) {
        if (googlePayPengDialog != null) {
            try {
                googlePayPengDialog.dismiss();
            } catch (Throwable e) {
            }
        }
        googlePayPengDialog = new com.android.baselibrary.dialog.CommonDialog.Builder(this)
                .setContentView(R.layout.dialog_google_pay_pend)
                .setWidth((int) (UIUtils.getScreenWidth(this) * 0.8f))
                .setOnClick(R.id.tv_chat, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (googlePayPengDialog != null) {
                            googlePayPengDialog.dismiss();
                        }
                        isChat = true;
                        callbackService(purchase, "inapp", cacheOrder);
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                startActivity(ContactActivity.getStartIntent(GooglePayActivity.this));
                            }
                        }, 2000);
                    }
                })
                .setOnClick(R.id.tv_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        isChat = false;
                        if (googlePayPengDialog != null) {
                            googlePayPengDialog.dismiss();
                        }
                        callbackService(purchase, "inapp", cacheOrder);
                    }
                })
                .setCancelable(false)
                .show();
    }

    /**
     * Set by the pending dialog's buttons and read by the consume callbacks to decide whether the
     * screen finishes.
     */
    boolean isChat;

    /**
     * True only when buyOrRenew is "0". It picks "buy" or "renew" in every analytics event and is
     * passed to each report.
     */
    public boolean isBuy() {

        if ("0".equals(AppConstant.buyOrRenew)) {
            return true;
        }
        return false;
    }

    //获取订单号
    private void postGetOrder(String goodsId, String goodsCode, String couponCode) {
        // The create-order report always uses the regular goods code, even when a coupon switched
        // the request to the discount goods.
        PayLogReportManmager.createOrder(isBuy(), addToPayPackages.getGoodsCode(), AppConstant.mPadCode);

        requestParamsII = new HashMap<>();
        requestParamsII.put("goodsId", goodsId);

        // The pay mode sent is fixed to GOOGLE_PAY whatever method is selected in the list.
        requestParamsII.put("payModeCode", "GOOGLE_PAY");
        requestParamsII.put("orderBizType", AppConstant.buyOrRenew);
        requestParamsII.put("couponCode", couponCode);
        requestParamsII.put("padCode", AppConstant.mPadCode);

        requestParamsII.put("classifyValue", mPadGrade);

        Gson gson = GsonUtil.gson();

        String goodsOptionsTypeValueJson = gson.toJson(mNeedPadProperty);

        // The options JSON is added only for a new purchase, and only when the serialized string
        // is not empty.
        if("0".equals(AppConstant.buyOrRenew)&&!brivitor.netlibrary.utils.StringUtil.isEmpty(goodsOptionsTypeValueJson)) {
            requestParamsII.put("goodsOptionsTypeValueJson", goodsOptionsTypeValueJson);
        }
        RxHttpUtils.POST("order/buy.json?")
                .baseUrl(BrivitorApi.BaseOsfingerauth)
                .addParams(BrivitorApi.baseParamII(requestParamsII))
                .request(new ACallback<String>() {
                    @Override
                    public void onSuccess(JSONObject result) {

                        DialogUtils.dismiss();
                        createOrderSuccessBuired();
                        // resultInfo holds the new order id as a plain string.
                        mOrderId = result.getString("resultInfo");
                        LoggerDebug.i(TAG, "创建的订单：" + mOrderId);

                        PayLogReportManmager.
                                createOrderFormService(true, isBuy(), addToPayPackages.getGoodsCode(), mOrderId, AppConstant.mPadCode, "");
                        // Stored so that paySuccessed can read it as cacheOrder and save it under
                        // each Play order id, tying purchases to this server order.
                        SpCache.getInstance(getApplicationContext()).put(ORDER_SERVICE_TAG, mOrderId);
                        try {
                            if (GooglePayManager.getInstance() != null) {
                                // Passes the SKU, goods type, user id and server order id to the
                                // manager. The SKU lookup result comes back in queryShopResult,
                                // and the purchase outcome in the listener methods below.
                                GooglePayManager.getInstance().queryShopBuy(GooglePayActivity.this, addToPayPackages.getGoodsCode(), addToPayPackages.getType(), UserCacheManager.getInstance().getUserId(), mOrderId);
                            } else {
                                initGooglePay();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            longToast(getResources().getString(R.string.pay_process_call_fail));
                        }


                    }

                    @Override
                    public void onError(JSONObject error) {
                        DialogUtils.dismiss();

                        String msg = error.getString("resultMsg");
                        // resultCode is read inside the try, so a missing or non-numeric code only
                        // skips the failure event; the toast and the report still run.
                        try {
                            int errorCode = error.getInteger("resultCode");
                            createOrderFailBuired(errorCode, msg);

                        } catch (Throwable e) {

                        }

                        longToast(msg);
                        PayLogReportManmager.
                                createOrderFormService(false, isBuy(), addToPayPackages.getGoodsCode(), mOrderId, AppConstant.mPadCode, error.getString("resultCode"));
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                        createOrderFailBuired(errorCode, msg);
                        DialogUtils.dismiss();
                        longToast(msg);
                        PayLogReportManmager.
                                createOrderFormService(false, isBuy(), addToPayPackages.getGoodsCode(), mOrderId, AppConstant.mPadCode, String.valueOf(errorCode));
                    }
                });
    }

    //回调服务器服务
    private void callbackService(Purchase purchase, String type, String cacheOrder) {

        // Reports code 6001 before the request. The success callback then reports 6000. The error
        // callback reports 6000 or 6002 depending on the server code, and onFail reports 6002.
        PayLogReportManmager.
                callbackServiceResult(isBuy(), purchase.getSkus().get(0),
                        cacheOrder,
                        purchase.getOrderId(),
                        AppConstant.mPadCode,
                        6001, "");

        DialogUtils.systemProcessBarDialog(this, false);
        LoggerDebug.i(TAG, "携带的用户ID：" + purchase.getAccountIdentifiers().getObfuscatedAccountId());
        LoggerDebug.i(TAG, "携带的用户订单ID：" + purchase.getAccountIdentifiers().getObfuscatedProfileId());

        LoggerDebug.i(TAG, "回调：" + purchase.getSkus());

        Map<String, String> requestParams = new HashMap<>();
        //商品SKU
        requestParams.put("subscriptionId", purchase.getSkus().get(0));
        requestParams.put("outOrderId", purchase.getOrderId());
        //包名
        requestParams.put("packageName", getPackageName());
        requestParams.put("orderId", purchase.getAccountIdentifiers().getObfuscatedProfileId());
        //订单类型：inapp
        requestParams.put("type", type);
        //凭证token
        requestParams.put("token", purchase.getPurchaseToken());

        Gson gson = GsonUtil.gson();

        String goodsOptionsTypeValueJson = gson.toJson(mNeedPadProperty);

        if("0".equals(AppConstant.buyOrRenew)&&!brivitor.netlibrary.utils.StringUtil.isEmpty(goodsOptionsTypeValueJson)) {
            requestParams.put("goodsOptionsTypeValueJson", goodsOptionsTypeValueJson);
        }

        RxHttpUtils.POST("osfingerpay/pay/syntony.json?")
                .baseUrl(BrivitorApi.BaseOsfingerPay)
                .addParams(BrivitorApi.baseParamII(requestParams))
                .connectTimeOut(12)
                .request(new ACallback<String>() {
                    @Override
                    public void onSuccess(JSONObject result) {

                        longToast(getResources().getString(R.string.payment_success));
                        // Saves the current pad code. If the response names a padCode, that pad is
                        // recorded as the last one shown.
                        SpCache.getInstance(GooglePayActivity.this).put("pPadCode", AppConstant.mPadCode);
                        if (result.containsKey("padCode")) {
                            DevicePostionHelper.saveLastShowPad(getApplicationContext(), result.getString("padCode"));
                        }
                        if (GooglePayManager.getInstance() != null)
                            GooglePayManager.getInstance().consumeAsync(isBuy(), purchase, cacheOrder, "");
                        DialogUtils.dismiss();
                        PayLogReportManmager.
                                callbackServiceResult(isBuy(), purchase.getSkus().get(0),
                                        cacheOrder,
                                        purchase.getOrderId(),
                                        AppConstant.mPadCode,
                                        6000, "");
                    }

                    @Override
                    public void onError(JSONObject error) {
                        RLog.d("getShopsData onErrorCode:" + error);
                        int errorCode = error.getInteger("resultCode");
                        RLog.d(TAG, "Purchase successful.");
                        // Server codes 3001, 3002 and 3004 are treated like acceptance: they
                        // report 6000 with the code and consume the purchase.
                        switch (errorCode) {
                            case 3001:
                            case 3002:
                            case 3004:
                                PayLogReportManmager.
                                        callbackServiceResult(isBuy(), purchase.getSkus().get(0),
                                                cacheOrder,
                                                purchase.getOrderId(),
                                                AppConstant.mPadCode,
                                                6000,
                                                String.valueOf(errorCode));
                                if (GooglePayManager.getInstance() != null)
                                    GooglePayManager.getInstance().consumeAsync(isBuy(), purchase, cacheOrder, "");
                                break;
                            // Code 3003 shows an error dialog and reports 6002. The purchase is
                            // left unconsumed, as it is in the default branch, which only shows a
                            // toast.
                            case 3003:
                                String msg = error.getString("resultMsg");
                                googlePayErrorDialog(msg);
                                LoggUtils.i("pay_log","保存的订单联系：");
                                PayLogReportManmager.
                                        callbackServiceResult(isBuy(), purchase.getSkus().get(0),
                                                cacheOrder,
                                                purchase.getOrderId(),
                                                AppConstant.mPadCode,
                                                6002,
                                                String.valueOf(errorCode));
                                break;
                            default:
                                longToast(error.getString("resultMsg"));
                                LoggUtils.i("pay_log","保存的订单联系："+purchase.getOrderId() + "     "+ cacheOrder);
                                PayLogReportManmager.
                                        callbackServiceResult(isBuy(), purchase.getSkus().get(0),
                                                cacheOrder,
                                                purchase.getOrderId(),
                                                AppConstant.mPadCode,
                                                6002,
                                                String.valueOf(errorCode));
                                break;
                        }
                        // The progress dialog opened at the start of callbackService is closed
                        // after every branch.
                        DialogUtils.dismiss();
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                        longToast(msg);
                        DialogUtils.dismiss();

                        PayLogReportManmager.
                                callbackServiceResult(isBuy(), purchase.getSkus().get(0),
                                        cacheOrder,
                                        purchase.getOrderId(),
                                        AppConstant.mPadCode,
                                        6002,
                                        String.valueOf(errorCode));
                    }
                });
    }

    /**
     * Nothing is shown once the activity is finishing. Cancel only closes the dialog, and confirm
     * opens the plan web page in a browser.
     */
    private void showPayFailDialog() {
        if (isFinishing()) return;
        new RDialog.Builder(getSupportFragmentManager()).setLayoutRes(R.layout.dialog_pay_faild)
                .setScreenWidthAspect(this, 0.8f)
                .addOnClickListener(R.id.tv_cancel, R.id.tv_confirm)
                .setDialogAnimationRes(R.style.animate_dialog_default)
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder holder, View v, RDialog fragment) {
                        switch (v.getId()) {
                            case R.id.tv_cancel:
                                fragment.dismiss();
                                break;
                            case R.id.tv_confirm:
                                Intent intent = new Intent();
                                intent.setAction("android.intent.action.VIEW");
                                String serverNode  ;

                                // serverNode is "us" when IdcCacheManager reports isLosIdc,
                                // otherwise "tw".
                                if(IdcCacheManager.getInstance().isLosIdc()) {
                                    serverNode = "us";
                                }else{
                                    serverNode = "tw";
                                }

                                // buyOrRenew "1" builds the renewal URL with orderBizType 1 and
                                // the pad code. Any other value gives orderBizType 0 with no pad
                                // code. Both carry the session id, user id, server node and client
                                // version.
                                Uri content_url = Uri.parse("1".equals(AppConstant.buyOrRenew) ?
                                        "https://www.phone-host.example/plan.htm?from=android&session="
                                                + UserCacheManager.getInstance().getSessionId() + "&uid="
                                                + UserCacheManager.getInstance().getUserId() + "&orderBizType="
                                                + "1" + "&padCode=" + AppConstant.mPadCode
                                                +"&serverNode="+serverNode
                                                + "&clientVersion=" + DeviceUtils.OSVersionCode() :
                                        "https://www.phone-host.example/plan.htm?from=android" +
                                                "&session=" + UserCacheManager.getInstance().getSessionId() +
                                                "&uid=" + UserCacheManager.getInstance().getUserId() +
                                                "&orderBizType=" + "0" + "&serverNode="+serverNode
                                                + "&clientVersion=" + DeviceUtils.OSVersionCode());

                                intent.setData(content_url);

                                try {
                                    startActivity(intent);
                                } catch (Exception e) {
                                    // If no app can open the URL, a toast is shown instead.
                                    longToast(getResources().getString(R.string.no_web));
                                }
                                break;
                        }

                    }
                }).create().show();
    }

    /**
     * Each order analytics helper sends category "order", action "buy" or "renew" from isBuy, its
     * own label and the screen name. It adds pay_method and stay_time from getRemaidTime, and the
     * failure helpers also add errcode and msg.
     */
    public void createOrderFailBuired(int code, String msg) {
        Map<String, String> param = new HashMap<>();
        param.put("pay_method", "googleplay");
        param.put("stay_time", String.valueOf(getRemaidTime()));

        param.put("errcode", String.valueOf(code));
        param.put("msg", msg);
        BuiredLogUploadHelper.logEvent("order", isBuy() ? "buy" : "renew", "submit_failed", "OrderConfirm", param);
    }

    public void createOrderSuccessBuired() {
        Map<String, String> param = new HashMap<>();
        param.put("pay_method", "googleplay");
        param.put("stay_time", String.valueOf(getRemaidTime()));

        BuiredLogUploadHelper.logEvent("order", isBuy() ? "buy" : "renew", "submit_success", "OrderConfirm", param);
    }

    public void paySuccessBuired() {
        Map<String, String> param = new HashMap<>();
        param.put("pay_method", "googleplay");
        param.put("stay_time", String.valueOf(getRemaidTime()));
        BuiredLogUploadHelper.logEvent("order", isBuy() ? "buy" : "renew", "pay_success", "OrderConfirm", param);
    }

    public void payFailBuired(int code, String msg) {
        Map<String, String> param = new HashMap<>();
        param.put("pay_method", "googleplay");
        param.put("stay_time", String.valueOf(getRemaidTime()));

        param.put("errcode", String.valueOf(code));
        param.put("msg", msg);
        BuiredLogUploadHelper.logEvent("order", isBuy() ? "buy" : "renew", "pay_failed", "OrderConfirm", param);
    }

    public void payCancelBuired() {
        Map<String, String> param = new HashMap<>();
        param.put("pay_method", "googleplay");
        param.put("stay_time", String.valueOf(getRemaidTime()));

        BuiredLogUploadHelper.logEvent("order", isBuy() ? "buy" : "renew", "pay_cancel", "OrderConfirm", param);
    }

    public void payLibLoadSuccess() {
        Map<String, String> param = new HashMap<>();
        param.put("pay_method", "googleplay");
        param.put("stay_time", String.valueOf(getRemaidTime()));

        BuiredLogUploadHelper.logEvent("order", isBuy() ? "buy" : "renew", "pay_load_success", "OrderConfirm", param);
    }

    public void payLibLoadFail() {
        Map<String, String> param = new HashMap<>();
        param.put("pay_method", "googleplay");
        param.put("stay_time", String.valueOf(getRemaidTime()));

        BuiredLogUploadHelper.logEvent("order", isBuy() ? "buy" : "renew", "pay_load_failed", "OrderConfirm", param);
    }

    /**
     * Handles the billing connection result. OK logs the load-success event and reports it when
     * goods are present. Any other code logs load failure, reports, and shows the manager's status
     * in an error dialog.
     */
    @Override
    public void initPayResult(int code, String msg) {
        if (code == BillingClient.BillingResponseCode.OK) {
            payLibLoadSuccess();
            if (addToPayPackages != null) {
                PayLogReportManmager.reportInitPayResult(true, isBuy(), addToPayPackages.getGoodsCode(), "");
            }
        } else {
            payLibLoadFail();
            if (addToPayPackages != null) {
                String msgG = GooglePayManager.getInstance().getmPayStatusRespone().getMsg() + ":" + GooglePayManager.getInstance().getmPayStatusRespone().getCode();

                PayLogReportManmager.reportInitPayResult(true, isBuy(), addToPayPackages.getGoodsCode(), String.valueOf(GooglePayManager.getInstance().getmPayStatusRespone().getCode()));

                googlePayErrorDialog(msgG);
            } else {
                // Without goods, the dialog shows the status message alone, without the ":code"
                // suffix.
                googlePayErrorDialog(GooglePayManager.getInstance().getmPayStatusRespone().getMsg());
            }
        }

    }

    @Override
    public void payServiceDisconnect() {
        // A disconnect is logged as a pay failure with code 100 before the status dialog is shown.
        payFailBuired(100, "pay disconnect");
        googlePayErrorDialog(GooglePayManager.getInstance().getmPayStatusRespone().getMsg() + ":" + GooglePayManager.getInstance().getmPayStatusRespone().getCode());
    }

    @Override
    public void payFail(int code, String msg) {
        // The dialog shows the generic call-failure text followed by ":" and the code.
        googlePayErrorDialog(getResources().getString(R.string.pay_process_call_fail) + ":" + code);
        payFailBuired(code, msg);
    }

    @Override
    public void paySuccessed(List<Purchase> purchases) {
        // The pay-success event is logged before the null check, so a null list logs success and
        // then shows the fail dialog.
        paySuccessBuired();
        if (purchases == null) {
            showPayFailDialog();
            return;
        }
        // cacheOrder is "" when no order id was stored.
        String cacheOrder = (String) SpCache.getInstance(getApplicationContext()).get(ORDER_SERVICE_TAG, "");
        for (int i = 0; i < purchases.size(); i++) {
            Purchase purchase = purchases.get(i);
            String onlyOrderId = addToPayPackages.getGoodsCode();
            // A purchase belongs to the current goods when its first SKU equals the goods code.
            if (purchase.getSkus().get(0).equals(onlyOrderId)) {
                PayLogReportManmager.payResult(5000, isBuy(), purchase.getSkus().get(0), cacheOrder, purchase.getOrderId(), AppConstant.mPadCode, "");

                LoggUtils.i("GooglePayActivity", purchase.getOrderId() + "  ****  " + purchase.getPurchaseState() + "   ****   " + Purchase.PurchaseState.UNSPECIFIED_STATE);
                // PURCHASED and UNSPECIFIED_STATE are handled alike. The Play order id is mapped
                // to the server order id before the server callback, so a later run can find it in
                // the else branch.
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED || purchase.getPurchaseState() == Purchase.PurchaseState.UNSPECIFIED_STATE) {
                    LoggUtils.i("pay_log","保存的订单联系");

                    SpCache.getInstance(getApplicationContext()).put(purchase.getOrderId(), cacheOrder);
                    callbackService(purchase, "inapp", cacheOrder);
                } else if (purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {
                    LoggUtils.i("pay_log","保存的订单联系");

                    // Pending purchases are reported at once and mapped. The pending dialog then
                    // lets the user report again, optionally going on to chat.
                    callbackService(purchase, "inapp", cacheOrder);
                    SpCache.getInstance(getApplicationContext()).put(purchase.getOrderId(), cacheOrder);

                    googlePayPendSuccessDialog(purchase, cacheOrder);
                }else{
                    // Any other state is still reported to the server, then the fail dialog is
                    // shown.
                    callbackService(purchase, "inapp", cacheOrder);
                    showPayFailDialog();
                }
            } else {
                // Purchases for other goods use the server order id saved under their Play order
                // id, or "" when none was saved.
                String orderIdCatch = (String) SpCache.getInstance(getApplicationContext()).get(purchase.getOrderId(), "");

                PayLogReportManmager.payResult(5000, isBuy(), purchase.getSkus().get(0), orderIdCatch, purchase.getOrderId(), AppConstant.mPadCode, purchase.getDeveloperPayload());

                callbackService(purchase, "inapp", orderIdCatch);
            }
        }

    }

    @Override
    public void cancelPay() {

        // Shows a toast, logs the cancel event and reports code 5001 with the current server order
        // id.
        longToast(getResources().getString(R.string.payment_canceled_by_user));
        payCancelBuired();
        PayLogReportManmager.payResult(5001, isBuy(), addToPayPackages.getGoodsCode(), mOrderId, "", AppConstant.mPadCode, "");
    }

    @Override
    public void shopAleadOwn(String shopCode) {

        // Nothing happens when Play billing checks out; only a failed check shows the status
        // dialog.
        if (GooglePayManager.getInstance() == null) {
            return;
        }
        if (!GooglePayManager.getInstance().checkGooglePay()) {
            googlePayErrorDialog(GooglePayManager.getInstance().getmPayStatusRespone().getMsg() + ":" + GooglePayManager.getInstance().getmPayStatusRespone().getCode());

        }

    }

    @Override
    public void payError(int code, String msg) {
        // Logs the failure, shows msg with ":" and the code, and reports code 5002 with the
        // message and code in the detail.
        payFailBuired(code, msg);
        googlePayErrorDialog(msg + ":" + code);
        PayLogReportManmager.payResult(5002, isBuy(), addToPayPackages.getGoodsCode(), mOrderId, "", AppConstant.mPadCode, msg + " " + code);
    }

    @Override
    public void queryOwnShops(List<Purchase> purchases) {

        LoggUtils.i("pay_log","特么的，还没有回调成功");
        LoggUtils.i("pay_log","查询到未消耗商品:" + Thread.currentThread().getName());
        // Runs after checkParchase's query. A null list means nothing to clear, so the order is
        // created directly.
        if (GooglePayManager.getInstance() == null) {
            return;
        }

        if(purchases==null){
            LoggUtils.i("pay_log","还没有查询到未消耗商品，直接吊起支付:");
            getOrder();
            return;
        }

        for (Purchase purchase : purchases) {


            // Only a PENDING purchase of the current SKU blocks the order. Purchased ones of that
            // SKU, and purchases of other SKUs, let getOrder proceed. Example: a pending purchase
            // of the current goods leads to orderCancel, and on success getOrder runs 2000 ms
            // later.
            if (purchase.getSkus().get(0).equals(addToPayPackages.getGoodsCode())
                    && purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {
                LoggUtils.i("pay_log","查询到未消耗商品, 需要先回调服务进行订单取消");
                orderCancel(purchase);
                return;
            }
        }

        LoggUtils.i("pay_log","这笔订单商品不存在未消耗商品 中 则直接吊起支付:");
        getOrder();
    }

    @Override
    public void queryOwnShopsHistory(List<PurchaseHistoryRecord> myPurchases) {

    }

    /**
     * Asks the server to refund a Play purchase, using its order id, package name, token and first
     * SKU.
     */
    public void orderCancel(Purchase purchase) {
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("outOrderId", purchase.getOrderId());
        //包名
        requestParams.put("packageName", getPackageName());

        //凭证token
        requestParams.put("token", purchase.getPurchaseToken());

        requestParams.put("subscriptionId", purchase.getSkus().get(0));

        Map<String, String> requestParamsII = BrivitorApi.baseParamII(requestParams);

        RxHttpUtils.POST("pay/refundOrder.json")
                .baseUrl(BrivitorApi.BaseOsfingerauth)
                .addParams(requestParamsII)
                .connectTimeOut(12)
                .request(new ACallback<String>() {
                    @Override
                    public void onSuccess(JSONObject result) {
                        LoggUtils.i("pay_log","回调服务取消订单成功，需要再次进行消耗");
                        DialogUtils.dismiss();

                        // The order is created only after a 2000 ms delay following a successful
                        // cancel.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                LoggUtils.i("pay_log","消耗完毕，需要进行吊起支付");
                                getOrder();
                            }
                        },2000);

                    }

                    @Override
                    public void onError(JSONObject error) {
                        // On error or failure the flow stops with the progress dialog closed; the
                        // user has to tap pay again.
                        LoggUtils.i("pay_log","回调服务取消订单失败："+ error);
                        DialogUtils.dismiss();
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                        LoggUtils.i("pay_log","回调服务取消订单失败:"+errorCode+"  "+msg);
                        DialogUtils.dismiss();
                    }
                });
    }

    @Override
    public void onError(int errorCode, String msg) {

    }

    @Override
    public void onRequestFail(int errorCode, String msg) {

    }

    @Override
    public void consumeAsyncSuccess(Purchase purchase, String cacheOrder, String tr) {

        // Reports code 7000. Unless the chat path was chosen, the screen finishes with result 405.
        PayLogReportManmager.consumeResult(isBuy(), purchase.getSkus().get(0), cacheOrder, purchase.getOrderId(), AppConstant.mPadCode, 7000, "");

        if (!isChat) {
            setResult(405);
            finish();
        }
    }

    @Override
    public void consumeAsyncFail(Purchase purchase, String cacheOrder, int code, String tip) {

        // Reports code 7002 with the billing code. The screen finishes with result 405 only on the
        // chat path, and isChat is reset either way.
        PayLogReportManmager.consumeResult(isBuy(), purchase.getSkus().get(0), cacheOrder, purchase.getOrderId(), AppConstant.mPadCode, 7002, String.valueOf(code));

        if (isChat) {
            setResult(405);
            finish();
        }
        isChat = false;
    }

    @Override
    public void queryShopResult(int code, SkuDetails skuDetails) {

        // Reports code 3000 with the SKU when the lookup is OK and returns details, 3001 when it
        // is OK with no details, and 3002 for any other code.
        if (code == BillingClient.BillingResponseCode.OK && skuDetails != null) {
            PayLogReportManmager.matchGoodsResult(isBuy(), skuDetails.getSku(), mOrderId, "", AppConstant.mPadCode, 3000, "");


        } else if (code == BillingClient.BillingResponseCode.OK && skuDetails == null) {
            PayLogReportManmager.matchGoodsResult(isBuy(), "", mOrderId, "", AppConstant.mPadCode, 3001, String.valueOf(code));

        } else {
            PayLogReportManmager.matchGoodsResult(isBuy(), "", mOrderId, "", AppConstant.mPadCode, 3002, String.valueOf(code));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Reverses initGooglePay, closes any pending dialog, then tears down the billing
        // connection.
        GooglePayManager.getInstance().removePayNotify(this);
        GooglePayManager.getInstance().setPaying(false);
        if (googlePayPengDialog != null) {
            try {
                googlePayPengDialog.dismiss();
            } catch (Throwable e) {
            }
        }
        if (GooglePayManager.getInstance() != null) {
            GooglePayManager.getInstance().destoryPay();
        }
    }

    public void userExitTimeBuired() {
        // Unlike the other events, the stay time is passed directly instead of in a parameter map.
        BuiredLogUploadHelper.logEvent("order", "0".equals(AppConstant.buyOrRenew) ? "buy" : "renew", "click_close", "OrderConfirm", getRemaidTime());
    }

    @Override
    protected void onPause() {
        // The pending dialog is closed whenever the screen pauses; a failure while closing it is
        // ignored.
        if (googlePayPengDialog != null) {
            try {
                googlePayPengDialog.dismiss();
            } catch (Throwable e) {
            }
        }
        super.onPause();
    }

    public void payClickBuire() {
        Map<String, String> param = new HashMap<>();
        param.put("pay_method", "googleplay");
        param.put("stay_time", String.valueOf(getRemaidTime()));
        BuiredLogUploadHelper.logEvent("order", isBuy() ? "buy" : "renew", "pay_click", "OrderConfirm", param);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //点击支付
            case R.id.tv_pay:
                // A pay tap logs pay_click first. With goods present and Play billing available,
                // it starts the unconsumed-purchase check; otherwise it shows the status dialog.
                if (!isFastClick()) {
                    payClickBuire();
                    //点击支付选中的商品
                    if (addToPayPackages != null) {
                        //googlePay支付
                        if (GooglePayManager.getInstance().checkGooglePay()) {
                            checkParchase(addToPayPackages.getGoodsCode());
                        } else {
                            String msg = GooglePayManager.getInstance().getmPayStatusRespone().getMsg();
                            // An empty status message is replaced by the googel_error string
                            // before ":" and the code are appended.
                            msg = brivitor.netlibrary.utils.StringUtil.isEmpty(msg) ? getResources().getString(R.string.googel_error) : msg;
                            googlePayErrorDialog(msg + ":" + GooglePayManager.getInstance().getmPayStatusRespone().getCode());

                        }
                    }
                }
                break;
            case R.id.ll_order_coupon:
                if (!isFastClick()) {

                    // Opens CouponActivity when the coupon row is tapped, again ignoring rapid
                    // repeat taps.
                    Class clazz = null;
                    try {
                        clazz = (Class<?>)CouponActivity.class;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if(clazz!=null){
                        Intent intent =  new Intent(this,clazz);
                        startActivity(intent);
                    }


                }

                break;
        }

    }
}
