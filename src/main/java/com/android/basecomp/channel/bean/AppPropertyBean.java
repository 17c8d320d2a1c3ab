package com.android.basecomp.channel.bean;

/**
 * Channel and UTM values (source, medium, campaign) of the installed package.
 */
public class AppPropertyBean {

    private String channel;
    private String source;
    private String medium;
    private String campaign;

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getMedium() {
        return medium;
    }

    public void setMedium(String medium) {
        this.medium = medium;
    }

    public String getCampaign() {
        return campaign;
    }

    public void setCampaign(String campaign) {
        this.campaign = campaign;
    }

    @Override
    public String toString() {
        return "AppPropertyBean{channel='" + channel + "', source='" + source + "', medium='" + medium
                + "', campaign='" + campaign + "'}";
    }
}
