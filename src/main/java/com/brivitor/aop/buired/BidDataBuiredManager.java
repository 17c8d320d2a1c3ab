/*
 * Builds analytics events and posts them to a data collector; each public method repeats the same
 * sequence. It reads device, channel, user and network state from shared singletons. It fills a
 * plaintext "fact" JSON with device details and a "body" JSON with identity, a timestamp and a
 * nested data.params object holding the caller's fields, then AES-encrypts the body. Both payloads
 * go as form parameters, with appId 4001, in one POST to a fixed collector path. The overloads
 * differ only in which params keys they add, such as order_type, stay_time, errcode and msg, or a
 * caller-supplied map, and no state is kept between calls apart from the log tag.
 */
package com.brivitor.aop.buired;

import com.alibaba.fastjson.JSONObject;
import com.android.basecomp.application.BaseApplication;
import com.android.basecomp.cache.idc.IdcCacheManager;
import com.android.basecomp.cache.user.UserCacheManager;
import com.android.basecomp.channel.ChannelManager;
import com.android.basecomp.channel.UserPropertyManager;
import com.android.basecomp.config.UrlConstant;
import com.android.basecomp.http.SilentRequestResult;
import com.android.basecomp.sign.AesUtils;
import com.android.basecomp.uuid.DeviceUUIDManager;
import com.android.baselibrary.utils.DeviceUtils;
import com.android.baselibrary.utils.Network;
import com.android.baselibrary.utils.PhoneMessageUtil;
import com.android.baselibrary.utils.StringUtil;
import com.jalvinia.libnetwork.NetworkManager;
import com.brivitor.aop.util.LoggerDebug;

import java.util.Map;

public class BidDataBuiredManager {

    /**
     * Log tag shared by every LoggerDebug.i call in these methods.
     */
    private static String TAG = "BidDataBuiredManager";

