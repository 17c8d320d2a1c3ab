/*
 * Adds shared headers, query parameters and form parameters to each OkHttp request, then signs it.
 * intercept runs injectHeaders, then injectBody (which rebuilds form POST bodies through
 * injectFormBody), then injectUrl. Along the way every body and query pair is collected into one
 * pooled TreeMap, which getSignature turns into a sign query parameter. The parameter maps are
 * filled through Builder, and injectUrl also rewrites the query maps on every request, so they are
 * shared by all requests through one instance. URLs in ignoredUrls, matched by their full string,
 * still get the headers but skip the global body parameters, the global query parameters and the
 * signature.
 */
package com.android.basecomp.http;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.android.basecomp.cache.user.UserCacheManager;
import com.android.basecomp.channel.ChannelManager;
import com.android.basecomp.channel.UserPropertyManager;
import com.android.basecomp.config.helper.ComputeServiceTimeManager;
import com.android.basecomp.sign.ArgsSignSecurity;
import com.android.basecomp.uuid.DeviceUUIDManager;
import com.android.baselibrary.http.helper.TreeMapPool;
import com.android.baselibrary.utils.DeviceUtils;
import com.android.baselibrary.utils.LoggUtils;
import com.android.baselibrary.utils.StringUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 网络请求拦截器，为post和get请求添加全局header、query、body参数及签名
 */

public class GlobalApiParamInterceptor implements Interceptor {
    /**
     * 请求地址全局header参数
     */
    private Map<String, String> headerParamsMap = new ConcurrentHashMap<>();
    /**
     * Whole header lines added as given; OkHttp's Headers.Builder.add(String) expects the name:
     * value form and rejects a line without a colon.
     */
    private List<String> headerLinesList = new ArrayList<>();
    /**
     * get请求全局query参数
     */
    private Map<String, String> getQueryParamsMap = new ConcurrentHashMap<>();
    /**
     * post请求全局query参数
     */
    private Map<String, String> postQueryParamsMap = new ConcurrentHashMap<>();

    /**
     * post请求body全局参数
     */
    private Map<String, String> bodyParamsMap = new ConcurrentHashMap<>();

    /**
     * 不需要添加全局参数的url集合
     */
    private Set<String> ignoredUrls = new HashSet<>();

    private static final String SPECIAL_URL1 = "fingerpaydl/gateway.html";
    private static final String SPECIAL_URL2 = "fingerpay/gateway.html";
    private static final String SPECIAL_URL3 = "fingerpay/flow/gateway.html";
    private static final String SPECIAL_URL4 = "fingerpay/gatewayV2.html";
    //***************************构建**********************************/
    private GlobalApiParamInterceptor() {
    }

    /**
     * Fills one interceptor instance; each key/value add method ignores an empty key, stores a
     * null value as an empty string and replaces an earlier value for the same key.
     */
    public static class Builder {
        private GlobalApiParamInterceptor interceptor;

        public Builder() {
            interceptor = new GlobalApiParamInterceptor();
        }

        public Builder addHeader(String key, String value) {
            if (TextUtils.isEmpty(key)) {
                return this;
            }
            interceptor.headerParamsMap.put(key, null == value ? "" : value);
            return this;
        }

        public Builder addHeaderLine(String line) {
            if (TextUtils.isEmpty(line)) {
                return this;
            }
            // Lines are kept in call order and duplicates are all sent.
            interceptor.headerLinesList.add(line);
            return this;
        }

        public Builder addPostQueryParam(String key, String value) {
            if (TextUtils.isEmpty(key)) {
                return this;
            }
            interceptor.postQueryParamsMap.put(key, null == value ? "" : value);
            return this;
        }

        public Builder addGetQueryParam(String key, String value) {
            if (TextUtils.isEmpty(key)) {
                return this;
            }
            interceptor.getQueryParamsMap.put(key, null == value ? "" : value);
            return this;
        }

        public Builder addIgnoreGlobalParamUrl(String url) {
            if (TextUtils.isEmpty(url)) {
                return this;
            }
            // Must equal the request URL's full string, scheme and query included, for the lookups
            // in intercept, injectFormBody and injectUrl to match.
            interceptor.ignoredUrls.add(url);
            return this;
        }

