/*
 * Builds the app's OkHttp client and picks the API host once at start-up. initNetWork places the
 * global header and parameter interceptor ahead of the logging interceptor and sets timeouts and
 * pooling. It then chooses a host from the channel and the cached IDC state, publishes it in
 * UrlConstant.BASE_URL, whitelists the push-token URL with AppRequestInterceptManager, and passes
 * the client and host to NetworkManager's config. getUserAgent feeds getParamsInterceptor.
 */
package com.android.basecomp.http;

import android.content.Context;
import android.os.Build;
import android.webkit.WebSettings;

import androidx.annotation.NonNull;

import com.android.basecomp.application.BaseApplication;
import com.android.basecomp.cache.idc.IdcCacheManager;
import com.android.basecomp.channel.ChannelManager;
import com.android.basecomp.config.UrlConstant;
import com.android.basecomp.http.intercept.AppRequestInterceptManager;
import com.android.basecomp.uuid.DeviceUUIDManager;
import com.android.baselibrary.utils.DeviceUtils;
import com.android.baselibrary.utils.LoggUtils;
import com.android.baselibrary.utils.SystemUtil;
import com.jalvinia.libnetwork.NetworkManager;

import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class NetWorkSetManager {

    /**
     * Created lazily under the class lock in getInstance; the private constructor blocks other
     * instances.
     */
    private static NetWorkSetManager instance;

    /**
     * Overwritten by each getParamsInterceptor call, so it holds the interceptor built last.
     */
    public GlobalApiParamInterceptor paramsInterceptor;

    public static NetWorkSetManager getInstance() {
        if (instance == null) {
            synchronized (NetWorkSetManager.class) {
                if (instance == null) {
                    instance = new NetWorkSetManager();
                }
            }
        }
        return instance;
    }

    private NetWorkSetManager() {
    }


    public void initNetWork(Context context) {

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // OkHttp runs application interceptors in the order added, so the logger added below sees
        // each request after the global params are applied.
        builder.addInterceptor(getParamsInterceptor());
        // 10 * 1000 ms is 10 seconds per timeout; the pool keeps at most 5 idle connections, each
        // evicted after 1 idle minute.
        OkHttpClient.Builder mBuilder = builder.connectTimeout(10 * 1000, TimeUnit.MILLISECONDS)
                .readTimeout(10 * 1000, TimeUnit.MILLISECONDS)
                .writeTimeout(10 * 1000, TimeUnit.MILLISECONDS)
                .connectionPool(new ConnectionPool(5, 1, TimeUnit.MINUTES)) //连接池的管理
                .retryOnConnectionFailure(true);//连接失败后是否重新连接
        mBuilder.addInterceptor(getLoggerInterceptor());
        String BASE_URL;
        // A channel that requires tw takes the tw.api host without consulting the cached IDC;
        // otherwise isLosIdc selects api.example and any other IDC falls back to tw.api.
        // setIdcPosition(true) goes with the tw.api host in each branch.
        if (ChannelManager.getInstance().isTWMust()) {
            SystemUtil.out("必须是台湾环境");
            BASE_URL = "https://tw.api.example";
            ChannelManager.getInstance().setIdcPosition(true);
        } else {
            SystemUtil.out("不是必须是台湾环境");
            SystemUtil.out("===环境==" + IdcCacheManager.getInstance().getIdc());
            if (IdcCacheManager.getInstance().isLosIdc()) {
                ChannelManager.getInstance().setIdcPosition(false);
                BASE_URL = "https://api.example";
            } else {
                BASE_URL = "https://tw.api.example";
                ChannelManager.getInstance().setIdcPosition(true);
            }
        }

        // The system property "brivitor.host" (e.g. http://127.0.0.1:8080; BrivitorApi reads it
        // too) replaces the chosen host, so a run can point this stack at a local server.
        BASE_URL = System.getProperty("brivitor.host", BASE_URL);

        // The IDC position set above keeps the branch's value even when the system property
        // replaced the host.
        UrlConstant.BASE_URL = BASE_URL;
        LoggUtils.i("option_log", "请求地址:" + BASE_URL);

        // Runs after the override so the whitelisted URL carries the host that requests actually
        // use.
        initIgnoreUrlIntercept(BASE_URL);

        new NetworkManager
                .Config()
                .appContext(context)
                .baseUrl(BASE_URL)
                .logEnabled(false)
                .okClient(mBuilder.build())
                .build();

    }

    /**
     * 创建拦截器
     */
    public GlobalApiParamInterceptor getParamsInterceptor() {
        // The escaped platform agent gets " AppClientUS/", the OSVersion value and the channel
        // code in parentheses appended.
        String userAgent = getUserAgent() + " AppClientUS/" + DeviceUtils.OSVersion() + "(" + ChannelManager.getInstance().getChannelCode() + ")";
        // Built fresh on every call; OSVersionCode is sent as both versionCode and
        // channelVersionCode, and the bd-collector/over/collect path is registered through
        // addIgnoreGlobalParamUrl.
        paramsInterceptor =
                new GlobalApiParamInterceptor.Builder()
                        .addHeader("User-Agent", userAgent)
                        .addHeader("encryptValue", "close")
                        .addPostQueryParam("versionCode", String.valueOf(DeviceUtils.OSVersionCode()))
                        .addPostQueryParam("versionName", String.valueOf(DeviceUtils.OSVersion()))
                        .addPostQueryParam("client", DeviceUtils.OS())
                        .addPostQueryParam("model", DeviceUtils.getMobile())
                        .addPostQueryParam("mobileBrand", DeviceUtils.getDeviceBrant())
                        .addPostQueryParam("languageType", DeviceUtils.getLanguageType())
                        .addPostQueryParam("channelVersionCode", String.valueOf(DeviceUtils.OSVersionCode()))
                        .addPostQueryParam("uuid", DeviceUUIDManager.getInstance().getUUID())
                        .addIgnoreGlobalParamUrl("bd-collector/over/collect")
                        .build()
        ;
        return paramsInterceptor;
    }

    public HttpLoggingInterceptor getLoggerInterceptor() {
        HttpLoggingInterceptor interceptor =
                new HttpLoggingInterceptor
                        (new HttpLoggingInterceptor.Logger() {
                            private static final String TAG = "Okhttp_logger";

                            @Override
                            public void log(@NonNull String message) {
                            }
                        });

        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        return interceptor;
    }

    public String getUserAgent() {
        String userAgent = "";
        // getDefaultUserAgent needs API 17 (JELLY_BEAN_MR1); older devices, and any exception
        // thrown there, use the JVM http.agent property instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            try {
                userAgent = WebSettings.getDefaultUserAgent(BaseApplication.getInstance());
            } catch (Exception e) {
                userAgent = System.getProperty("http.agent");
            }
        } else {
            userAgent = System.getProperty("http.agent");
        }
        StringBuffer sb = new StringBuffer();
        // OkHttp rejects header values with control or non-ASCII characters, so each char at or
        // below 0x1F or at or above 0x7F becomes a backslash, u and four lowercase hex digits; for
        // example, an é (0xE9) turns into backslash-u00e9.
        for (int i = 0, length = userAgent.length(); i < length; i++) {
            char c = userAgent.charAt(i);
            if (c <= '\u001f' || c >= '\u007f') {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Joins the base URL and UPDATE_PUSH_REGISTERTOKEN by plain concatenation; the whitelist
     * compares whole strings, so only this exact URL skips interception.
     */
    public void initIgnoreUrlIntercept(String BASE_URL) {
        String url = "";
        url = UrlConstant.UPDATE_PUSH_REGISTERTOKEN;
        LoggUtils.i("option_log", "不需要拦截的url" + BASE_URL + url);
        AppRequestInterceptManager.getInstance().addIgnoreInterceptUrl(BASE_URL + url);
    }
}
