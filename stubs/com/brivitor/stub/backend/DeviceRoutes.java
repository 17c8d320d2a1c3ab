/*
 * Paths of the backend stand-in (NOT the real cloud-phone server) for pads: operations, groups, authorization, sapphires.
 * One s.route(...) line a path, as in BackendRoutes. Answers are built from what was posted and BackendStore.
 */
package com.brivitor.stub.backend;

import com.alibaba.fastjson.JSON;
import com.brivitor.stub.backend.BackendStandIn.Call;
import com.brivitor.stub.backend.BackendStandIn.Refusal;
import com.brivitor.stub.backend.BackendStore.Group;
import com.brivitor.stub.backend.BackendStore.User;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class DeviceRoutes {

    private static final long DAY = 24L * 3600 * 1000;

    private DeviceRoutes() {
    }

    static void install(BackendStandIn s) {
        // ---- one pad ----
        // A command to the pad: recorded; resultInfo (HttpCommandBean.resultInfo, the screen's toast) says what was done.
        s.route("/osfingercommand/command/reboot.html", true, c -> command(c, "reboot", "%s is restarting"));
        s.route("/osfingercommand/command/resetPad.html", true, c -> command(c, "reset", "%s is being reset to its factory state"));
        // A pad's screenshot: the address the stand-in serves its picture at (BackendStandIn.SCREEN_PATH).
        s.route("/osfingercommand/command/screen.html", true, c -> {
            ownPad(c, c.require("padCode"));
            return c.store.address + BackendStandIn.SCREEN_PATH + c.param("padCode");
        });
        // The body names the pads; the answer holds the screenshot address of each own pad named.
        s.route("/osfingercommand/command/batchScreen", true, c -> {
            Map<String, Object> shots = new LinkedHashMap<>();
            for (Map<String, Object> pad : c.store.padsOf(c.user.userId, null)) {
                String code = (String) pad.get("padCode");
                if (String.valueOf(c.param("body")).contains(code)) {
                    shots.put(code, c.store.address + BackendStandIn.SCREEN_PATH + code);
                }
            }
            return JSON.toJSONString(shots);
        });
        s.route("/osfingerauth/pad/updateUserPadName.json", true, c -> {
            Map<String, Object> pad = ownPad(c, c.require("padCode"));
            String name = c.require("userPadName");
            pad.put("userPadName", name);
            pad.put("padName", name);
            return new BackendStandIn.Done(pad.get("padCode") + " is now named " + name, new LinkedHashMap<>());
        });
        // Acknowledging an expired pad removes it from the account.
        s.route("/osfingerauth/pad/padExpire.json", true, c -> {
            Map<String, Object> pad = ownPad(c, c.require("padCode"));
            if (((Number) pad.get("expireTime")).longValue() > System.currentTimeMillis()) {
                throw new Refusal(BackendRoutes.FAIL, "pad has not expired");
            }
            c.store.removePad((String) pad.get("padCode"));
            return new LinkedHashMap<>();
        });
        // A faulty pad is replaced by a healthy machine under the same code, of the chosen system version and room
        // (goodsOptionsTypeValueJson). A lossless one (renewalType 3) is done once confirmed (losslessConfirm true);
        // before that the answer holds the tips its confirm dialog shows.
        s.route("/osfingerauth/pad/renewalPad.json", true, c -> {
            Map<String, Object> pad = ownPad(c, c.require("padCode"));
            if (!"1".equals(pad.get("faultStatus"))) {
                throw new Refusal(BackendRoutes.FAIL, "pad is not faulty");
            }
            if ("3".equals(c.param("renewalType")) && !"true".equals(c.param("losslessConfirm"))) {
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("tips", pad.get("padCode") + " moves to a healthy machine; its apps, data and expiry are kept.");
                return info;
            }
            pad.put("faultStatus", "0");
            takeChosen(pad, c.param("goodsOptionsTypeValueJson"));
            renewalLog(c.store, pad, c.store.newId(), pad.getOrDefault("padClassify", ""));
            return new BackendStandIn.Done(pad.get("padCode") + " was replaced by a healthy machine", new LinkedHashMap<>());
        });
        // Renewal (replacement) history, newest first: type "renewal" gives the log lines, otherwise the tasks.
        s.route("/osfingerauth/pad/getRenewalPadHistory.json", true, c -> {
            boolean logs = "renewal".equals(c.param("type"));
            List<Object> all = new ArrayList<>();
            java.util.Set<Object> tasks = new java.util.HashSet<>();
            for (Map<String, Object> log : renewalLogs(c)) {
                if (logs) {
                    all.add(log);
                } else if (tasks.add(log.get("userPadRenewalTaskId"))) {
                    Map<String, Object> task = new LinkedHashMap<>();
                    task.put("userPadRenewalTaskId", log.get("userPadRenewalTaskId"));
                    task.put("newPadClassifyName", log.get("newPadClassifyName"));
                    task.put("createTime", log.get("createTime"));
                    all.add(task);
                }
            }
            int size = Integer.parseInt(c.require("pageSize"));
            int from = Math.min(all.size(), (Integer.parseInt(c.require("pageNum")) - 1) * size);
            Map<String, Object> info = new LinkedHashMap<>();
            info.put(logs ? "renewalLogList" : "renewalTaskList", all.subList(from, Math.min(all.size(), from + size)));
            return info;
        });
        s.route("/osfingerauth/pad/getRenewalPadDetail.json", true, c -> {
            String taskId = c.require("userPadRenewalTaskId");
            List<Object> lines = new ArrayList<>();
            for (Map<String, Object> log : renewalLogs(c)) {
                if (taskId.equals(log.get("userPadRenewalTaskId"))) {
                    lines.add(log);
                }
            }
            if (lines.isEmpty()) {
                throw new Refusal(BackendRoutes.FAIL, "no such renewal task");
            }
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("renewalLogList", lines);
            return info;
        });
        s.route("/osfingerauth/pad/saveReadMaintainLog.json", true, c -> {
            String taskId = c.require("padMaintainTaskId");
            for (Map<String, Object> pad : c.store.padsOf(c.user.userId, null)) {
                if (taskId.equals(pad.get("padMaintainTaskId"))) {
                    pad.put("maintainLogRead", "1");
                    return new LinkedHashMap<>();
                }
            }
            throw new Refusal(BackendRoutes.FAIL, "no such maintenance task");
        });
        // type 1 turns root on, 0 off, for each of the comma-separated pads.
        s.route("/osfingerauth/pad/updateVirtualRoot.json", true, c -> {
            String type = c.require("type");
            for (String code : c.require("padCodes").split(",")) {
                ownPad(c, code.trim()).put("rootStatus", type);
            }
            return new LinkedHashMap<>();
        });

        // ---- groups ----
        s.route("/osfingerauth/pad/createUserPadGroup.json", true, c -> c.store.addGroup(c.user.userId, c.require("groupName")).userPadGroupId);
        s.route("/osfingerauth/pad/renameUserPadGroup.json", true, c -> {
            userGroup(c, c.require("userPadGroupId")).groupName = c.require("groupName");
            return new LinkedHashMap<>();
        });
        s.route("/osfingerauth/pad/deleteUserPadGroup.json", true, c -> {
            c.store.removeGroup(c.user.userId, userGroup(c, c.require("userPadGroupId")).userPadGroupId);
            return new LinkedHashMap<>();
        });
        // Body: the user pad ids as "[11, 12]" (PadGroupListActivity sends getUserPadId); the target group in the query.
        s.route("/osfingerauth/pad/moveUserPadGroup.json", true, c -> {
            String groupId = c.require("userPadGroupId");
            if (c.store.group(c.user.userId, groupId) == null) {
                throw new Refusal(BackendRoutes.FAIL, "no such group");
            }
            for (String id : c.require("body").replaceAll("[\\[\\]\"]", "").split(",")) {
                if (!id.trim().isEmpty()) {
                    ownPadByUserPadId(c, id.trim()).put("userPadGroupId", groupId);
                }
            }
            return new LinkedHashMap<>();
        });

        // ---- authorization ----
        s.route("/osfingerauth/grant/generateGrantCode.json", true, c -> {
            Map<String, Object> pad = grantablePad(c);
            String grantCodeId = c.store.newId();
            pad.put("grantCodeId", grantCodeId);
            pad.put("grantCode", c.store.newGrantCode());
            pad.put("grantCodeStatus", "0");
            pad.put("padGrantMode", "2");
            grantTerms(c, pad);
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("grantCodeId", Integer.valueOf(grantCodeId));
            info.put("padCode", pad.get("padCode"));
            return info;
        });
        s.route("/osfingerauth/grant/grantPad2Account.json", true, c -> {
            Map<String, Object> pad = grantablePad(c);
            String account = c.require("granteeAccount");
            User grantee = c.store.userByEmail(account);
            if (grantee == null) {
                grantee = c.store.user(account);
            }
            if (grantee == null || grantee == c.user) {
                throw new Refusal(BackendRoutes.FAIL, "no such account");
            }
            pad.put("grantId", c.store.newId());
            pad.put("padGrantMode", "1");
            pad.put("granteeUserId", grantee.userId);
            grantTerms(c, pad);
            return new LinkedHashMap<>();
        });
        // A grant code binds once, and not to the owner.
        s.route("/osfingerauth/grant/v2/bindPadByGrantCode.json", true, c -> {
            String code = c.require("grantCode");
            for (Map<String, Object> pad : c.store.allPads()) {
                if (code.equals(pad.get("grantCode")) && "0".equals(pad.get("grantCodeStatus"))
                        && !c.user.userId.equals(pad.get("ownerUserId"))) {
                    pad.put("grantCodeStatus", "1");
                    pad.put("granteeUserId", c.user.userId);
                    return new LinkedHashMap<>();
                }
            }
            // the reason also as resultInfo, which the grant-code screen shows
            throw new Refusal(BackendRoutes.FAIL, "invalid grant code", "invalid grant code");
        });
        // The owner and the account the pad is granted to both see the grant.
        s.route("/osfingerauth/grant/getPadGrantInfo.json", true, c -> {
            Map<String, Object> pad = c.store.pad(c.require("padCode"));
            if (pad == null || !c.user.userId.equals(pad.get("granteeUserId"))) {
                pad = ownPad(c, c.require("padCode"));
            }
            if (pad.get("grantCodeId") == null && pad.get("grantId") == null) {
                throw new Refusal(BackendRoutes.FAIL, "pad is not authorized");
            }
            long expire = ((Number) pad.get("grantExpireTime")).longValue();
            long now = System.currentTimeMillis();
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("currentTime", now);
            info.put("expireTime", expire);
            info.put("grantCode", pad.get("grantCode"));
            info.put("grantCodeStatus", pad.get("grantCodeStatus"));
            info.put("grantControl", pad.get("grantControl"));
            info.put("grantType", pad.get("padGrantMode"));
            info.put("leftDays", (int) (Math.max(0, expire - now) / DAY));
            info.put("padCode", pad.get("padCode"));
            info.put("padName", pad.get("padName"));
            info.put("userId", pad.get("granteeUserId") == null ? "" : pad.get("granteeUserId"));
            return info;
        });
        s.route("/osfingerauth/grant/cancelPadGrant.json", true, c -> {
            Map<String, Object> pad = ownPad(c, c.require("padCode"));
            for (String k : new String[]{"grantCodeId", "grantCode", "grantCodeStatus", "grantId", "padGrantMode",
                    "granteeUserId", "grantControl", "grantExpireTime"}) {
                pad.remove(k);
            }
            pad.put("padGrantStatus", "3");
            return new LinkedHashMap<>();
        });
        // grantType 1: pads I authorized; 2: pads authorized to me.
        s.route("/osfingerauth/grant/getPadList.json", true, c -> {
            boolean mine = "1".equals(c.require("grantType"));
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> pad : c.store.allPads()) {
                boolean granted = pad.get("grantCodeId") != null || pad.get("grantId") != null;
                if (granted && (mine ? c.user.userId.equals(pad.get("ownerUserId")) : c.user.userId.equals(pad.get("granteeUserId")))) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("grantCodeId", pad.get("grantCodeId"));
                    m.put("grantId", pad.get("grantId"));
                    m.put("grantMode", pad.get("padGrantMode"));
                    m.put("grantStatus", pad.get("grantCodeStatus"));
                    m.put("padCode", pad.get("padCode"));
                    out.add(m);
                }
            }
            return out;
        });

        // ---- sapphires ----
        s.route("/osfingerauth/sapphire/getSapphireInfo.json", true, c -> {
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("sapphireNum", c.user.sapphires);
            info.put("exchangeList", c.store.sapphirePacks);
            info.put("exchageRate", exchangeRate(c.store));
            return info;
        });
        s.route("/osfingerauth/sapphire/getTransactions.json", true, c -> {
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("sapphireNum", c.user.sapphires);
            info.put("exchageRate", exchangeRate(c.store));
            info.put("currentPage", 1);
            info.put("totalPage", 1);
            info.put("transactions", c.user.sapphireRecords);
            return info;
        });
        // Exchange a pack (by its days) for pad time: the balance must cover it.
        s.route("/osfingerauth/sapphire/exchange.json", true, c -> {
            Map<String, Object> pad = ownPad(c, c.require("padCode"));
            String days = c.require("days");
            for (Map<String, Object> pack : c.store.sapphirePacks) {
                if (days.equals(String.valueOf(pack.get("exchangeDay")))) {
                    int cost = Integer.parseInt(String.valueOf(pack.get("exchangeNum")));
                    synchronized (c.user) {
                        if (c.user.sapphires < cost) {
                            throw new Refusal(BackendRoutes.FAIL, "not enough sapphires");
                        }
                        c.user.sapphires -= cost;
                    }
                    long expire = Math.max(System.currentTimeMillis(), ((Number) pad.get("expireTime")).longValue());
                    pad.put("expireTime", expire + Long.parseLong(days) * DAY);
                    sapphireRecord(c.user, "exchange " + days + " days " + pad.get("padCode"), -cost);
                    return new LinkedHashMap<>();
                }
            }
            throw new Refusal(BackendRoutes.FAIL, "no such pack");
        });
        // A watched reward video credits the configured sapphires, once per advertiseUuid.
        s.route("/osfingerauth/advertise/saveAdvertiseInfo.json", true, c -> {
            if (!c.user.rewardedAds.add(c.require("advertiseUuid"))) {
                throw new Refusal(BackendRoutes.FAIL, "reward video already credited");
            }
            synchronized (c.user) {
                c.user.sapphires += c.store.sapphiresPerRewardVideo;
                sapphireRecord(c.user, "reward video", c.store.sapphiresPerRewardVideo);
            }
            return new LinkedHashMap<>();
        });
        replaceAndGuideRoutes(s);
        batchInstallRoutes(s);
        gradeUpgradeRoutes(s);
    }

    /**
     * Batch install and the cloud store. The store's apps are the list under config "appStore"
     * (gameId, gameName, gameImage, softType); a pad's install records are kept on it ("installs").
     */
    @SuppressWarnings("unchecked")
    private static void batchInstallRoutes(BackendStandIn s) {
        // A grade upgrade of the posted pads (padIdList: their padIds) to padClassifyId: one task for all of them.
        // The pads take the chosen system version and room (goodsOptionsTypeValueJson: rom_version, idc_code).
        s.route("/osfingerauth/pad/upgradePad.json", true, c -> {
            String classify = c.require("padClassifyId");
            List<Map<String, Object>> pads = new ArrayList<>();
            for (String id : c.require("padIdList").split(",")) {
                Map<String, Object> pad = null;
                for (Map<String, Object> p : c.store.padsOf(c.user.userId, null)) {
                    pad = id.trim().equals(p.get("padId")) ? p : pad;
                }
                if (pad == null) {
                    throw new Refusal(BackendRoutes.FAIL, "no such pad");
                }
                pads.add(pad);
            }
            String taskId = c.store.newId();
            for (Map<String, Object> pad : pads) {
                Object old = pad.getOrDefault("padClassify", "");
                pad.put("padClassify", classify);
                takeChosen(pad, c.param("goodsOptionsTypeValueJson"));
                renewalLog(c.store, pad, taskId, old);
            }
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("userPadRenewalTaskId", taskId);
            return info;
        });
        s.route("/osfingerauth/appStore/getSoftwareList.json", true, c -> {
            String type = c.require("softType");
            List<Object> apps = new ArrayList<>();
            for (Map<String, Object> app : (List<Map<String, Object>>) c.store.config.getOrDefault("appStore", new ArrayList<>())) {
                if (type.equals(app.get("softType"))) {
                    apps.add(app);
                }
            }
            int size = Integer.parseInt(c.require("pageSize"));
            int from = Math.min(apps.size(), (Integer.parseInt(c.require("pageNum")) - 1) * size);
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("gameItems", apps.subList(from, Math.min(apps.size(), from + size)));
            return info;
        });
        // A local APK of the batch install comes in blocks; the last one (finish=1) makes it an upload to install.
        s.route("/osfingerupload/upload/commonUploadFile.json", true, c -> {
            if (!"1".equals(c.require("finish"))) {
                throw new Refusal(2167, "continue");
            }
            Map<String, Object> upload = new LinkedHashMap<>();
            upload.put("uploadId", c.store.newId());
            upload.put("appName", c.require("fileName"));
            upload.put("ownerUserId", c.user.userId);
            ((Map<Object, Object>) c.store.config.computeIfAbsent("installUploads", k -> new java.util.concurrent.ConcurrentHashMap<>()))
                    .put(upload.get("uploadId"), upload);
            return upload;
        });
        // Store apps (gameIds) or the user's uploaded APKs (uploadIds) are queued for install on each posted pad:
        // one install record a pad.
        s.route("/osfingerauth/install/batchInstall.json", true, c -> {
            List<Object> apps = new ArrayList<>();
            String uploadIds = c.param("uploadIds");
            for (String id : (uploadIds != null ? uploadIds : c.require("gameIds")).split(",")) {
                apps.add(uploadIds != null ? uploadedApp(c, id.trim()) : storeApp(c, id.trim()));
            }
            List<Object> recordIds = new ArrayList<>();
            for (String code : c.require("padCodes").split(",")) {
                Map<String, Object> record = new LinkedHashMap<>();
                record.put("recordId", c.store.newId());
                record.put("padCode", code.trim());
                record.put("installApps", apps);
                ((List<Object>) ownPad(c, code.trim()).computeIfAbsent("installs", k -> new ArrayList<>())).add(0, record);
                recordIds.add(record.get("recordId"));
            }
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("recordIds", recordIds);
            return info;
        });
        s.route("/osfingerauth/install/getBatchInstallHistory.json", true, c -> {
            List<Object> records = new ArrayList<>();
            for (Map<String, Object> pad : c.store.padsOf(c.user.userId, null)) {
                records.addAll((List<Object>) pad.getOrDefault("installs", new ArrayList<>()));
            }
            int size = Integer.parseInt(c.require("pageSize"));
            int from = Math.min(records.size(), (Integer.parseInt(c.require("pageNum")) - 1) * size);
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("padItems", records.subList(from, Math.min(records.size(), from + size)));
            return info;
        });
        // A task is running while an app of an install record is still installing (installStatus "0").
        s.route("/osfingerauth/install/checkInstallTask.json", true, c -> {
            boolean exists = false;
            for (Map<String, Object> pad : c.store.padsOf(c.user.userId, null)) {
                for (Map<String, Object> record : (List<Map<String, Object>>) pad.getOrDefault("installs", new ArrayList<>())) {
                    for (Map<String, Object> app : (List<Map<String, Object>>) record.get("installApps")) {
                        exists |= "0".equals(app.get("installStatus"));
                    }
                }
            }
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("exists", exists);
            return info;
        });
    }

    /** The user's uploaded APK with this id as an install line (installing), or a refusal. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> uploadedApp(Call c, String uploadId) throws Refusal {
        Map<String, Object> upload = ((Map<String, Map<String, Object>>) c.store.config.getOrDefault("installUploads", new LinkedHashMap<>())).get(uploadId);
        if (upload == null || !c.user.userId.equals(upload.get("ownerUserId"))) {
            throw new Refusal(BackendRoutes.FAIL, "no such upload");
        }
        Map<String, Object> line = new LinkedHashMap<>();
        line.put("appName", upload.get("appName"));
        line.put("installStatus", "0");
        return line;
    }

    /** The store app with this id as an install line (installing), or a refusal. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> storeApp(Call c, String gameId) throws Refusal {
        for (Map<String, Object> app : (List<Map<String, Object>>) c.store.config.getOrDefault("appStore", new ArrayList<>())) {
            if (gameId.equals(app.get("gameId"))) {
                Map<String, Object> line = new LinkedHashMap<>();
                line.put("appName", app.get("gameName"));
                line.put("gameImage", app.get("gameImage"));
                line.put("installStatus", "0");
                return line;
            }
        }
        throw new Refusal(BackendRoutes.FAIL, "no such app");
    }


    /**
     * Grade upgrade. The grades are the mall's plan classes (MallRoutes.data(store).classifies) that
     * carry padClassifyId and gradeLevel (classifyIcon, classifyTasteIcon optional); a pad's grade is its
     * "padClassify" (a padClassifyId). A class's system versions and IDCs are its mall option groups of
     * optionsType "rom_version" and "idc_code".
     */
    private static void gradeUpgradeRoutes(BackendStandIn s) {
        // The caller's grades (those of its pads), each with the higher grades it can go up to.
        s.route("/osfingerauth/pad/getUserPadGrade.json", true, c -> {
            List<Object> list = new ArrayList<>();
            java.util.Set<Object> seen = new java.util.HashSet<>();
            for (Map<String, Object> pad : c.store.padsOf(c.user.userId, null)) {
                Map<String, Object> grade = grade(c, "padClassifyId", pad.get("padClassify"));
                if (grade != null && seen.add(grade.get("padClassifyId"))) {
                    Map<String, Object> entry = gradeView(grade);
                    List<Object> higher = new ArrayList<>();
                    for (Map<String, Object> g : grades(c)) {
                        if (level(g) > level(grade)) {
                            higher.add(gradeView(g));
                        }
                    }
                    entry.put("highPadClassifyDtoList", higher);
                    list.add(entry);
                }
            }
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("padClassifyList", list);
            return info;
        });
        // Each system version x IDC pair of the class, sold as the class's padClassifyId; no attributes when
        // the class has none (the app then falls back to the next lower grade).
        s.route("/osfingerauth/order/getPadClassify.json", true, c -> {
            String classifyValue = c.require("classifyValue");
            padsById(c, c.param("padIdList"));
            Map<String, Object> grade = grade(c, "classifyValue", classifyValue);
            Map<String, Object> roms = null;
            Map<String, Object> idcs = null;
            for (Map<String, Object> group : MallRoutes.data(c.store).options.getOrDefault(classifyValue, new ArrayList<>())) {
                roms = "rom_version".equals(group.get("optionsType")) ? group : roms;
                idcs = "idc_code".equals(group.get("optionsType")) ? group : idcs;
            }
            Map<String, Object> info = new LinkedHashMap<>();
            if (grade == null || roms == null || idcs == null) {
                return info;
            }
            info.put("romVersionTitle", roms.get("title"));
            info.put("romVersionOptionsType", roms.get("optionsType"));
            info.put("idcCodeTitle", idcs.get("title"));
            info.put("idcCodeOptionsType", idcs.get("optionsType"));
            List<Object> attributes = new ArrayList<>();
            for (Object rom : (List<?>) roms.get("attributes")) {
                for (Object idc : (List<?>) idcs.get("attributes")) {
                    Map<String, Object> pair = new LinkedHashMap<>();
                    pair.put("goodsClassifyId", grade.get("padClassifyId"));
                    pair.put("romVersion", rom);
                    pair.put("idcCode", MallRoutes.room(c, idc));
                    attributes.add(pair);
                }
            }
            info.put("attributes", attributes);
            return info;
        });
        // The pre-check: one line a posted pad with the grade it would get; only a higher grade is allowed.
        s.route("/osfingerauth/pad/preUpgradePad.json", true, c -> {
            Map<String, Object> grade = grade(c, "padClassifyId", c.require("padClassifyId"));
            if (grade == null) {
                throw new Refusal(BackendRoutes.FAIL, "no such grade");
            }
            List<Object> lines = new ArrayList<>();
            for (Map<String, Object> pad : padsById(c, c.require("padIdList"))) {
                Map<String, Object> now = grade(c, "padClassifyId", pad.get("padClassify"));
                if (now != null && level(now) >= level(grade)) {
                    throw new Refusal(BackendRoutes.FAIL, pad.get("userPadName") + " is not below " + grade.get("classifyName"));
                }
                Map<String, Object> line = new LinkedHashMap<>();
                line.put("userPadName", pad.get("userPadName"));
                line.put("newPadClassifyName", grade.get("classifyName"));
                lines.add(line);
            }
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("renewalLogList", lines);
            return info;
        });
    }

    /** The mall classes that are grades (carry padClassifyId and gradeLevel). */
    private static List<Map<String, Object>> grades(Call c) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> g : MallRoutes.data(c.store).classifies) {
            if (g.get("padClassifyId") != null && g.get("gradeLevel") != null) {
                out.add(g);
            }
        }
        out.sort((a, b) -> Integer.compare(level(a), level(b)));
        return out;
    }

    private static Map<String, Object> grade(Call c, String key, Object value) {
        for (Map<String, Object> g : grades(c)) {
            if (String.valueOf(g.get(key)).equals(String.valueOf(value))) {
                return g;
            }
        }
        return null;
    }

    private static int level(Map<String, Object> grade) {
        return Integer.parseInt(String.valueOf(grade.get("gradeLevel")));
    }

    private static Map<String, Object> gradeView(Map<String, Object> grade) {
        Map<String, Object> v = new LinkedHashMap<>();
        for (String k : new String[]{"padClassifyId", "classifyName", "classifyValue", "gradeLevel", "classifyIcon", "classifyTasteIcon"}) {
            v.put(k, grade.get(k));
        }
        return v;
    }

    /** The caller's pads with the comma-separated padIds (none for an empty list), or a refusal. */
    private static List<Map<String, Object>> padsById(Call c, String padIds) throws Refusal {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String id : padIds == null || padIds.isEmpty() ? new String[0] : padIds.split(",")) {
            Map<String, Object> pad = null;
            for (Map<String, Object> p : c.store.padsOf(c.user.userId, null)) {
                pad = id.trim().equals(p.get("padId")) ? p : pad;
            }
            if (pad == null) {
                throw new Refusal(BackendRoutes.FAIL, "no such pad");
            }
            out.add(pad);
        }
        return out;
    }

    /** Replacing a pad, the beginner guide and the expiry pop-ups. */
    private static void replaceAndGuideRoutes(BackendStandIn s) {
        // The replace rule of the posted pads: each keeps its expiry; lossless replacement only when every pad allows it
        // ("losslessAvailable" "1" on the pad; off by default).
        s.route("/osfingerauth/pad/getRenewalRuleConfig.json", true, c -> {
            StringBuilder rule = new StringBuilder();
            String lossless = "1";
            for (String code : c.require("padCodes").split(",")) {
                Map<String, Object> pad = ownPad(c, code.trim());
                rule.append(code.trim()).append(" keeps its expiry ")
                        .append(new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(pad.get("expireTime"))).append(". ");
                if (!"1".equals(pad.get("losslessAvailable"))) {
                    lossless = "0";
                }
            }
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("upgradeRule", rule.toString().trim());
            info.put("losslessAvailable", lossless);
            return info;
        });
        // The expiry pop-up's choice (padTimePopStatus, 2 = do not remind again) is kept on the account.
        s.route("/osfingerauth/pad/savePadTimeNotEnoughPopLog.json", true, c -> {
            c.user.padTimePopStatus = c.require("padTimePopStatus");
            return new LinkedHashMap<>();
        });
        // Compensations not yet received (banner type 2), and receiving those named by detailIds.
        s.route("/osfingerauth/reward/list.json", true, c -> {
            List<Object> open = new ArrayList<>();
            for (Map<String, Object> r : c.store.compensations.getOrDefault(c.user.userId, new ArrayList<>())) {
                if (!Boolean.TRUE.equals(r.get("received"))) {
                    Map<String, Object> v = new LinkedHashMap<>(r);
                    v.remove("received");
                    open.add(v);
                }
            }
            return open;
        });
        s.route("/osfingerauth/reward/receive.json", true, c -> {
            List<String> ids = java.util.Arrays.asList(c.require("detailIds").split(","));
            int n = 0;
            for (Map<String, Object> r : c.store.compensations.getOrDefault(c.user.userId, new ArrayList<>())) {
                if (ids.contains(r.get("detailId")) && !Boolean.TRUE.equals(r.get("received"))) {
                    r.put("received", true);
                    n++;
                }
            }
            if (n == 0) {
                throw new Refusal(BackendRoutes.FAIL, "nothing to receive");
            }
            return new LinkedHashMap<>();
        });
        // The beginner gift is offered while the account has not gone through the guide.
        s.route("/osfingerauth/beginnerGuidance/getGift.json", true, c -> {
            Map<String, Object> info = new LinkedHashMap<>();
            if ("1".equals(c.user.beginGuideStatus) && !c.store.beginnerGift.isEmpty()) {
                info.put("giftInfo", new LinkedHashMap<>(c.store.beginnerGift));
            }
            return info;
        });
        s.route("/osfingerauth/beginnerGuidance/getIdcInfo.json", true, c -> {
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("idcList", new ArrayList<>(c.store.idcRooms));
            return info;
        });
        // The beginner guide has been gone through (type 0): the account is no longer shown it.
        s.route("/osfingerauth/beginnerGuidance/updateUserData.json", true, c -> {
            c.require("type");
            c.user.beginGuideStatus = "0";
            return new LinkedHashMap<>();
        });
    }
    private static String command(Call c, String name, String done) throws Refusal {
        String padCode = c.require("padCode");
        ownPad(c, padCode);
        c.store.padCommands.add(name + " " + padCode);
        return String.format(done, padCode);
    }

    /** The pad takes the system version and room chosen in goodsOptionsTypeValueJson (rom_version, idc_code). */
    private static void takeChosen(Map<String, Object> pad, String json) {
        Map<String, Object> chosen = json == null || json.isEmpty() ? new LinkedHashMap<>() : JSON.parseObject(json);
        if (chosen.get("rom_version") != null) {
            pad.put("romVersion", chosen.get("rom_version"));
        }
        if (chosen.get("idc_code") != null) {
            pad.put("idcCode", chosen.get("idc_code"));
        }
    }

    /**
     * Records a finished renewal (replacement or grade upgrade) of the pad as a log line of task taskId, with the
     * names of its grade before (oldClassify, a padClassifyId) and now.
     */
    @SuppressWarnings("unchecked")
    public static void renewalLog(BackendStore store, Map<String, Object> pad, String taskId, Object oldClassify) {
        Map<String, Object> log = new LinkedHashMap<>();
        log.put("userPadRenewalTaskId", taskId);
        log.put("renewalFlag", "2");
        log.put("userPadName", pad.get("userPadName"));
        log.put("oldPadClassifyName", gradeName(store, oldClassify));
        log.put("newPadClassifyName", gradeName(store, pad.get("padClassify")));
        log.put("oldExpireTimeMills", pad.get("expireTime"));
        log.put("newExpireTimeMills", String.valueOf(pad.get("expireTime")));
        log.put("createTime", System.currentTimeMillis());
        ((List<Object>) pad.computeIfAbsent("renewalLogs", k -> new ArrayList<>())).add(0, log);
    }

    /** The name of the grade with this padClassifyId ("" for none). */
    private static Object gradeName(BackendStore store, Object classifyId) {
        for (Map<String, Object> g : MallRoutes.data(store).classifies) {
            if (g.get("padClassifyId") != null && String.valueOf(g.get("padClassifyId")).equals(String.valueOf(classifyId))) {
                return g.get("classifyName");
            }
        }
        return "";
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> renewalLogs(Call c) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> pad : c.store.padsOf(c.user.userId, null)) {
            out.addAll((List<Map<String, Object>>) pad.getOrDefault("renewalLogs", new ArrayList<>()));
        }
        out.sort((a, b) -> Long.compare((Long) b.get("createTime"), (Long) a.get("createTime")));
        return out;
    }

    /** A pad of the caller's, or a refusal. */
    private static Map<String, Object> ownPad(Call c, String padCode) throws Refusal {
        Map<String, Object> pad = c.store.pad(padCode);
        if (pad == null || !c.user.userId.equals(pad.get("ownerUserId"))) {
            throw new Refusal(BackendRoutes.FAIL, "no such pad");
        }
        return pad;
    }

    private static Map<String, Object> ownPadByUserPadId(Call c, String userPadId) throws Refusal {
        for (Map<String, Object> pad : c.store.padsOf(c.user.userId, null)) {
            if (userPadId.equals(pad.get("userPadId"))) {
                return pad;
            }
        }
        throw new Refusal(BackendRoutes.FAIL, "no such pad");
    }

    /** The caller's online pad that is not authorized yet. */
    private static Map<String, Object> grantablePad(Call c) throws Refusal {
        Map<String, Object> pad = ownPad(c, c.require("padCode"));
        if ("0".equals(pad.get("padStatus"))) {
            throw new Refusal(BackendRoutes.FAIL, "pad is offline");
        }
        if (pad.get("grantCodeId") != null || pad.get("grantId") != null) {
            throw new Refusal(BackendRoutes.FAIL, "pad is already authorized");
        }
        return pad;
    }

    private static void grantTerms(Call c, Map<String, Object> pad) throws Refusal {
        long days = Long.parseLong(c.require("grantDays"));
        pad.put("grantControl", c.require("grantOperate"));
        pad.put("grantExpireTime", System.currentTimeMillis() + days * DAY);
        pad.put("padGrantStatus", "1");
    }

    private static Group userGroup(Call c, String groupId) throws Refusal {
        Group g = c.store.group(c.user.userId, groupId);
        if (g == null || BackendStore.DEFAULT_GROUP_ID.equals(groupId)) {
            throw new Refusal(BackendRoutes.FAIL, "no such group");
        }
        return g;
    }

    /** Sapphires a day of pad time costs: the cheapest day among the packs (0 without packs). */
    private static int exchangeRate(BackendStore store) {
        int rate = 0;
        for (Map<String, Object> pack : store.sapphirePacks) {
            int day = Integer.parseInt(String.valueOf(pack.get("exchangeNum"))) / Math.max(1, Integer.parseInt(String.valueOf(pack.get("exchangeDay"))));
            rate = rate == 0 ? day : Math.min(rate, day);
        }
        return rate;
    }

    static void sapphireRecord(User u, String detail, int num) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("detail", detail);
        r.put("sapphireNum", String.valueOf(num));
        r.put("createTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        u.sapphireRecords.add(0, r);
    }
}
