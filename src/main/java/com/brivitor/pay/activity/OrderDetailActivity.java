/*
 * Shows the details of one payment order, keeps them current by polling the server, and lets the
 * user pay again, copy the order id or leave the page. The order is known either from the
 * inherited mPayRequestInfo or from the query string of a browser return intent. Each detail
 * response goes through getOrderDetailSuccessed, which compares the status with mOrderStatus and
 * rebuilds the list, the buttons and the polling timer only when the status has changed. Paying
 * first asks the pre-order presenter for a pay id, then launchPay hands mPayRequestInfo to
 * PayManager. Results arrive through the OnPayListener callbacks, which report to the server
 * through payPresenterImp and get the answer in callbackServiceSuccess or callbackServiceFail.
 * Leaving the page goes through onIsJustQuestion, which either finishes or opens the questionnaire
 * first.
 */
package com.brivitor.pay.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.android.basecomp.constant.AppConstant;
import com.android.basecomp.helper.SystemCopyTextHeper;
import com.android.basecomp.helper.TimerCircleHelper;
import com.android.basecomp.mvp.InjectPresenter;
import com.android.basecomp.navigationbar.DefaultNavigationBar;
import com.android.baselibrary.state.MultipleStateLayout;
import com.android.baselibrary.utils.ActivityStackManager;
import com.android.baselibrary.utils.StatusBarUtil;
import com.android.billingclient.api.Purchase;
import com.brivitor.aop.annotation.BuriedTrace;
import com.brivitor.aop.annotation.MainThreadRun;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.basepay.R;
import com.brivitor.basepay.activity.ParentPayActivity;
import com.brivitor.basepay.adapter.OrderDetailAdapter;
import com.brivitor.basepay.bean.OrderDetailBean;
import com.brivitor.basepay.bean.OrderDetailTypeBean;
import com.brivitor.basepay.bean.PayRequestInfo;
import com.brivitor.basepay.bean.PayResult;
import com.brivitor.basepay.bean.PreOrderIdBean;
import com.brivitor.basepay.bean.PreOrderParams;
import com.brivitor.basepay.helper.OrderDetailDataCreateHelper;
import com.brivitor.basepay.helper.PriceHelper;
import com.brivitor.basepay.interfact.OnPayListener;
import com.brivitor.basepay.presenter.imp.OrderDetailPresenterImp;
import com.brivitor.basepay.presenter.imp.PayPresenterImp;
import com.brivitor.basepay.presenter.imp.PreOrderPresenterImp;
import com.brivitor.basepay.view.OrderDetailView;
import com.brivitor.basepay.view.OrderPreView;
import com.brivitor.basepay.view.PayView;
import com.brivitor.deviceapi.helper.DevicePostionHelper;
import com.brivitor.googlepay.manager.GooglePayManager;
import com.brivitor.pay.manager.PayManager;
import com.brivitor.report.log.PayLogReportManmager;
import com.brivitor.webview.helper.WebJumpManager;
import com.brivitor.webviewapi.bean.WebRequestBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * 订单详情
 */
@Route(path = "/pay_layer/order_detail")
public class OrderDetailActivity extends ParentPayActivity implements OrderPreView, OrderDetailView, OnPayListener, TimerCircleHelper.OnTimerCircleTimerListener, View.OnClickListener, PayView {
    /**
     * Decides how leaving the page works: true finishes at once, false opens the unpay
     * questionnaire instead. Each detail response sets it: an order with status "0" takes the
     * server's flag, and any other status sets true.
     */
    private boolean existsOrderCancelReasonLog;

    /**
     * Marked for ARouter's Autowired injection under the extra key isPaySource.
     */
    @Autowired(name = "isPaySource")
    public boolean isPaySource;

    /**
     * Asked for the order by id, from getOrderDetail and from getIntentDataByBrower.
     */
    @InjectPresenter
    public OrderDetailPresenterImp orderDetailPresenterImp;
    /**
     * Used by callbackService to send a Google Play purchase or a PayPal transaction to the
     * server.
     */
    @InjectPresenter
    public PayPresenterImp payPresenterImp;
    /**
     * Used by createPayId to request a pre-order (pay id) before each payment launch.
     */
    @InjectPresenter
    public PreOrderPresenterImp preOrderPresenterImp;
    /**
     * Progress area shown only for status "0", under the rules in setOrderStatusUI.
     */
    private View mProcessBarLayout;
    private ViewGroup mPayLayout;
    private ImageView mPayGif;
    private ViewGroup mOrderNoLayout;
    private TextView mOrderNoTv;
    private TextView mPayQuestionTv;
    private TextView mPadListBackTv;

    /**
     * Set to true by every polling tick in onlonTick.
     */
    private boolean isAutoREquest;
    private TextView tvTeraBoxButton;
    private TextView tvTeraBoxKey;
    private LinearLayout llTeraBoxCopy;
    private ImageView ivTeraBoxCopy;

    /**
     * Last Google Play result and its Purchase, stored by callbackService and read by
     * callbackServiceSuccess and callbackServiceFail; volatile makes a write on one thread visible
     * to a read on another.
     */
    private volatile PayResult mCurrentPayResult;
    private volatile Purchase mCurrentPurchase;

    public void setExistsOrderCancelReasonLog(boolean existsOrderCancelReasonLog) {
        this.existsOrderCancelReasonLog = existsOrderCancelReasonLog;
    }

    public boolean isExistsOrderCancelReasonLog() {
        return existsOrderCancelReasonLog;
    }

    private DefaultNavigationBar mToolBar;
    private ViewGroup mContentLayout;
    private RecyclerView mRv;
    private OrderDetailAdapter orderDetailAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * Handed to the adapter once in init; later refreshes go through the adapter's deleteAllData
     * and addData, and getOrderDetailSuccessed builds its own local list of the same name.
     */
    private List<OrderDetailTypeBean> orderDetailTypeBeans = new ArrayList<>();
    /**
     * Screen label passed to the tracking calls for cancel, success, failure and library load,
     * except the success tracked in getOrderDetailSuccessed, which passes the literal
     * "OrderDetail".
     */
    private String mPayScreen = "OrderDetail";

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected boolean customLayout() {
        return true;
    }

