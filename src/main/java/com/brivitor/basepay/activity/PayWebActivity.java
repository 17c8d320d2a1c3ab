/*
 * Shows a payment page in a WebView and ends the screen with a result once the page navigates to
 * the order-detail link. loadDataforMvp reads the URL and title from the injected
 * PayWebRequestBean, configures the WebView and starts the load. WeiboWebViewClient then routes
 * each navigation: http and https pages stay in the WebView, the order-detail link becomes an
 * activity result, and other schemes go to handleIntent, which can fall back to a store listing.
 * onPageStarted and onPageFinished share progress, mTimer and isLoading to drive a simulated
 * progress bar, and onDestroy stops the timer and tears down the WebView.
 */
package com.brivitor.basepay.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.basecomp.activity.BaseMVPActivity;
import com.android.basecomp.helper.WebViewHelper;
import com.android.basecomp.navigationbar.DefaultNavigationBar;
import com.android.baselibrary.utils.StatusBarUtil;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.basepay.R;
import com.brivitor.basepay.bean.PayWebRequestBean;

@Route(path = "/basepay_layer/webview")
public class PayWebActivity extends BaseMVPActivity {

    public static final String TAG = "PayWebActivity";
    /**
     * Filled by ARouter from the extra "pay_webview_request". loadDataforMvp dereferences it
     * without a check, so it must be set before that call.
     */
    @Autowired(name = "pay_webview_request")
    public PayWebRequestBean webRequestBean;
    private ProgressBar progressbar;
    /**
     * Simulated percentage, not real load progress: each page start resets it to 0, and each
     * MyTimer tick adds one.
     */
    private int progress = 0;//进度
    private WebView webView;
    /**
     * URL from the request bean. The refresh and browser buttons use it, not the page the WebView
     * is currently showing.
     */
    private String mConsultUrl;
    private DefaultNavigationBar mToolBar;
    private ViewGroup mContentLayout;
    private String webTitle;
    private String packageName ;

    @Override
    public boolean isFull() {
        return false;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.basepay_activity_pay_web;
    }

