/*
 * Paths of the backend stand-in (NOT the real cloud-phone server) for upload, restart tasks, messages, support, settings, push,
 * ad config, pad activity config and the discover tab.
 * One s.route(...) line a path, as in BackendRoutes. What a test seeds (notices, support questions, ping
 * config) is plain data in data(store); every other answer is built from what was posted and what earlier
 * calls stored (restart tasks, uploaded files by MD5, upload logs, push token and push switch).
 */
package com.brivitor.stub.backend;

import com.brivitor.stub.backend.BackendStandIn.Refusal;

import java.io.ByteArrayOutputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

public final class MiscRoutes {

    /** Data of one store for these paths. */
    public static final class MiscData {
        /** Restart tasks: restartTaskId, userPadId, padCode, padName, taskTime, taskWeekly, taskType, ownerUserId. */
        public final List<Map<String, Object>> restartTasks = new CopyOnWriteArrayList<>();
        /** Notices per userId: userNoticeId, noticeId, noticeTitle, noticeContent, createTime, userNoticeStatus ("0" unread). */
        public final Map<String, List<Map<String, Object>>> notices = new ConcurrentHashMap<>();
        /** Support questions: {questionTitle, answerUrl}; supports: {type, workTime, url}. */
        public final List<Map<String, Object>> questions = new CopyOnWriteArrayList<>();
        public final List<Map<String, Object>> supports = new CopyOnWriteArrayList<>();
        public volatile String supportMoreUrl = "";
        /** Push token and push switch ("1"/"0") per userId, as the app last sent them. */
        public final Map<String, String> pushTokens = new ConcurrentHashMap<>();
        public final Map<String, String> pushStatus = new ConcurrentHashMap<>();
        /** MD5s of the files the server holds in full (speedUpload succeeds for these). */
        public final Map<String, String> filesByMd5 = new ConcurrentHashMap<>();
        /** Chunked uploads in progress, per "padCode/fileName". */
        public final Map<String, ByteArrayOutputStream> partial = new ConcurrentHashMap<>();
        /** Upload log rows: uploadId, padCode, fileName, md5, uploadStatus, createTimeStr, ownerUserId. */
        public final List<Map<String, Object>> uploadLogs = new CopyOnWriteArrayList<>();
        /** Ping config: pingConfig / tracerouteConfig lists; saved reports as posted. */
        public final List<Map<String, Object>> pingConfig = new CopyOnWriteArrayList<>();
        public final List<Map<String, Object>> tracerouteConfig = new CopyOnWriteArrayList<>();
        public final List<Map<String, String>> pingReports = new CopyOnWriteArrayList<>();
        final AtomicLong ids = new AtomicLong(5000);
        /** Start-page activity pictures per moduleCode (startPageImgUrl, popImgUrl, enterIconUrl, redirectUrl, activityCode). */
        public final Map<String, Map<String, Object>> activityPictures = new ConcurrentHashMap<>();
    }

    /** resultCode of speedUpload when the server lacks the file, and of resumeUpload for "send more". */
    static final int NOT_ON_SERVER = 2168;
    static final int MORE_CHUNKS = 2;
    static final int PAGE_SIZE = 10;

    private static final Map<BackendStore, MiscData> DATA = Collections.synchronizedMap(new WeakHashMap<>());

    private MiscRoutes() {
    }

    public static MiscData data(BackendStore store) {
        synchronized (DATA) {
            return DATA.computeIfAbsent(store, k -> new MiscData());
        }
    }

