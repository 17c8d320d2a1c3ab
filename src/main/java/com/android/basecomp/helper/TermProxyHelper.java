package com.android.basecomp.helper;

import android.app.Activity;

import com.android.basecomp.cache.termproxy.TermProxyCacheManager;

public class TermProxyHelper {

    /**
     * Opens the terms of service at the address the global settings cached (the default terms
     * address when none is cached).
     */
    public static void jumpTerm(final Activity activity) {
        WebViewHelper.jumpBrowerOrWebView(activity, TermProxyCacheManager.getInstance().getTermProxy(), "terms");
    }
}