    /**
     * Sends an event with an order type: field1 becomes data.keyword, and field2 to field5 become
     * params action, label, screen and order_type. Each call reads all device and user state
     * fresh, so two events sent moments apart can differ if the network or the cached user changes
     * between them.
     */
    public static void buired(String field1, String field2, String field3, String field4, String field5) {
        JSONObject body = new JSONObject();
        JSONObject fact = new JSONObject();
        JSONObject data = new JSONObject();
        JSONObject params = new JSONObject();
        String prefix;
        // The data-centre flag picks a two-letter prefix used both to tag the user id and as
        // params.idc_key; for example, isLosIdc() returning true gives "os", and anything else
        // gives "tw".
        if (IdcCacheManager.getInstance().isLosIdc()) {
            prefix = "os";
        } else {
            prefix = "tw";
        }

        // Brand, model and system version are joined with no separator, so md is empty only when
        // all three pieces are empty strings, and then fact gets no md key.
        String md = PhoneMessageUtil.getDeviceBrand() + PhoneMessageUtil.getSystemModel() + PhoneMessageUtil.getSystemVersion();
        String sv = String.valueOf(PhoneMessageUtil.getSdkInt());
        // The channel code goes into both fact and body, so each payload carries it on its own.
        String src = ChannelManager.getInstance().getChannelCode();


        // uid may be empty when no user is cached; it is still sent, just without the prefix that
        // is applied further down.
        String uid = UserCacheManager.getInstance().getUserId();
        String cuid = DeviceUUIDManager.getInstance().getUUID();
        String ver = DeviceUtils.OSVersion();
        // vcd is a long and goes only into body, while ver goes into both payloads.
        long vcd = DeviceUtils.OSVersionCode();

        String source = UserPropertyManager.getInstance().getSource();
        String medium = UserPropertyManager.getInstance().getMedium();
        String campaign = UserPropertyManager.getInstance().getCampaign();
        String lang = DeviceUtils.getLanguageType();

        // Only four network types are named here; any other value leaves nw as the literal text
        // "null", not a JSON null, so the collector always receives a string.
        Network.NetWorkType type = Network.getNetworkType(BaseApplication.getInstance());
        String nw = "null";
        if (type.value == Network.NetWorkType.Net2G.value) {
            nw = "2G";
        } else if (type.value == Network.NetWorkType.Net3G.value) {
            nw = "3G";
        } else if (type.value == Network.NetWorkType.Net4G.value) {
            nw = "4G";
        } else if (type.value == Network.NetWorkType.Wifi.value) {
            nw = "wifi";
        }


        // An empty operator or the single "_" is replaced by the text "null", which matches the
        // convention used for an unknown network.
        String simOper = PhoneMessageUtil.getPhoneSimOperator(BaseApplication.getInstance());
        if (StringUtil.isEmpty(simOper) || "_".equals(simOper)) {
            simOper = "null";
        }

        // fact is the unencrypted half of the request: btyp, device model, SDK level, channel, OS
        // version, network and SIM operator.
        fact.put("btyp", "STAT_INFO");

        if (!StringUtil.isEmpty(md)) {
            fact.put("md", md);
        }

        if (!StringUtil.isEmpty(sv)) {
            fact.put("sv", sv);
        }
        fact.put("src", src);
        fact.put("ver", ver);
        fact.put("nw", nw);
        fact.put("cop", simOper);


        // body is the half that gets encrypted; its appId of 4001 is also sent in clear as a form
        // parameter below.
        body.put("btyp", "STAT_INFO");
        body.put("appId", 4001);
        // Worked case: uid "12345" with the "tw" prefix becomes "tw_12345", while an empty or null
        // uid is put unchanged.
        if (!StringUtil.isEmpty(uid)) {
            uid = prefix + "_" + uid;
        }
        body.put("uid", uid);
        body.put("cuid", cuid);
        body.put("ver", ver);
        body.put("vcd", vcd);
        body.put("src", src);
        // ct is the wall-clock time in milliseconds when the event is built, not when the POST
        // completes.
        body.put("ct", System.currentTimeMillis());

        // Only field1 sits directly under data; every other caller field and the attribution
        // values go into data.params.
        data.put("keyword", field1);
        params.put("action", field2);
        params.put("label", field3);
        params.put("screen", field4);
        params.put("order_type", field5);
        // source, medium and campaign come from UserPropertyManager and are added to every event
        // next to the caller's own fields.
        params.put("source", source);
        params.put("medium", medium);
        params.put("campaign", campaign);
        params.put("lang", lang);
        params.put("idc_key", prefix);
        data.put("params", params);
        body.put("data", data);

        LoggerDebug.i(TAG, "body:" + body);
        LoggerDebug.i(TAG, "fact:" + fact);
        // AesUtils.encrypt receives the serialized JSON text, and its result, not the JSONObject,
        // becomes the body parameter.
        String bodyStr = AesUtils.encrypt(body.toString());
        LoggerDebug.i(TAG, "bodyStr:" + bodyStr);

        // The URL is the base from UrlConstant.reportNetDelay() plus the collector path, and fact
        // is passed as its JSON text through String.valueOf. execute() builds the call and
        // subscribe starts it with an anonymous SilentRequestResult that overrides nothing, so no
        // outcome reaches this void method's caller.
        NetworkManager.getInstance().postKeyValue()
                .url("/bd-collector/over/collect.html")
                .baseUrl(UrlConstant.reportNetDelay())
                .param("appId", String.valueOf(4001))
                .param("body", bodyStr).param("fact", String.valueOf(fact))
                .execute()
                .subscribe(new SilentRequestResult() {
                });
    }