    static void install(BackendStandIn s) {
        payPalSyncRoutes(s);
        adConfigAndDiscoverRoutes(s);
        recommendedSoftwareRoutes(s);
        // ---- scheduled restart ----
        s.route("/osfingerauth/restartTask/findRfRestartTask.json", true, c -> {
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Map<String, Object> t : data(c.store).restartTasks) {
                if (c.user.userId.equals(t.get("ownerUserId"))) {
                    mine.add(t);
                }
            }
            return page(mine, c.param("pageNum"));
        });
        s.route("/osfingerauth/restartTask/saveRfRestartTask.json", true, c -> {
            String type = c.require("taskType");
            String time = c.require("taskTime");
            List<Map<String, Object>> pads = new ArrayList<>();
            for (int i = 0; c.param("userPadIds[" + i + "]") != null; i++) {
                pads.add(ownPad(c, c.param("userPadIds[" + i + "]")));
            }
            if (pads.isEmpty()) {
                throw new Refusal(BackendRoutes.FAIL, "no pad chosen");
            }
            MiscData d = data(c.store);
            for (Map<String, Object> p : pads) {
                Map<String, Object> t = new ConcurrentHashMap<>();
                t.put("restartTaskId", String.valueOf(d.ids.incrementAndGet()));
                t.put("ownerUserId", c.user.userId);
                t.put("userPadId", p.get("userPadId"));
                t.put("padCode", p.get("padCode"));
                t.put("padName", p.get("padName"));
                t.put("taskTime", time);
                t.put("taskType", type);
                t.put("taskWeekly", c.param("taskWeekly") == null ? "" : c.param("taskWeekly"));
                d.restartTasks.add(t);
            }
            return new LinkedHashMap<>();
        });
        // status "0" deletes the task; otherwise time, days and type are replaced.
        s.route("/osfingerauth/restartTask/updateRfRestartTask.json", true, c -> {
            Map<String, Object> task = null;
            for (Map<String, Object> t : data(c.store).restartTasks) {
                if (c.require("restartTaskId").equals(t.get("restartTaskId")) && c.user.userId.equals(t.get("ownerUserId"))) {
                    task = t;
                }
            }
            if (task == null) {
                throw new Refusal(BackendRoutes.FAIL, "task does not exist");
            }
            if ("0".equals(c.param("status"))) {
                data(c.store).restartTasks.remove(task);
            } else {
                task.put("taskTime", c.require("taskTime"));
                task.put("taskType", c.require("taskType"));
                task.put("taskWeekly", c.param("taskWeekly") == null ? "" : c.param("taskWeekly"));
            }
            return new LinkedHashMap<>();
        });
        // Pads offered for a restart task: the user's own pads, a page at a time.
        s.route("/osfingerauth/pad/getUserPadInfo.json", true, c -> page(c.store.padsOf(c.user.userId, null), c.param("pageNum")));

