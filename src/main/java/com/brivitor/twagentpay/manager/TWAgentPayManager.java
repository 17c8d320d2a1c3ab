/*
 * Implements the PayInterfact payment contract by sending the buyer to a checkout web page instead
 * of running an in-app payment flow. init reports code 0 at once and checkPay returns true.
 * launchBuy then picks a checkout URL and opens it, either through the routed pay webview or
 * through WebJumpManager. One lazily created instance is shared by all callers.
 */
package com.brivitor.twagentpay.manager;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.baselibrary.utils.DeviceUtils;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.basepay.bean.PayRequestInfo;
import com.brivitor.basepay.bean.PayResult;
import com.brivitor.basepay.bean.PayWebRequestBean;
import com.brivitor.basepay.interfact.OnPayListener;
import com.brivitor.basepay.interfact.PayInterfact;
import com.brivitor.webview.helper.WebJumpManager;

public class TWAgentPayManager implements PayInterfact {

    private static TWAgentPayManager instance;

    /**
     * The second null check, made while holding the class lock, stops two threads that both passed
     * the first check from each building an instance.
     */
    public static TWAgentPayManager getInstance(){
        if (instance == null){
            synchronized (TWAgentPayManager.class){
                if (instance == null){
                    instance = new TWAgentPayManager();
                }
            }
        }
        return instance;
    }

    @Override
    public void init(Context context, String activityClass, PayRequestInfo mPayRequestInfo, OnPayListener listener) {
        // No setup is done here. A non-null listener is told code 0 with an empty message straight
        // away, and a null listener is skipped.
        if (null != listener){
            listener.initPayResult(0,"");
        }
    }

    @Override
    public boolean checkPay() {
        // Returns true unconditionally, so this check never blocks a purchase.
        return true;
    }

    @Override
    public void generateOrders(Context context, PayRequestInfo mPayRequestInfo, OnPayListener listener) {

    }

    @Override
    public void launchBuy(Context context, PayRequestInfo mPayRequestInfo, OnPayListener listener) {
        LoggerDebug.i("PayPal_log","最终的购买参数："+mPayRequestInfo);
        // The next screen is started from an Activity. For any other Context the call returns
        // without opening a page and without calling the listener.
        if (context instanceof Activity){

            String readId = mPayRequestInfo.getPayId();
            String payUrl = mPayRequestInfo.getPayUrl();
            // Fall back to the checkout page built from the pay id
            if (TextUtils.isEmpty(payUrl)) {
                // The debug flag from DeviceUtils chooses between the two hosts. In both cases the
                // pay id is appended as the last path segment, so pay id 42 gives a URL ending in
                // /checkout/app/42.
                if (DeviceUtils.isDebug()) {
                    payUrl = "https://beta.shop.example/checkout/app/" + readId;
                } else {
                    payUrl = "https://www.shop.example/checkout/app/" + readId;
                }
            }
            Activity activity = (Activity) context;
            // Only the exact string "1" selects the routed webview. Null, empty or any other value
            // falls through to WebJumpManager.
            boolean openBrowser = "1".equals(mPayRequestInfo.getOpenBrowser());
            if (openBrowser){
                PayWebRequestBean requestBean=new PayWebRequestBean();
                // The webview screen reads this flag. ARouter's navigation with an Activity and
                // request code 1000001 starts that screen for a result, so the calling Activity's
                // result handler receives it.
                requestBean.setResultCallBack(true);
                requestBean.setTitle("");
                requestBean.setUrl(payUrl);
                ARouter.getInstance().build("/basepay_layer/webview").withSerializable("pay_webview_request",requestBean)
                        .navigation(activity,1000001);
            }else {
                // This branch passes the request code carried in the PayRequestInfo, not the fixed
                // code used by the webview branch.
                WebJumpManager.jumBrowerResult(activity,payUrl,mPayRequestInfo.getRequestCode());
            }
        }
    }

    @Override
    public void confirmPayPlatom(Context context, PayResult payResult) {

    }

    @Override
    public void release() {

    }

    @Override
    public void callbackService(Context context, OnPayListener payListener) {

    }
}
