/*
 * Paths of the backend stand-in (NOT the real cloud-phone server), one small handler each. Each
 * returns the resultInfo the app's result classes read, built from the request and BackendStore.
 * Paths are as both stacks send them: UrlConstant fields (module stack) and BrivitorApi Base* +
 * relative path (global stack) give the same "/osfinger.../..." path. A new path is one more
 * s.route(...) line here.
 */
package com.brivitor.stub.backend;

import com.brivitor.stub.backend.BackendStandIn.Refusal;
import com.brivitor.stub.backend.BackendStore.Group;
import com.brivitor.stub.backend.BackendStore.Order;
import com.brivitor.stub.backend.BackendStore.User;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class BackendRoutes {

    /** Generic refusal code (not one the app treats specially: 3, -7777, 1106, 2108, 34xx). */
    static final int FAIL = 1;
    /** HttpConfig.USER_LOGIN_PASSWORD_ERROR_CODE. */
    static final int PASSWORD_ERROR = 1111;

    private static final long DAY = 24L * 3600 * 1000;

    /** Per store: how far the server's clock runs ahead of this machine's (ms). */
    private static final Map<BackendStore, Long> CLOCK_AHEAD = Collections.synchronizedMap(new WeakHashMap<>());
    /** Per store: the latest release {versionCode, url, notes (sent as resultMsg), forced}. */
    private static final Map<BackendStore, Map<String, Object>> RELEASE = Collections.synchronizedMap(new WeakHashMap<>());

    public static void setClockAhead(BackendStore store, long millis) {
        CLOCK_AHEAD.put(store, millis);
    }

    /** Publishes a release: an app posting a lower versionCode is told to update (3 forced, else -7777). */
    public static void publishRelease(BackendStore store, int versionCode, String url, String notes, boolean forced) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("versionCode", versionCode);
        r.put("url", url);
        r.put("notes", notes);
        r.put("forced", forced);
        RELEASE.put(store, r);
    }

    private BackendRoutes() {
    }

    static void install(BackendStandIn s) {
        // ---- start sequence ----
        s.route("/osfingerauth/config/getConfig.json", false, c -> {
            Map<String, Object> info = new LinkedHashMap<>(c.store.config);
            info.put("serverTime", System.currentTimeMillis() + CLOCK_AHEAD.getOrDefault(c.store, 0L));
            // the signed-in user's push switch, as push/setPushStatus.json last stored it
            String push = c.user == null ? null : MiscRoutes.data(c.store).pushStatus.get(c.user.userId);
            if (push != null) {
                info.put("pushStatus", push);
            }
            if (c.user != null) {
                // the signed-in account's security switches (account security, device lock)
                info.put("deviceLockSwitch", c.user.deviceLock ? "1" : "0");
                info.put("multiDeviceSwitch", c.user.multiDevice ? "1" : "0");
            }
            return info;
        });
        // resultCode 0 unless a newer release is published: 3 (forced) / -7777 with resultInfo.url.
        s.route("/osfingerauth/version/v2/checkAppVersion.json", false, c -> {
            Map<String, Object> r = RELEASE.get(c.store);
            if (r != null && parse(c.param("versionCode"), 0) < (Integer) r.get("versionCode")) {
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("url", r.get("url"));
                throw new Refusal(Boolean.TRUE.equals(r.get("forced")) ? 3 : -7777, (String) r.get("notes"), info);
            }
            return new LinkedHashMap<>();
        });
        // A device without a stored uuid is handed a new one.
        s.route("/osfingerauth/user/getUuid.json", false, c -> {
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("uuid", java.util.UUID.randomUUID().toString());
            return info;
        });
        s.route("/osfingerlogin/user/getKey.json", false, c -> {
            User u = c.store.userByEmail(c.require("userName"));
            if (u == null) {
                throw new Refusal(FAIL, "account does not exist");
            }
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("userId", u.userId);
            info.put("signKey", c.store.newSignKey(u));
            return info;
        });
        // token = MD5(MD5(userId + "##" + pw) + signKey), signKey from the last getKey.json.
        s.route("/osfingerlogin/user/v2/getUser.json", false, c -> {
            User u = c.store.userByEmail(c.require("userName"));
            String token = c.require("token");
            if (u == null || u.signKey == null) {
                throw new Refusal(FAIL, "account does not exist");
            }
            String expected = BackendStore.md5(BackendStore.md5(u.userId + "##" + u.password) + u.signKey);
            u.signKey = null;
            if (!expected.equalsIgnoreCase(token)) {
                throw new Refusal(PASSWORD_ERROR, "wrong password");
            }
            return userInfo(u, c.store.openSession(u), "0");
        });
        // With padClassifyId (the upgrade chooser) only the pads of that grade, and the groups at the
        // envelope's top level, where that chooser's result class reads them.
        s.route("/osfingerauth/pad/getPadGroupList.json", true, c -> {
            String classify = c.param("padClassifyId");
            List<Object> groups = new ArrayList<>();
            for (Group g : c.store.groupsOf(c.user.userId)) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("userPadGroupId", g.userPadGroupId);
                m.put("groupName", g.groupName);
                m.put("type", BackendStore.USER_GROUP_TYPE);
                List<Map<String, Object>> pads = new ArrayList<>(c.store.padsOf(c.user.userId, g.userPadGroupId));
                pads.removeIf(p -> classify != null && !classify.equals(p.get("padClassify")));
                m.put("padList", padViews(pads));
                groups.add(m);
            }
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("totalPadGroupCount", String.valueOf(groups.size()));
            info.put("totalPadCount", c.store.padsOf(c.user.userId, null).size());
            info.put("groupList", groups);
            if (classify != null) {
                info.put("resultCode", BackendStandIn.OK);
                info.put("resultMsg", "success");
                return new BackendStandIn.Raw(info);
            }
            return info;
        });
        s.route("/osfingerlogin/pad/v2/getPadList.json", true, c -> padPage(c, null));
        s.route("/osfingerlogin/pad/getPadGroup.json", true, c -> padPage(c, c.require("userPadGroupId")));
        // One free trial per account: eligible (0) until the account has bound its trial pad.
        s.route("/osfingerauth/user/v2/checkPadProbation.json", true, c -> {
            if (c.user.trialUsed) {
                throw new Refusal(FAIL, "free trial already used");
            }
            return new LinkedHashMap<>();
        });
        s.route("/osfingerauth/advertise/getAdvertiseConfig.json", false, c -> c.store.adsConfig);
        s.route("/osfingerauth/app/advertise/findAdvertise.json", false, c -> new ArrayList<>(c.store.bannerAds));
        s.route("/osfingerauth/pad/get/idcDomainInfo.json", false, c -> new ArrayList<>(c.store.idcRooms));

        // ---- account ----
        s.route("/osfingerlogin/user/v2/signup.json", false, c -> {
            String email = c.require("userEmail");
            if (c.store.userByEmail(email) != null) {
                throw new Refusal(FAIL, "email already registered");
            }
            if (c.store.verifiedEmails.remove("4:" + email.toLowerCase()) == null) {
                throw new Refusal(FAIL, "email not verified");
            }
            User u = c.store.addUser(email, c.require("pwd"));
            return userInfo(u, c.store.openSession(u), "1");
        });
        s.route("/osfingerauth/user/logout.json", true, c -> {
            c.store.closeSession(c.param("sessionId"));
            return new LinkedHashMap<>();
        });

        // ---- free trial, purchases, activation codes ----
        // newBindTastePad.json, order/buy.json: MallRoutes.
        // pay/syntony.json: MallRoutes.
        // Every activation code is refused; the refusals are counted.
        s.route("/osfingerauth/activation/checkActivationCode.json", true, c -> {
            c.user.refusedActivationCodes++;
            throw new Refusal(FAIL, "invalid activation code");
        });
        s.route("/osfingerauth/activation/v2/countFailTime.json", true, c -> {
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("actuallyTimes", c.user.refusedActivationCodes);
            info.put("leftExpiredTime", 0);
            return info;
        });
        DeviceRoutes.install(s);
        UserRoutes.install(s);
        MallRoutes.install(s);
        PlayRoutes.install(s);
        MiscRoutes.install(s);
        FaultRoutes.install(s);
    }

    private static Map<String, Object> userInfo(User u, String session, String isFirstLogin) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("userId", u.userId);
        info.put("session", session);
        info.put("userEmail", u.email);
        info.put("nickName", u.nickName);
        info.put("imageUrl", u.imageUrl);
        info.put("isFirstLogin", isFirstLogin);
        return info;
    }

    /** resultInfo of the pad list: padList (paged by pageNum/pageSize) and the control nodes. */
    private static Map<String, Object> padPage(BackendStandIn.Call c, String groupId) {
        List<Map<String, Object>> all = c.store.padsOf(c.user.userId, groupId);
        int pageNum = Math.max(1, parse(c.param("pageNum"), 1));
        int pageSize = parse(c.param("pageSize"), 0);
        List<Map<String, Object>> page = all;
        if (pageSize > 0) {
            int from = Math.min(all.size(), (pageNum - 1) * pageSize);
            page = all.subList(from, Math.min(all.size(), from + pageSize));
        }
        List<Object> controlList = new ArrayList<>();
        for (Map.Entry<String, List<Map<String, Object>>> e : c.store.controlNodes().entrySet()) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("controlCode", e.getKey());
            m.put("controlInfoList", e.getValue());
            controlList.add(m);
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("padList", padViews(page));
        info.put("controlList", controlList);
        info.put("videoList", new ArrayList<>());
        List<Object> maintenance = new ArrayList<>();
        for (Map<String, Object> p : page) {
            if (p.get("padMaintainTaskId") != null && !"1".equals(p.get("maintainLogRead"))) {
                Map<String, Object> task = new LinkedHashMap<>();
                task.put("padMaintainTaskId", p.get("padMaintainTaskId"));
                task.put("content", p.get("maintainContent"));
                maintenance.add(task);
            }
        }
        info.put("padMaintainInfoVos", maintenance);
        return info;
    }

    /** The pads' fields plus the time left until expireTime: days/hours/minutes/seconds, ms, isTooLate. */
    private static List<Object> padViews(List<Map<String, Object>> pads) {
        long now = System.currentTimeMillis();
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> p : pads) {
            Map<String, Object> v = new LinkedHashMap<>(p);
            v.remove("ownerUserId");
            long left = Math.max(0, ((Number) p.get("expireTime")).longValue() - now);
            v.put("leftTimeInMilliSecond", String.valueOf(left));
            v.put("leftOnlineTime", left / DAY);
            v.put("leftTimeInHour", left % DAY / 3600_000);
            v.put("leftTimeInMinute", left % 3600_000 / 60_000);
            v.put("leftTimeInSecond", left % 60_000 / 1000);
            v.put("isTooLate", left == 0 ? "1" : "0");
            // the pad's own control time (a trial's) or, for a bought pad, the minutes until it expires
            v.putIfAbsent("leftControlTime", String.valueOf(left / 60_000));
            if (p.get("maintainTime") != null) {
                long until = Math.max(0, ((Number) p.get("maintainTime")).longValue() - now);
                v.put("maintainDay", String.valueOf(until / DAY));
                v.put("maintainHour", String.valueOf(until % DAY / 3600_000));
                v.put("maintainMinute", String.valueOf(until % 3600_000 / 60_000));
                v.put("maintainSecond", String.valueOf(until % 60_000 / 1000));
            }
            out.add(v);
        }
        return out;
    }

    private static int parse(String s, int def) {
        try {
            return s == null ? def : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
