/*
 * In-memory store of the backend stand-in (NOT the real cloud-phone server): accounts, sessions,
 * pads, pad groups, control nodes, config, free-trial use, orders and refused activation codes.
 * No code here pays an order: Order.paid is set by a test alone.
 * Tests seed it through these methods; BackendRoutes reads and changes it per request.
 */
package com.brivitor.stub.backend;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class BackendStore {

    /** Id of the group every pad is in until moved (the app hides rename/remove for "0"). */
    public static final String DEFAULT_GROUP_ID = "0";
    /** Group type of a user's group (PadGroupBean.PAD_USER_GROUP_TYPE). */
    public static final int USER_GROUP_TYPE = 34;

    public static final class User {
        public final String userId;
        public String email;
        public String password;
        public String nickName = "";
        public String imageUrl = "";
        /** signKey handed out by getKey.json, consumed by the next getUser.json. */
        String signKey;
        public boolean trialUsed;
        public int refusedActivationCodes;
        /** Sapphire balance and its records ({detail, sapphireNum, createTime}), newest first. */
        public int sapphires;
        public final List<Map<String, Object>> sapphireRecords = new ArrayList<>();
        /** Account security (UserRoutes): multi-device login and the device lock switches. */
        public boolean multiDevice;
        public boolean deviceLock;
        /** Devices the account signed in from (trusted while the device lock is on) and its logins. */
        public final List<Map<String, Object>> devices = new ArrayList<>();
        public final List<Map<String, Object>> logins = new ArrayList<>();
        /** Expiry pop-up choice (2 = do not remind again) and the beginner guide flag ("1" = still to be shown). */
        public String padTimePopStatus;
        public String beginGuideStatus = "1";
        /** Reward videos (advertiseUuid) already credited, and whether the account's own email is certified. */
        public final java.util.Set<String> rewardedAds = ConcurrentHashMap.newKeySet();
        public volatile boolean certifiedEmail;

        User(String userId, String email, String password) {
            this.userId = userId;
            this.email = email;
            this.password = password;
        }
    }

    public static final class Group {
        public final String userPadGroupId;
        public final String userId;
        public String groupName;

        Group(String userPadGroupId, String userId, String groupName) {
            this.userPadGroupId = userPadGroupId;
            this.userId = userId;
            this.groupName = groupName;
        }
    }

    public static final class Order {
        public final String orderId;
        public final String userId;
        public final String goodsId;
        public volatile boolean paid;

        Order(String orderId, String userId, String goodsId) {
            this.orderId = orderId;
            this.userId = userId;
            this.goodsId = goodsId;
        }
    }

    private final SecureRandom random = new SecureRandom();
    private final AtomicLong ids = new AtomicLong(10000);
    private final Map<String, User> usersById = new ConcurrentHashMap<>();
    private final Map<String, String> sessions = new ConcurrentHashMap<>();
    private final Map<String, Group> groups = new ConcurrentHashMap<>();
    /** padCode -> the pad's plain fields as the pad list carries them (owner in "ownerUserId"). */
    private final Map<String, Map<String, Object>> pads = new ConcurrentHashMap<>();
    /** controlCode -> [{controlIp, controlPort}]. */
    private final Map<String, List<Map<String, Object>>> controls = new ConcurrentHashMap<>();
    private final Map<String, Order> orders = new ConcurrentHashMap<>();

    /** resultInfo of config/getConfig.json; serverTime is added per answer. */
    public final Map<String, Object> config = new ConcurrentHashMap<>();
    /** resultInfo of advertise/getAdvertiseConfig.json; null = no ads config. */
    public volatile Map<String, Object> adsConfig;
    /** resultInfo of app/advertise/findAdvertise.json (banner notices). */
    public final List<Map<String, Object>> bannerAds = new ArrayList<>();
    /** Commands sent to pads, in order ("reboot PADCODE", "reset PADCODE"). */
    public final List<String> padCommands = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** Sapphire packs ({exchangeId, exchangeDay, exchangeNum}) and sapphires per watched reward video. */
    public final List<Map<String, Object>> sapphirePacks = new ArrayList<>();
    public volatile int sapphiresPerRewardVideo;
    /** Length of the one free-trial pad an account may bind. */
    public volatile long trialMillis = 24L * 3600 * 1000;
    /** idcCode of the room new pads stand in (the pad list shows the part before "_"). */
    public volatile String padRoom = "TW_01";
    /** resultInfo of pad/get/idcDomainInfo.json (rooms to ping). */
    public final List<Map<String, Object>> idcRooms = new ArrayList<>();

    /** email -> the last code mailed to it (sign-up, password, bind, device lock); tests read it here. */
    public final Map<String, String> emailCodes = new ConcurrentHashMap<>();
    /** Emails whose last code was validated; the next password change of that email uses it up. */
    final Map<String, Boolean> verifiedEmails = new ConcurrentHashMap<>();

    public BackendStore() {
        config.put("redirectionMode", "WEBVIEW");
    }

    // ---- users and sessions ----

    public synchronized User addUser(String email, String password) {
        User existing = userByEmail(email);
        if (existing != null) {
            return existing;
        }
        User u = new User(String.valueOf(ids.incrementAndGet()), email, password);
        usersById.put(u.userId, u);
        groups.put(u.userId + "/" + DEFAULT_GROUP_ID, new Group(DEFAULT_GROUP_ID, u.userId, "Default"));
        return u;
    }

    public User user(String userId) {
        return userId == null ? null : usersById.get(userId);
    }

    public User userByEmail(String email) {
        if (email == null) {
            return null;
        }
        for (User u : usersById.values()) {
            if (u.email.equalsIgnoreCase(email)) {
                return u;
            }
        }
        return null;
    }

    String newSignKey(User u) {
        u.signKey = hex(16);
        return u.signKey;
    }

    /** Opens a session for the user and returns its id (tests may sign in without the login flow). */
    public String openSession(User u) {
        String session = hex(16);
        sessions.put(session, u.userId);
        return session;
    }

    public void closeSession(String sessionId) {
        if (sessionId != null) {
            sessions.remove(sessionId);
        }
    }

    /** Deletes the account and ends its sessions (account cancellation). */
    public synchronized void removeUser(User u) {
        usersById.remove(u.userId);
        sessions.values().removeIf(u.userId::equals);
    }

    String newId() {
        return String.valueOf(ids.incrementAndGet());
    }

    /** A new 6-digit code for the email, kept in emailCodes. */
    String newEmailCode(String email) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        emailCodes.put(email.toLowerCase(), code);
        return code;
    }

    public User userOfSession(String sessionId) {
        return sessionId == null ? null : user(sessions.get(sessionId));
    }

    // ---- pads, groups, control nodes ----

    /**
     * Adds an online, healthy, unshared pad owned by userId in the default group, expiring at
     * expireTime (ms). The returned map holds the pad's plain fields; a test may change or add any
     * field the pad list carries (idcCode its room, padStatus "0" offline, faultStatus/maintStatus "1", padGrade "2"
     * for a trial pad, leftControlTime, controlCode ...).
     */
    public Map<String, Object> addPad(String userId, String padCode, long expireTime) {
        Map<String, Object> p = new ConcurrentHashMap<>();
        String id = String.valueOf(ids.incrementAndGet());
        p.put("ownerUserId", userId);
        p.put("padCode", padCode);
        p.put("padId", id);
        p.put("userPadId", id);
        p.put("padName", padCode);
        p.put("userPadName", padCode);
        p.put("userPadGroupId", DEFAULT_GROUP_ID);
        p.put("expireTime", expireTime);
        p.put("padStatus", "1");
        p.put("faultStatus", "0");
        p.put("maintStatus", "0");
        p.put("mainStatus", "0");
        p.put("padGrantStatus", "3");
        p.put("padGrade", "1");
        p.put("rootStatus", "0");
        p.put("idcCode", padRoom);
        pads.put(padCode, p);
        return p;
    }

    public Map<String, Object> pad(String padCode) {
        return padCode == null ? null : pads.get(padCode);
    }

    /**
     * The user's pads, in order of their ids; optionally only those of one group. A pad granted to the user
     * while the grant runs is among them (in the default group, padGrantStatus "2"), as a copy.
     */
    public List<Map<String, Object>> padsOf(String userId, String groupId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> p : pads.values()) {
            if (userId.equals(p.get("ownerUserId"))
                    && (groupId == null || groupId.equals(p.get("userPadGroupId")))) {
                out.add(p);
            } else if (userId.equals(p.get("granteeUserId")) && (groupId == null || DEFAULT_GROUP_ID.equals(groupId))
                    && ((Number) p.get("grantExpireTime")).longValue() > System.currentTimeMillis()) {
                Map<String, Object> granted = new ConcurrentHashMap<>(p);
                granted.put("padGrantStatus", "2");
                granted.put("userPadGroupId", DEFAULT_GROUP_ID);
                out.add(granted);
            }
        }
        out.sort((a, b) -> Long.compare(Long.parseLong((String) a.get("padId")), Long.parseLong((String) b.get("padId"))));
        return out;
    }

    /** Every pad of every account (grants cross accounts). */
    public List<Map<String, Object>> allPads() {
        return new ArrayList<>(pads.values());
    }

    /** A new random grant code (8 hex digits, upper case). */
    public String newGrantCode() {
        return hex(4).toUpperCase();
    }

    public void removePad(String padCode) {
        pads.remove(padCode);
    }

    public Group group(String userId, String groupId) {
        return groups.get(userId + "/" + groupId);
    }

    /** Removes a group; its pads go back to the default group. */
    public void removeGroup(String userId, String groupId) {
        groups.remove(userId + "/" + groupId);
        for (Map<String, Object> p : padsOf(userId, groupId)) {
            p.put("userPadGroupId", DEFAULT_GROUP_ID);
        }
    }

    public Group addGroup(String userId, String groupName) {
        Group g = new Group(String.valueOf(ids.incrementAndGet()), userId, groupName);
        groups.put(userId + "/" + g.userPadGroupId, g);
        return g;
    }

    public List<Group> groupsOf(String userId) {
        List<Group> out = new ArrayList<>();
        for (Group g : groups.values()) {
            if (g.userId.equals(userId)) {
                out.add(g);
            }
        }
        out.sort((a, b) -> Long.compare(Long.parseLong(a.userPadGroupId), Long.parseLong(b.userPadGroupId)));
        return out;
    }

    /** A control node the pads with this controlCode connect through. */
    public void addControlNode(String controlCode, String controlIp, int controlPort) {
        Map<String, Object> node = new LinkedHashMap<>();
        node.put("controlIp", controlIp);
        node.put("controlPort", String.valueOf(controlPort));
        controls.computeIfAbsent(controlCode, k -> new ArrayList<>()).add(node);
    }

    public Map<String, List<Map<String, Object>>> controlNodes() {
        return controls;
    }

    // ---- orders ----

    /** A new order, unpaid. */
    public Order addOrder(String userId, String goodsId) {
        Order o = new Order(String.valueOf(ids.incrementAndGet()), userId, goodsId);
        orders.put(o.orderId, o);
        return o;
    }

    public Order order(String orderId) {
        return orderId == null ? null : orders.get(orderId);
    }

    // ---- pads: screens and maintenance ----

    /** The stand-in's own address, set when it starts (the pad screenshot addresses it hands out). */
    public volatile String address;

    /** Announces a maintenance of a pad: its task (id, text) and when it starts. */
    public String announceMaintenance(String padCode, long startTime, String content) {
        Map<String, Object> pad = pad(padCode);
        String taskId = newId();
        pad.put("maintainStatus", "1");
        pad.put("padMaintainTaskId", taskId);
        pad.put("maintainContent", content);
        pad.put("maintainTime", startTime);
        return taskId;
    }

    /** Compensations per userId, each {detailId, padName, rewardTitle, rewardContent, rewardDate, received}. */
    public final Map<String, List<Map<String, Object>>> compensations = new ConcurrentHashMap<>();
    /** The beginner gift offered to an account that has not gone through the guide (GiftInfoBean fields). */
    public final Map<String, Object> beginnerGift = new ConcurrentHashMap<>();

    /** A compensation the operator grants the account for one of its pads. */
    public Map<String, Object> addCompensation(String userId, String padCode, String title, String content) {
        Map<String, Object> r = new ConcurrentHashMap<>();
        r.put("detailId", newId());
        r.put("padName", pad(padCode).get("userPadName"));
        r.put("rewardTitle", title);
        r.put("rewardContent", content);
        r.put("rewardDate", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()));
        r.put("received", false);
        compensations.computeIfAbsent(userId, k -> new java.util.concurrent.CopyOnWriteArrayList<>()).add(r);
        return r;
    }

    // ---- helpers ----

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return String.format("%0" + (bytes * 2) + "x", new BigInteger(1, b));
    }

    /** Lower-case hex MD5 of the UTF-8 text (the client's MD5Util.stringToMD5). */
    static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
