/*
 * Screen that shows a web page taken from the "urlStr" intent extra. The title comes from
 * "webTitle", where the keys terms, policy and help are replaced by string resources. The toolbar
 * offers back, open in browser and reload of the original URL. The WebViewClient appends the
 * session id to links on the starting page's host. It also drives a progress bar from a countdown
 * timer that hides the bar within 15 seconds even if the page never finishes. onDestroy tears down
 * the timer and the WebView before the presenter is unbound in super.
 */
package com.android.basecomp.activity;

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

import com.android.basecomp.R;
import com.android.basecomp.cache.user.UserCacheManager;
import com.android.basecomp.helper.WebViewHelper;
import com.android.basecomp.navigationbar.DefaultNavigationBar;
import com.android.baselibrary.utils.StatusBarUtil;

/**
 * The type WebActivity.
 *
 * @Description: web
 */
public class WebActivity extends BaseMVPActivity implements View.OnClickListener {

    private ViewGroup mContentLayout;

    private DefaultNavigationBar mToolBar;

    /* 网址*/
    private String mConsultUrl;

    /* 标题*/
    private String webTitle;
    /**
     * The Web view.
     */
    private WebView webView;
    private ProgressBar progressbar;
    /**
     * Advanced by one on each timer tick and reset to 0 when a page finishes.
     */
    private int progress = 0;//当前进度
    private ImageButton refreshButton;
    /**
     * Created on the first page start and reused for later pages.
     */
    private MyTimer mTimer;

    @Override
    public int getContentLayoutId() {
        return R.layout.basecomp_activity_web;
    }

    @Override
    protected boolean customLayout() {
        return true;
    }

    @Override
    public boolean isFull() {
        return false;
    }

    @Override
    public void initView() {
        StatusBarUtil.setStatusBarColor(this, R.color.white);
        // The launching intent must carry extras, since the bundle is used without a null check.
        Bundle bundle = getIntent().getExtras();
        mConsultUrl = bundle.getString("urlStr");
        webTitle = bundle.getString("webTitle");
        // Any other non-empty title is shown exactly as passed.
        if (!TextUtils.isEmpty(webTitle)) {
            if ("terms".equals(webTitle)) {
                webTitle = getResources().getString(R.string.terms_agree);
            } else if ("policy".equals(webTitle)) {
                webTitle = getResources().getString(R.string.accord_agree);
            }else if ("help".equals(webTitle)){
                webTitle = getResources().getString(R.string.userbook);
            }
        }
        mContentLayout = (ViewGroup) findViewById(R.id.layout_content);
        mToolBar = new DefaultNavigationBar
                .Builder(this, R.layout.basecomp_webview_default_toolbar, mContentLayout)
                .setText(R.id.tv_title, webTitle)
                .setOnClickListener(R.id.rl_back, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each toolbar handler returns early when isFastClick reports true, so
                        // rapid repeated taps are ignored.
                        if (isFastClick()) {
                            return;
                        }
                        finish();
                    }
                }).setOnClickListener(R.id.brower_to, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isFastClick()) {
                            return;
                        }
                        WebViewHelper.jumBrower(WebActivity.this, mConsultUrl);
                    }
                }).setOnClickListener(R.id.ib_refresh, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isFastClick()) {
                            return;
                        }
                        // Reloads the URL the screen was opened with, not the page currently
                        // shown.
                        webView.loadUrl(mConsultUrl);
                    }
                })
                .create();
        progressbar = findViewById(R.id.pb_progressbar);
        webView = findViewById(R.id.web_content);
        // Without a web_content view nothing is configured. onDestroy handles the resulting null.
        if (webView == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        webView.getSettings().setJavaScriptEnabled(true); // 支持javascript
        webView.setWebViewClient(new WeiboWebViewClient());
        webView.getSettings().setSavePassword(false);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        // clearCache(true) also deletes cached files on disk, so each opening fetches fresh
        // content.
        webView.clearCache(true);
        webView.loadUrl(mConsultUrl);
    }

    @Override
    public void initData() {

    }

    @Override
    public void loadDataforMvp() {

    }

    @Override
    public void onRequestFail(int tag, String errMsg) {

    }

    @Override
    public void onError(int tag, String errMsg) {
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops ticks from touching the progress bar after the screen is
        // gone.
        if (mTimer != null) {
            mTimer.cancel();
        }
        if (webView != null) {
            // The WebView is detached from its parent before destroy is called.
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
     * 定时器
     */
    private class MyTimer extends CountDownTimer {

        public MyTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Reached 15 s after start if no page finished in time; it forces the bar hidden.
            progress = 100;
            progressbar.setVisibility(View.GONE);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Ticks come every 50 ms and add 1 per tick, so progress reaches 100 after 100 ticks,
            // about 5 s, and the bar hides then.
            if (progress == 100) {
                progressbar.setVisibility(View.GONE);
            } else {
                progressbar.setProgress(progress++);
            }
        }
    }

    private class WeiboWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.d("task", "shouldOverrideUrlLoading");
            // only a link on the host of the page this screen was opened with gets the session
            String host = Uri.parse(url).getHost();
            // Links with no host or a different host get default WebView handling, so they load
            // without the session parameter.
            if (host == null || !host.equalsIgnoreCase(Uri.parse(mConsultUrl).getHost())) {
                return super.shouldOverrideUrlLoading(view, url);
            }
            // Example: "h/p" becomes "h/p?session=ID", while "h/p?a=1" becomes
            // "h/p?a=1&session=ID". Returning true tells the WebView this method has handled the
            // load itself.
            url += (url.contains("?") ? "&" : "?") + "session=" + UserCacheManager.getInstance().getSessionId();
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            super.onReceivedError(webView, errorCode, description, failingUrl);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Marks a load in progress so the matching onPageFinished is acted on.
            isLoading = true;
            Log.d("task", "onPageStarted");
            //防止网络问题带来的进度条不消失，强制设定15秒消失
            if (mTimer == null) {
                // 15000 ms total with a 50 ms tick interval. start restarts the countdown for each
                // new page.
                mTimer = new MyTimer(15000, 50);
            }
            mTimer.start();
            progressbar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            Log.d("加载的url", "onPageFinished:" + url);
            // A finish without a preceding start is ignored, so the bar is reset only once per
            // load.
            if (!isLoading) {
                return;
            }
            isLoading = false;
            super.onPageFinished(view, url);
            if (mTimer != null) {
                mTimer.cancel();
            }
            progress = 0;
            // The bar is filled to 100 before it is hidden.
            progressbar.setProgress(100);
            progressbar.setVisibility(View.GONE);
        }
    }

    /**
     * Starts true, so a finish arriving before any onPageStarted is still handled.
     */
    boolean isLoading = true;
}
