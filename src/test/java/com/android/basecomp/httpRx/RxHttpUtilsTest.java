package com.android.basecomp.httpRx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.android.basecomp.httpRx.callback.ACallback;
import com.android.basecomp.sign.ArgsSignSecurity;
import com.sun.net.httpserver.HttpServer;

import brivitor.netlibrary.http.core.ApiCache;
import brivitor.netlibrary.http.strategy.FirstCacheStrategy;
import io.reactivex.Observable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class RxHttpUtilsTest {
    private HttpServer server;
    private String base;
    private final Map<String, String> received = new HashMap<>();
    private String result;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/osfingerauth/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String query = exchange.getRequestURI().getRawQuery();
            for (String pair : query == null ? new String[0] : query.split("&")) {
                String[] kv = pair.split("=", 2);
                if (kv.length == 2) received.put(kv[0], URLDecoder.decode(kv[1], "UTF-8"));
            }
            int status = path.endsWith("down.json") ? 500 : 200;
            String body = path.endsWith("bad.json") ? "<html>oops" : "{\"resultCode\":0,\"resultInfo\":{\"uuid\":\"u-1\"}}";
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(bytes);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/osfingerauth/";
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private void post(String path, Map<String, String> params) throws InterruptedException {
        RxHttpUtils.POST(path).baseUrl(base).retryCount(0).addParams(params).request(new ACallback<String>() {
            @Override
            public void onSuccess(JSONObject data) {
                result = "ok:" + data.getJSONObject("resultInfo").getString("uuid");
            }

            @Override
            public void onError(JSONObject data) {
                result = "error:" + data;
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                result = "fail:" + errCode;
            }
        });
        for (int i = 0; i < 400 && result == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void signedParamsReachServerAndResultReachesCallback() throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("userId", "42");
        params.put("client", "android");
        params.put("timestamp", "1000");
        params.put("sign", ArgsSignSecurity.sign(params, "YOUR_SIGN_SECRET", ""));
        post("user/getUuid.json?", params);

        assertEquals("ok:u-1", result);
        assertEquals("42", received.get("userId"));
        Map<String, String> unsigned = new HashMap<>(received);
        String sign = unsigned.remove("sign");
        assertEquals(ArgsSignSecurity.sign(unsigned, "YOUR_SIGN_SECRET", ""), sign);
    }

    @Test
    public void httpErrorReachesOnFail() throws Exception {
        post("down.json", new HashMap<>());
        assertEquals("fail:1003", result);
    }

    @Test
    public void badJsonReachesOnFail() throws Exception {
        post("bad.json", new HashMap<>());
        assertTrue(result, result.equals("fail:1001"));
    }

    /** With the cache-first strategy a cache that cannot be read counts as a miss, and the network is asked. */
    @Test
    public void firstCacheAsksTheNetworkWhenTheCacheCannotBeRead() {
        ApiCache unreadable = new ApiCache(RuntimeEnvironment.getApplication()) {
            @Override
            public synchronized <T> T get(String key, Type type) {
                throw new IllegalStateException("cache unreadable");
            }
        };
        assertEquals("net", new FirstCacheStrategy<String>()
                .execute(unreadable, "k", Observable.just("net"), String.class).blockingFirst().getCacheData());
    }
}
