/*
 * Stores the proxy URL used for the terms page. Both the writer and the reader fall back to
 * UrlConstant.TermsUrl: the writer substitutes it for null or empty input, and the reader passes
 * it as the default.
 */
package com.android.basecomp.cache.termproxy;

import com.android.basecomp.config.UrlConstant;
import com.android.baselibrary.cache.BaseSPCacheManager;
import com.android.baselibrary.utils.StringUtil;

public class TermProxyCacheManager extends BaseSPCacheManager {

    public static final String APP_TERM_PROXY_KEY = "brivitor_proxy_url";

    private static TermProxyCacheManager instance;

    private TermProxyCacheManager() {

    }

    public static TermProxyCacheManager getInstance() {
        if (instance == null) {
            synchronized (TermProxyCacheManager.class) {
                if (instance == null) {
                    instance = new TermProxyCacheManager();
                }
            }
        }
        return instance;
    }

    /**
     * 缓存代理，添加默认代理
     * @param url
     */
    public void cacheTermProxy(String url) {
        check();
        // For example, cacheTermProxy("") stores UrlConstant.TermsUrl rather than an empty string.
        putString(APP_TERM_PROXY_KEY,
                StringUtil.isEmpty(url) ? UrlConstant.TermsUrl : url);
    }

    public String getTermProxy() {
        check();
        return get(APP_TERM_PROXY_KEY, UrlConstant.TermsUrl);
    }
}
