package com.jalvinia.libnetwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.basecomp.application.BaseApplication;
import com.android.basecomp.bean.HttpStringBean;
import com.android.basecomp.config.UrlConstant;
import com.android.basecomp.http.HttpConfig;
import com.android.basecomp.http.HttpStringRequestResult;
import com.android.basecomp.http.NetWorkSetManager;
import com.android.basecomp.sign.ArgsSignSecurity;
import com.jalvinia.libnetwork.okhttp.interceptor.RfRetryAndFollowUpInterceptor;
import com.jalvinia.libnetwork.okhttp.upload.block.BlockUploadCallback;
import com.jalvinia.libnetwork.okhttp.upload.block.BlockUploadInfo;
import com.jalvinia.libnetwork.okhttp.upload.normal.UploadInfo;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** A request of the module stack reaches the server set by "brivitor.host", signed, and its result the callback. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = BaseApplication.class)
public class NetworkManagerTest {
    private HttpServer server;
    private String path;
    private final Map<String, String> received = new HashMap<>();
    private String result;
    private Headers headers;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            path = exchange.getRequestURI().getPath();
            headers = exchange.getRequestHeaders();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
            }
            parse(exchange.getRequestURI().getRawQuery());
            parse(body.toString("UTF-8"));
            String answer = "{\"resultCode\":0,\"resultMsg\":\"ok\",\"resultInfo\":{\"key\":\"k-1\"}}";
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(bytes);
            }
        });
        server.start();
        System.setProperty("brivitor.host", "http://127.0.0.1:" + server.getAddress().getPort());
        NetWorkSetManager.getInstance().initNetWork(RuntimeEnvironment.getApplication());
    }

    private void parse(String form) throws java.io.IOException {
        for (String pair : form == null || form.isEmpty() ? new String[0] : form.split("&")) {
            String[] kv = pair.split("=", 2);
            received.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length == 2 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
    }

    @After
    public void tearDown() {
        System.clearProperty("brivitor.host");
        server.stop(0);
    }

    @Test
    public void postKeyValueReachesLocalServerSignedAndResultReachesCallback() throws Exception {
        NetworkManager.getInstance().postKeyValue().url(UrlConstant.LOGIN_KEY_URL)
                .param("userName", "a@b.example").execute()
                .subscribe(new HttpStringRequestResult(false) {
                    @Override
                    protected void onError(int code, String errorMsg) {
                        result = "error:" + code;
                    }

                    @Override
                    public void onSuccess(HttpStringBean stringBean) {
                        result = stringBean.getResultInfo();
                    }

                    @Override
                    public void requestFail(int resultCode, String resultMsg) {
                        result = "fail:" + resultCode;
                    }
                });
        for (int i = 0; i < 500 && result == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("/osfingerlogin/user/getKey.json", path);
        assertEquals("{\"key\":\"k-1\"}", result);
        assertEquals("a@b.example", received.get("userName"));
        assertTrue(received.containsKey("timestamp") && received.containsKey("versionCode"));
        String sign = received.remove("sign");
        assertEquals(ArgsSignSecurity.sign(received, HttpConfig.SIGN_KEY, ""), sign);
    }

    /** A header set on the key-value builder goes out with the request. */
    @Test
    public void postKeyValueSendsItsHeaders() throws Exception {
        NetworkManager.getInstance().postKeyValue().url(UrlConstant.LOGIN_KEY_URL).header("X-Trace", "t-1")
                .execute().subscribe(r -> result = "done");
        awaitResult();
        assertEquals("t-1", headers.getFirst("X-Trace"));
    }

    /** A header set on the string-body builder goes out with the request. */
    @Test
    public void postStringSendsItsHeaders() throws Exception {
        NetworkManager.getInstance().postString().url(UrlConstant.LOGIN_KEY_URL).stringBody("{}").header("X-Trace", "t-2")
                .execute().subscribe(r -> result = "done");
        awaitResult();
        assertEquals("t-2", headers.getFirst("X-Trace"));
    }

    /** A header and a query set on the upload builder go out with the upload. */
    @Test
    public void postFileSendsItsHeadersAndQuery() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "logo.png");
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        UploadInfo info = new UploadInfo.Builder().uploadUrl(UrlConstant.USER_LOGO_UPLOAD_URL).file(file.getPath()).inputName("scriptFile").build();
        NetworkManager.getInstance().postFile().url(UrlConstant.USER_LOGO_UPLOAD_URL).uploadInfo(info)
                .header("X-Trace", "t-3").query("padCode", "p-1").execute().subscribe(r -> result = "done");
        awaitResult();
        assertEquals("t-3", headers.getFirst("X-Trace"));
        assertEquals("p-1", received.get("padCode"));
    }

    private void awaitResult() throws InterruptedException {
        for (int i = 0; i < 500 && result == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** A block upload whose file is gone ends with an error instead of waiting for ever. */
    @Test
    public void blockUploadOfAMissingFileEndsWithAnError() throws Exception {
        BlockUploadInfo info = new BlockUploadInfo.Builder().uploadUrl(UrlConstant.COMMON_UPLOAD_FILE_URL).inputName("file")
                .file(new File(RuntimeEnvironment.getApplication().getCacheDir(), "gone.apk").getPath()).blockSize(512000).build();
        NetworkManager.getInstance().postFileBlock().url(UrlConstant.COMMON_UPLOAD_FILE_URL).uploadInfo(info)
                .callback(new BlockUploadCallback() {
                    @Override
                    public int onHandleNextBlock(String response, Map<String, String> pm, BlockUploadInfo i) {
                        return ACTION_SUCCESS;
                    }

                    @Override
                    public void onProgress(BlockUploadInfo i) {
                    }
                })
                .execute().subscribe(i -> result = "next", e -> result = "error", () -> result = "complete");
        for (int i = 0; i < 300 && result == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("error", result);
    }

    /** A call to a port where nothing listens ends with the refusal instead of retrying it for ever. */
    @Test
    public void refusedConnectionEndsTheCall() throws Exception {
        int port;
        try (ServerSocket unused = new ServerSocket(0)) {
            port = unused.getLocalPort();
        }
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new RfRetryAndFollowUpInterceptor()).build();
        FutureTask<Response> call = new FutureTask<>(() -> client.newCall(new Request.Builder().url("http://127.0.0.1:" + port + "/").build()).execute());
        Thread thread = new Thread(call);
        thread.setDaemon(true);
        thread.start();
        try {
            call.get(30, TimeUnit.SECONDS).close();
            throw new AssertionError("a refused connection answered");
        } catch (ExecutionException e) {
            assertTrue(String.valueOf(e.getCause()), e.getCause() instanceof ConnectException);
        }
    }
}
