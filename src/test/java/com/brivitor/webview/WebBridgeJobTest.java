package com.brivitor.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.basecomp.cache.user.UserCacheManager;
import com.brivitor.global.FreshProcess;
import com.brivitor.global.Press;
import com.brivitor.mall.activity.ApplyFreeTrialActivity;
import com.brivitor.webview.activity.WebActivity;
import com.brivitor.webviewapi.app.BrivitorWebApp;
import com.brivitor.webviewapi.bean.WebRequestBean;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A web page opened in the app (/webview_layer/home) reaches the JS bridge "brivitorApp". */
@RunWith(RobolectricTestRunner.class)
public class WebBridgeJobTest {
    @Rule
    public FreshProcess fresh = new FreshProcess();

    /** As WebJumpManager opens a page in the app. */
    private WebActivity open() {
        ARouter.getInstance().build("/webview_layer/home")
                .withSerializable("webview_request", new WebRequestBean("Help", "http://localhost/help", false, true)).navigation();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(WebActivity.class, intent).setup().get();
    }

    private static BrivitorWebApp bridge(WebActivity activity) {
        WebView webView = activity.findViewById(R.id.web_content);
        return (BrivitorWebApp) shadowOf(webView).getJavascriptInterface("brivitorApp");
    }

    @Test
    public void pageGetsSignedInUserSetsTitleAndOpensInTheBrowser() throws Exception {
        UserCacheManager.getInstance().cacheUser("u-42", "sess-42");
        WebActivity activity = open();
        TextView title = activity.findViewById(R.id.tv_title);
        assertEquals("Help", title.getText().toString());
        assertEquals("http://localhost/help", shadowOf((WebView) activity.findViewById(R.id.web_content)).getLastLoadedUrl());

        JSONObject user = new JSONObject(bridge(activity).getUserInfo());
        assertEquals("u-42", user.getString("userId"));
        assertEquals("sess-42", user.getString("sessionId"));
        bridge(activity).setAppTitle("{\"title\":\"News\"}");
        assertEquals("News", title.getText().toString());

        Press.tap(activity, R.id.brower_to);
        Intent browser = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://localhost/help", browser.getDataString());
        Thread.sleep(600);
        Press.tap(activity, R.id.rl_back);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pageShareCopiesTaggedLink() throws Exception {
        WebActivity activity = open();
        bridge(activity).share("{\"title\":\"Invite\",\"url\":\"http://localhost/invite\"}");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        android.app.Dialog sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        RecyclerView entries = sheet.findViewById(R.id.share_rv);
        assertEquals(6, entries.getAdapter().getItemCount());

        Press.tap(entries.getChildAt(0));
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) activity.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        assertEquals("http://localhost/invite?utm_source=activity&utm_medium=refer_friend&utm_campaign=app",
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void linkToAnotherSiteLeavesTheBridgeBehind() {
        UserCacheManager.getInstance().cacheUser("u-42", "sess-42");
        WebActivity activity = open();
        WebView webView = activity.findViewById(R.id.web_content);
        WebViewClient client = shadowOf(webView).getWebViewClient();
        assertFalse(client.shouldOverrideUrlLoading(webView, "https://news.example/today"));
        assertNull(shadowOf(webView).getJavascriptInterface("brivitorApp"));
        assertTrue(client.shouldOverrideUrlLoading(webView, "http://localhost/faq"));
        assertEquals("http://localhost/faq?session=sess-42", shadowOf(webView).getLastLoadedUrl());
        assertNotNull(bridge(activity));
    }

    @Test
    public void backAndBadJsonFromPage() {
        WebActivity activity = open();
        TextView title = activity.findViewById(R.id.tv_title);
        bridge(activity).setAppTitle("not json");
        assertEquals("Help", title.getText().toString());
        bridge(activity).back();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void appLinkDeliveredToTheOpenPageOpensItsScreen() {
        ARouter.getInstance().build("/webview_layer/home")
                .withSerializable("webview_request", new WebRequestBean("Help", "http://localhost/help", false, true)).navigation();
        ActivityController<WebActivity> page = Robolectric.buildActivity(WebActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        page.newIntent(new Intent().setData(Uri.parse("http://localhost/app?module=mall&page=FreeTrial")));
        Intent next = shadowOf(page.get()).getNextStartedActivity();
        assertEquals(ApplyFreeTrialActivity.class.getName(), next.getComponent().getClassName());
    }
}
