/*
 * Stand-in for the LINE Login SDK (com.linecorp.linesdk, not served here; LINE sign-in is an outside
 * service). It never signs anyone in by itself: the result is whatever came back in the result intent.
 * Only the members this app calls.
 */
package com.linecorp.linesdk;

import java.io.Serializable;

/** A permission asked of LINE, by its code. */
public class Scope implements Serializable {
    public static final Scope PROFILE = new Scope("profile");
    public static final Scope OPENID_CONNECT = new Scope("openid");
    public static final Scope OC_EMAIL = new Scope("email");

    private final String code;

    private Scope(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