        public Builder addFormBodyParam(String key, String value) {
            if (TextUtils.isEmpty(key)) {
                return this;
            }
            interceptor.bodyParamsMap.put(key, null == value ? "" : value);
            return this;
        }

        /**
         * Returns the very instance the builder filled, so add calls made after build still change
         * it.
         */
        public GlobalApiParamInterceptor build() {
            return interceptor;
        }

    }

    /**
     * Returns the live map that injectUrl rewrites on every non-POST request; entries changed
     * through it reach later requests.
     */
    public Map<String, String> getQueryParamsMap() {
        return getQueryParamsMap;
    }

    public Map<String, String> getPostQueryParamsMap() {
        return postQueryParamsMap;
    }

    /**
     * 请求拦截处理,添加全局参数
     */
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {

        Request originalRequest = chain.request();
        Request.Builder requestBuilder = originalRequest.newBuilder();

        // Headers are added first and never feed the signature.
        injectHeaders(originalRequest, requestBuilder);
        // A later put for the same key replaces the earlier value, and injectUrl runs after
        // injectBody, so a query value wins over a form value of the same name in what gets
        // signed.
        TreeMap<String, String> requestMap = TreeMapPool.instance().retrieveTreeMap();
        injectBody(originalRequest, requestBuilder, requestMap);
        HttpUrl.Builder httpUrlBuilder = injectUrl(originalRequest, requestMap);
        String requestUrl = originalRequest.url().toString();
        // The sign parameter is added only after the map is complete, so it is not part of what it
        // signs.
        if (!ignoredUrls.contains(requestUrl)) {
            String sign = getSignature(requestMap);
            httpUrlBuilder.addQueryParameter("sign", sign);
        }
        Request mRequest = requestBuilder.url(httpUrlBuilder.build())
                .build();
        // The map goes back to the pool only after the URL is built and must not be used after
        // this call.
        TreeMapPool.instance().revertTreeMap(requestMap);
        LoggUtils.i("请求头:" + mRequest.headers().toString());
        return chain.proceed(mRequest);
    }

    private void injectHeaders(Request originalRequest, Request.Builder requestBuilder) {

        // Starts from the request's own headers; add appends, so a global header whose name the
        // request already has is sent with both values.
        Headers.Builder headerBuilder = originalRequest.headers().newBuilder();

        for (Map.Entry<String, String> integerEntry : headerParamsMap.entrySet()) {
            headerBuilder.add(integerEntry.getKey(), integerEntry.getValue());
        }
        for (String line : headerLinesList) {
            headerBuilder.add(line);
        }
        // headers() replaces the builder's whole header set, so Connection has to be added after
        // it or it would be lost.
        requestBuilder.headers(headerBuilder.build());
        requestBuilder.addHeader("Connection", "close");
    }

    private void injectBody(Request originalRequest, Request.Builder requestBuilder,
                            TreeMap<String, String> treeMap) {
        // Only POST requests, matched case-sensitively, have their body changed or signed.
        if (!"POST".equals(originalRequest.method())) {
            return;
        }

        if (originalRequest.body() == null) {
            return;
        }

        MediaType contentType = originalRequest.body().contentType();
        if (contentType == null) {
            return;
        }
        String mtSub = contentType.subtype();
        if (mtSub == null) {
            return;
        }

        // Only form-encoded bodies are rewritten; JSON, multipart and any other subtype pass
        // through untouched and add nothing to the signature.
        switch (mtSub) {
            case "x-www-form-urlencoded":
                injectFormBody(originalRequest, requestBuilder, treeMap);
                break;
            default:
                break;
        }
    }

