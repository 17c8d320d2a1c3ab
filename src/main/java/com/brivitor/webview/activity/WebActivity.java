/*
 * Hosts a routed in-app web page. It reads a WebRequestBean (title, URL, full-screen flag), sets
 * the status bar, optionally builds a toolbar, and configures a JavaScript-enabled WebView that
 * exposes a bridge object named "brivitorApp" whose callbacks set the title, share, open pages or
 * close the screen. Each incoming intent is first passed to
 * WebExtractParameterProcessManager.choosePageJum with JUM_CODE, and results from the screens
 * started here come back through onActivityResult, where result code 405 is passed on to the
 * caller and this screen finishes. The nested WebViewClient adds the session id to HTTP links,
 * keeps the bridge only on the host of the starting URL, and routes app-scheme links, while a
 * countdown timer drives a simulated progress bar between page start and page finish.
 */
package com.brivitor.webview.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.android.basecomp.activity.BaseMVPActivity;
import com.android.basecomp.cache.user.UserCacheManager;
import com.android.basecomp.helper.WebViewHelper;
import com.android.basecomp.navigationbar.DefaultNavigationBar;
import com.android.baselibrary.state.MultipleStateLayout;
import com.android.baselibrary.ui.BaseActivity;
import com.android.baselibrary.utils.ActivityStackManager;
import com.android.baselibrary.utils.DeviceUtils;
import com.android.baselibrary.utils.StatusBarUtil;
import com.android.baselibrary.utils.UIUtils;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.share.manager.ShareManager;
import com.brivitor.shareapi.bean.ShareDialogInfoBean;
import com.brivitor.webview.R;
import com.brivitor.webview.helper.AppProtocolCheckHelper;
import com.brivitor.webview.helper.PageJumpManager;
import com.brivitor.webview.helper.WebJumpManager;
import com.brivitor.webview.manager.WebExtractParameterProcessManager;
import com.brivitor.webviewapi.app.BrivitorWebApp;
import com.brivitor.webviewapi.bean.AppTitleBean;
import com.brivitor.webviewapi.bean.OnPageBean;
import com.brivitor.webviewapi.bean.ShareCallBackBean;
import com.brivitor.webviewapi.bean.UrlBean;
import com.brivitor.webviewapi.bean.WebRequestBean;
import com.brivitor.webviewapi.listener.OnShareListener;

import java.util.ArrayList;

@Route(path = "/webview_layer/home")
public class WebActivity extends BaseMVPActivity {
    public static final String TAG = "WebActivity";
    /**
     * Request code handed to choosePageJum; onActivityResult treats it like 405 and closes the
     * screen when no URL was ever set.
     */
    public static final int JUM_CODE = 10001;
    private WebView webView;
    private ViewGroup mContentLayout;

    private ProgressBar progressbar;
    private MyTimer mTimer;
    /**
     * Simulated progress value shared by MyTimer and onPageFinished. The timer raises it by one
     * per tick, and onPageFinished resets it to 0.
     */
    private int progress = 0;
    /**
     * Set on each page start and cleared by the first onPageFinished after it, so any further
     * finish callbacks for the same load are ignored.
     */
    boolean isLoading = true;
    /**
     * Starts empty and stays empty when the request bean has no URL, which selects the empty
     * state. It is also the reference host for the bridge check in shouldOverrideUrlLoading.
     */
    private String mConsultUrl = "";
    private String webTitle = "";
    private DefaultNavigationBar mToolBar;
    private TextView titleTv;
    private MultipleStateLayout.Builder mMultiStatusBuilder;
    private MultipleStateLayout multipleStateLayout;
    /**
     * Marked for ARouter autowiring from the launch extras under "webview_request". When it is
     * null, the screen is not full screen, has no title and has no URL.
     */
    @Autowired(name = "webview_request")
    public WebRequestBean webRequestBean;
    private BaseActivity.MyHandler hanlder = new BaseActivity.MyHandler(this);
    private BrivitorWebApp brivitorWebApp;

    public void showSuccess() {
        if (multipleStateLayout != null && !multipleStateLayout.isSuccess()) {
            multipleStateLayout.showSuccess();
        }
    }

    public void showEmpty() {
        if (multipleStateLayout != null && !multipleStateLayout.isEmpty()) {
            multipleStateLayout.showEmpty();
        }
    }

    @Override
    protected boolean customLayout() {
        return true;
    }

