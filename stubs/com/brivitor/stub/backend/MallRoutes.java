/*
 * Paths of the backend stand-in (NOT the real cloud-phone server) for plans, orders, coupons, rewards, free trial.
 * One s.route(...) line a path, as in BackendRoutes. The mall data (plan classes, goods, options and their
 * stock, pay modes, coupons, gift bags, free-trial times) is plain data a test seeds through data(store);
 * each answer is built from it, from what was posted and from BackendStore. Nothing here pays an order
 * (only a test's own code sets Order.paid), and every activation code is refused.
 */
package com.brivitor.stub.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brivitor.stub.backend.BackendStandIn.Refusal;
import com.brivitor.stub.backend.BackendStore.Order;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MallRoutes {

    /** Seeded mall data of one store. */
    public static final class MallData {
        /** getClassify.json: {classifyName, classifyValue}. */
        public final List<Map<String, Object>> classifies = new CopyOnWriteArrayList<>();
        /** getGoods.json: goods fields plus "classifyValue" and "orderBizType" ("0" buy, "1" renew) to filter by. */
        public final List<Map<String, Object>> goods = new CopyOnWriteArrayList<>();
        /** goodsOption.json per classifyValue: {title, optionsType, attributes:[{name, attributeValue, checkFlag, defaultSelectFlag}]}. */
        public final Map<String, List<Map<String, Object>>> options = new ConcurrentHashMap<>();
        /** checkGoods.json: stock left per "optionsType=attributeValue"; a value not listed is in stock. */
        public final Map<String, Integer> stock = new ConcurrentHashMap<>();
        /** getPayMode.json: {payModeCode, payModeImageUrl}. */
        public final List<Map<String, Object>> payModes = new CopyOnWriteArrayList<>();
        /** getCouponList.json per userId. */
        public final Map<String, List<Map<String, Object>>> coupons = new ConcurrentHashMap<>();
        /** myGiftBag/list.json per userId: RewardBean fields (userRewardDetailId, rewardType, rewardStatus ...). */
        public final Map<String, List<Map<String, Object>>> giftBags = new ConcurrentHashMap<>();
        /** getAllFreeTrialTime.json: {configCode, configValue (minutes)}. */
        public final List<Map<String, Object>> freeTrialTimes = new CopyOnWriteArrayList<>();
        /** Orders as the order history lists them, per userId. */
        public final Map<String, List<Map<String, Object>>> orders = new ConcurrentHashMap<>();
        /** Google orders (outOrderId) the app asked to refund. */
        public final List<String> refunds = new CopyOnWriteArrayList<>();
        /** Purchase steps reported by trajectory/userBuyTrajectory.json (the posted fields). */
        public final List<Map<String, String>> buyTrajectory = new CopyOnWriteArrayList<>();
        /** Orders already delivered by syntony.json. */
        public final java.util.Set<String> delivered = ConcurrentHashMap.newKeySet();
        /** Why an unpaid order was left unpaid (saveUnpaidReason.json): orderId to reasonType. */
        public final Map<String, String> unpaidReasons = new ConcurrentHashMap<>();
        /** getSubscriptions.json per userId: {orderAutoRenewId, goodsName, padCode}; cancelled ones leave the list. */
        public final Map<String, List<Map<String, Object>>> subscriptions = new ConcurrentHashMap<>();
        /** sysAutoSend.json per userId: rewards the system hands out, each sent once. */
        public final Map<String, List<Map<String, Object>>> autoRewards = new ConcurrentHashMap<>();
        /** sysAutoSend.json per userId: price-change notices (goodsPriceUserLogId ...), sent until reported shown. */
        public final Map<String, List<Map<String, Object>>> priceNotices = new ConcurrentHashMap<>();
        /** What coupon/saveDialogShowLog.json was told (the posted fields). */
        public final List<Map<String, String>> dialogShowLogs = new CopyOnWriteArrayList<>();
    }

    /** Page size of the coupon, gift-bag and order lists. */
    static final int PAGE_SIZE = 10;

    private static final Map<BackendStore, MallData> DATA = Collections.synchronizedMap(new WeakHashMap<>());

    private MallRoutes() {
    }

    public static MallData data(BackendStore store) {
        synchronized (DATA) {
            return DATA.computeIfAbsent(store, k -> new MallData());
        }
    }

    static void install(BackendStandIn s) {
        s.route("/osfingerauth/order/getClassify.json", true, c -> new ArrayList<>(data(c.store).classifies));
        // An activation code never resolves to options: every code is refused.
        s.route("/osfingerauth/order/v2/goodsOption.json", true, c -> {
            refuseActivationCode(c);
            List<Map<String, Object>> groups = data(c.store).options.get(c.require("classifyValue"));
            return groups == null ? new ArrayList<>() : rooms(c, groups);
        });
        // The old option screen posts no class: the groups of the posted class, else of every class
        // (the first group of each optionsType).
        s.route("/osfingerauth/order/goodsOption.json", true, c -> {
            String classifyValue = c.param("classifyValue");
            if (classifyValue != null) {
                List<Map<String, Object>> groups = data(c.store).options.get(classifyValue);
                return groups == null ? new ArrayList<>() : rooms(c, groups);
            }
            Map<Object, Map<String, Object>> byType = new LinkedHashMap<>();
            for (List<Map<String, Object>> groups : data(c.store).options.values()) {
                for (Map<String, Object> g : groups) {
                    byType.putIfAbsent(g.get("optionsType"), g);
                }
            }
            return rooms(c, new ArrayList<>(byType.values()));
        });
        // The old shop list (v2): the goods of one orderBizType, whatever their class.
        s.route("/osfingerauth/goods/v2/getGoods.json", true, MallRoutes::goodsList);
        s.route("/osfingerauth/goods/v3/getGoods.json", true, MallRoutes::goodsList);
        s.route("/osfingerauth/order/checkGoods.json", true, c -> {
            refuseActivationCode(c);
            String json = c.param("goodsOptionsTypeValueJson");
            JSONObject chosen = json == null || json.isEmpty() ? new JSONObject() : JSON.parseObject(json);
            for (Map.Entry<String, Object> e : chosen.entrySet()) {
                Integer left = data(c.store).stock.get(e.getKey() + "=" + e.getValue());
                if (left != null && left <= 0) {
                    throw new Refusal(BackendRoutes.FAIL, "out of stock: " + e.getValue());
                }
            }
            return new LinkedHashMap<>();
        });
        s.route("/osfingerauth/pay/getPayMode.json", true, c -> {
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("payModeList", new ArrayList<>(data(c.store).payModes));
            return info;
        });
        // A new order stays unpaid; resultInfo is the order id. The history lists it as unpaid, with the
        // days (onlineTime) of the goods bought.
        s.route("/osfingerauth/order/buy.json", true, c -> {
            Map<String, Object> goods = goods(c, c.require("goodsId"));
            Order o = c.store.addOrder(c.user.userId, c.require("goodsId"));
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("orderId", o.orderId);
            row.put("orderPrice", goods == null ? 0 : goods.get("goodsPrice"));
            row.put("onlineTime", goods == null ? 0 : goods.get("onlineTime"));
            row.put("orderStatus", "0");
            row.put("orderCreateTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
            row.put("bizType", c.param("orderBizType"));
            row.put("payModeCode", c.param("payModeCode"));
            row.put("padCode", c.param("padCode"));
            data(c.store).orders.computeIfAbsent(c.user.userId, k -> new CopyOnWriteArrayList<>()).add(row);
            return o.orderId;
        });
        // Server check of a store purchase: only an order a test has marked paid is delivered, once:
        // a new pad (buy) or more time on the order's pad (renew), onlineTime days of the goods.
        s.route("/osfingerpay/pay/syntony.json", true, c -> {
            Order o = c.store.order(c.param("orderId"));
            if (o == null || !o.paid || !o.userId.equals(c.user.userId)) {
                throw new Refusal(BackendRoutes.FAIL, "payment not verified");
            }
            Map<String, Object> row = orderRow(c, o.orderId);
            Map<String, Object> goods = goods(c, o.goodsId);
            Map<String, Object> info = new LinkedHashMap<>();
            if (data(c.store).delivered.add(o.orderId)) {
                Object online = goods == null ? null : goods.get("onlineTime");
                long until = Long.parseLong(String.valueOf(online == null ? "0" : online)) * 24 * 3600_000L;
                Map<String, Object> pad = row == null ? null : c.store.pad((String) row.get("padCode"));
                if (row != null && "1".equals(row.get("bizType")) && pad != null) {
                    pad.put("expireTime", ((Number) pad.get("expireTime")).longValue() + until);
                } else {
                    pad = c.store.addPad(c.user.userId, "PAD" + o.orderId, System.currentTimeMillis() + until);
                }
                info.put("padCode", pad.get("padCode"));
            }
            return info;
        });
        s.route("/osfingerauth/trajectory/userBuyTrajectory.json", true, c -> {
            data(c.store).buyTrajectory.add(new LinkedHashMap<>(c.params));
            return new LinkedHashMap<>();
        });
        s.route("/osfingerauth/pay/refundOrder.json", true, c -> {
            data(c.store).refunds.add(c.require("outOrderId"));
            return new LinkedHashMap<>();
        });
        // Order history: a paid order shows status "1" (paid), others "0".
        s.route("/osfingerauth/order/getOrders.json", true, c -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> row : page(data(c.store).orders.get(c.user.userId), c.param("pageNo"))) {
                Map<String, Object> r = new LinkedHashMap<>(row);
                Order o = c.store.order((String) row.get("orderId"));
                r.put("orderStatus", o != null && o.paid ? "1" : "0");
                r.put("orderStatusLable", statusLabel((String) r.get("orderStatus")));
                rows.add(r);
            }
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("orderList", rows);
            return info;
        });
        s.route("/osfingerauth/coupon/getCouponList.json", true, c -> {
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("couponList", page(data(c.store).coupons.get(c.user.userId), c.param("pageNum")));
            return info;
        });
        // Coupons of a running activity: those of the user not yet used.
        s.route("/osfingerauth/coupon/couponActivity.json", true, c -> {
            List<Map<String, Object>> open = new ArrayList<>();
            List<Map<String, Object>> all = data(c.store).coupons.get(c.user.userId);
            if (all != null) {
                for (Map<String, Object> m : all) {
                    if ("0".equals(m.get("couponStatus"))) {
                        open.add(m);
                    }
                }
            }
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("couponList", open);
            return info;
        });
        // Gift bags of one reward type ("" or absent = all).
        s.route("/osfingerauth/myGiftBag/list.json", true, c -> {
            String type = c.param("type");
            List<Map<String, Object>> rows = new ArrayList<>();
            List<Map<String, Object>> all = data(c.store).giftBags.get(c.user.userId);
            if (all != null) {
                for (Map<String, Object> m : all) {
                    if (type == null || type.isEmpty() || type.equals(m.get("rewardType"))) {
                        rows.add(m);
                    }
                }
            }
            return page(rows, c.param("pageNum"));
        });
        // A gift bag is received once.
        s.route("/osfingerauth/myGiftBag/receive.json", true, c -> {
            String id = c.require("userRewardDetailId");
            List<Map<String, Object>> all = data(c.store).giftBags.get(c.user.userId);
            if (all != null) {
                for (Map<String, Object> m : all) {
                    if (id.equals(m.get("userRewardDetailId"))) {
                        if ("1".equals(m.get("rewardStatus"))) {
                            throw new Refusal(BackendRoutes.FAIL, "reward already received");
                        }
                        m.put("rewardStatus", "1");
                        m.put("receiveTime", String.valueOf(System.currentTimeMillis()));
                        credit(c, m);
                        return new LinkedHashMap<>(m);
                    }
                }
            }
            throw new Refusal(BackendRoutes.FAIL, "no such reward");
        });
        // One free trial per account, whichever way the account signed in.
        // An email account binds it only once its email is certified (1106: certify it first).
        s.route("/osfingerauth/user/newBindTastePad.json", true, c -> {
            if (!c.user.certifiedEmail) {
                throw new Refusal(1106, "email not certified");
            }
            return bindTrialPad(c);
        });
        s.route("/osfingerauth/user/thirdBindPad.json", true, MallRoutes::bindTrialPad);
        // The questionnaire of an order left unpaid: the account's own order, and only while it is unpaid.
        s.route("/osfingerauth/order/saveUnpaidReason.json", true, c -> {
            Order o = c.store.order(c.require("orderId"));
            if (o == null || !o.userId.equals(c.user.userId) || o.paid) {
                throw new Refusal(BackendRoutes.FAIL, "no unpaid order of this account");
            }
            data(c.store).unpaidReasons.put(o.orderId, c.require("reasonType"));
            return new LinkedHashMap<>();
        });
        s.route("/osfingerauth/order/getSubscriptions.json", true, c -> {
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("objects", page(data(c.store).subscriptions.get(c.user.userId), c.param("pageNo")));
            return info;
        });
        s.route("/osfingerauth/order/cancelSubscription.json", true, c -> {
            String id = c.require("orderAutoRenewId");
            List<Map<String, Object>> subs = data(c.store).subscriptions.get(c.user.userId);
            if (subs != null) {
                for (Map<String, Object> m : subs) {
                    if (id.equals(m.get("orderAutoRenewId"))) {
                        subs.remove(m);
                        return new LinkedHashMap<>();
                    }
                }
            }
            throw new Refusal(BackendRoutes.FAIL, "no such subscription");
        });
        // Rewards the system hands out (each once) and the price-change notices not yet reported shown.
        s.route("/osfingerauth/myGiftBag/sysAutoSend.json", true, c -> {
            List<Map<String, Object>> rewards = data(c.store).autoRewards.remove(c.user.userId);
            List<Map<String, Object>> notices = data(c.store).priceNotices.get(c.user.userId);
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("rewardInfoList", rewards == null ? new ArrayList<>() : rewards);
            info.put("goodsPriceUserLogList", notices == null ? new ArrayList<>() : new ArrayList<>(notices));
            return info;
        });
        // A price-change notice reported shown is not sent again.
        s.route("/osfingerauth/coupon/saveDialogShowLog.json", true, c -> {
            String ids = c.param("goodsPriceUserLogIdList");
            List<Map<String, Object>> notices = data(c.store).priceNotices.get(c.user.userId);
            if (ids != null && notices != null) {
                for (String id : ids.split(",")) {
                    notices.removeIf(m -> id.equals(String.valueOf(m.get("goodsPriceUserLogId"))));
                }
            }
            // logged once the notices are gone, so whoever sees the log sees them gone
            data(c.store).dialogShowLogs.add(new LinkedHashMap<>(c.params));
            return new LinkedHashMap<>();
        });
        // A code to certify the signed-in account's own email (the older screen posts the email alone:
        // then the account of that email).
        s.route("/osfingerauth/email/sendCertifiedEmail.json", false, c -> {
            String email = c.require("userEmail");
            BackendStore.User owner = c.user != null ? c.user : c.store.userByEmail(email);
            if (owner == null || !email.equalsIgnoreCase(owner.email)) {
                throw new Refusal(BackendRoutes.FAIL, "not this account's email");
            }
            c.store.newEmailCode(email);
            return new LinkedHashMap<>();
        });
        s.route("/osfingerauth/goods/getAllFreeTrialTime.json", true, c -> {
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("experienceInfo", new ArrayList<>(data(c.store).freeTrialTimes));
            return info;
        });
        orderDetailRoutes(s);
    }

    /** Order detail and pre-order (pay id) of the newer pay screens. */
    static void orderDetailRoutes(BackendStandIn s) {
        // The account's own order with its history row: "0" unpaid, "1" paid, "3" paid and delivered.
        s.route("/osfingerauth/order/getOrderDetail.json", true, c -> {
            Order o = c.store.order(c.require("orderId"));
            if (o == null || !o.userId.equals(c.user.userId)) {
                throw new Refusal(BackendRoutes.FAIL, "no such order");
            }
            Map<String, Object> row = orderRow(c, o.orderId);
            Map<String, Object> info = row == null ? new LinkedHashMap<>() : new LinkedHashMap<>(row);
            info.put("orderId", o.orderId);
            Map<String, Object> goods = goods(c, o.goodsId);
            Object price = info.containsKey("orderPrice") ? info.get("orderPrice") : goods == null ? null : goods.get("goodsPrice");
            info.put("currencyOrderPrice", String.valueOf(price == null ? 0 : price));
            info.put("currencyDisplayCode", "US$");
            info.put("orderStatus", !o.paid ? "0" : data(c.store).delivered.contains(o.orderId) ? "3" : "1");
            info.put("orderStatusLable", statusLabel((String) info.get("orderStatus")));
            info.put("existsOrderCancelReasonLog", data(c.store).unpaidReasons.containsKey(o.orderId));
            return info;
        });
        // A pay id for an unpaid order of the account, kept on its row with the chosen channel. The
        // stand-in has no pay page, so no url is given; nothing here pays the order.
        s.route("/osfingerauth/order/preOrder.json", true, c -> {
            Order o = c.store.order(c.require("orderId"));
            Map<String, Object> row = o == null || !o.userId.equals(c.user.userId) ? null : orderRow(c, o.orderId);
            if (row == null || o.paid) {
                throw new Refusal(BackendRoutes.FAIL, "no unpaid order of this account");
            }
            row.put("payId", "PAY" + c.store.newId());
            row.put("payChannelCode", c.require("payChannel"));
            row.put("payModeCode", c.param("payMode"));
            row.put("payModeName", c.param("payModeName"));
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("payId", row.get("payId"));
            return info;
        });
    }

    /** The option groups as handed out: each room (an "idc_code" option) with its ping address. */
    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> rooms(BackendStandIn.Call c, List<Map<String, Object>> groups) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> group : groups) {
            Map<String, Object> g = new LinkedHashMap<>(group);
            if ("idc_code".equals(g.get("optionsType"))) {
                List<Object> rooms = new ArrayList<>();
                for (Object room : (List<Object>) g.get("attributes")) {
                    rooms.add(room(c, room));
                }
                g.put("attributes", rooms);
            }
            out.add(g);
        }
        return out;
    }

    /** A room as handed out: it pings at the stand-in's own host, where brivitor.host points the app. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> room(BackendStandIn.Call c, Object room) {
        Map<String, Object> r = new LinkedHashMap<>((Map<String, Object>) room);
        r.put("pingUrl", c.store.address);
        return r;
    }

    /** getGoods.json: the goods of the posted orderBizType (and class, when one is posted). */
    private static Object goodsList(BackendStandIn.Call c) throws Refusal {
        String classifyValue = c.param("classifyValue");
        String bizType = c.require("orderBizType");
        List<Object> goods = new ArrayList<>();
        for (Map<String, Object> g : data(c.store).goods) {
            if (bizType.equals(g.get("orderBizType"))
                    && (classifyValue == null || classifyValue.equals(g.get("classifyValue")))) {
                goods.add(g);
            }
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("isShowCouponEntrance", data(c.store).coupons.containsKey(c.user.userId) ? "1" : "0");
        info.put("goods", goods);
        return info;
    }

    private static Map<String, Object> orderRow(BackendStandIn.Call c, String orderId) {
        List<Map<String, Object>> rows = data(c.store).orders.get(c.user.userId);
        if (rows != null) {
            for (Map<String, Object> row : rows) {
                if (orderId.equals(row.get("orderId"))) {
                    return row;
                }
            }
        }
        return null;
    }

    private static Object bindTrialPad(BackendStandIn.Call c) throws Refusal {
        if (c.user.trialUsed) {
            throw new Refusal(BackendRoutes.FAIL, "free trial already used");
        }
        c.user.trialUsed = true;
        Map<String, Object> pad = c.store.addPad(c.user.userId, "TRIAL" + c.user.userId,
                System.currentTimeMillis() + c.store.trialMillis);
        pad.put("padGrade", "2");
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("padCode", pad.get("padCode"));
        return info;
    }

    /**
     * What a received gift bag gives the account: rewardType "0" pad time (rewardDay/Hours/Mins) on its
     * padCode, or a new pad without one; "1" a coupon (couponCode); "2" sapphireNum sapphires.
     */
    private static void credit(BackendStandIn.Call c, Map<String, Object> reward) {
        String type = String.valueOf(reward.get("rewardType"));
        if ("0".equals(type)) {
            long ms = (num(reward.get("rewardDay")) * 24 * 60 + num(reward.get("rewardHours")) * 60 + num(reward.get("rewardMins"))) * 60_000L;
            Map<String, Object> pad = c.store.pad((String) reward.get("padCode"));
            if (pad != null && c.user.userId.equals(pad.get("ownerUserId"))) {
                pad.put("expireTime", Math.max(System.currentTimeMillis(), ((Number) pad.get("expireTime")).longValue()) + ms);
            } else {
                reward.put("padCode", c.store.addPad(c.user.userId, "RWD" + reward.get("userRewardDetailId"), System.currentTimeMillis() + ms).get("padCode"));
            }
        } else if ("1".equals(type)) {
            Map<String, Object> coupon = new LinkedHashMap<>();
            coupon.put("couponCode", reward.containsKey("couponCode") ? reward.get("couponCode") : "RWD" + reward.get("userRewardDetailId"));
            coupon.put("couponName", reward.get("title"));
            coupon.put("couponStatus", "0");
            data(c.store).coupons.computeIfAbsent(c.user.userId, k -> new CopyOnWriteArrayList<>()).add(coupon);
        } else if ("2".equals(type)) {
            int n = (int) num(reward.get("sapphireNum"));
            synchronized (c.user) {
                c.user.sapphires += n;
                DeviceRoutes.sapphireRecord(c.user, "gift bag " + reward.get("userRewardDetailId"), n);
            }
        }
    }

    private static long num(Object v) {
        return v == null || String.valueOf(v).isEmpty() ? 0 : Long.parseLong(String.valueOf(v));
    }

    private static void refuseActivationCode(BackendStandIn.Call c) throws Refusal {
        String code = c.param("activationCode");
        if (code != null && !code.isEmpty()) {
            c.user.refusedActivationCodes++;
            throw new Refusal(BackendRoutes.FAIL, "invalid activation code");
        }
    }

    private static Map<String, Object> goods(BackendStandIn.Call c, String goodsId) {
        for (Map<String, Object> g : data(c.store).goods) {
            if (goodsId.equals(String.valueOf(g.get("goodsId")))) {
                return g;
            }
        }
        return null;
    }

    /** Page pageNum (from 1) of PAGE_SIZE rows. */
    private static List<Map<String, Object>> page(List<Map<String, Object>> all, String pageNum) {
        List<Map<String, Object>> out = new ArrayList<>();
        if (all == null) {
            return out;
        }
        int p = 1;
        try {
            p = Math.max(1, Integer.parseInt(pageNum == null ? "1" : pageNum.trim()));
        } catch (NumberFormatException e) {
            // first page
        }
        for (int i = (p - 1) * PAGE_SIZE; i < Math.min(all.size(), p * PAGE_SIZE); i++) {
            out.add(all.get(i));
        }
        return out;
    }

    /** The server's words for an order status: "0" unpaid, "1" paid, "3" paid and delivered. */
    static String statusLabel(String status) {
        return "0".equals(status) ? "Unpaid" : "3".equals(status) ? "Delivered" : "Paid";
    }
}