    private void injectFormBody(Request originalRequest, Request.Builder requestBuilder,
                                TreeMap<String, String> treeMap) {
        // The cast expects a form-encoded body to be an OkHttp FormBody; another RequestBody class
        // with this subtype throws ClassCastException here.
        FormBody originBody = (FormBody) originalRequest.body();
        if (originBody == null && bodyParamsMap.size() == 0) {
            return;
        }
        // The body is rebuilt rather than edited: original fields first, in order, then the global
        // ones, so a global key equal to an original one is sent twice while the map keeps the
        // global value.
        FormBody.Builder formBodyBuilder = new FormBody.Builder();

        if (originBody != null) {
            for (int i = 0; i < originBody.size(); i++) {
                treeMap.put(originBody.name(i), originBody.value(i));
                formBodyBuilder.add(originBody.name(i), originBody.value(i));
            }
        }
        String requestUrl = originalRequest.url().toString();
        if (!ignoredUrls.contains(requestUrl)) {
            for (Map.Entry<String, String> entry : bodyParamsMap.entrySet()) {
                treeMap.put(entry.getKey(), entry.getValue());
                formBodyBuilder.add(entry.getKey(), entry.getValue());
            }
        }
        // post() swaps the rebuilt body in for the original.
        requestBuilder.post(formBodyBuilder.build());
    }

    private HttpUrl.Builder injectUrl(Request originalRequest, TreeMap<String, String> treeMap) {

        //将基础参数放入
        for (int i = 0; i < originalRequest.url().querySize(); i++) {
            // A repeated query name keeps only its last value in the signing map.
            treeMap.put(originalRequest.url().queryParameterName(i),
                    originalRequest.url().queryParameterValue(i));
        }
        String url = originalRequest.url().toString();
        if (!url.contains(SPECIAL_URL1) && !url.contains(SPECIAL_URL2)
                && !url.contains(SPECIAL_URL3)) {
            url.contains(SPECIAL_URL4);
        }
        Map<String, String> paramsMap;
        // POST and other methods draw from separate maps, so a key added with addGetQueryParam is
        // never sent on a POST.
        if ("POST".equals(originalRequest.method())) {
            paramsMap = postQueryParamsMap;
        } else {
            paramsMap = getQueryParamsMap;
        }

        if (!ignoredUrls.contains(url)) {
            // Subtracts the offset from ComputeServiceTimeManager from local time, e.g. 1,000,000
            // ms minus an offset of 2,000 gives 998000.
            paramsMap.put("timestamp", String.valueOf(System.currentTimeMillis() -
                    ComputeServiceTimeManager.getSpaceTime()));
        }
        // These values are written into the shared map even for ignored URLs; ConcurrentHashMap
        // rejects null values, so each getter must return a non-null string or put throws
        // NullPointerException.
        paramsMap.put("uuid", DeviceUUIDManager.getInstance().getUUID());
        paramsMap.put("languageType", DeviceUtils.getLanguageType());
        paramsMap.put("channelCode", ChannelManager.getInstance().getChannelCode());
        paramsMap.put("userSource", UserPropertyManager.getInstance().getSource());
        paramsMap.put("medium", UserPropertyManager.getInstance().getMedium());
        paramsMap.put("campaign", UserPropertyManager.getInstance().getCampaign());
        String userId = UserCacheManager.getInstance().getUserId();
        // Written only when non-empty; an empty id removes any value the shared map still
        // holds.
        if (!StringUtil.isEmpty(userId)) {
            paramsMap.put("userId", userId);
        } else {
            paramsMap.remove("userId");
        }
        String sessionId = UserCacheManager.getInstance().getSessionId();
        if (!StringUtil.isEmpty(sessionId)) {
            paramsMap.put("sessionId", sessionId);
        } else {
            paramsMap.remove("sessionId");
        }


        // Starts from the original URL, so the global pairs follow its own query;
        // addQueryParameter appends and never replaces an existing name.
        HttpUrl.Builder httpUrlBuilder = originalRequest.url().newBuilder();
        if (!ignoredUrls.contains(url)) {
            for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
                httpUrlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
                treeMap.put(entry.getKey(), entry.getValue());
            }
        }
        return httpUrlBuilder;
    }

    //生成签名
    private String getSignature(TreeMap<String, String> signMap) {
        // Only the keys are logged, not their values.
        LoggUtils.i("http_result_log", "参加签名加密的参数：" + signMap.keySet());
        return ArgsSignSecurity.sign(signMap, HttpConfig.SIGN_KEY, "");
    }

}
