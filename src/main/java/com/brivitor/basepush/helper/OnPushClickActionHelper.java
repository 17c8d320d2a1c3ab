/*
 * Turns a clicked push message into in-app navigation. onPushClick takes the message's Android URL
 * and appends utm_source, utm_medium and utm_campaign to it, using "push", "on_message", and then
 * the action or "default" when the URL lacks a value, and passes the result to
 * handleUrlloadResult. A message with only a web URL is opened through WebJumpManager instead.
 * handleUrlloadResult works from the top activity of the shared activity stack. With no cached
 * user id it routes to the login page; when the main activity is on top it jumps directly;
 * otherwise it opens the main page first and jumps once that page arrives.
 */
package com.brivitor.basepush.helper;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.android.basecomp.bean.PageUtmArgBean;
import com.android.basecomp.cache.user.UserCacheManager;
import com.android.basecomp.channel.UserPropertyManager;
import com.android.baselibrary.utils.ActivityStackManager;
import com.android.baselibrary.utils.UrlUtils;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.basepush.listener.OnPushListener;
import com.brivitor.pushapi.bean.PushMessage;
import com.brivitor.webview.helper.PageMatchHelper;
import com.brivitor.webview.helper.WebJumpManager;
import com.brivitor.webview.manager.WebExtractParameterProcessManager;
import com.brivitor.webviewapi.bean.WebRequestBean;

public class OnPushClickActionHelper {

    private static final String TAG = "push_log";

    /**
     * Request code passed to choosePageJum on both jump paths in handleUrlloadResult.
     */
    public static final int JUM_CODE = 100002;

    /**
     * A null message returns without calling the listener, and so does a message whose Android URL
     * and web URL are both empty. The listener is optional and null-checked before every call.
     */
    public static void onPushClick(PushMessage message, OnPushListener listener) {
        if (message == null) {
            return;
        }


        String androidUrl = message.getAndroidUrl();
        StringBuffer buffer = new StringBuffer();
        if (!TextUtils.isEmpty(androidUrl)) {
            buffer.append(androidUrl);
            if (!androidUrl.contains("?")) {
                buffer.append("?");
            }
            // These values are read from the original URL, and the same values are appended again
            // below. For example, "x?utm_source=s" yields "x?utm_source=s&utm_source=s&...".
            String utm_source = UrlUtils.getValueByName(androidUrl, "utm_source");
            String utm_medium = UrlUtils.getValueByName(androidUrl, "utm_medium");
            String utm_campaign = UrlUtils.getValueByName(androidUrl, "utm_campaign");

            String action = message.getAction();
            buffer.append("&").append("utm_source=" + (TextUtils.isEmpty(utm_source) ? "push" : utm_source));
            buffer.append("&").append("utm_medium=" + (TextUtils.isEmpty(utm_medium) ? "on_message" : utm_medium));
            // Campaign fallback order is the URL's own value, then the message action, then
            // "default".
            buffer.append("&").append("utm_campaign=" + (TextUtils.isEmpty(utm_campaign) ? (!TextUtils.isEmpty(action) ? action : "default") : utm_campaign));
            LoggerDebug.i(TAG, "utm_source:" + (TextUtils.isEmpty(utm_source) ? "push" : utm_source) + " utm_medium:" + (TextUtils.isEmpty(utm_medium) ? "on_message" : utm_medium) + " utm_campaign:" + (TextUtils.isEmpty(utm_campaign) ? (!TextUtils.isEmpty(action) ? action : "default") : utm_campaign));

            LoggerDebug.i(TAG, "campaign:" + action);
            String url = buffer.toString();
            LoggerDebug.i(TAG, "跳转的url：" + url);
            //处理路由跳转相关的逻辑

            if (!TextUtils.isEmpty(androidUrl)) {
                // Receives the fully built URL, not the raw androidUrl.
                handleUrlloadResult(message, url, listener);
            } else {
                if (!TextUtils.isEmpty(message.getUrl())) {
                    Activity activity = ActivityStackManager.getInstance().topActivity();
                    if (activity != null) {
                        WebJumpManager.jumpUrl(activity, new WebRequestBean("", message.getUrl(), false, false), new PageUtmArgBean(TextUtils.isEmpty(utm_source) ? "push" : utm_source, TextUtils.isEmpty(utm_medium) ? "on_message" : utm_medium, TextUtils.isEmpty(utm_campaign) ? (!TextUtils.isEmpty(action) ? action : "default") : utm_campaign));
                        if (listener != null) listener.onResult(message, true);
                    } else {
                        if (listener != null) {
                            listener.onResult(message, false);
                        }
                    }
                }
            }
        } else if (!TextUtils.isEmpty(message.getUrl())) {
            // This path is taken only when the Android URL is empty. Source and medium are fixed
            // here, and the campaign comes from the action or falls back to "default".
            Activity activity = ActivityStackManager.getInstance().topActivity();
            LoggerDebug.i(TAG, "跳转的Activity：" + activity);
            if (activity != null) {
                String campaign = !TextUtils.isEmpty(message.getAction()) ? message.getAction() : "default";
                WebJumpManager.jumpUrl(activity, new WebRequestBean("", message.getUrl(), false, false), new PageUtmArgBean("push", "on_message", campaign));
                if (listener != null)
                    listener.onResult(message, true);
            } else {
                // With no activity to launch from, the listener is told the click failed.
                if (listener != null) {
                    listener.onResult(message, false);
                }
            }
        }
    }