    /**
     * Builds the same event as the five-string overload but without order_type, so params carries
     * only action, label, screen and the shared attribution keys.
     */
    public static void buired(String field1, String field2, String field3, String field4) {
        JSONObject body = new JSONObject();
        JSONObject fact = new JSONObject();
        JSONObject data = new JSONObject();
        JSONObject params = new JSONObject();
        String prefix;
        if (IdcCacheManager.getInstance().isLosIdc()) {
            prefix = "os";
        } else {
            prefix = "tw";
        }

        String md = PhoneMessageUtil.getDeviceBrand() + PhoneMessageUtil.getSystemModel() + PhoneMessageUtil.getSystemVersion();
        String sv = String.valueOf(PhoneMessageUtil.getSdkInt());
        String src = ChannelManager.getInstance().getChannelCode();


        String uid = UserCacheManager.getInstance().getUserId();
        String cuid = DeviceUUIDManager.getInstance().getUUID();
        String ver = DeviceUtils.OSVersion();
        long vcd = DeviceUtils.OSVersionCode();

        String source = UserPropertyManager.getInstance().getSource();
        String medium = UserPropertyManager.getInstance().getMedium();
        String campaign = UserPropertyManager.getInstance().getCampaign();
        String lang = DeviceUtils.getLanguageType();

        // Net2G, Net3G, Net4G and Wifi are matched by comparing their value fields, not by enum
        // identity.
        Network.NetWorkType type = Network.getNetworkType(BaseApplication.getInstance());
        String nw = "null";
        if (type.value == Network.NetWorkType.Net2G.value) {
            nw = "2G";
        } else if (type.value == Network.NetWorkType.Net3G.value) {
            nw = "3G";
        } else if (type.value == Network.NetWorkType.Net4G.value) {
            nw = "4G";
        } else if (type.value == Network.NetWorkType.Wifi.value) {
            nw = "wifi";
        }


        String simOper = PhoneMessageUtil.getPhoneSimOperator(BaseApplication.getInstance());
        if (StringUtil.isEmpty(simOper) || "_".equals(simOper)) {
            simOper = "null";
        }

        fact.put("btyp", "STAT_INFO");

        if (!StringUtil.isEmpty(md)) {
            fact.put("md", md);
        }

        if (!StringUtil.isEmpty(sv)) {
            fact.put("sv", sv);
        }
        fact.put("src", src);
        fact.put("ver", ver);
        fact.put("nw", nw);
        fact.put("cop", simOper);


        body.put("btyp", "STAT_INFO");
        body.put("appId", 4001);
        if (!StringUtil.isEmpty(uid)) {
            uid = prefix + "_" + uid;
        }
        body.put("uid", uid);
        body.put("cuid", cuid);
        body.put("ver", ver);
        body.put("vcd", vcd);
        body.put("src", src);
        body.put("ct", System.currentTimeMillis());

        data.put("keyword", field1);
        params.put("action", field2);
        params.put("label", field3);
        // field4 is the screen in this overload; BuiredLogUploadHelper passes the same string as
        // the fourth argument to FirebaseAnalyticsHelper.
        params.put("screen", field4);
        params.put("source", source);
        params.put("medium", medium);
        params.put("campaign", campaign);
        params.put("lang", lang);
        params.put("idc_key", prefix);
        data.put("params", params);
        body.put("data", data);

        LoggerDebug.i(TAG, "body:" + body);
        LoggerDebug.i(TAG, "fact:" + fact);
        String bodyStr = AesUtils.encrypt(body.toString());
        LoggerDebug.i(TAG, "bodyStr:" + bodyStr);

        NetworkManager.getInstance().postKeyValue()
                .url("/bd-collector/over/collect.html")
                .baseUrl(UrlConstant.reportNetDelay())
                .param("appId", String.valueOf(4001))
                .param("body", bodyStr).param("fact", String.valueOf(fact))
                .execute()
                .subscribe(new SilentRequestResult() {
                });
    }

