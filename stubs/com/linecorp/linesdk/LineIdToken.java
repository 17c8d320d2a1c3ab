/*
 * Stand-in for the LINE Login SDK (com.linecorp.linesdk, not served here; LINE sign-in is an outside
 * service). It never signs anyone in by itself: the result is whatever came back in the result intent.
 * Only the members this app calls.
 */
package com.linecorp.linesdk;

import java.io.Serializable;

/** The ID token LINE issued: its raw string and the claims the app reads. */
public class LineIdToken implements Serializable {
    private final String rawString;
    private final String subject;
    private final String name;
    private final String email;
    private final String picture;

    public LineIdToken(String rawString, String subject, String name, String email, String picture) {
        this.rawString = rawString;
        this.subject = subject;
        this.name = name;
        this.email = email;
        this.picture = picture;
    }

    public String getRawString() {
        return rawString;
    }

    public String getSubject() {
        return subject;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getPicture() {
        return picture;
    }
}