    /**
     * Binds every view, builds the toolbar, creates the polling timer and wires the state layout
     * and click listeners. loadDataforMvp, getIntentDataByBrower and the detail callbacks use
     * multipleStateLayout without a null check, so this has to run before them.
     */
    @Override
    public void initView() {
        super.initView();
        StatusBarUtil.setStatusBarColor(this, R.color.white);
        mContentLayout = findViewById(R.id.layout_contents);
        // The toolbar is inflated into mContentLayout, and its back button runs the same leave
        // logic as the hardware back key, plus the stack check below.
        mToolBar = new DefaultNavigationBar.Builder(this, R.layout.basecomp_back_with_title_navigation_bar, mContentLayout)
                .setText(R.id.tv_title, getResources().getString(R.string.basecomp_order_detail_title))
                .setOnClickListener(R.id.rl_back, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // isFastClick debounces repeated taps, so a double tap cannot finish or
                        // route twice.
                        if (!isFastClick()) {
                            // With more than two activities on the stack the page leaves through
                            // onIsJustQuestion. With two or fewer, for example when only this page
                            // and one other are open, it routes to the splash screen instead.
                            if (ActivityStackManager.getInstance().getAllActivities().size() > 2) {
                                PayRequestInfo payRequestInfo = mPayRequestInfo;
                                // For payPath 1 the result is never set, whatever the payment
                                // state: onIsJustQuestion(false) only finishes or opens the
                                // questionnaire.
                                if (payRequestInfo != null
                                        && 1 == payRequestInfo.getPayPath()) {
                                    onIsJustQuestion(false);
                                    return;
                                }
                                LoggerDebug.i("pay_log", "返回键 支付结果：" + isPaySuccess() + " "+isPaySuccessByService());
                                // Counts as paid if the browser returned "success" or the last
                                // server status is "1", "3" or "4"; then a finishing page also
                                // sets result 1000001.
                                if (isPaySuccess() || isPaySuccessByService()) {
                                    onIsJustQuestion(true);
                                } else {
                                    onIsJustQuestion(false);
                                }
                            } else {
                                // The other activities are finished only in onArrival, once the
                                // splash route has arrived, keeping SplashActivity alone on the
                                // stack.
                                ARouter.getInstance().build("/app/splash").navigation(OrderDetailActivity.this, new NavCallback() {
                                    @Override
                                    public void onArrival(Postcard postcard) {
                                        ActivityStackManager.getInstance().finishAllActivitiesUnName("SplashActivity");
                                    }
                                });
                            }
                        }
                    }
                })
                .create();
        mRv = findViewById(R.id.detail_rv);
        mProcessBarLayout = findViewById(R.id.order_status_layout);
        mPayLayout = findViewById(R.id.pay_layout);
        mOrderNoLayout = findViewById(R.id.order_num_layout);
        mOrderNoTv = findViewById(R.id.tv_order_no);
        mPayQuestionTv = findViewById(R.id.tv_pay_question);
        mPadListBackTv = findViewById(R.id.back_pad_list);
        faqTipTv = findViewById(R.id.faq_tip_tv);
        clTeraBox = findViewById(R.id.cl_tera_box);
        tvTeraBoxTitle = findViewById(R.id.tv_tera_box_title);
        tvTeraBoxKey = findViewById(R.id.tv_tera_box_key);
        llTeraBoxCopy = findViewById(R.id.ll_tera_box_copy);
        ivTeraBoxCopy = findViewById(R.id.iv_tera_box_copy);
        tvTeraBoxButton = findViewById(R.id.tv_tera_box_button);

        orderCnacelTv = findViewById(R.id.cancel_order_tv);
        // 每3秒轮询一次订单详情，最长一天
        timerCircleHelper = new TimerCircleHelper(86400000L, 3000L, true);
        timerCircleHelper.setTimerListenerInterfaces(this);
        // init needs mRv, so it must come after the detail_rv lookup above.
        init();
        multipleStateLayout = findViewById(R.id.layout_status);
        mMultiStatusBuilder = new MultipleStateLayout.Builder(this);
        // The refresh tap on the error or empty state fetches again through getOrderDetail, which
        // does nothing while mPayRequestInfo is null.
        mMultiStatusBuilder.setImage(R.id.empty_image, R.drawable.order_history_empty)
                .setClick(R.id.layout_refresh, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isFastClick()) {
                            getOrderDetail();
                        }
                    }
                })
                .setText(R.id.tv_empty, getResources().getString(R.string.data_error));
        multipleStateLayout.setBuilder(mMultiStatusBuilder);
        // mPayRequestInfo is inherited; when the page opens from a browser return it is null here
        // and the order number text stays unset.
        if (null != mPayRequestInfo) {
            String orderId = mPayRequestInfo.getOrderId();
            mOrderNoTv.setText(orderId);
        }
        setClickListener(mPayQuestionTv, this);
        setClickListener(mPayLayout, this);
        setClickListener(mOrderNoLayout, this);
        setClickListener(mPadListBackTv, this);
        setClickListener(orderCnacelTv, this);
        // Hidden until the first status reaches setOrderStatusUI, which shows it for every status
        // except "3".
        mPayQuestionTv.setVisibility(View.GONE);
    }

    /**
     * Reuses one PreOrderParams instance across calls and overwrites its fields from
     * mPayRequestInfo each time. The presenter's success answer goes to onPreOrderIdSuccessed,
     * which launches the payment. Without mPayRequestInfo it only logs and no payment starts.
     * isProgress is passed on unchanged through setProcess.
     */
    private void createPayId(boolean isProgress) {
        if (preOrderParams == null) {
            preOrderParams = new PreOrderParams();
        }
        if (mPayRequestInfo != null) {
            preOrderParams.setOrderId(mPayRequestInfo.getOrderId());
            preOrderParams.setPayChannel(mPayRequestInfo.getPayChannelCode());
            preOrderParams.setPayMode(mPayRequestInfo.getPayModeCode());
            preOrderParams.setProcess(isProgress);
            preOrderParams.setPayModeName(mPayRequestInfo.getPayModeName());
            preOrderPresenterImp.createPreOrder(this, preOrderParams);
        } else {
            LoggerDebug.i("pay_log", "不请求生成预支付订单");
        }
    }

    public void init() {
        // The adapter keeps the orderDetailTypeBeans list given here.
        orderDetailAdapter = new OrderDetailAdapter(this, orderDetailTypeBeans, R.layout.pay_item_order_detail);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRv.setLayoutManager(layoutManager);
        mRv.setAdapter(orderDetailAdapter);
    }

    /**
     * Shows loading, then takes one of two entry paths: with no request info the order comes from
     * the launching intent's browser data, otherwise it is fetched by the stored id. mOrderId is
     * assigned only on the second path, and it is the id passed to the questionnaire in
     * onIsJustQuestion.
     */
    @Override
    public void loadDataforMvp() {
        multipleStateLayout.showLoading();
        LoggerDebug.i("pay_log", "loadDataforMvp 订单详情：" + mPayRequestInfo);
        if (null == mPayRequestInfo) {
            getIntentDataByBrower(getIntent());
        } else {
            mOrderId = mPayRequestInfo.getOrderId();
            getOrderDetail();
        }
    }

    /**
     * A reused instance gets the new browser return here; isUIShowing is set back to true so later
     * detail errors can toast again.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        isUIShowing = true;
        LoggerDebug.i("pay_log", "onNewIntent 订单详情：" + mPayRequestInfo);
        getIntentDataByBrower(intent);
    }

    /**
     * 打开浏览器返回数据到订单详情
     */
    public void getIntentDataByBrower(Intent intent) {
        LoggerDebug.i("pay_log", "游览器回调：" + intent);
        if (null != intent) {
            intent.getAction();
            Uri uri = intent.getData();
            // Only an intent carrying a data Uri is parsed; for any other intent the method only
            // logs.
            if (null != uri) {
                // Every parameter that is absent from the Uri stays at an empty string, and the
                // three are only read from parameter names that are present.
                String orderNo = "";
                String state = "";
                String msg = "";

                Set<String> orderNoSet = uri.getQueryParameterNames();
                // For example, a query of orderNo=A1&result=success leaves orderNo "A1", state
                // "success" and msg empty. getQueryParameter returns the first value when a name
                // repeats.
                for (String parma : orderNoSet) {
                    LoggerDebug.i("pay_log", "接受到的参数：" + "parma: " + parma + " value: " + uri.getQueryParameter(parma));

                    if ("orderNo".equals(parma)) {
                        orderNo = uri.getQueryParameter(parma);
                    }
                    if ("result".equals(parma)) {
                        state = uri.getQueryParameter(parma);
                    }
                    if ("msg".equals(parma)) {
                        msg = uri.getQueryParameter(parma);
                    }
                }
                // The request's order id is replaced only when both ids are non-empty and they
                // differ.
                if (mPayRequestInfo != null) {
                    String orderId = mPayRequestInfo.getOrderId();
                    // For example, a stored id "A" and a returned "B" set the id to "B"; a stored
                    // empty id is left empty.
                    if (!TextUtils.isEmpty(orderId) && !TextUtils.isEmpty(orderNo) && !orderId.equals(orderNo)) {
                        mPayRequestInfo.setOrderId(orderNo);
                    }
                }
                // Runs before the fetch because toastPayResult clears mOrderStatus, which makes
                // the next detail response rebuild the page even if its status is unchanged.
                toastPayResult(state, msg);
                if (!TextUtils.isEmpty(orderNo)) {
                    // Fetches by the Uri's orderNo rather than mPayRequestInfo, so this works even
                    // when the request info is null.
                    orderDetailPresenterImp.getOrderDetail(this, orderNo);
                } else {
                    // With no order number, the empty state replaces only a page that has not
                    // shown content yet; loaded details stay on screen.
                    if (!multipleStateLayout.isSuccess()) {
                        showEmpty();
                    }
                }
            } else {
                LoggerDebug.i("pay_log", "返回的data：" + intent);
            }
        } else {
            LoggerDebug.i("pay_log", "空的：" + intent);
        }
    }

    /**
     * Set only when initPayResult reports a non-zero code; once it is set, initPay stops calling
     * PayManager.init.
     */
    private boolean isInit = false;

    /**
     * Set when onActivityResult sees request code 20, the code launchPay puts on the request.
     */
    private boolean isCome = false;

    @Override
    protected void onResume() {
        super.onResume();
        // isUIShowing is true between resume and stop; getOrderDetailFail shows its toast only
        // while it is true.
        isUIShowing = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        isUIShowing = false;
    }

    /**
     * True only for order biz type "0"; a null request gives false. The result is the buy flag
     * passed to every PayLogReportManmager call.
     */
    @Override
    public boolean isBuy() {
        if (mPayRequestInfo != null) {
            if ("0".equals(mPayRequestInfo.getOrderBizType())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Used by the refresh button and every polling tick; it does nothing while mPayRequestInfo is
     * null.
     */
    public void getOrderDetail() {
        if (null != mPayRequestInfo) {
            orderDetailPresenterImp.getOrderDetail(this, mPayRequestInfo.getOrderId());
        }
    }

    /**
     * Copies the pay URL, the browser flag, the pay id and, when present, the goods params into
     * mPayRequestInfo, then launches. Missing params leave the previous ones in place. If
     * mPayRequestInfo is null, launchPay routes to the splash screen instead.
     */
    @Override
    public void onPreOrderIdSuccessed(PreOrderIdBean.ResultInfoBean resultInfoBean) {
        if (null != mPayRequestInfo) {

            mPayRequestInfo.setPayUrl(resultInfoBean.getUrl());
            mPayRequestInfo.setOpenBrowser(resultInfoBean.getOpenBrowser());
            mPayRequestInfo.setPayId(resultInfoBean.getPayId());

            PreOrderIdBean.ResultInfoBean.ParamsBean paramsBean = resultInfoBean.getParams();
            if (paramsBean != null) {
                PayRequestInfo.ParamsBean params = new PayRequestInfo.ParamsBean();
                params.setGoodsCode(paramsBean.getGoodsCode());
                params.setBasePlanCode(paramsBean.getBasePlanCode());
                params.setOfferId(paramsBean.getOfferId());
                mPayRequestInfo.setParams(params);
            }

        }
        /**
         * 生成订单成功带bean过来
         */
        LoggerDebug.i("pay_log", "生成预支付订单成功，吊起支付：" + mPayRequestInfo);
        launchPay();
    }

    @Override
    public void onPreOrderIdFail(int errorCODE, String message) {
        // Only shows the server message; nothing retries the pre-order.
        toastShort(message);
    }

    @Override
    public void onPayCancel() {
        longToast((getResources().getString(R.string.payment_canceled_by_user)));
        payCancelBuired(mPayScreen);
    }

    /**
     * For Google Play it logs result code 5000 with the order ids and AppConstant.mPadCode. It
     * then starts the server callback and tracks the success with getAmout.
     */
    @Override
    public void onPaySuccess(PayResult payResult) {
        if (isGooglePay()) {
            PayLogReportManmager.payResult(5000,
                    isBuy(), mPayRequestInfo.getGoodsCode(),
                    payResult.getOrderId(), payResult.getOutOrderId(),
                    AppConstant.mPadCode, "");
        }
        callbackService(payResult);
        paySuccessBuired(mPayScreen, payResult.getOrderId(), getAmout());
    }

    /**
     * 访问服务回调
     */
    @MainThreadRun
    public void callbackService(PayResult payResult) {
        // The Google result and its Purchase are stored before the server call so that the answer
        // callbacks can confirm and log them. A pay object that is not a Purchase throws on the
        // cast, which is only logged and leaves mCurrentPurchase at its old value.
        LoggerDebug.i("pay_log", "购买成功 开始回调服务2：" + Thread.currentThread().getName());
        if (isGooglePay()) {
            mCurrentPayResult = payResult;
            try {
                Purchase purchase = (Purchase) payResult.getPayObject();
                mCurrentPurchase = purchase;
            } catch (Throwable throwable) {
                LoggerDebug.i(throwable.getMessage());
            }
        }
        // Only Google Play and PayPal results are sent to the server; for any other channel
        // nothing is reported.
        if (isGooglePay()) {
            //上报google购买成功信息
            payPresenterImp.googlePayReportService(this, payResult);
        } else if (isPayPalPay()) {
            payPresenterImp.paypalTransactionService(this, payResult);
        }
    }

    @Override
    public void onPayFail(PayResult payResult) {
        // A null result shows nothing and tracks nothing. Code 4004 gets the store tip text; any
        // other code shows the message and code, for example msg "x" with code 12 shows "x:12".
        if (payResult != null) {
            int code = payResult.getCode();
            String msg = payResult.getMsg();
            if (code == 4004) {
                toastShort(getResources().getString(R.string.basecomp_pay_store_tip) + ": " + code);
            } else {
                toastShort(msg + ":" + code);
            }
            payFailBuired(mPayScreen, payResult.getCode(), payResult.getMsg());
        }
    }

    @Override
    public void onPayLaunchFail(PayResult payResult) {
        // The fallback message applies only to a null result, but a null result shows nothing.
        // Code 2 gets a toast; any other code gets the error dialog.
        String msg = payResult != null ? payResult.getMsg() : getResources().getString(R.string.basecopn_sub_cancel_fail_for_net_tip);
        if (payResult != null) {
            if (2 == payResult.getCode()) {
                //Toast
                toastShort(msg);
            } else {
                //dialog
                googlePayErrorDialog(msg, false);
            }
        }
    }

    @Override
    public void initPayResult(int code, String msg) {
        // Any non-zero code counts as a failed payment library load: it blocks further initPay
        // calls, shows the dialog, tracks the failure and, for Google Play, logs false.
        if (code != 0) {
            isInit = true;
            googlePayErrorDialog(msg, false);
            payLibLoadFail(mPayScreen);
            if (isGooglePay()) {
                PayLogReportManmager.reportInitPayResult(false, isBuy(), mPayRequestInfo.getGoodsCode(), "");
            }
        } else {
            payLibLoadSuccess(mPayScreen);
            if (isGooglePay()) {
                PayLogReportManmager.reportInitPayResult(true, isBuy(), mPayRequestInfo.getGoodsCode(), "");
            }
        }
    }

    @Override
    public void onPayPending(PayResult payResult) {
        // A pending payment is still reported to the server before the warning dialog is shown.
        callbackService(payResult);
        googlePayErrorDialog(getResources().getString(R.string.pay_pend_warn_content), false);
    }

    @Override
    public void callbackByThirdPaySuccess(PayResult payResult) {
        // Logs the Google Play consume result with code 7000 and the request's ids.
        if (isGooglePay()) {
            PayLogReportManmager.consumeResult(isBuy(),
                    mPayRequestInfo.getGoodsCode(), mPayRequestInfo.getPayId(),
                    mPayRequestInfo.getOutOrderId(), mPayRequestInfo.getPadCode(),
                    7000, "");
        }
    }

    @Override
    public void callbackByThirdPayFail(PayResult payResult) {
        // Same as the success log, but with code 7002 and the third-party code as the description
        // text.
        if (isGooglePay()) {
            PayLogReportManmager.consumeResult(isBuy(),
                    mPayRequestInfo.getGoodsCode(), mPayRequestInfo.getPayId(),
                    mPayRequestInfo.getOutOrderId(), mPayRequestInfo.getPadCode(),
                    7002, String.valueOf(payResult.getCode()));
        }
    }

    /**
     * Runs on every successful detail response, including each 3-second poll, with the channel
     * code from that response; PayManager.init is called every time until isInit has been set.
     */
    public void initPay(String payChannelCode) {
        if (!isInit) {
            if (mPayRequestInfo != null) {
                PayManager.getInstance().init(OrderDetailActivity.this, payChannelCode, mPayRequestInfo, this);
            }
        }
    }

    private PreOrderParams preOrderParams;
    /**
     * Request code for the questionnaire; a 405 result from it closes this page with 405 too.
     */
    private final int jumpPayQuesionCode = 10001;

    /**
     * Last status applied to the UI; an empty string means none yet, so the next response always
     * rebuilds. toastPayResult resets it to "" and callbackServiceFail sets it to "1".
     */
    public String mOrderStatus = "";
    private TextView orderCnacelTv;
    private TextView faqTipTv;
    private ConstraintLayout clTeraBox;
    private TextView tvTeraBoxTitle;

    @Override
    public void getOrderDetailSuccessed(OrderDetailBean.ResultInfoBean orderDetailBean) {
        // The first successful response replaces the loading or error state with the content.
        if (!multipleStateLayout.isSuccess()) {
            showSuccess();
        }
        /**
         * 取消订单的原因的新书容错
         */
        if ("0".equals(orderDetailBean.getOrderStatus())) {
            setExistsOrderCancelReasonLog(orderDetailBean.isExistsOrderCancelReasonLog());
        } else {
            setExistsOrderCancelReasonLog(true);
        }
        initPay(orderDetailBean.getPayChannelCode());
        if (null != orderDetailBean) {
            // Tracks a browser-reported success once per page: only after a browser return, only
            // when its result was "success", and only while isReport is false. The currency price
            // is passed through PriceHelper.divide by "100" before tracking.
            if (!TextUtils.isEmpty(mOrderStatusFromWebPayPage)) {
                /**
                 * 第一次支付回调成功
                 */
                if (!isReport && isPaySuccess()) {
                    isReport = true;
                    String orderPrice = orderDetailBean.getCurrencyOrderPrice();
                    if (priceHelper == null) {
                        priceHelper = new PriceHelper();
                    }
                    orderPrice = priceHelper.divide(orderPrice, "100");
                    paySuccessBuired("OrderDetail", orderDetailBean.getOrderId(), orderPrice);
                }
            }
            if (mPayRequestInfo != null) {
                // The USD price is refreshed on every response, including those whose status did
                // not change.
                mPayRequestInfo.setUsdPrice(orderDetailBean.getOrderPrice());
            }
        }
        /**
         * 状态没变
         */
        if (mOrderStatus.equals(orderDetailBean.getOrderStatus())) {
            LoggerDebug.i("pay_log", "状态没更改：" + mOrderStatus + " " + orderDetailBean.getOrderStatus());
            return;
        }
        /**
         * 创建数据
         */
        if (null != orderDetailBean) {
            // Status "3" stops polling. Any other status starts the timer only when the first
            // status is applied (isFirst), so later changes do not restart it.
            if (!"3".equals(orderDetailBean.getOrderStatus())) {
                if (isFirst) {
                    LoggerDebug.i("pay_log", "开始倒计时");
                    timerCircleHelper.startTimer();
                } else {
                    LoggerDebug.i("pay_log", "不是第一次进来");
                }
            } else {
                LoggerDebug.i("pay_log", "停止倒计时getOrderDetailSuccessed");
                timerCircleHelper.cancel();
            }
            // Recorded before the UI update so the next poll compares against it.
            mOrderStatus = orderDetailBean.getOrderStatus();
            setOrderStatusUI(isPayWebPageFrom, orderDetailBean.getOrderStatus(), false);
            // The adapter is cleared and refilled, so rows never build up across status changes.
            orderDetailAdapter.deleteAllData();
            List<OrderDetailTypeBean> orderDetailTypeBeans = OrderDetailDataCreateHelper.createData(this, orderDetailBean);
            orderDetailAdapter.addData(orderDetailTypeBeans);
            // Auto pay runs at most once per request, because the flag is cleared right after.
            if (isAutoLaunchPay()) {
                startPay(false);
            }
            if (mPayRequestInfo != null) {
                mPayRequestInfo.setAutoPay(false);
            }
            isFirst = false;
        }
        disposeUnionPlatformSn(orderDetailBean);

        // 新用户首次购买打点事件
        if (orderDetailBean != null && orderDetailBean.isFirstBuy() && isComfirmJump()) {
            onGoodsFirstBuired();
            onGoodsFirstClickBuired();
        }
    }

    /**
     * Shows the union platform panel only when the response carries the object, and fills in its
     * title and key. The button and the copy row capture this response's key and redirect text,
     * and each call replaces the listeners. An empty or null key hides the copy row.
     */
    private void disposeUnionPlatformSn(OrderDetailBean.ResultInfoBean orderDetailBean) {
        OrderDetailBean.UnionPlatformSn unionPlatformSn = orderDetailBean.getUnionPlatformSn();
        if (unionPlatformSn != null) {
            clTeraBox.setVisibility(View.VISIBLE);
            unionPlatformSn.getName();
            final String snKey = unionPlatformSn.getSnKey();
            final String redirectText = unionPlatformSn.getRedirectText();
            unionPlatformSn.getRedirectType();
            String title = unionPlatformSn.getTitle();
            tvTeraBoxTitle.setText(title);
            tvTeraBoxKey.setText(snKey);
            tvTeraBoxButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    teraBoxExchange(snKey, redirectText);
                }
            });
            llTeraBoxCopy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    teraBoxKeyCopy(snKey);
                }
            });
            // 如果 snKey为空字符串或者null则隐藏Copy按钮
            if (TextUtils.isEmpty(snKey)) {
                llTeraBoxCopy.setVisibility(View.GONE);
            }
        } else {
            clTeraBox.setVisibility(View.GONE);
        }
    }

    /**
     * Copies the key without a result message, then opens redirectText through WebJumpManager with
     * setWebView(false), which, per the comment below, does not show a web page. The annotation
     * attaches the go-redeem tracking to the click.
     */
    @BuriedTrace(action = "click", category = "unionvip", label = "go-redeem", scrren="")
    public void teraBoxExchange(String snKey, String redirectText){
        SystemCopyTextHeper.copyNotShowResultMsg(this, snKey);
        WebRequestBean webRequestBean = new WebRequestBean();
        // 表示不显示web页面
        webRequestBean.setWebView(false);
        webRequestBean.setUrl(redirectText);
        WebJumpManager.jumpUrl(this, webRequestBean);
    }

    /**
     * Copies the key with the helper's normal copy call; the annotation attaches the code-copy
     * tracking.
     */
    @BuriedTrace(action = "click", category = "unionvip", label = "code-copy", scrren="")
    public void teraBoxKeyCopy(String snKey){
        SystemCopyTextHeper.copy(this, snKey, "");
    }

    /**
     * The isProgress flag ends up in PreOrderParams.setProcess; the payment itself starts only
     * after the pre-order succeeds.
     */
    public void startPay(boolean isProgress) {
        createPayId(isProgress);
    }

    public void launchPay() {
        LoggerDebug.i("pay_log", "支付参数：" + mPayRequestInfo);
        // isUIShowing stays false until onResume, which mutes detail-error toasts while the
        // payment UI covers the page.
        isUIShowing = false;
        if (mPayRequestInfo != null) {
            // isPayWebPageFrom is cleared so that status "0" shows the progress area again.
            // Request code 20 is the one onActivityResult checks.
            isPayWebPageFrom = false;
            mPayRequestInfo.setRequestCode(20);
            PayManager.getInstance().launchBuy(this, mPayRequestInfo, this);
        } else {
            // Without request info, payment cannot start, and the app returns to the splash screen
            // with only SplashActivity kept.
            ARouter.getInstance().build("/app/splash").navigation(this, new NavCallback() {
                @Override
                public void onArrival(Postcard postcard) {
                    ActivityStackManager.getInstance().finishAllActivitiesUnName("SplashActivity");
                }
            });
        }

    }

    /**
     * False when there is no request info; otherwise the request's auto-pay flag, which
     * getOrderDetailSuccessed clears after its first use.
     */
    public boolean isAutoLaunchPay() {
        if (mPayRequestInfo != null) {
            return mPayRequestInfo.isAutoPay();
        }
        return false;
    }

    @Override
    public void getOrderDetailFail(int errCode, String message) {
        // Before any content has loaded, a failure shows the network error state. After that,
        // polling failures are silent, except code 10000006 while the page is visible, which shows
        // a toast.
        if (!multipleStateLayout.isSuccess()) {
            showNetworkError();
        } else {
            if (errCode == 10000006 && isUIShowing)
                toastShort(message);
        }
    }

    private MultipleStateLayout multipleStateLayout;
    private MultipleStateLayout.Builder mMultiStatusBuilder;

    public void shownLoading() {
        if (null != multipleStateLayout) multipleStateLayout.showLoading();

    }

    public void showNetworkError() {
        if (null != multipleStateLayout)
            multipleStateLayout.showNetworkError();
    }

    public void showSuccess() {
        if (null != multipleStateLayout) multipleStateLayout.showSuccess();
    }

    public void showEmpty() {
        if (null != multipleStateLayout) multipleStateLayout.showEmpty();
    }

    private TimerCircleHelper timerCircleHelper;
    /**
     * True until the first status change is applied; only that response starts the polling timer.
     */
    private boolean isFirst = true;
    private boolean isUIShowing = true;

    @Override
    public void onTimerFinish() {
        // Only logs: after the one-day limit polling stops and the page keeps the last status it
        // showed.
        LoggerDebug.i("pay_log", "倒计时结束，获取订单详情");
    }

    private int sum = 0;

    @Override
    public void onlonTick(long millisUntilFinished) {
        // Each tick, every 3 seconds, fetches the order again; the response goes through the
        // unchanged-status check.
        LoggerDebug.i("pay_log", "倒计时中：" + millisUntilFinished);
        isAutoREquest = true;
        getOrderDetail();
    }

    /**
     * Guards the browser-success tracking in getOrderDetailSuccessed so it runs at most once per
     * page.
     */
    private boolean isReport = false;

    /**
     * Maps the browser result to mOrderStatusFromWebPayPage: "success" to "1", "cancel" to "2" and
     * "failed" to "1001". Each mapped result also clears mOrderStatus to force a rebuild. Any
     * other result, including an empty one, changes only isPayWebPageFrom. For example, "failed"
     * with an empty msg shows pay_fail and tracks code 1001 with "payFail".
     */
    public void toastPayResult(String result, String msg) {
        LoggerDebug.i("pay_log", "");
        isPayWebPageFrom = true;
        if ("success".equals(result)) {
            mOrderStatusFromWebPayPage = "1";
            mOrderStatus = "";
            toastShort(getResources().getString(R.string.payment_success));
        } else if ("cancel".equals(result)) {
            mOrderStatusFromWebPayPage = "2";
            mOrderStatus = "";
            toastShort(getResources().getString(R.string.basecomp_pay_cancel));
            payCancelBuired(mPayScreen);
        } else if ("failed".equals(result)) {
            mOrderStatusFromWebPayPage = "1001";
            mOrderStatus = "";
            if (!TextUtils.isEmpty(msg)) {
                toastShort(getResources().getString(R.string.basecomp_pay_fail) + ": " + msg);
            } else {
                toastShort(getResources().getString(R.string.pay_fail));
            }
            payFailBuired(mPayScreen, 1001, TextUtils.isEmpty(msg) ? "payFail" : msg);
        }
    }

    /**
     * Stops polling and resets the shared Google Play paying flag and PayManager, since both
     * managers are singletons that outlive this page.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timerCircleHelper != null) {
            LoggerDebug.i("pay_log", "停止倒计时onDestroy");
            timerCircleHelper.cancel();
        }
        GooglePayManager.getInstance().setPaying(false);
        PayManager.getInstance().release();
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (R.id.tv_pay_question == vId) {
            ARouter.getInstance().build("/customer_layer/customer_center").navigation();
        } else if (R.id.pay_layout == vId) {
            if (!isFastClick()) {
                setOrderStatusUI(false, "0", true);
                /**
                 * 再次发起支付，生成新的支付订单
                 */
                startPay(false);
            }
        } else if (R.id.back_pad_list == vId) {
            // Uses the same stack-size rule as the back button, but the fallback route is the main
            // screen, keeping only MainActivity.
            if (ActivityStackManager.getInstance().getAllActivities().size() > 2) {
                LoggerDebug.i("pay_log", "返回到云手机列表");
                onIsJustQuestion(true);
            } else {
                LoggerDebug.i("pay_log", "返回到设备列表页面");
                ARouter.getInstance().build("/app/main").navigation(this, new NavCallback() {
                    @Override
                    public void onArrival(Postcard postcard) {
                        ActivityStackManager.getInstance().finishAllActivitiesUnName("MainActivity");
                    }
                });
            }
        } else if (R.id.order_num_layout == vId) {
            // Copies the current request's order id, which a browser return may have replaced.
            if (mPayRequestInfo != null) {
                SystemCopyTextHeper.copy(this, mPayRequestInfo.getOrderId(), "");
            }
        } else if (R.id.cancel_order_tv == vId) {
            // Leaves the page with result 1000001 when the cancel flag allows it, otherwise opens
            // the questionnaire.
            onIsJustQuestion(true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LoggerDebug.i("pay_log", "从购买页面返回：" + requestCode);
        // 20 is the request code set in launchPay; 1000001 with result 20000 carries browser
        // return data; the questionnaire code with 405 closes this page with 405 as well.
        if (requestCode == 20) {
            isCome = true;
        } else if (requestCode == 1000001 && resultCode == 20000) {
            getIntentDataByBrower(data);
        } else if (requestCode == jumpPayQuesionCode && resultCode == 405) {
            setResult(405);
            finish();
        }
    }

    /**
     * True after a browser return and false after launchPay; with status "0" it hides the progress
     * area.
     */
    private boolean isPayWebPageFrom = false;
    /**
     * "1", "2" or "1001" after a browser return, from toastPayResult; null until then.
     */
    private String mOrderStatusFromWebPayPage;
    private String mOrderId;

    /**
     * True only when the browser result was "success".
     */
    public boolean isPaySuccess() {
        if (!TextUtils.isEmpty(mOrderStatusFromWebPayPage)) {
            return "1".equals(mOrderStatusFromWebPayPage);
        }
        return false;
    }

    /**
     * True for server statuses "1", "3" and "4"; false for an empty status or any other value.
     */
    public boolean isPaySuccessByService() {
        if (!TextUtils.isEmpty(mOrderStatus)) {
            return "3".equals(mOrderStatus) || "4".equals(mOrderStatus) || "1".equals(mOrderStatus);
        }
        return false;
    }

    /**
     * Sets the visibility of the buttons and the progress area from a status. Example: "3" hides
     * the question link, the tip, pay, cancel and progress, and shows back-to-list. "2" shows the
     * question link, the tip and pay, and hides back-to-list, cancel and progress. "0" also shows
     * cancel.
     */
    public void setOrderStatusUI(boolean isPayWebPageFrom, String status, boolean isProgress) {
        if ("3".equals(status)) {
            if (mPayQuestionTv.getVisibility() != View.GONE) {
                mPayQuestionTv.setVisibility(View.GONE);
            }
            if (faqTipTv.getVisibility() != View.GONE) {
                faqTipTv.setVisibility(View.GONE);
            }
            if (mPadListBackTv.getVisibility() != View.VISIBLE) {
                mPadListBackTv.setVisibility(View.VISIBLE);
            }
        } else {
            if (mPayQuestionTv.getVisibility() != View.VISIBLE) {
                mPayQuestionTv.setVisibility(View.VISIBLE);
            }
            if (faqTipTv.getVisibility() != View.VISIBLE) {
                faqTipTv.setVisibility(View.VISIBLE);
            }
            if (mPadListBackTv.getVisibility() != View.GONE) {
                mPadListBackTv.setVisibility(View.GONE);
            }
        }
        if (("0".equals(status) || "2".equals(status) || "9".equals(status))) {
            if (mPayLayout.getVisibility() != View.VISIBLE) {
                mPayLayout.setVisibility(View.VISIBLE);
            }
            if ("0".equals(status)){
                if (orderCnacelTv.getVisibility() != View.VISIBLE) {
                    orderCnacelTv.setVisibility(View.VISIBLE);
                }
            } else {
                if (orderCnacelTv.getVisibility() != View.GONE) {
                    orderCnacelTv.setVisibility(View.GONE);
                }
            }
        } else {
            if (mPayLayout.getVisibility() != View.GONE) {
                mPayLayout.setVisibility(View.GONE);
            }
            if (orderCnacelTv.getVisibility() != View.GONE) {
                orderCnacelTv.setVisibility(View.GONE);
            }
        }
        // With no request info, payPath defaults to 0, so the payPath 1 branch never applies.
        int payPath = 0;
        if (mPayRequestInfo != null) {
            payPath = mPayRequestInfo.getPayPath();
        }
        // Only status "0" can show progress. payPath 1 follows isProgress; otherwise a browser
        // return hides it and any other path shows it. For example, the pay button passes "0" with
        // isProgress true, and that shows progress for both payPath 0 and payPath 1.
        if ("0".equals(status)) {
            if (1 == payPath) {
                if (isProgress) {
                    if (mProcessBarLayout.getVisibility() != View.VISIBLE) {
                        mProcessBarLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (mProcessBarLayout.getVisibility() != View.GONE) {
                        mProcessBarLayout.setVisibility(View.GONE);
                    }
                }
            } else if (isPayWebPageFrom) {
                if (mProcessBarLayout.getVisibility() != View.GONE) {
                    mProcessBarLayout.setVisibility(View.GONE);
                }
            } else {
                if (mProcessBarLayout.getVisibility() != View.VISIBLE) {
                    mProcessBarLayout.setVisibility(View.VISIBLE);
                }
            }
        } else if (mProcessBarLayout.getVisibility() != View.GONE) {
            mProcessBarLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Callbacks required by the implemented view interfaces that this page leaves empty.
     */
    @Override
    public void onGenerateOrdersSusscee(String simplePhoneBean) {

    }

    @Override
    public void onGenerateOrdersFail(int code, String msg) {

    }

    @Override
    public void onError(int code, String msg) {

    }

    @Override
    public void onRequestFail(int type, String msg) {

    }

    @Override
    public void onOrderCreated(String orderId) {

    }

    @Override
    public void onOrderCancelSuccess() {

    }

    @Override
    public void onOrderCancelFail(int errorCode, String msg) {

    }

    @Override
    public void getTokenFail(int code, String msg) {

    }

    @Override
    public void getTokenSuccess(String token) {

    }

    /**
     * Constant answers for the implemented interfaces: this page always reports a pad that is
     * neither free nor full.
     */
    @Override
    public boolean isFreePad() {
        return false;
    }

    @Override
    public boolean isFull() {
        return false;
    }

    /**
     * Confirms only when there is no stored result or its srcCode is 0: it shows a success toast
     * and, for Google Play with a stored result, confirms the purchase. A non-zero srcCode skips
     * both. After that, in every case, the pad code is stored, saved as the last shown pad and,
     * for Google Play, logged with code 6000.
     */
    @Override
    public void callbackServiceSuccess(String padCode) {
        LoggerDebug.i("pay_log", "回调成功：" + padCode);
        if (mCurrentPayResult==null || mCurrentPayResult.getSrcCode() == 0) {
            longToast((getResources().getString(R.string.payment_success)));
            if (isGooglePay()) {
                if (mCurrentPayResult!=null){
                    String msg = "";
                    GooglePayManager.getInstance().confirmPayPlatom(isBuy(), mCurrentPurchase, mCurrentPayResult.getPayId(), msg);
                }
            }
        }
        mPayRequestInfo.setPadCode(padCode);
        DevicePostionHelper.saveLastShowPad(getApplicationContext(), getPadCode());

        if (isGooglePay()) {
            if (mCurrentPayResult!=null){
                String payId = mCurrentPayResult.getPayId();
                String desc = "";
                //Gp上报服务回调结果
                String subscriptionId = mCurrentPayResult.getSubscriptionId();
                LoggerDebug.i("pay_log", "开始消耗：" + subscriptionId + " " + subscriptionId);
                PayLogReportManmager.callbackServiceResult(isBuy(), subscriptionId, payId, mCurrentPayResult.getOrderId(), getPadCode(), 6000, desc);
            }
        }
    }

    /**
     * Saves the last shown pad in every case. It then forces status "1", which shows the question
     * link and hides the pay button and progress. That status also makes isPaySuccessByService
     * true, so a later back press that finishes sets result 1000001.
     */
    @Override
    public void callbackServiceFail(int code, String msg) {
        LoggerDebug.i("pay_log", "回调的线程：" + Thread.currentThread().getName());
        //刷新设备页
        DevicePostionHelper.saveLastShowPad(getApplicationContext(), getPadCode());
        // 3001 时不提示也不上报
        if (mCurrentPayResult==null || mCurrentPayResult.getCode()!=3001){
            toastShort(msg);
            if (isGooglePay()) {
                if (mCurrentPayResult!=null) {
                    //Gp上报服务回调结果
                    String payId = mCurrentPayResult.getPayId();
                    String subscriptionId = mCurrentPayResult.getSubscriptionId();
                    PayLogReportManmager.callbackServiceResult(isBuy(), subscriptionId, payId, mCurrentPurchase.getOrderId(), getPadCode(), 6002, String.valueOf(code));
                }
            }
        }
        mOrderStatus = "1";
        setOrderStatusUI(false, mOrderStatus,false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For the back key super is not called, so onIsJustQuestion alone decides how to leave. It
        // passes false, so no result code is set.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onIsJustQuestion(false);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * When the cancel flag is true, the page finishes, setting result 1000001 first when resp is
     * true. Otherwise the page stays open and starts the questionnaire for mOrderId with request
     * code 10001; a 405 result from it then closes this page in onActivityResult.
     */
    private void onIsJustQuestion(boolean resp) {
        if (isExistsOrderCancelReasonLog()){
            if (resp) {
                setResult(1000001);
            }
            finish();
        } else {
            ARouter.getInstance().build("/pay_layer/unpay_questionnaire").withString("orderId", mOrderId)
                    .navigation(this, jumpPayQuesionCode);
        }
    }
}