    @Override
    public boolean isFull() {
        // A missing request bean means a normal, non-full-screen layout with a toolbar.
        return null != webRequestBean ? webRequestBean.isFull() : false;
    }

    @Override
    public void onError(int errorType, String msgError) {

    }

    @Override
    public void onRequestFail(int failTag, String msgFail) {

    }

    @Override
    public int getContentLayoutId() {
        return R.layout.web_activity;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        multipleStateLayout = findViewById(R.id.layout_status);
        mMultiStatusBuilder = new MultipleStateLayout.Builder(this);
        // The retry button in the state layout reloads the page, and isFastClick filters out
        // repeated taps.
        mMultiStatusBuilder.setClick(R.id.layout_refresh, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isFastClick()) {
                    reload();
                }
            }
        });
        multipleStateLayout.setBuilder(mMultiStatusBuilder);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that getIntent(), read by choosePageJum here and in
        // loadDataforMvp, returns the newest one.
        setIntent(intent);
        WebExtractParameterProcessManager.getInstance().choosePageJum(this, getIntent(), JUM_CODE);
    }


    @Override
    public void loadDataforMvp() {
        mContentLayout = findViewById(R.id.layout_content);
        // Full screen makes the status bar translucent with dark icons. Otherwise the status bar
        // is painted white.
        if (isFull()) {
            StatusBarUtil.setActivityTranslucent(this);

            WindowInsetsControllerCompat controller = ViewCompat.getWindowInsetsController(getWindow().getDecorView());
            if (controller != null) {
                controller.setAppearanceLightStatusBars(true);
            }
        } else {
            StatusBarUtil.setStatusBarColor(this, R.color.white);
        }
        LoggerDebug.i(TAG, "getIntent() :" + getIntent().getData());
        // Runs before the request bean is read, so routing parameters in the launch intent are
        // handled even when no URL follows.
        WebExtractParameterProcessManager.getInstance().choosePageJum(this, getIntent(), JUM_CODE);
        if (null != webRequestBean) {
            if (!TextUtils.isEmpty(webRequestBean.getTitle())) {
                webTitle = webRequestBean.getTitle();
            }
            if (!TextUtils.isEmpty(webRequestBean.getUrl())) {
                mConsultUrl = webRequestBean.getUrl();
            }
        }
        // With no URL, the empty state is shown, but the WebView is still configured further down
        // and asked to load the empty string.
        if (TextUtils.isEmpty(mConsultUrl)) {
            showEmpty();
        } else {
            showSuccess();
        }
        // The toolbar, and with it titleTv, exists only outside full screen. In full screen,
        // titleTv stays null and the bridge's title callbacks do nothing.
        if (!isFull()) {
            mToolBar = new DefaultNavigationBar
                    .Builder(this, com.android.basecomp.R.layout.basecomp_webview_default_toolbar, mContentLayout)
                    .setText(R.id.tv_title, webTitle)
                    .setOnClickListener(R.id.rl_back, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!isFastClick()) {
                                onFinish();
                            }
                        }
                    })
                    .setOnClickListener(R.id.brower_to, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!isFastClick()) {
                                // Opens the current starting URL through WebViewHelper.jumBrower
                                // rather than the address the WebView has since moved to.
                                WebViewHelper.jumBrower(WebActivity.this, mConsultUrl);
                            }
                        }
                    })
                    .setOnClickListener(R.id.ib_refresh, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!isFastClick()) {
                                reload();
                            }
                        }
                    })
                    .create();
            titleTv = (TextView) mToolBar.findViewById(R.id.tv_title);
        }

        progressbar = findViewById(R.id.pb_progressbar);

        webView = findViewById(R.id.web_content);
        // Returns early when the layout has no web view, which skips all WebView setup, the bridge
        // and the load.
        if (webView == null) return;


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        // 使用webview
        webView.getSettings().setJavaScriptEnabled(true); //这个是设置打开webview和界面交互的
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        webView.setWebViewClient(new WeiboWebViewClient()); // 浏览器控制
        webView.getSettings().setSavePassword(false);
        // Disabling the cache and clearing it below means each load fetches fresh content from the
        // network.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        //开启本地DOM存储
        webView.getSettings().setDomStorageEnabled(true);
        // 支持通过js打开新的窗口
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setWebChromeClient(new WebChromeClient());
        // Remote debugging of page contents is tied to the debug flag from DeviceUtils.
        WebView.setWebContentsDebuggingEnabled(DeviceUtils.isDebug());
        webView.clearCache(true);
        //  js交互
        brivitorWebApp = new BrivitorWebApp(isFull() ?
                UIUtils.getStatusHeight(this) / 2 : 0, new OnShareListener() {
            @Override
            public void onAppTitle(AppTitleBean appTitleBean) {
                if (titleTv != null) {
                    // A null bean keeps the current title text.
                    titleTv.setText(appTitleBean != null ? appTitleBean.getTitle() : titleTv.getText());
                }
            }

            @Override
            public void openSysBrowser(UrlBean urlBean) {
                String title = "";
                if (titleTv != null && !TextUtils.isEmpty(titleTv.getText())) {
                    title = titleTv.getText().toString();
                }
                if (!TextUtils.isEmpty(urlBean.getUrl())) {
                    WebJumpManager.jumpUrl(WebActivity.this, new WebRequestBean(title, urlBean.getUrl(), false, false, false));
                }
            }

            @Override
            public void backFinish() {
                if (!isFastClick()) {
                    // Finishes directly rather than through onFinish, so nothing is opened when
                    // this is the last activity.
                    finish();
                }
            }

            @Override
            public void onShare(ShareCallBackBean shareCallBackBean) {
                if (null != shareCallBackBean) {
                    // Copies each image source into the share dialog's own image type. A null
                    // image list gives an empty list, and a null callback bean shares nothing.
                    ArrayList<ShareDialogInfoBean.ImagesBean> imagesBeans = new ArrayList<>();
                    if (null != shareCallBackBean.getImages()) {
                        for (ShareCallBackBean.ImagesBean imagesBean : shareCallBackBean.getImages()) {
                            ShareDialogInfoBean.ImagesBean image = new ShareDialogInfoBean.ImagesBean();
                            image.setSrc(imagesBean.getSrc());
                            imagesBeans.add(image);
                        }
                    }
                    ShareDialogInfoBean shareDialogInfoBean = new ShareDialogInfoBean(shareCallBackBean.getIcon(), shareCallBackBean.getTitle(), shareCallBackBean.getContent(), shareCallBackBean.getUrl(), imagesBeans);
                    ShareManager.getInstance().onShareUI(WebActivity.this, shareDialogInfoBean);
                }
            }

            @Override
            public void onGoPage(OnPageBean onPageBean) {
                PageJumpManager.jumpPage(WebActivity.this, onPageBean);
            }

            @Override
            public void setAppTitle(AppTitleBean appTitleBean) {
                if (titleTv != null) {
                    titleTv.setText(appTitleBean != null ? appTitleBean.getTitle() : titleTv.getText());
                }
            }
        });
        webView.addJavascriptInterface(brivitorWebApp, "brivitorApp");
        LoggerDebug.i(TAG, "加载的url：" + mConsultUrl);
        webView.loadUrl(mConsultUrl);
    }

    private class WeiboWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LoggerDebug.d(TAG, "shouldOverrideUrlLoading " + url);
            // Adds the session id as a query parameter, using "&" when the URL already has a query
            // and "?" otherwise, so a URL with no query ends in "?session=<id>".
            String currentUrl = url + (url.contains("?") ? "&" : "?") + "session=" + UserCacheManager.getInstance().getSessionId();
            if (currentUrl.startsWith("http:") || currentUrl.startsWith("https:")) {
                // Links that AppProtocolCheckHelper recognises are sent to the page-jump manager
                // instead of being loaded.
                if (AppProtocolCheckHelper.isAppProtocolHttps(currentUrl)) {
                    handleUrlloadResult(currentUrl);
                    return true;
                }
                // only pages on the host of the page this screen was opened with reach the bridge and get the session
                String host = Uri.parse(url).getHost();
                // Compares the host of the original URL, ignoring case. A missing or different
                // host removes the bridge and returns false, so the WebView loads the URL itself
                // without the added session parameter.
                if (host == null || !host.equalsIgnoreCase(Uri.parse(mConsultUrl).getHost())) {
                    view.removeJavascriptInterface("brivitorApp");
                    return false;
                }
                // Restores the bridge, which may have been removed by an earlier foreign-host
                // link, before loading the session-tagged URL.
                view.addJavascriptInterface(brivitorWebApp, "brivitorApp");
                view.loadUrl(currentUrl);
                return true;
            }
            // Non-HTTP links are matched by substring. One app-scheme pattern is routed like an
            // app-protocol link, the order-detail pattern opens the payment result screen, and
            // anything else goes to the default handling.
            if (currentUrl.contains("redfingerapp://rfs")) {
                handleUrlloadResult(currentUrl);
                return true;
            } else if (currentUrl.contains("redfingerapp://rf/app/order/detail")) {
                handlePayResult(currentUrl);
                return true;
            } else {
                return super.shouldOverrideUrlLoading(view, currentUrl);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            Log.d(TAG, "onReceivedError:" + errorCode + " " + description + " " + failingUrl);
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            isLoading = true;
            Log.d(TAG, "onPageStarted");
            // One timer is created lazily and reused. Calling start again restarts its 15-second
            // countdown with 50 ms ticks.
            if (null == mTimer) {
                mTimer = new MyTimer(15000, 50);
            }
            mTimer.start();
            progressbar.setVisibility(View.VISIBLE);
        }

        // 指定Url结束加载的时候回调
        @Override
        public void onPageFinished(WebView view, String url) {
            Log.d(TAG, "加载的url onPageFinished:" + url);
            // Only the first finish after a start cancels the timer and hides the bar.
            if (!isLoading) {
                return;
            }
            isLoading = false;
            super.onPageFinished(view, url);
            if (null != mTimer) {
                mTimer.cancel();
            }
            progress = 0;
            progressbar.setProgress(100);
            progressbar.setVisibility(View.GONE);
        }

    }

    private void handleUrlloadResult(String currentUrl) {
        WebExtractParameterProcessManager.getInstance().choosePageJum(this, currentUrl, JUM_CODE);
    }

    private void handlePayResult(String currentUrl) {
        try {
            // The order detail screen is looked up by class name at run time, so this module
            // compiles without it. If the class is absent, the stack trace is printed and nothing
            // opens.
            Class cls = Class.forName("com.brivitor.pay.activity.OrderDetailActivity");
            Intent intent = new Intent(WebActivity.this, cls);
            intent.setData(Uri.parse(currentUrl));
            intent.putExtra("pay_result", currentUrl);
            // Request code 20000 is answered in onActivityResult by returning 405 and finishing.
            startActivityForResult(intent, 20000);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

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
            // One step per 50 ms tick means progress reaches 100 after about 100 ticks, roughly 5
            // seconds, and the next tick hides the bar. If the page has not finished by then, the
            // bar is hidden anyway.
            if (progress == 100) {
                progressbar.setVisibility(View.GONE);
            } else {
                progressbar.setProgress(progress++);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hands the share manager its onRecycle call whenever the screen leaves the foreground.
        ShareManager.getInstance().onRecycle();
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops its ticks from touching the progress bar after the screen is
        // destroyed.
        if (null != mTimer) {
            mTimer.cancel();
        }
        super.onDestroy();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case JUM_CODE:
            // For jump results, the screen closes with 405 only when it never had a URL to show,
            // and returns before the result-code check below.
            case 405:
                if (TextUtils.isEmpty(mConsultUrl)) {
                    setResult(405);
                    onFinish();
                    return;
                }
                break;
            case 20000:
                // Every return from the payment screen passes 405 up and finishes, whatever its
                // result code. The check below may then repeat the same steps.
                setResult(405);
                finish();
                break;
        }
        // A 405 result from any other screen is passed up the same way. Request 1001 instead
        // triggers a reload.
        if (resultCode == 405) {
            setResult(405);
            finish();
        } else if (requestCode == 1001) {
            reload();
        }


    }

    public void reload() {
        // The reload runs 500 ms later on the activity's handler rather than immediately.
        hanlder.postDelayed(new Runnable() {
            @Override
            public void run() {
                webView.reload();
            }
        }, 500);
    }

    public void onFinish() {
        // With other activities still in the stack, this screen just finishes. When it is the only
        // one, it routes to "/app/main", and on arrival calls finishAllActivitiesUnName with
        // "MainActivity".
        if (ActivityStackManager.getInstance().getAllActivities().size() > 1) {
            finish();
        } else {
            ARouter.getInstance().build("/app/main").navigation(this, new NavCallback() {
                @Override
                public void onArrival(Postcard postcard) {
                    ActivityStackManager.getInstance().finishAllActivitiesUnName("MainActivity");
                }
            });
        }
    }
}
