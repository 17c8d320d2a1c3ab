/*
 * Shows one web page whose URL and optional title come from the intent extras urlStr and webTitle.
 * initView and bindEvent wire the refresh, back and open-in-browser buttons to processClick.
 * initData turns on JavaScript and DOM storage before loading the URL. The nested client adds the
 * stored session to links on the starting URL's host and drives a timer-based progress bar: page
 * start runs a countdown that steps the bar, and page finish cancels it and hides the bar.
 * onDestroy cancels the timer, then detaches and destroys the WebView.
 */
package com.brivitor.global.activity;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.brivitor.global.R;
import com.brivitor.global.helper.WebViewHelper;

import brivitor.netlibrary.cache.SpCache;

/**
 * 网页的Activity
 */
public class WebActivity extends BaseFirebaseActivity {

    private WebView webView;
    private ProgressBar progressbar;
    private ImageButton refreshButton;
    private View mBack, mBrower;
    private TextView mTitle;

    /**
     * 下级进度
     */
    private int progress = 0;
    /**
     * 网页加载标志
     */
    boolean isLoading = true;
    /**
     * Created on the first page start and reused after that; shared by onPageStarted,
     * onPageFinished and onDestroy.
     */
    private MyTimer mTimer;
    /**
     * 咨询网页链接
     */
    private String mConsultUrl;

    private String webTitle;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
    }

    @Override
    protected void initView() {
        refreshButton = F(R.id.ib_refresh);
        progressbar = F(R.id.pb_progressbar);
        webView = F(R.id.web_content);
        mBack = F(R.id.imv_back);
        mTitle = F(R.id.tv_title);
        mBrower = F(R.id.brower_to);//跳转浏览器

    }

    @Override
    protected void bindEvent() {
        C(refreshButton);
        C(mBack);
        C(mBrower);
    }


    @Override
    protected void initData() {
        // Expects the intent to carry extras. An empty or missing webTitle leaves the layout's own
        // title text in place.
        Bundle extras = getIntent().getExtras();
        mConsultUrl = extras.getString("urlStr");
        webTitle = extras.getString("webTitle");
        if (!TextUtils.isEmpty(webTitle)) {
            // The keys terms, policy and help map to localized titles; any other value is shown as
            // given.
            if ("terms".equals(webTitle)) {
                mTitle.setText(getResources().getString(R.string.terms_agree));
            } else if ("policy".equals(webTitle)) {
                mTitle.setText(getResources().getString(R.string.accord_agree));
            } else if ("help".equals(webTitle)) {
                mTitle.setText(getResources().getString(R.string.userbook));
            } else {
                mTitle.setText(webTitle);
            }
        }
        if (null == webView) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 19) {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WeiboWebViewClient());
        webView.getSettings().setSavePassword(false);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.loadUrl(mConsultUrl);

    }

    @Override
    protected void processClick(View v) {
        int id = v.getId();
        switch (id) {
            // Refresh reloads the URL the screen was opened with, not the page the user has since
            // navigated to.
            case R.id.ib_refresh:
                webView.loadUrl(mConsultUrl);//刷新网页
                break;
            case R.id.imv_back:
                WebActivity.this.finish();
                break;
            case R.id.brower_to:
                WebViewHelper.jumBrower(this, mConsultUrl);
                break;
        }
    }


    /**
     * Handles in-page navigation and ties each page start and finish to the progress timer.
     */
    private class WeiboWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // Read on every navigation so the latest stored session is used; if none is stored,
            // the empty string is used.
            Object userSession = SpCache.getInstance(getApplicationContext()).get("userSession", "");
            Log.d("task", "shouldOverrideUrlLoading");
            // only a link on the host of the page this screen was opened with gets the session
            String host = Uri.parse(url).getHost();
            if (host == null || !host.equalsIgnoreCase(Uri.parse(mConsultUrl).getHost())) {
                return super.shouldOverrideUrlLoading(view, url);
            }
            url += (url.contains("?") ? "&" : "?") + "session=" + userSession;
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Raised so the next onPageFinished is handled; the timer restarts a 15 s countdown
            // that ticks every 50 ms.
            isLoading = true;

            Log.d("task", "onPageStarted");
            if (mTimer == null) {
                mTimer = new MyTimer(15000, 50);
            }
            //开启计时
            mTimer.start();
            progressbar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            Log.d("加载的url", "onPageFinished:" + url);
            // A second finish after one start is ignored, so the timer is cancelled and the bar
            // reset only once.
            if (!isLoading) {
                return;

            }
            isLoading = false;
            super.onPageFinished(view, url);
            //取消计时
            if (mTimer != null) {
                mTimer.cancel();
            }
            // Reset so the next page's ticks start counting from 0 again.
            progress = 0;
            progressbar.setProgress(100);
            //还原进度条
            progressbar.setVisibility(View.GONE);

        }
    }


    @Override
    protected void onDestroy() {
        // Cancelled first so that no later tick or finish touches views during teardown.
        if (mTimer != null) {
            mTimer.cancel();
        }
        if (webView != null) {
            // The WebView is detached from its parent before stopLoading and destroy.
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
     * 推进加载进度条的计时器
     */
    private class MyTimer extends CountDownTimer {

        /**
         * 在Millis秒的时间内定时达到countDownInterval将会触发OnTick回调。CountDownTimer.onTick
         *
         * @param millisInFuture    The number of millis in the future //倒计时长
         * @param countDownInterval The interval along the way to receive onTick(long millisUntilFinished) callbacks
         */
        public MyTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);

        }

        /**
         * 计时结束
         */
        @Override
        public void onFinish() {
            //计时结束 隐藏进度条
            progress = 100;
            // Reached only when the countdown runs out without onPageFinished or onDestroy
            // cancelling it; progress 100 keeps later ticks hiding the bar.
            progressbar.setVisibility(View.GONE);
        }

        /**
         * 计时过程显示
         *
         * @param millisUntilFinished The amount of time until finished.
         */
        @Override
        public void onTick(long millisUntilFinished) {
            // Each tick shows the current value and then increments it. From 0 the bar reaches 99
            // after 100 ticks, about 5 s; the next tick finds 100 and hides the bar, and later
            // ticks keep it hidden.
            if (progress == 100) {
                progressbar.setVisibility(View.GONE);
            } else {
                progressbar.setProgress(progress++);
            }
        }
    }
}