    @Override
    public void initView() {
        StatusBarUtil.setStatusBarColor(this, R.color.white);
        mContentLayout = (ViewGroup) findViewById(R.id.layout_content);

        // Builds the toolbar with back, open-in-browser and refresh actions. webTitle is passed
        // with whatever value it holds at this point, and loadDataforMvp writes the title to
        // tv_title again after reading it from the bean.
        mToolBar = new DefaultNavigationBar
                .Builder(this, R.layout.basecomp_webview_default_toolbar, mContentLayout)
                .setText(R.id.tv_title, webTitle)
                .setOnClickListener(com.android.basecomp.R.id.rl_back, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Each toolbar handler returns without acting when isFastClick() reports
                        // true.
                        if (isFastClick()) {
                            return;
                        }
                        finish();
                    }
                }).setOnClickListener(R.id.brower_to, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (isFastClick()) {
                            return;
                        }
                        WebViewHelper.jumBrower(PayWebActivity.this, mConsultUrl);
                    }
                }).setOnClickListener(com.android.basecomp.R.id.ib_refresh, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (isFastClick()) {
                            return;
                        }
                        // Loads the starting URL rather than calling reload(), so after in-page
                        // navigation the user goes back to the first page.
                        webView.loadUrl(mConsultUrl);
                    }
                }).create();

        progressbar = (ProgressBar) findViewById(com.android.basecomp.R.id.pb_progressbar);
        webView = (WebView) findViewById(com.android.basecomp.R.id.web_content);
        // The bar is shown before any load starts; onPageFinished or the timer hides it.
        progressbar.setVisibility(View.VISIBLE);
    }

    @Override
    protected boolean customLayout() {
        return true;
    }

    @Override
    public void initData() {

    }

    @Override
    public void loadDataforMvp() {
        mConsultUrl = webRequestBean.getUrl();

        // The title view is updated even when the WebView is missing; only the loading below is
        // skipped in that case.
        webTitle = webRequestBean.getTitle();
        TextView titleView = (TextView) findViewById(R.id.tv_title);
        if (titleView != null) {
            titleView.setText(webTitle);
        }
        if (webView == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On API 19 and above the WebView renders in software.
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        LoggerDebug.i(TAG, "加载支付url:" + mConsultUrl);

        // 启用javascript
        webView.getSettings().setJavaScriptEnabled(true);
        WebSettings settings = webView.getSettings();
        settings.setAllowContentAccess(true);

        webView.setWebViewClient(new WeiboWebViewClient());

        // 省去保存帐号密码的对话框
        webView.getSettings().setSavePassword(false);

        // LOAD_NO_CACHE together with clearCache(true) below makes every load fetch from the
        // network rather than a stored copy.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 启用DOM Storage API
        webView.getSettings().setDomStorageEnabled(true);

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }
        });

        webView.clearCache(true);
        webView.loadUrl(mConsultUrl);
    }

    private MyTimer mTimer;

    /**
     * Fakes progress: it ticks every 50 ms for up to 15 s and adds one percent per tick. After
     * about 100 ticks (5 s) progress is 100 and the next tick hides the bar; onFinish hides it at
     * 15 s if the timer is still running.
     */
    private class MyTimer extends CountDownTimer {

        public MyTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            progress = 100;
            progressbar.setVisibility(View.GONE);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (progress == 100) {
                progressbar.setVisibility(View.GONE);
            } else {
                progressbar.setProgress(progress++);
            }

        }
    }


    /**
     * Set on every page start. The first onPageFinished after a start clears it and hides the bar;
     * later finishes for the same start are ignored.
     */
    boolean isLoading = true;

    private class WeiboWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LoggerDebug.i(TAG, "shouldOverrideUrlLoading:" + url);

            // Returning false lets the WebView load web URLs itself. Every other scheme returns
            // true, so the WebView never tries to load it.
            if (url.startsWith("http:") ||
                    url.startsWith("https:")) {
                return false;
            }
            // Matched with contains, so the link can carry query parameters after the path.
            if (url.contains("redfingerapp://rf/app/order/detail")) {//如果是支付结果的弹框，那么就不加载网页了
                handlePayResult(url);
                return true;
            } else {
                handleIntent(url);
                return true;
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            LoggerDebug.i(TAG, "onReceivedError:" + errorCode + " " + description + " " + failingUrl);
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            isLoading = true;
            Log.d("task", "onPageStarted");
            // One timer is reused. start() restarts the countdown and progress starts again from 0.
            if (mTimer == null) {
                mTimer = new MyTimer(1000 * 15, 50);
            }
            progress = 0;
            mTimer.start();
            progressbar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            android.util.Log.d("加载的url", "onPageFinished:" + url);
            // A finish callback with no start since the last finish returns here, so it does not
            // reset progress a second time.
            if (!isLoading) {
                return;
            }
            isLoading = false;
            super.onPageFinished(view, url);
            if (mTimer != null) {
                mTimer.cancel();
            }
            progress = 0;
            progressbar.setProgress(100);
            progressbar.setVisibility(View.GONE);
        }
    }


    @Override
    protected void onDestroy() {
        // Cancelling first stops onTick from touching progressbar after teardown.
        if (mTimer != null) {
            mTimer.cancel();
        }
        if (webView != null) {
            // The WebView is detached from its parent before destroy(). Loading is then stopped
            // and its state cleared.
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }

            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.clearView();
            webView.removeAllViews();
            webView.destroy();
        }

        super.onDestroy();
    }


    /**
     * 跳转起第三方应用
     */
    private void handleIntent(String url) {

        // Cleared so a failure on a non-intent URL cannot reuse a package from an earlier link.
        packageName = null;
        try {
            Intent intent;
            if (url.startsWith("intent://")) {
                // The parsed intent is limited to browsable targets, and its explicit component
                // and selector are removed, so only activities matching by intent filter receive
                // it. Its package is kept for the store fallback.
                intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
                packageName = intent.getPackage();
            } else {
                intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
            }
            // Any exception here, such as no matching activity or a malformed URI, goes to
            // handleCatch.
            startActivity(intent);
        }catch (Exception e){
            handleCatch(e);
        }
    }


    /**
     * 处理支付结果
     */
    private void handlePayResult(String url) {
        Intent intent = new Intent();
        intent.setData(Uri.parse(url));
        intent.putExtra("pay_result", url);
        // Returns result code 20000 with the URL both as the intent data and as the "pay_result"
        // extra, then closes the page.
        setResult(20000, intent);
        finish();
    }

    private void handleCatch(Exception e) {
        if(!TextUtils.isEmpty(packageName)){
            toGooglePay(packageName);
        }
    }


    private void toGooglePay(String packageName) {
        try {
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent("android.intent.action.VIEW",
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
    @Override
    public void onRequestFail(int code, String msg) {

    }

    @Override
    public void onError(int code, String msg) {

    }
}
