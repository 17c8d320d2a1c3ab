/*
 * Paths of the backend stand-in (NOT the real cloud-phone server) for accounts: register, password, email, security, profile.
 * One s.route(...) line a path, as in BackendRoutes. Mailed codes are not mailed: they are kept in
 * BackendStore.emailCodes (by lower-case email), where a test reads them.
 */
package com.brivitor.stub.backend;

import com.brivitor.stub.backend.BackendStandIn.Refusal;
import com.brivitor.stub.backend.BackendStandIn.Route;
import com.brivitor.stub.backend.BackendStore.User;

import com.alibaba.fastjson.JSON;
import com.android.basecomp.util.TripleDesUtil;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

final class UserRoutes {

    /** AppRequestInterceptManager: 3401 = the device needs the emailed device-lock code. */
    static final int DEVICE_LOCKED = 3401;
    private static final int PAGE_SIZE = 10;
    private static final String LOGIN = "/osfingerlogin/user/v2/getUser.json";

    private UserRoutes() {
    }

    static void install(BackendStandIn s) {
        // The sign-ins the server offers (UserRegisterConfigHelper) and LINE's channel (ThirdLoginConfigManager).
        Map<String, Object> third = new LinkedHashMap<>();
        third.put("googleSwitch", "1");
        third.put("facebookSwitch", "0");
        third.put("lineSwitch", "1");
        third.put("lineClientId", "1650000001");
        s.store().config.put("thirdSwitchDtoBean", third);
        // reCAPTCHA's siteverify (GoogleRebotSafeNetManager), in Google's format: the reCAPTCHA stand-in's check.
        s.route("/recaptcha/api/siteverify", false, c -> {
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("success", com.brivitor.stub.recaptcha.RecaptchaStandIn.verify(c.param("secret"), c.param("response")));
            return new BackendStandIn.Raw(answer);
        });
        // ---- codes mailed to an email, and their check ----
        s.route("/osfingerauth/email/sendSignUpEmail.json", false, c -> {
            if (c.store.userByEmail(c.require("userEmail")) != null) {
                throw new Refusal(BackendRoutes.FAIL, "email already registered");
            }
            return sent(c);
        });
        // forgot password and the logged-in reset (USER_SEND_CODE_RESET_PASSWORD_URL) share this path
        s.route("/osfingerauth/email/sendUpdatePwdEmail.json", false, c -> sent(existing(c)));
        s.route("/osfingerauth/email/sendDeviceLockEmail.html", false, c -> sent(existing(c)));
        s.route("/osfingerauth/email/sendBindPadCode.json", true, c -> {
            User other = c.store.userByEmail(c.require("userEmail"));
            if (other != null && other != c.user) {
                throw new Refusal(BackendRoutes.FAIL, "email already bound to another account");
            }
            return sent(c);
        });
        s.route("/osfingerauth/email/validateEmailCode.json", false, c -> {
            String email = c.require("userEmail").toLowerCase();
            String code = c.require("userEmailCode");
            if (!code.equals(c.store.emailCodes.get(email))) {
                throw new Refusal(BackendRoutes.FAIL, "wrong verification code");
            }
            c.store.emailCodes.remove(email);
            // what the code was checked for: 1 password, 3 binding, 4 sign-up
            c.store.verifiedEmails.put(c.param("emailCodeType") + ":" + email, true);
            // type 5: the free trial's check of the account's own email (sendCertifiedEmail.json)
            if ("5".equals(c.param("emailCodeType")) && c.store.userByEmail(email) != null) {
                c.store.userByEmail(email).certifiedEmail = true;
            }
            return new LinkedHashMap<>();
        });
        // New password of a validated email: its account, or the signed-in account binding it.
        s.route("/osfingerlogin/user/updateUserPwd.json", false, c -> {
            String email = c.require("userEmail");
            String pwd = c.require("pwd");
            if (c.store.verifiedEmails.remove("1:" + email.toLowerCase()) == null
                    && c.store.verifiedEmails.remove("3:" + email.toLowerCase()) == null) {
                throw new Refusal(BackendRoutes.FAIL, "email not verified");
            }
            User u = c.store.userByEmail(email);
            if (u == null && c.user == null) {
                throw new Refusal(BackendRoutes.FAIL, "account does not exist");
            }
            if (u == null) {
                u = c.user;
                u.email = email;
            }
            u.password = pwd;
            return new LinkedHashMap<>();
        });

        // ---- login with the device lock; records of logins and devices ----
        Route login = s.routeOf(LOGIN);
        s.route(LOGIN, false, c -> {
            User u = c.store.userByEmail(c.param("userName"));
            String signKey = u == null ? null : u.signKey;
            Object info = login.answer(c);
            String uuid = c.param("uuid");
            Map<String, Object> device = device(u, uuid);
            if (u.deviceLock && device == null) {
                String code = c.param("deviceLockCode");
                if (code == null || !code.equals(c.store.emailCodes.get(u.email.toLowerCase()))) {
                    c.store.closeSession((String) ((Map<?, ?>) info).get("session"));
                    u.signKey = signKey; // the same login may be sent again with the code
                    if (code != null && !code.isEmpty()) { // a wrong code is refused as the other wrong codes are
                        throw new Refusal(BackendRoutes.FAIL, "wrong verification code");
                    }
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("userEmail", u.email);
                    throw new Refusal(DEVICE_LOCKED, "new device: enter the code sent to your email", m);
                }
                c.store.emailCodes.remove(u.email.toLowerCase());
            }
            if (device == null) {
                device = new LinkedHashMap<>();
                device.put("userDeviceId", c.store.newId());
                device.put("uuid", uuid);
                device.put("deviceName", c.param("mobileBrand"));
                device.put("deviceModel", c.param("model"));
                u.devices.add(device);
            }
            Map<String, Object> record = new LinkedHashMap<>();
            record.put("logId", c.store.newId());
            record.put("clientType", c.param("client"));
            record.put("mobileModel", c.param("model"));
            record.put("deviceName", c.param("mobileBrand"));
            record.put("osVersion", c.param("versionName"));
            record.put("ipAddress", c.remoteAddr);
            record.put("loginDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
            u.logins.add(0, record);
            return info;
        });
        // Google sign-in (LoginActivity.hanleGoogleLogin): params = 3DES of {id,name,email,picture}
        // (key TripleDesUtil.DES_KEY + timeStamp), encryptParams = MD5(params + the shared salt). The
        // account of that email, made on its first sign-in, gets a session.
        // LINE (loginType 4, LineLoginManager): thirdToken is LINE's ID token (header.claims.signature,
        // base64url), issued to the channel the config names (aud = clientId); the account of its email.
        s.route("/osfingerlogin/user/v2/thirdLogin.json", false, c -> {
            if ("4".equals(c.param("loginType"))) {
                return thirdUser(c, lineEmail(c));
            }
            String params = c.require("params");
            if (!BackendStore.md5(params + "YOUR_SIGN_SALT").equalsIgnoreCase(c.require("encryptParams"))) {
                throw new Refusal(BackendRoutes.FAIL, "bad signature");
            }
            String email;
            try {
                byte[] key = java.util.Arrays.copyOf((TripleDesUtil.DES_KEY + c.require("timeStamp")).getBytes(StandardCharsets.UTF_8), 24);
                Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
                cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "DESede"));
                email = JSON.parseObject(new String(cipher.doFinal(Base64.getDecoder().decode(params)), StandardCharsets.UTF_8)).getString("email");
            } catch (Exception e) {
                throw new Refusal(BackendRoutes.FAIL, "bad params");
            }
            return thirdUser(c, email);
        });
        s.route("/osfingerlogin/user/getLatestLoginList.json", true, c -> {
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("loginList", page(c.user.logins, c.param("pageNum")));
            return info;
        });
        s.route("/osfingerlogin/user/getLatestLogin.json", true, c -> {
            String logId = c.require("logId");
            for (Map<String, Object> r : c.user.logins) {
                if (logId.equals(r.get("logId"))) {
                    return r;
                }
            }
            throw new Refusal(BackendRoutes.FAIL, "no such login record");
        });