    /**
     * Sends an event with a duration: the long field4 becomes params.stay_time and the last
     * string, field5, becomes the screen. The long comes before the screen in this signature, the
     * reverse of the six-argument overload, so callers must keep the two orders apart.
     */
    public static void buired(String field1, String field2, String field3, long field4, String field5) {
        JSONObject body = new JSONObject();
        JSONObject fact = new JSONObject();
        JSONObject data = new JSONObject();
        JSONObject params = new JSONObject();
        String prefix;
        if (IdcCacheManager.getInstance().isLosIdc()) {
            prefix = "os";
        } else {
            prefix = "tw";
        }

        String md = PhoneMessageUtil.getDeviceBrand() + PhoneMessageUtil.getSystemModel() + PhoneMessageUtil.getSystemVersion();
        String sv = String.valueOf(PhoneMessageUtil.getSdkInt());
        String src = ChannelManager.getInstance().getChannelCode();


        // cuid is sent exactly as DeviceUUIDManager returns it, with no prefix, unlike uid.
        String uid = UserCacheManager.getInstance().getUserId();
        String cuid = DeviceUUIDManager.getInstance().getUUID();
        String ver = DeviceUtils.OSVersion();
        long vcd = DeviceUtils.OSVersionCode();

        String source = UserPropertyManager.getInstance().getSource();
        String medium = UserPropertyManager.getInstance().getMedium();
        String campaign = UserPropertyManager.getInstance().getCampaign();
        String lang = DeviceUtils.getLanguageType();

        Network.NetWorkType type = Network.getNetworkType(BaseApplication.getInstance());
        String nw = "null";
        if (type.value == Network.NetWorkType.Net2G.value) {
            nw = "2G";
        } else if (type.value == Network.NetWorkType.Net3G.value) {
            nw = "3G";
        } else if (type.value == Network.NetWorkType.Net4G.value) {
            nw = "4G";
        } else if (type.value == Network.NetWorkType.Wifi.value) {
            nw = "wifi";
        }


        String simOper = PhoneMessageUtil.getPhoneSimOperator(BaseApplication.getInstance());
        if (StringUtil.isEmpty(simOper) || "_".equals(simOper)) {
            simOper = "null";
        }

        fact.put("btyp", "STAT_INFO");

        if (!StringUtil.isEmpty(md)) {
            fact.put("md", md);
        }

        if (!StringUtil.isEmpty(sv)) {
            fact.put("sv", sv);
        }
        fact.put("src", src);
        fact.put("ver", ver);
        fact.put("nw", nw);
        fact.put("cop", simOper);


        body.put("btyp", "STAT_INFO");
        body.put("appId", 4001);
        if (!StringUtil.isEmpty(uid)) {
            uid = prefix + "_" + uid;
        }
        body.put("uid", uid);
        body.put("cuid", cuid);
        body.put("ver", ver);
        body.put("vcd", vcd);
        body.put("src", src);
        body.put("ct", System.currentTimeMillis());

        data.put("keyword", field1);
        params.put("action", field2);
        params.put("label", field3);
        // screen comes from the last parameter here, not from field4.
        params.put("screen", field5);
        // stay_time keeps its numeric type in the JSON; for example, 1500 is stored as the number
        // 1500 rather than the text "1500".
        params.put("stay_time", field4);
        params.put("source", source);
        params.put("medium", medium);
        params.put("campaign", campaign);
        params.put("lang", lang);
        params.put("idc_key", prefix);
        data.put("params", params);
        body.put("data", data);

        LoggerDebug.i(TAG, "body:" + body);
        LoggerDebug.i(TAG, "fact:" + fact);
        String bodyStr = AesUtils.encrypt(body.toString());
        LoggerDebug.i(TAG, "bodyStr:" + bodyStr);

        NetworkManager.getInstance().postKeyValue()
                .url("/bd-collector/over/collect.html")
                .baseUrl(UrlConstant.reportNetDelay())
                .param("appId", String.valueOf(4001))
                .param("body", bodyStr).param("fact", String.valueOf(fact))
                .execute()
                .subscribe(new SilentRequestResult() {
                });
    }

