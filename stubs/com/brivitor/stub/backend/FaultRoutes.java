/*
 * Paths of the backend stand-in (NOT the real cloud-phone server) for the old global screens' account API: the pad
 * fault report, the message list and the paged order list. The fault types are plain data a test seeds
 * through data(store); a report is kept as posted, refused when its type is not one of them or its pad is not the
 * account's. Messages are the account's notices (MiscRoutes), orders its orders (MallRoutes) with their paid state.
 */
package com.brivitor.stub.backend;

import com.brivitor.stub.backend.BackendStandIn.Refusal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class FaultRoutes {

    /** Data of one store for these paths. */
    public static final class FaultData {
        /** getFaultTypes.json: {faultTypeId, faultTypeName}. */
        public final List<Map<String, Object>> faultTypes = new CopyOnWriteArrayList<>();
        /** Reports as posted: padCode, faultTypeId, contact, content, userId. */
        public final List<Map<String, String>> reports = new CopyOnWriteArrayList<>();
        /** Events of reportEvent.json as posted. */
        public final List<Map<String, String>> events = new CopyOnWriteArrayList<>();
    }

    private static final Map<BackendStore, FaultData> DATA = Collections.synchronizedMap(new WeakHashMap<>());

    private FaultRoutes() {
    }

    public static FaultData data(BackendStore store) {
        synchronized (DATA) {
            return DATA.computeIfAbsent(store, k -> new FaultData());
        }
    }

    static void install(BackendStandIn s) {
        s.route("/osfingerauth/fault/getFaultTypes.json", true, c -> new ArrayList<>(data(c.store).faultTypes));
        s.route("/osfingerauth/fault/commitFaultFeedback.json", true, c -> {
            String type = c.require("faultTypeId");
            boolean known = false;
            for (Map<String, Object> t : data(c.store).faultTypes) {
                known |= type.equals(String.valueOf(t.get("faultTypeId")));
            }
            if (!known) {
                throw new Refusal(BackendRoutes.FAIL, "no such fault type");
            }
            String padCode = c.param("padCode");
            boolean mine = padCode == null || padCode.isEmpty();
            for (Map<String, Object> pad : c.store.padsOf(c.user.userId, null)) {
                mine |= padCode != null && padCode.equals(pad.get("padCode"));
            }
            if (!mine) {
                throw new Refusal(BackendRoutes.FAIL, "no such pad");
            }
            Map<String, String> report = new LinkedHashMap<>();
            report.put("padCode", padCode == null ? "" : padCode);
            report.put("faultTypeId", type);
            report.put("contact", c.require("contact"));
            report.put("content", c.require("content"));
            report.put("userId", c.user.userId);
            data(c.store).reports.add(report);
            return new LinkedHashMap<>();
        });
        s.route("/osfingerauth/userNotice/getMessageList.json", true, c ->
                new ArrayList<>(MiscRoutes.data(c.store).notices.getOrDefault(c.user.userId, Collections.emptyList())));
        s.route("/osfingerauth/order/getOrderList.json", true, c -> {
            List<Map<String, Object>> all = MallRoutes.data(c.store).orders.getOrDefault(c.user.userId, Collections.emptyList());
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> row : MiscRoutes.page(all, c.param("pageNum"))) {
                Map<String, Object> r = new LinkedHashMap<>(row);
                BackendStore.Order o = c.store.order(String.valueOf(row.get("orderId")));
                r.put("orderStatus", o != null && o.paid ? "1" : "0");
                rows.add(r);
            }
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("totalPage", Math.max(1, (all.size() + MiscRoutes.PAGE_SIZE - 1) / MiscRoutes.PAGE_SIZE));
            info.put("orderList", rows);
            return info;
        });
        s.route("/osfingerauth/fault/reportEvent.json", true, c -> {
            data(c.store).events.add(new LinkedHashMap<>(c.params));
            return new LinkedHashMap<>();
        });
    }
}
