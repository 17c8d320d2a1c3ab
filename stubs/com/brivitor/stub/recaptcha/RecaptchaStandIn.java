/*
 * Stand-in for Google's reCAPTCHA (NOT Google's service; Play services and Google's server are absent
 * here): the challenge of SafetyNet's verifyWithRecaptcha, taken as passed, issues a token for the site
 * key, and the siteverify check (the backend stand-in's /recaptcha/api/siteverify) accepts each issued
 * token once, sent with a secret.
 */
package com.brivitor.stub.recaptcha;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class RecaptchaStandIn {
    private static final Set<String> ISSUED = ConcurrentHashMap.newKeySet();

    private RecaptchaStandIn() {
    }

    /** The token of a passed challenge for siteKey. */
    public static String issue(String siteKey) {
        String token = siteKey + "." + UUID.randomUUID();
        ISSUED.add(token);
        return token;
    }

    /** True for an issued token not checked before, sent with a secret. */
    public static boolean verify(String secret, String token) {
        return secret != null && !secret.isEmpty() && token != null && ISSUED.remove(token);
    }
}
