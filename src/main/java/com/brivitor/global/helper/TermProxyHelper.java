/*
 * Opens web pages for the terms of service. jump2WebActivity passes a URL and a title to
 * WebActivity as bundle extras. jumpTerm takes the terms URL from the cached server config and
 * falls back to the fixed default address whenever it cannot use that value.
 */
package com.brivitor.global.helper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.brivitor.global.BriviTor;
import com.brivitor.global.activity.WebActivity;

public class TermProxyHelper {

    public static void jump2WebActivity(final Activity activity, String str, String title) {

        Intent intent = new Intent(activity, WebActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("urlStr", str);
        bundle.putString("webTitle", title);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    public static void jumpTerm(final Activity activity) {
        JSONObject serverConfigJsonobject = BriviTor.serverConfigJsonobject;
        if(serverConfigJsonobject == null){
            WebViewHelper.jumpBrowerOrWebView(activity, "https://www.termsite.example/terms-of-service.htm", "terms");
        }else {
            try {
                // Any exception here, such as one from a missing resultInfo object, sends the user
                // to the default address. An empty value, or one not starting with "http", is also
                // replaced by that default.
                String termUrl = serverConfigJsonobject.getJSONObject("resultInfo").getString("termServiceUrl");
                if (TextUtils.isEmpty(termUrl)) {
                    termUrl = "https://www.termsite.example/terms-of-service.htm";
                } else {
                    if (!termUrl.startsWith("http")) {
                        termUrl = "https://www.termsite.example/terms-of-service.htm";
                    }

                }
                WebViewHelper.jumpBrowerOrWebView(activity, termUrl, "terms");
            } catch (Exception e) {
                WebViewHelper.jumpBrowerOrWebView(activity, "https://www.termsite.example/terms-of-service.htm", "terms");
            }
        }
    }

}
