package com.brivitor.webview.helper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.basecomp.bean.PageUtmArgBean;
import com.brivitor.webviewapi.bean.WebRequestBean;
import com.brivitor.webviewapi.constant.WebParamsConstant;

/**
 * Opens a web address: in the app's web page (/webview_layer/home) when the request asks for the
 * WebView, otherwise in the system browser. With a UTM argument and isSetUtm, the utm_* values are
 * added to the address.
 */
public class WebJumpManager {

    public static final int WEB_REQUEST_CODE = 10001;

    public static void jumpUrl(Activity activity, WebRequestBean requestBean) {
        jumpUrl(activity, requestBean, null);
    }

    public static void jumpUrl(Activity activity, String title, String url, boolean isShowTitle, boolean isWeb) {
        jumpUrl(activity, new WebRequestBean(title, url, isShowTitle, isWeb));
    }

    public static void jumpUrl(Activity activity, WebRequestBean requestBean, PageUtmArgBean utmArgBean) {
        if (activity == null || requestBean == null || TextUtils.isEmpty(requestBean.getUrl())) {
            return;
        }
        if (utmArgBean != null && requestBean.isSetUtm()) {
            requestBean.setUrl(appendUtm(requestBean.getUrl(), utmArgBean));
        }
        if (requestBean.isWebView()) {
            if (requestBean.isResultCallBack()) {
                ARouter.getInstance().build("/webview_layer/home")
                        .withSerializable("webview_request", requestBean)
                        .navigation(activity, WEB_REQUEST_CODE);
            } else {
                ARouter.getInstance().build("/webview_layer/home")
                        .withSerializable("webview_request", requestBean)
                        .navigation(activity);
            }
        } else if (requestBean.isResultCallBack()) {
            jumBrowerResult(activity, requestBean.getUrl(), WEB_REQUEST_CODE);
        } else {
            jumBrowerResult(activity, requestBean.getUrl(), -1);
        }
    }

    /**
     * Opens the address in the system browser; a requestCode of 0 or more asks for a result.
     */
    public static void jumBrowerResult(Activity activity, String url, int requestCode) {
        if (activity == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static String appendUtm(String url, PageUtmArgBean utm) {
        StringBuilder builder = new StringBuilder(url);
        builder.append(url.contains("?") ? "&" : "?");
        builder.append(WebParamsConstant.SOURCE_PARAM).append("=").append(Uri.encode(utm.getSource() == null ? "" : utm.getSource()));
        builder.append("&").append(WebParamsConstant.MEDIUM_PARAM).append("=").append(Uri.encode(utm.getMedium() == null ? "" : utm.getMedium()));
        builder.append("&").append(WebParamsConstant.CAMPAIGN_PARAM).append("=").append(Uri.encode(utm.getCampagin() == null ? "" : utm.getCampagin()));
        return builder.toString();
    }
}