        // ---- upload ----
        // The pad's upload count; the app goes on to speedUpload on any success.
        s.route("/osfingerupload/upload/selectCount.json", true, c -> {
            String padCode = (String) ownPadByCode(c, c.require("padCode")).get("padCode");
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("count", data(c.store).uploadLogs.stream().filter(l -> padCode.equals(l.get("padCode"))).count());
            return info;
        });
        s.route("/osfingerupload/upload/speedUpload.json", true, c -> {
            ownPadByCode(c, c.require("padCode"));
            String md5 = c.require("md5");
            if (!data(c.store).filesByMd5.containsKey(md5.toLowerCase())) {
                throw new Refusal(NOT_ON_SERVER, "file not on the server");
            }
            return log(c, c.require("fileName"), md5.toLowerCase());
        });
        // Multipart chunks at offset "start"; finish=1 completes the file, whose MD5 the server keeps.
        s.route("/osfingerupload/upload/resumeUpload.json", true, c -> {
            String padCode = c.require("padCode");
            ownPadByCode(c, padCode);
            String fileName = c.require("fileName");
            MiscData d = data(c.store);
            String key = padCode + "/" + fileName;
            ByteArrayOutputStream file = d.partial.computeIfAbsent(key, k -> new ByteArrayOutputStream());
            long start = Long.parseLong(c.require("start"));
            if (start != file.size()) {
                d.partial.remove(key);
                throw new Refusal(BackendRoutes.FAIL, "chunk out of order", "chunk out of order");
            }
            byte[] chunk = Base64.getMimeDecoder().decode(c.params.getOrDefault("fileData", ""));
            file.write(chunk, 0, chunk.length);
            if (!"1".equals(c.param("finish"))) {
                throw new Refusal(MORE_CHUNKS, "continue", String.valueOf(file.size()));
            }
            d.partial.remove(key);
            String md5 = md5(file.toByteArray());
            d.filesByMd5.put(md5, fileName);
            return log(c, fileName, md5);
        });
        s.route("/osfingerupload/upload/getUploadFileList.json", true, c -> {
            String padCode = c.require("padCode");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> l : data(c.store).uploadLogs) {
                if (padCode.equals(l.get("padCode")) && c.user.userId.equals(l.get("ownerUserId"))) {
                    rows.add(l);
                }
            }
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("uploadList", page(rows, c.param("pageNum")));
            info.put("totalNumber", rows.size());
            return info;
        });
        s.route("/osfingerupload/upload/cancelUpload.json", true, c -> {
            data(c.store).partial.remove(c.require("padCode") + "/" + c.require("fileName"));
            return new LinkedHashMap<>();
        });
        // uploadIds: "11,12," as the history page joins them.
        s.route("/osfingerupload/upload/delUploadLog.json", true, c -> {
            List<String> ids = new ArrayList<>();
            for (String id : c.require("uploadIds").split(",")) {
                if (!id.isEmpty()) {
                    ids.add(id);
                }
            }
            data(c.store).uploadLogs.removeIf(l -> c.user.userId.equals(l.get("ownerUserId")) && ids.contains(String.valueOf(l.get("uploadId"))));
            return new LinkedHashMap<>();
        });

        // ---- messages ----
        s.route("/osfingerauth/userNotice/v2/getUserNoticePage.json", true, c -> {
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("notices", page(notices(c), c.param("pageNum")));
            return info;
        });
        s.route("/osfingerauth/notice/updateUserNotice.json", true, c -> {
            String userNoticeId = c.require("userNoticeId");
            for (Map<String, Object> n : notices(c)) {
                if (userNoticeId.equals(n.get("userNoticeId"))) {
                    n.put("userNoticeStatus", "1");
                    return new LinkedHashMap<>();
                }
            }
            throw new Refusal(BackendRoutes.FAIL, "notice does not exist");
        });

        // ---- support ----
        s.route("/osfingerauth/support/questions.json", false, c -> {
            MiscData d = data(c.store);
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("questionAnswerSupportMoreUrl", d.supportMoreUrl);
            info.put("supportQuestionLists", new ArrayList<>(d.questions));
            info.put("supports", new ArrayList<>(d.supports));
            return info;
        });

        // ---- start page activity picture: the valid picture of the posted moduleCode; none, no resultInfo ----
        s.route("/osfingerauth/activity/getValidActivityPicture.json", false, c -> {
            Map<String, Object> picture = data(c.store).activityPictures.get(c.require("moduleCode"));
            return picture == null ? null : new LinkedHashMap<>(picture);
        });

        // ---- settings and push ----
        s.route("/osfingerauth/push/setPushStatus.json", true, c -> {
            data(c.store).pushStatus.put(c.user.userId, c.require("flag"));
            return new LinkedHashMap<>();
        });
        // type "3" removes the token; any other type registers it.
        s.route("/osfingerauth/push/updatePushRegisterToken.json", true, c -> {
            String token = c.require("token");
            Map<String, String> tokens = data(c.store).pushTokens;
            if ("3".equals(c.param("type"))) {
                tokens.remove(c.user.userId, token);
            } else {
                tokens.put(c.user.userId, token);
            }
            return new LinkedHashMap<>();
        });

        // ---- network diagnosis ----
        s.route("/osfingerauth/netinfo/pingConfigInfo.json", false, c -> {
            MiscData d = data(c.store);
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("pingConfig", new ArrayList<>(d.pingConfig));
            info.put("tracerouteConfig", new ArrayList<>(d.tracerouteConfig));
            return info;
        });
        s.route("/osfingerauth/netinfo/savePingInfo.json", false, c -> {
            data(c.store).pingReports.add(new LinkedHashMap<>(c.params));
            return new LinkedHashMap<>();
        });
    }

    /** PayPal order ids the server accepted from the app's failed-callback retry, per store. */
    public static final Map<BackendStore, List<String>> PAYPAL_SYNCED = Collections.synchronizedMap(new WeakHashMap<>());

    // ---- PayPal order sync retried by PayFailCallbackReceiver ----
    static void payPalSyncRoutes(BackendStandIn s) {
        // Only an order of the caller that a test has marked paid is accepted: there is no PayPal here to ask.
        s.route("/osfingerpay/paypal/syntony.json", true, c -> {
            BackendStore.Order o = c.store.order(c.require("orderId"));
            if (o == null || !o.paid || !o.userId.equals(c.user.userId)) {
                throw new Refusal(BackendRoutes.FAIL, "payment not verified");
            }
            PAYPAL_SYNCED.computeIfAbsent(c.store, k -> new CopyOnWriteArrayList<>()).add(o.orderId);
            return new LinkedHashMap<>();
        });
    }

    /** Ad positions a test seeds (advertisePlatform, adConfigId, posKey, thirdPosId, ...), per store. */
    public static final Map<BackendStore, List<Map<String, Object>>> ADS_CONFIG = Collections.synchronizedMap(new WeakHashMap<>());

    /**
     * Discover tab data a test seeds, per store: "banners" (banner rows), "types" (discoveryTypeId,
     * typeName), "items" (discoveryId, discoveryTypeId, title, url, ...), and community entrances
     * ("community/" + entranceType: title, communityList).
     */
    public static final Map<BackendStore, Map<String, Object>> DISCOVER = Collections.synchronizedMap(new WeakHashMap<>());
    /** What each user has read: "userId/type/" + discoveryTypeId and "userId/item/" + discoveryId. */
    public static final Map<BackendStore, List<String>> DISCOVER_READ = Collections.synchronizedMap(new WeakHashMap<>());

    /** Pad activity config a test seeds (advertiseConfigDto, padExpireInfoAndPopInfoDto, ...), per store. */
    public static final Map<BackendStore, Map<String, Object>> PAD_ACTIVITY = Collections.synchronizedMap(new WeakHashMap<>());

    // ---- reward-video ad config, discover tab ----
    static void adConfigAndDiscoverRoutes(BackendStandIn s) {
        s.route("/osfingerauth/activity/getPadActivityInfo.json", true, c -> new LinkedHashMap<>(PAD_ACTIVITY.getOrDefault(c.store, Collections.emptyMap())));
        // Types are unread ("1") while the user has not opened them and they hold items.
        s.route("/osfingerauth/discover/getInfoList.json", true, c -> {
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("discoveryBannerList", discover(c, "banners"));
            List<Map<String, Object>> types = new ArrayList<>();
            for (Map<String, Object> t : discover(c, "types")) {
                Map<String, Object> row = new LinkedHashMap<>(t);
                String typeId = String.valueOf(t.get("discoveryTypeId"));
                row.put("unreadFlag", !read(c, "type", typeId) && !itemsOf(c, typeId).isEmpty() ? "1" : "0");
                types.add(row);
            }
            info.put("discoveryTypeList", types);
            return info;
        });
        s.route("/osfingerauth/discover/getTabList.json", true, c -> {
            String typeId = c.require("discoveryTypeId");
            List<Map<String, Object>> items = new ArrayList<>();
            for (Map<String, Object> i : itemsOf(c, typeId)) {
                Map<String, Object> row = new LinkedHashMap<>(i);
                row.put("unreadFlag", read(c, "type", typeId) || read(c, "item", String.valueOf(i.get("discoveryId"))) ? "0" : "1");
                items.add(row);
            }
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("discoveryList", page(items, c.param("pageNum")));
            return info;
        });
        // An empty discoveryId marks the whole type read.
        s.route("/osfingerauth/discover/saveReadLog.json", true, c -> {
            String typeId = c.require("discoveryTypeId");
            String itemId = c.param("discoveryId");
            List<String> log = DISCOVER_READ.computeIfAbsent(c.store, k -> new CopyOnWriteArrayList<>());
            log.add(itemId == null || itemId.isEmpty() ? c.user.userId + "/type/" + typeId : c.user.userId + "/item/" + itemId);
            return new LinkedHashMap<>();
        });
        s.route("/osfingerauth/community/getInfoList.json", false, c -> {
            Object entrance = DISCOVER.getOrDefault(c.store, Collections.emptyMap()).get("community/" + c.require("entranceType"));
            if (entrance == null) {
                throw new Refusal(BackendRoutes.FAIL, "no community for this entrance");
            }
            return entrance;
        });
        // The positions of posKey; an empty posKey asks for every position.
        s.route("/osfingerauth/advertise/getAdsConfig.json", false, c -> {
            String posKey = c.param("posKey");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> a : ADS_CONFIG.getOrDefault(c.store, Collections.emptyList())) {
                if (posKey == null || posKey.isEmpty() || posKey.equals(a.get("posKey"))) {
                    out.add(a);
                }
            }
            return out;
        });
    }

    /** Recommended software a test seeds (recommendTitle, trialApplicationPageTitle, showFlag, gameInfoList), per store. */
    public static final Map<BackendStore, Map<String, Object>> RECOMMEND_SOFT = Collections.synchronizedMap(new WeakHashMap<>());

    // ---- recommended software ----
    @SuppressWarnings("unchecked")
    static void recommendedSoftwareRoutes(BackendStandIn s) {
        // At most limit apps when a limit is posted.
        s.route("/osfingerauth/appStore/getRecommendSoftware.json", true, c -> {
            Map<String, Object> info = new LinkedHashMap<>(RECOMMEND_SOFT.getOrDefault(c.store, Collections.emptyMap()));
            List<Object> apps = new ArrayList<>((List<Object>) info.getOrDefault("gameInfoList", new ArrayList<>()));
            String limit = c.param("limit");
            if (limit != null && !limit.isEmpty()) {
                apps = apps.subList(0, Math.min(apps.size(), Integer.parseInt(limit)));
            }
            info.put("gameInfoList", apps);
            return info;
        });
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> discover(BackendStandIn.Call c, String key) {
        Object v = DISCOVER.getOrDefault(c.store, Collections.emptyMap()).get(key);
        return v == null ? new ArrayList<>() : (List<Map<String, Object>>) v;
    }

    private static List<Map<String, Object>> itemsOf(BackendStandIn.Call c, String typeId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> i : discover(c, "items")) {
            if (typeId.equals(String.valueOf(i.get("discoveryTypeId")))) {
                out.add(i);
            }
        }
        return out;
    }

    private static boolean read(BackendStandIn.Call c, String kind, String id) {
        return DISCOVER_READ.getOrDefault(c.store, Collections.emptyList()).contains(c.user.userId + "/" + kind + "/" + id);
    }

    private static List<Map<String, Object>> notices(BackendStandIn.Call c) {
        return data(c.store).notices.computeIfAbsent(c.user.userId, k -> new CopyOnWriteArrayList<>());
    }

    /** One page (1-based, PAGE_SIZE rows); no pageNum gives the whole list. */
    static List<Map<String, Object>> page(List<Map<String, Object>> all, String pageNum) {
        if (pageNum == null || pageNum.isEmpty()) {
            return new ArrayList<>(all);
        }
        int from = (Integer.parseInt(pageNum) - 1) * PAGE_SIZE;
        if (from < 0 || from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE_SIZE)));
    }

    private static Map<String, Object> ownPad(BackendStandIn.Call c, String userPadId) throws Refusal {
        for (Map<String, Object> p : c.store.padsOf(c.user.userId, null)) {
            if (userPadId.equals(p.get("userPadId"))) {
                return p;
            }
        }
        throw new Refusal(BackendRoutes.FAIL, "pad does not belong to the user");
    }

    private static Map<String, Object> ownPadByCode(BackendStandIn.Call c, String padCode) throws Refusal {
        Map<String, Object> p = c.store.pad(padCode);
        if (p == null || !c.user.userId.equals(p.get("ownerUserId"))) {
            throw new Refusal(BackendRoutes.FAIL, "pad does not belong to the user", "pad does not belong to the user");
        }
        return p;
    }

    private static Map<String, Object> log(BackendStandIn.Call c, String fileName, String md5) {
        MiscData d = data(c.store);
        Map<String, Object> row = new ConcurrentHashMap<>();
        row.put("uploadId", String.valueOf(d.ids.incrementAndGet()));
        row.put("ownerUserId", c.user.userId);
        row.put("padCode", c.param("padCode"));
        row.put("fileName", fileName);
        row.put("md5", md5);
        row.put("uploadStatus", "1");
        // shown as is in the history, as the app shows its own records (DateUtil.getYmdhms)
        row.put("createTimeStr", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        d.uploadLogs.add(row);
        return new LinkedHashMap<>(row);
    }

    static String md5(byte[] bytes) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
