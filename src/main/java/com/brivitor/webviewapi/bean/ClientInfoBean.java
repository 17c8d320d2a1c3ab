package com.brivitor.webviewapi.bean;

/**
 * What the app tells a web page about itself (JS getClientInfo): client type, app version, channel and install attribution.
 */
public class ClientInfoBean {
    private String client;
    private int versionCode;
    private String versionName;
    private String channel;
    private String source;
    private String medium;
    private String campaign;

    public ClientInfoBean(String client, int versionCode, String versionName, String channel, String source, String medium, String campaign) {
        this.client = client;
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.channel = channel;
        this.source = source;
        this.medium = medium;
        this.campaign = campaign;
    }

    public String getClient() {
        return client;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getChannel() {
        return channel;
    }

    public String getSource() {
        return source;
    }

    public String getMedium() {
        return medium;
    }

    public String getCampaign() {
        return campaign;
    }

    @Override
    public String toString() {
        return "ClientInfoBean{" +
                "client=" + client +
                ", versionCode=" + versionCode +
                ", versionName=" + versionName +
                ", channel=" + channel +
                ", source=" + source +
                ", medium=" + medium +
                ", campaign=" + campaign +
                '}';
    }
}
