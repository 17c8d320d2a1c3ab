/*
 * Keeps a process-wide set of request URLs and, for each outgoing request, either adds the htjApp,
 * htjZid and historyAccounts parameters taken from HtjManager or strips them. Callers register
 * URLs with getInstance().add(...), which can be chained, and later pass each request's URL and
 * its mutable parameter map to inject. A URL is matched only by exact string equality with a
 * registered one, not by prefix.
 */
package com.android.basecomp.http.intercept;

import android.text.TextUtils;

import com.android.basecomp.config.UrlConstant;
import com.android.basecomp.htj.HtjManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 需要注入“懂推送”临时id的请求拦截器管理
 */

public class HtjRequestInterceptManager {

    /**
     * Declared volatile so the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private volatile static HtjRequestInterceptManager instance = null;

    /**
     * Key and value are both the URL, so adding the same URL twice leaves one entry.
     */
    private Map<String, String> urlMap;

    private HtjRequestInterceptManager() {
        urlMap = new HashMap<>();
    }

    /**
     * 添加请求
     *
     * @param url 请求地址
     * @return 单例实例
     */
    public HtjRequestInterceptManager add(String url) {
        urlMap.put(url, url);
        // Returns the singleton rather than this; these are the same object once getInstance has
        // created it.
        return HtjRequestInterceptManager.getInstance();
    }

    public static HtjRequestInterceptManager getInstance() {
        if (instance == null) {
            synchronized (HtjRequestInterceptManager.class) {
                if (instance == null) {
                    instance = new HtjRequestInterceptManager();
                }
            }
        }
        return instance;
    }

    /**
     * 注入临时ID参数
     *
     * @param url 请求地址
     * @param params 请求参数集合
     */
    public void inject(String url, Map<String, String> params) {
        if (isInject(url, urlMap)) {
            params.put("htjApp", HtjManager.getInstance().getApp());
            // htjZid is only added when the token is non-empty. historyAccounts is added only for
            // URLs containing USER_URL or USER_THIRD_LOGIN_URL, and is removed from any registered
            // URL's parameters when the accounts value is empty.
            if (!TextUtils.isEmpty(HtjManager.getInstance().getZToken())) {
                params.put("htjZid", HtjManager.getInstance().getZToken());
            }
            if (!TextUtils.isEmpty(HtjManager.getInstance().getAccountsArray())) {
                if (url.contains(UrlConstant.USER_URL) || url.contains(UrlConstant.USER_THIRD_LOGIN_URL)) {
                    params.put("historyAccounts", HtjManager.getInstance().getAccountsArray());
                }
            } else {
                if (params.containsKey("historyAccounts")) {
                    params.remove("historyAccounts");
                }
            }
        } else {
            // For unregistered URLs the injected keys are removed only when the token is empty and
            // the URL is not the collector path, so while a token exists, keys already in the map
            // are left in place.
            if (!url.contains("/bd-collector/over/collect.html")) {//不需要注入的请求在没有临时ID时移除已注入的参数
                if (TextUtils.isEmpty(HtjManager.getInstance().getZToken())) {
                    if (params.containsKey("historyAccounts")) {
                        params.remove("historyAccounts");
                    }
                    if (params.containsKey("htjApp")) {
                        params.remove("htjApp");
                    }
                    if (params.containsKey("htjZid")) {
                        params.remove("htjZid");
                    }
                }
            }
        }
    }

    /**
     * 是否需要注入“懂推送”临时ID
     *
     * @param url 请求地址
     * @param urlMap 需要注入的请求集合
     * @return 是否需要注入
     */
    public boolean isInject(String url, Map<String, String> urlMap) {
        // Checks the map that is passed in, not necessarily the field; because each key equals its
        // value, this gives the same answer as containsKey.
        return urlMap.containsValue(url);
    }
}