    /**
     * Combines the order and duration cases: field5 is the screen, field6 the order_type and the
     * trailing long field4 the stay_time. Parameter names do not follow their positions, so calls
     * must be read by name, not by order.
     */
    public static void buired(String field1, String field2, String field3, String field5, String field6, long field4) {
        JSONObject body = new JSONObject();
        JSONObject fact = new JSONObject();
        JSONObject data = new JSONObject();
        JSONObject params = new JSONObject();

        String md = PhoneMessageUtil.getDeviceBrand() + PhoneMessageUtil.getSystemModel() + PhoneMessageUtil.getSystemVersion();
        String sv = String.valueOf(PhoneMessageUtil.getSdkInt());
        String src = ChannelManager.getInstance().getChannelCode();

        String uid = UserCacheManager.getInstance().getUserId();
        String cuid = DeviceUUIDManager.getInstance().getUUID();
        String ver = DeviceUtils.OSVersion();
        long vcd = DeviceUtils.OSVersionCode();

        String source = UserPropertyManager.getInstance().getSource();
        String medium = UserPropertyManager.getInstance().getMedium();
        String campaign = UserPropertyManager.getInstance().getCampaign();
        String lang = DeviceUtils.getLanguageType();

        // This is the same isLosIdc check the other overloads use, written as a conditional
        // expression, and it runs before the uid is tagged.
        String prefix = IdcCacheManager.getInstance().isLosIdc() ? "os" : "tw";

        Network.NetWorkType type = Network.getNetworkType(BaseApplication.getInstance());
        String nw = "null";
        if (type.value == Network.NetWorkType.Net2G.value) {
            nw = "2G";
        } else if (type.value == Network.NetWorkType.Net3G.value) {
            nw = "3G";
        } else if (type.value == Network.NetWorkType.Net4G.value) {
            nw = "4G";
        } else if (type.value == Network.NetWorkType.Wifi.value) {
            nw = "wifi";
        }

        String simOper = PhoneMessageUtil.getPhoneSimOperator(BaseApplication.getInstance());
        if (StringUtil.isEmpty(simOper) || "_".equals(simOper)) {
            simOper = "null";
        }

        fact.put("btyp", "STAT_INFO");

        if (!StringUtil.isEmpty(md)) {
            fact.put("md", md);
        }

        if (!StringUtil.isEmpty(sv)) {
            fact.put("sv", sv);
        }
        fact.put("src", src);
        fact.put("ver", ver);
        fact.put("nw", nw);
        fact.put("cop", simOper);


        body.put("btyp", "STAT_INFO");
        body.put("appId", 4001);
        if (!StringUtil.isEmpty(uid)) {
            uid = prefix + "_" + uid;
        }
        body.put("uid", uid);
        body.put("cuid", cuid);
        body.put("ver", ver);
        // vcd is numeric in body, while ver is its text counterpart; both are read from
        // DeviceUtils at call time.
        body.put("vcd", vcd);
        body.put("src", src);
        body.put("ct", System.currentTimeMillis());

        data.put("keyword", field1);
        params.put("action", field2);
        params.put("label", field3);
        params.put("screen", field5);
        // Example: a call ending in ("home", "vip", 3000L) yields screen "home", order_type "vip"
        // and stay_time 3000.
        params.put("stay_time", field4);
        params.put("order_type", field6);
        params.put("source", source);
        params.put("medium", medium);
        params.put("campaign", campaign);
        params.put("lang", lang);
        params.put("idc_key", prefix);
        data.put("params", params);
        body.put("data", data);

        LoggerDebug.i(TAG, "body:" + body);
        LoggerDebug.i(TAG, "fact:" + fact);
        String bodyStr = AesUtils.encrypt(body.toString());
        LoggerDebug.i(TAG, "bodyStr:" + bodyStr);

        NetworkManager.getInstance().postKeyValue()
                .url("/bd-collector/over/collect.html")
                .baseUrl(UrlConstant.reportNetDelay())
                .param("appId", String.valueOf(4001))
                .param("body", bodyStr).param("fact", String.valueOf(fact))
                .execute()
                .subscribe(new SilentRequestResult() {
                });
    }

