/*
 * Chooses how H5 pages open. handleSwitch stores the mode from global settings in the shared
 * AppConstant.H5_JUMP_TYPE, and jumpBrowerOrWebView reads it to send a url either to an external
 * app chooser or to WebActivity.
 */
package com.android.basecomp.helper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.android.basecomp.R;
import com.android.basecomp.activity.WebActivity;
import com.android.basecomp.bean.GlobalSettingBean;
import com.android.basecomp.constant.AppConstant;
import com.android.baselibrary.utils.StringUtil;
import com.android.baselibrary.utils.ToastHelper;

/**
 * description：用于处理两种跳转方式
 */
public class WebViewHelper {

    /**
     * 1。通过Webview打开
     * 2.通过默认浏览器打开
     *   BROWSER
     */
    public static void handleSwitch(GlobalSettingBean globalSetting) {
        // Stays empty if globalSetting is null or its getter throws, since the catch swallows the
        // exception; the mode then falls back to WEBVIEW.
        String RedirectionMode = "";
        try {
            RedirectionMode = globalSetting.getRedirectionMode();
        } catch (Exception e) {
        }
        // An empty value or webview in any case gives WEBVIEW. Every other value, such as browser
        // or an unknown word, gives BROWSER.
        if (StringUtil.isEmpty(RedirectionMode)) {
            AppConstant.H5_JUMP_TYPE = "WEBVIEW";
        } else if ("WEBVIEW".equalsIgnoreCase(RedirectionMode)) {
            AppConstant.H5_JUMP_TYPE = "WEBVIEW";
        } else {
            AppConstant.H5_JUMP_TYPE = "BROWSER";
        }
    }

    /**
     * 通过默认浏览器打开
     */
    public static void jumBrower(Activity activity, String url) {
        // An empty url shows the error toast instead of opening anything.
        if (StringUtil.isEmpty(url)) {
            ToastHelper.toastLong(activity.getResources().getString(R.string.error));
            return;
        }
        Intent intent = new Intent();
        Uri uri = Uri.parse(url);
        intent.setData(uri);
        intent.setAction(Intent.ACTION_VIEW);
        try {
            // The chooser lets the user pick an app. If starting it throws, the error toast is
            // shown instead.
            activity.startActivity(Intent.createChooser(intent, activity.getResources().getString(R.string.please_select)));
        } catch (Exception e) {
            ToastHelper.toastLong(activity.getResources().getString(R.string.error));
        }
    }

    /**
     * 通过http请求方式跳转webview打开url
     */
    public static void jump2WebActivity(Activity activity, String urlStr, String webTitle) {
        Intent intent = new Intent(activity, WebActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("urlStr", urlStr);
        bundle.putString("webTitle", webTitle);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * description: 根据跳转方式执行跳转函数
     */
    public static void jumpBrowerOrWebView(Activity activity, String urlStr, String webTitle) {
        // Exact, case-sensitive match against the value handleSwitch writes; anything else opens
        // WebActivity.
        if (AppConstant.H5_JUMP_TYPE.equals("BROWSER")) {
            jumBrower(activity, urlStr);
        } else {
            jump2WebActivity(activity, urlStr, webTitle);
        }
    }

    public static void jumpToOfficeWeb(Activity activity, String httpHost, int accountType) {
    }
}
