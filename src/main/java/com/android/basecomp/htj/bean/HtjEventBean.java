package com.android.basecomp.htj.bean;

/**
 * The risk SDK event in progress: its id, the session it opened and the last zToken.
 */
public class HtjEventBean {

    private int eventId;
    private String sessionId;
    private String zToken;

    public HtjEventBean(int eventId, String sessionId) {
        this.eventId = eventId;
        this.sessionId = sessionId;
    }

    public int getEventId() {
        return eventId;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getzToken() {
        return zToken;
    }

    public void setzToken(String zToken) {
        this.zToken = zToken;
    }

    @Override
    public String toString() {
        return "HtjEventBean{eventId=" + eventId + ", sessionId='" + sessionId + "', zToken='" + zToken + "'}";
    }
}