    /**
     * Sends an event whose extra params come from the caller's map. fields7 must be non-null
     * because its entrySet is iterated without a check, and an empty map adds nothing beyond the
     * fixed keys.
     */
    public static void buired(String field1, String field2, String field3, String field5, Map<String, String> fields7) {
        JSONObject body = new JSONObject();
        JSONObject fact = new JSONObject();
        JSONObject data = new JSONObject();
        JSONObject params = new JSONObject();

        String md = PhoneMessageUtil.getDeviceBrand() + PhoneMessageUtil.getSystemModel() + PhoneMessageUtil.getSystemVersion();
        String sv = String.valueOf(PhoneMessageUtil.getSdkInt());
        String src = ChannelManager.getInstance().getChannelCode();

        String uid = UserCacheManager.getInstance().getUserId();
        String cuid = DeviceUUIDManager.getInstance().getUUID();
        String ver = DeviceUtils.OSVersion();
        long vcd = DeviceUtils.OSVersionCode();

        String source = UserPropertyManager.getInstance().getSource();
        String medium = UserPropertyManager.getInstance().getMedium();
        String campaign = UserPropertyManager.getInstance().getCampaign();
        String lang = DeviceUtils.getLanguageType();

        String prefix;
        if (IdcCacheManager.getInstance().isLosIdc()) {
            prefix = "os";
        } else {
            prefix = "tw";
        }

        Network.NetWorkType type = Network.getNetworkType(BaseApplication.getInstance());
        String nw = "null";
        if (type.value == Network.NetWorkType.Net2G.value) {
            nw = "2G";
        } else if (type.value == Network.NetWorkType.Net3G.value) {
            nw = "3G";
        } else if (type.value == Network.NetWorkType.Net4G.value) {
            nw = "4G";
        } else if (type.value == Network.NetWorkType.Wifi.value) {
            nw = "wifi";
        }

        String simOper = PhoneMessageUtil.getPhoneSimOperator(BaseApplication.getInstance());
        if (StringUtil.isEmpty(simOper) || "_".equals(simOper)) {
            simOper = "null";
        }

        fact.put("btyp", "STAT_INFO");

        if (!StringUtil.isEmpty(md)) {
            fact.put("md", md);
        }

        if (!StringUtil.isEmpty(sv)) {
            fact.put("sv", sv);
        }
        fact.put("src", src);
        fact.put("ver", ver);
        fact.put("nw", nw);
        fact.put("cop", simOper);


        body.put("btyp", "STAT_INFO");
        body.put("appId", 4001);
        if (!StringUtil.isEmpty(uid)) {
            uid = prefix + "_" + uid;
        }
        body.put("uid", uid);
        body.put("cuid", cuid);
        body.put("ver", ver);
        body.put("vcd", vcd);
        body.put("src", src);
        body.put("ct", System.currentTimeMillis());

        data.put("keyword", field1);
        params.put("action", field2);
        params.put("label", field3);
        params.put("screen", field5);
        params.put("source", source);
        params.put("medium", medium);
        params.put("campaign", campaign);
        params.put("lang", lang);
        // idc_key is computed from a fresh isLosIdc call here rather than from prefix.
        params.put("idc_key", IdcCacheManager.getInstance().isLosIdc() ? "os" : "tw");
        // Map entries are put after the fixed keys, and JSONObject.put replaces any existing key,
        // so an entry named "action" or "lang" overrides the built-in value. For example,
        // {"screen":"cart"} replaces field5. A null map value is put as it is.
        for (Map.Entry<String, String> entry : fields7.entrySet()) {
            params.put(entry.getKey(), entry.getValue());
        }
        data.put("params", params);
        body.put("data", data);

        LoggerDebug.i(TAG, "body:" + body);
        LoggerDebug.i(TAG, "fact:" + fact);
        String bodyStr = AesUtils.encrypt(body.toString());
        LoggerDebug.i(TAG, "bodyStr:" + bodyStr);

        NetworkManager.getInstance().postKeyValue()
                .url("/bd-collector/over/collect.html")
                .baseUrl(UrlConstant.reportNetDelay())
                .param("appId", String.valueOf(4001))
                .param("body", bodyStr).param("fact", String.valueOf(fact))
                .execute()
                .subscribe(new SilentRequestResult() {
                });

    }