    private static void handleUrlloadResult(final PushMessage message, final String url, final OnPushListener listener) {

        final Activity activity = ActivityStackManager.getInstance().topActivity();
        LoggerDebug.i(TAG, "当前的Activity：" + activity);
        // Every navigation below needs a live activity, so without one the outcome is reported as
        // false and nothing else happens.
        if (activity == null) {
            if (listener != null) {
                listener.onResult(message, false);
            }
            return;
        }
        LoggerDebug.i(TAG, "跳转的协议：" + url);
        // The utm values are re-read from the built URL. When the campaign is empty here, it falls
        // back to the stored user campaign, not to the message action.
        String source = UrlUtils.getValueByName(url, "utm_source");
        String medium = UrlUtils.getValueByName(url, "utm_medium");
        String campaign = UrlUtils.getValueByName(url, "utm_campaign");

        source = TextUtils.isEmpty(source) ? "push" : source;
        medium = TextUtils.isEmpty(medium) ? "on_message" : medium;
        campaign = TextUtils.isEmpty(campaign) ? UserPropertyManager.getInstance().getCampaign() : campaign;


        if (!TextUtils.isEmpty(url)) {

            // An empty cached user id sends the click to the login route instead of the target
            // page.
            if (TextUtils.isEmpty(UserCacheManager.getInstance().getUserId())) {

                // The URL is turned into a page description and matched to a router key. Only a
                // matched key is forwarded, inside page_utm_arg, to the login page along with the
                // utm values.
                String routerKey = PageMatchHelper.match(WebExtractParameterProcessManager.getInstance().createByUrl(url));

                if (!TextUtils.isEmpty(routerKey)) {
                    if (listener != null) {
                        // Success is reported with a null message, before navigation starts.
                        listener.onResult(null, true);
                    }
                    ARouter.getInstance()
                            .build("/user_layer/third_logins")
                            .withSerializable("page_utm_arg", new PageUtmArgBean(source, medium, campaign, true, false, routerKey))
                            .navigation();
                    return;
                } else {
                    if (listener != null) {
                        listener.onResult(message, false);
                    }
                    return;
                }
            }

            // This is a substring test on the class name, so any activity whose name contains
            // "MainActivity" takes the direct path.
            if (activity.getClass().getName().contains("MainActivity")) {
                LoggerDebug.i(TAG, "已经在首页了 直接跳转即可");
                WebExtractParameterProcessManager.getInstance().choosePageJum(activity, url, JUM_CODE);
                if (listener != null) {
                    listener.onResult(null, true);
                }
            } else {
                LoggerDebug.i(TAG, "已经登录了 直接跳到首页 再跳配置的页面");
                // The jump is deferred to onArrival so that the configured page opens on top of
                // the main page rather than on top of the current activity.
                ARouter.getInstance()
                        .build("/app/main")
                        .navigation(activity, new NavCallback() {
                            @Override
                            public void onArrival(Postcard postcard) {
                                if (listener != null) {
                                    listener.onResult(message, true);
                                }
                                // This runs after the listener is notified and before the jump, so
                                // the stack is reduced to the main page when the target page
                                // opens.
                                ActivityStackManager.getInstance().finishAllActivitiesUnName("MainActivity");
                                LoggerDebug.i(TAG, "onArrival 删除再跳配置的页面");
                                WebExtractParameterProcessManager.getInstance().choosePageJum(activity, url, JUM_CODE);
                            }
                        });
            }
        }
    }

}
