/*
 * Paths of the backend stand-in (NOT the real cloud-phone server) for streaming control statistics.
 * One s.route(...) line a path, as in BackendRoutes.
 * The gather paths (play counts, ping results, control statistics, microphone log) keep what was posted,
 * per store; received(...) lets a test read it back. controlMode(...) is the backend's word to the streaming
 * stand-in on a session's mode, from the pad's grant.
 */
package com.brivitor.stub.backend;

import com.brivitor.stub.backend.BackendStandIn.Call;
import com.brivitor.stub.backend.BackendStandIn.Refusal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class PlayRoutes {

    private static final Map<BackendStore, Map<String, List<Map<String, String>>>> RECEIVED =
            Collections.synchronizedMap(new WeakHashMap<BackendStore, Map<String, List<Map<String, String>>>>());

    private static final Map<BackendStandIn, Boolean> STAND_INS = Collections.synchronizedMap(new WeakHashMap<BackendStandIn, Boolean>());

    private PlayRoutes() {
    }

    static void install(BackendStandIn s) {
        STAND_INS.put(s, Boolean.TRUE);
        // UrlConstant.GATHER_PAD_PLAY_URL: play count, playType "2" success / "3" failure with errorCode
        s.route("/osfingergather/play/padPlay.json", false, c -> keep(c, "padCode"));
        // UrlConstant.GATHER_PAD_PING_RESULT
        s.route("/osfingergather/play/pingResult.json", false, c -> keep(c, "padCode"));
        // ReportNetDelayPresenterImpl.postNetDelayInfo: encrypted control statistics (start/success/fail)
        s.route("/bd-collector/over/collect.html", false, c -> keep(c, "body"));
        // MicroPhonePresenterImp.saveLog: grantStatus "1" allowed / "0" refused
        s.route("/osfingerauth/microphone/invokeMicrophoneLog.json", true, c -> {
            c.require("grantStatus");
            return keep(c, "padCode");
        });
        // PlayPresenterImpl.getSuspensionWindows: whether this pad may float (pad field, "0" unless set)
        s.route("/osfingerauth/pad/suspensionWindows.json", true, c -> {
            Map<String, Object> pad = c.store.pad(c.require("padCode"));
            if (pad == null || !c.user.userId.equals(pad.get("ownerUserId"))) {
                throw new Refusal(BackendRoutes.FAIL, "pad does not exist");
            }
            Object sw = pad.get("suspensionWindowSwitch");
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("suspensionWindowSwitch", sw == null ? "0" : String.valueOf(sw));
            return info;
        });
    }

    private static Object keep(Call c, String required) throws Refusal {
        c.require(required);
        synchronized (RECEIVED) {
            Map<String, List<Map<String, String>>> byPath = RECEIVED.get(c.store);
            if (byPath == null) {
                byPath = new LinkedHashMap<>();
                RECEIVED.put(c.store, byPath);
            }
            List<Map<String, String>> list = byPath.get(c.path);
            if (list == null) {
                list = new ArrayList<>();
                byPath.put(c.path, list);
            }
            list.add(new LinkedHashMap<>(c.params));
        }
        return new LinkedHashMap<String, Object>();
    }

    /**
     * The mode of a session of userId on padCode at the stand-in serving baseUrl: 0 (viewing) for a grantee
     * the pad was granted to without control (grantControl "0"), else 1 (controlling).
     */
    public static int controlMode(String baseUrl, String padCode, String userId) {
        synchronized (STAND_INS) {
            for (BackendStandIn s : STAND_INS.keySet()) {
                Map<String, Object> pad;
                try {
                    pad = s.baseUrl().equals(baseUrl) ? s.store().pad(padCode) : null;
                } catch (RuntimeException stopped) {
                    continue;
                }
                if (pad != null && userId.equals(pad.get("granteeUserId"))) {
                    return "0".equals(pad.get("grantControl")) ? 0 : 1;
                }
            }
        }
        return 1;
    }

    /** The params each call to this path posted to this stand-in, in order. */
    public static List<Map<String, String>> received(BackendStandIn s, String path) {
        synchronized (RECEIVED) {
            Map<String, List<Map<String, String>>> byPath = RECEIVED.get(s.store());
            List<Map<String, String>> list = byPath == null ? null : byPath.get(path);
            return list == null ? new ArrayList<Map<String, String>>() : new ArrayList<>(list);
        }
    }
}
