/*
 * Stand-in for the cloud-phone backend (NOT the real server): a plain HTTP server on 127.0.0.1
 * with an in-memory store (BackendStore). It answers each path the app's jobs call with the
 * envelope the app's result classes read, {"resultCode":0,"resultMsg":..,"resultInfo":..},
 * built from what was posted to it and the plain data the store holds. Both HTTP stacks
 * (NetworkManager with UrlConstant paths, RxHttpUtils with BrivitorApi hosts) are pointed at
 * baseUrl() by a setting. Routes are one small handler each, see BackendRoutes.
 */
package com.brivitor.stub.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public final class BackendStandIn {

    /** Codes of the app (HttpConfig): success, session expired. */
    public static final int OK = 0;
    public static final int SESSION_EXPIRED = -9999;

    /** One path's handler: returns the resultInfo, or throws Refusal for a non-zero resultCode. */
    public interface Route {
        Object answer(Call call) throws Refusal;
    }

    /** A non-zero resultCode with its message (and an optional resultInfo). */
    public static final class Refusal extends Exception {
        final int code;
        final Object info;

        public Refusal(int code, String msg) {
            this(code, msg, null);
        }

        public Refusal(int code, String msg, Object info) {
            super(msg);
            this.code = code;
            this.info = info;
        }
    }

    /** An answer sent as it is, without the envelope (another service's format: reCAPTCHA's siteverify). */
    public static final class Raw {
        final Map<String, Object> body;

        public Raw(Map<String, Object> body) {
            this.body = body;
        }
    }

    /** A success whose resultMsg says in plain words what was done (the message its screen shows). */
    public static final class Done {
        final String msg;
        final Object info;

        public Done(String msg, Object info) {
            this.msg = msg;
            this.info = info;
        }
    }

    /** One request: its path, the merged query/form/JSON params and the signed-in user (or null). */
    private static final ThreadLocal<String> REMOTE = new ThreadLocal<>();

    public static final class Call {
        public final String path;
        public final Map<String, String> params;
        public final BackendStore store;
        public final BackendStore.User user;
        /** The address the request came from. */
        public final String remoteAddr = REMOTE.get();

        Call(String path, Map<String, String> params, BackendStore store, BackendStore.User user) {
            this.path = path;
            this.params = params;
            this.store = store;
            this.user = user;
        }

        public String param(String name) {
            return params.get(name);
        }

        public String require(String name) throws Refusal {
            String v = params.get(name);
            if (v == null || v.isEmpty()) {
                throw new Refusal(1, "missing parameter " + name);
            }
            return v;
        }
    }

    private final BackendStore store = new BackendStore();
    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    private final Map<String, Boolean> needsSession = new ConcurrentHashMap<>();
    private final Map<String, Integer> forcedCodes = new ConcurrentHashMap<>();
    private final List<String> unhandled = Collections.synchronizedList(new ArrayList<String>());
    private HttpServer server;

    public BackendStandIn() {
        BackendRoutes.install(this);
    }

    /** Adds a path (as the app sends it, e.g. "/osfingerauth/config/getConfig.json"). */
    public void route(String path, boolean sessionRequired, Route route) {
        routes.put(path, route);
        needsSession.put(path, sessionRequired);
    }

    /** The handler of a path (UserRoutes wraps the login with the device-lock rule). */
    Route routeOf(String path) {
        return routes.get(path);
    }

    public BackendStore store() {
        return store;
    }

    /** Starts on a free port. */
    public synchronized BackendStandIn start() throws IOException {
        return start(0);
    }

    public synchronized BackendStandIn start(int port) throws IOException {
        if (server != null) {
            return this;
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        store.address = baseUrl();
        return this;
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** "http://127.0.0.1:port": UrlConstant.BASE_URL and BrivitorApi.HOST_ADDRESS both take this. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    /**
     * The next request that carries this key as its sessionId, userId or userName answers the given
     * code (3401..3404 or -9999) instead of its normal result.
     */
    public void forceNextCode(String sessionOrUserIdOrUserName, int code) {
        forcedCodes.put(sessionOrUserIdOrUserName, code);
    }

    /** As forceNextCode, for that key's next request to this path only (as the app sends it). */
    public void forceNextCode(String sessionOrUserIdOrUserName, String path, int code) {
        forcedCodes.put(sessionOrUserIdOrUserName + " " + path, code);
    }

    /** Paths that were called but have no handler yet (answered with HTTP 404). */
    public List<String> unhandledPaths() {
        synchronized (unhandled) {
            return new ArrayList<>(unhandled);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        // From the request target as sent: a leading "//" must not be read as an authority.
        String target = ex.getRequestURI().toString();
        int q = target.indexOf('?');
        String path = (q < 0 ? target : target.substring(0, q)).replaceAll("/{2,}", "/");
        Map<String, String> params = new LinkedHashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), params);
        String body = readBody(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (!body.isEmpty()) {
            if (body.trim().startsWith("{")) {
                JSONObject json = JSON.parseObject(body);
                for (Map.Entry<String, Object> e : json.entrySet()) {
                    params.put(e.getKey(), e.getValue() == null ? null : String.valueOf(e.getValue()));
                }
            } else if (type == null || type.contains("x-www-form-urlencoded")) {
                parseForm(body, params);
            } else if (type.contains("multipart/form-data")) {
                parseMultipart(body, type, params);
            } else {
                // A plain text/JSON-array body (e.g. "[A1, B2]") is handed to the route as is.
                params.put("body", body);
            }
        }
        // the caller's address, as a server sees it (login records keep it)
        REMOTE.set(ex.getRemoteAddress().getAddress().getHostAddress());
        if (path.startsWith(SCREEN_PATH)) {
            replyScreen(ex, path.substring(SCREEN_PATH.length()));
            return;
        }
        Route route = routes.get(path);
        if (route == null) {
            unhandled.add(path);
            System.err.println("[backend stand-in] no handler for " + path + " " + params.keySet());
            reply(ex, 404, "{}");
            return;
        }
        String json;
        try {
            // every answer in full: an object standing twice goes out twice, not as a "$ref" the app cannot read
            json = JSON.toJSONString(answer(path, route, params), SerializerFeature.DisableCircularReferenceDetect);
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply(ex, 500, "{}");
            return;
        }
        reply(ex, 200, json);
    }

    private Map<String, Object> answer(String path, Route route, Map<String, String> params) {
        BackendStore.User user = store.userOfSession(params.get("sessionId"));
        Integer forced = takeForced(path, params);
        try {
            if (forced != null) {
                Object info = null;
                if (forced == 3401) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    BackendStore.User u = user != null ? user : store.userByEmail(params.get("userName"));
                    m.put("userEmail", u == null ? params.get("userName") : u.email);
                    info = m;
                }
                throw new Refusal(forced, "forced code " + forced, info);
            }
            if (Boolean.TRUE.equals(needsSession.get(path)) && user == null) {
                throw new Refusal(SESSION_EXPIRED, "session expired");
            }
            Object info = route.answer(new Call(path, params, store, user));
            if (info instanceof Done) {
                return envelope(OK, ((Done) info).msg, ((Done) info).info);
            }
            return info instanceof Raw ? ((Raw) info).body : envelope(OK, "success", info);
        } catch (Refusal r) {
            return envelope(r.code, r.getMessage(), r.info);
        }
    }

    private Integer takeForced(String path, Map<String, String> params) {
        for (String key : new String[]{"sessionId", "userId", "userName"}) {
            String v = params.get(key);
            if (v != null && !v.isEmpty()) {
                Integer code = forcedCodes.remove(v + " " + path);
                code = code != null ? code : forcedCodes.remove(v);
                if (code != null) {
                    return code;
                }
            }
        }
        return null;
    }

    private static Map<String, Object> envelope(int code, String msg, Object info) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("resultCode", code);
        m.put("resultMsg", msg);
        if (info != null) {
            m.put("resultInfo", info);
        }
        return m;
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            } catch (IOException | IllegalArgumentException e) {
                into.put(k, v);
            }
        }
    }

    /** Text fields of a multipart/form-data body (the upload sends every field, the file chunk too, as text). */
    private static void parseMultipart(String body, String type, Map<String, String> into) {
        int b = type.indexOf("boundary=");
        if (b < 0) {
            return;
        }
        String boundary = "--" + type.substring(b + 9).replace("\"", "").split(";")[0].trim();
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            int name = part.indexOf("name=\"");
            if (head < 0 || name < 0 || name > head) {
                continue;
            }
            String key = part.substring(name + 6, part.indexOf('"', name + 6));
            String value = part.substring(head + 4);
            into.put(key, value.endsWith("\r\n") ? value.substring(0, value.length() - 2) : value);
        }
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void reply(HttpExchange ex, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    /** Where a pad's screenshot is served (the address screen.html hands out). */
    static final String SCREEN_PATH = "/screen/";

    /** A pad's screenshot: a plain picture in a colour of its own (the stand-in drives no machine). */
    private void replyScreen(HttpExchange ex, String padCode) throws IOException {
        if (store.pad(padCode) == null) {
            reply(ex, 404, "{}");
            return;
        }
        java.awt.image.BufferedImage shot = new java.awt.image.BufferedImage(90, 160, java.awt.image.BufferedImage.TYPE_INT_RGB);
        int rgb = 0x406080 + (padCode.hashCode() & 0x3F3F3F);
        for (int y = 0; y < 160; y++) {
            for (int x = 0; x < 90; x++) {
                shot.setRGB(x, y, rgb);
            }
        }
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(shot, "png", png);
        ex.getResponseHeaders().set("Content-Type", "image/png");
        ex.sendResponseHeaders(200, png.size());
        try (OutputStream os = ex.getResponseBody()) {
            png.writeTo(os);
        }
    }

    /** Starts the stand-in with one seeded account and pad, prints its base URL, runs until killed. */
    public static void main(String[] args) throws Exception {
        BackendStandIn s = new BackendStandIn().start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        BackendStore.User u = s.store().addUser("demo@example.com", "demo1234");
        s.store().addPad(u.userId, "DEMO0001", System.currentTimeMillis() + 3L * 24 * 3600 * 1000);
        System.out.println("backend stand-in at " + s.baseUrl() + " (user demo@example.com / demo1234)");
        Thread.currentThread().join();
    }
}
