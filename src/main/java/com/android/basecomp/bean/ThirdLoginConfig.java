package com.android.basecomp.bean;

/**
 * Ids of the third-party sign-in SDKs as the server config or the app gave them.
 */
public class ThirdLoginConfig {

    private String lineChannelId;
    private String facebookId;

    public String getLineChannelId() {
        return lineChannelId;
    }

    public void setLineChannelId(String lineChannelId) {
        this.lineChannelId = lineChannelId;
    }

    public String getFacebookId() {
        return facebookId;
    }

    public void setFacebookId(String facebookId) {
        this.facebookId = facebookId;
    }
}