        // ---- account security ----
        s.route("/osfingerauth/exceptional/setMultiDevice.json", true, c -> {
            c.user.multiDevice = "1".equals(c.require("flag"));
            return new LinkedHashMap<>();
        });
        s.route("/osfingerauth/exceptional/setDeviceLock.json", true, c -> {
            c.user.deviceLock = "1".equals(c.require("flag"));
            return new LinkedHashMap<>();
        });
        // This device first (the screen shows row 0 as the local device), then the others.
        s.route("/osfingerauth/exceptional/getDeviceList.json", true, c -> {
            List<Map<String, Object>> all = new ArrayList<>(c.user.devices);
            Map<String, Object> self = device(c.user, c.param("uuid"));
            if (self != null) {
                all.remove(self);
                all.add(0, self);
            }
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("deviceList", page(all, c.param("pageNum")));
            return info;
        });
        s.route("/osfingerauth/exceptional/removeDevice.json", true, c -> {
            String id = c.require("userDeviceId");
            if (!c.user.devices.removeIf(d -> id.equals(d.get("userDeviceId")))) {
                throw new Refusal(BackendRoutes.FAIL, "no such device");
            }
            return new LinkedHashMap<>();
        });

        // ---- profile ----
        s.route("/osfingerauth/user/getUserInfo.json", true, c -> {
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("userId", c.user.userId);
            info.put("userEmail", c.user.email);
            info.put("nickName", c.user.nickName);
            info.put("imageUrl", c.user.imageUrl);
            info.put("certifiedEmail", c.user.certifiedEmail ? "1" : "0");
            return info;
        });
        // The image itself is not kept; the account gets an address for it. resultInfo carries it as
        // resultInfo (UserLogoBean is parsed from the envelope's resultInfo).
        s.route("/osfingerupload/upload/v2/uploadUserHeadImage.json", true, c -> {
            c.user.imageUrl = "/osfingerupload/head/" + c.user.userId + "-" + c.store.newId() + ".png";
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("resultInfo", c.user.imageUrl);
            return info;
        });
        s.route("/osfingerauth/user/updateNickName.json", true, c -> {
            c.user.nickName = c.require("nickName");
            return new LinkedHashMap<>();
        });
        s.route("/osfingerauth/user/cancellation.json", true, c -> {
            c.store.removeUser(c.user);
            return new LinkedHashMap<>();
        });
    }

    /** The account of a third-party sign-in's email, made on its first sign-in, with a new session. */
    private static Map<String, Object> thirdUser(BackendStandIn.Call c, String email) {
        User u = c.store.userByEmail(email);
        String first = u == null ? "1" : "0";
        if (u == null) {
            u = c.store.addUser(email, "");
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("userId", u.userId);
        info.put("session", c.store.openSession(u));
        info.put("userEmail", u.email);
        info.put("nickName", u.nickName);
        info.put("imageUrl", u.imageUrl);
        info.put("isFirstLogin", first);
        return info;
    }

    /** The email of a LINE ID token issued to the channel of the server config (thirdSwitchDtoBean.lineClientId). */
    @SuppressWarnings("unchecked")
    private static String lineEmail(BackendStandIn.Call c) throws Refusal {
        Map<String, Object> third = (Map<String, Object>) c.store.config.get("thirdSwitchDtoBean");
        String channel = third == null ? null : (String) third.get("lineClientId");
        String[] parts = c.require("thirdToken").split("\\.");
        com.alibaba.fastjson.JSONObject claims;
        try {
            claims = JSON.parseObject(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            throw new Refusal(BackendRoutes.FAIL, "bad LINE token");
        }
        if (channel == null || !channel.equals(c.require("clientId")) || !channel.equals(claims.getString("aud"))
                || claims.getString("email") == null) {
            throw new Refusal(BackendRoutes.FAIL, "LINE token not issued to this channel");
        }
        return claims.getString("email");
    }

    private static BackendStandIn.Call existing(BackendStandIn.Call c) throws Refusal {
        if (c.store.userByEmail(c.require("userEmail")) == null) {
            throw new Refusal(BackendRoutes.FAIL, "account does not exist");
        }
        return c;
    }

    private static Object sent(BackendStandIn.Call c) throws Refusal {
        c.store.newEmailCode(c.require("userEmail"));
        return new LinkedHashMap<>();
    }

    private static Map<String, Object> device(User u, String uuid) {
        for (Map<String, Object> d : u.devices) {
            if (uuid != null && uuid.equals(d.get("uuid"))) {
                return d;
            }
        }
        return null;
    }

    /** Page pageNum (from 1) of PAGE_SIZE rows; past the end an empty list. */
    private static List<Map<String, Object>> page(List<Map<String, Object>> all, String pageNum) {
        int p = 1;
        try {
            p = Math.max(1, Integer.parseInt(pageNum));
        } catch (NumberFormatException | NullPointerException e) {
            // first page
        }
        int from = Math.min(all.size(), (p - 1) * PAGE_SIZE);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE_SIZE)));
    }
}