    /**
     * Reports a failed operation: it builds the same event as the four-string overload and adds
     * the numeric error code and message to params, so failures share the success path's keys and
     * differ only by errcode and msg.
     */
    public static void logEventFail(String field1, String field2, String field3, String field4, int errCode, String errMsg) {
        JSONObject body = new JSONObject();
        JSONObject fact = new JSONObject();
        JSONObject data = new JSONObject();
        JSONObject params = new JSONObject();

        String md = PhoneMessageUtil.getDeviceBrand() + PhoneMessageUtil.getSystemModel() + PhoneMessageUtil.getSystemVersion();
        String sv = String.valueOf(PhoneMessageUtil.getSdkInt());
        String src = ChannelManager.getInstance().getChannelCode();

        String uid = UserCacheManager.getInstance().getUserId();
        String cuid = DeviceUUIDManager.getInstance().getUUID();
        String ver = DeviceUtils.OSVersion();
        long vcd = DeviceUtils.OSVersionCode();

        String source = UserPropertyManager.getInstance().getSource();
        String medium = UserPropertyManager.getInstance().getMedium();
        String campaign = UserPropertyManager.getInstance().getCampaign();
        String lang = DeviceUtils.getLanguageType();

        String prefix;
        if (IdcCacheManager.getInstance().isLosIdc()) {
            prefix = "os";
        } else {
            prefix = "tw";
        }

        Network.NetWorkType type = Network.getNetworkType(BaseApplication.getInstance());
        String nw = "null";
        if (type.value == Network.NetWorkType.Net2G.value) {
            nw = "2G";
        } else if (type.value == Network.NetWorkType.Net3G.value) {
            nw = "3G";
        } else if (type.value == Network.NetWorkType.Net4G.value) {
            nw = "4G";
        } else if (type.value == Network.NetWorkType.Wifi.value) {
            nw = "wifi";
        }

        String simOper = PhoneMessageUtil.getPhoneSimOperator(BaseApplication.getInstance());
        if (StringUtil.isEmpty(simOper) || "_".equals(simOper)) {
            simOper = "null";
        }

        fact.put("btyp", "STAT_INFO");

        if (!StringUtil.isEmpty(md)) {
            fact.put("md", md);
        }

        if (!StringUtil.isEmpty(sv)) {
            fact.put("sv", sv);
        }
        fact.put("src", src);
        fact.put("ver", ver);
        fact.put("nw", nw);
        fact.put("cop", simOper);


        body.put("btyp", "STAT_INFO");
        body.put("appId", 4001);
        if (!StringUtil.isEmpty(uid)) {
            uid = prefix + "_" + uid;
        }
        body.put("uid", uid);
        body.put("cuid", cuid);
        body.put("ver", ver);
        body.put("vcd", vcd);
        body.put("src", src);
        body.put("ct", System.currentTimeMillis());

        // field4 is the screen here, as in the four-string overload, which keeps the parameter
        // order of BuiredLogUploadHelper.logEventFail.
        data.put("keyword", field1);
        params.put("action", field2);
        params.put("label", field3);
        params.put("screen", field4);
        params.put("source", source);
        params.put("medium", medium);
        params.put("campaign", campaign);
        params.put("lang", lang);
        // errcode is put as an int, so it serializes as a JSON number; msg may be null and is put
        // unchanged.
        params.put("errcode", errCode);
        params.put("msg", errMsg);
        params.put("idc_key", IdcCacheManager.getInstance().isLosIdc() ? "os" : "tw");
        data.put("params", params);
        body.put("data", data);

        LoggerDebug.i(TAG, "body:" + body);
        LoggerDebug.i(TAG, "fact:" + fact);
        String bodyStr = AesUtils.encrypt(body.toString());
        LoggerDebug.i(TAG, "bodyStr:" + bodyStr);

        // btyp stays STAT_INFO and the path and appId match the other overloads, so only the
        // errcode and msg entries in params set this event apart as a failure.
        NetworkManager.getInstance().postKeyValue()
                .url("/bd-collector/over/collect.html")
                .baseUrl(UrlConstant.reportNetDelay())
                .param("appId", String.valueOf(4001))
                .param("body", bodyStr).param("fact", String.valueOf(fact))
                .execute()
                .subscribe(new SilentRequestResult() {
                });
    }
}
