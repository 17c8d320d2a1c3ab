/*
 * Lists the build variants this app can ship as. Each constant pairs an application package name
 * with a channel code and a display tag. The Google entry has its own package, while every other
 * entry shares a single agent package and differs only by channel code. As a result,
 * ChannelManager can only tell Google from agent builds by package, and must use the channel code
 * to tell the agent channels apart.
 */
package com.android.basecomp.channel;

public enum AppTypeConfig {

    GOOGLE_APP("com.brivitor.global", "googleplay", "Google"),
    OFFICE_APP("com.brivitor.global.agent1", "officialsite", "Officialsite"),
    AGENT_LINEGE_M_APP("com.brivitor.global.agent1", "agent1", "LineageM"),
    AGENT_BLACK_DESERT_APP("com.brivitor.global.agent1", "blackdesert", "Blackdesert"),
    AGENT_MAPL_M_APP("com.brivitor.global.agent1", "maplem", "Maplem"),
    AGENT_ZTRIP_APP("com.brivitor.global.agent1", "ztrip", "Ztrip"),
    AGENT_THAILAND_APP("com.brivitor.global.agent1", "thailand", "Thailand"),
    AGENT_GENESISBOT_APP("com.brivitor.global.agent1", "genesisbot", "Genesisbot"),
    AGENT_BAIDU_PROMOTE_APP("com.brivitor.global.agent1", "channel01", "Channel01"),

    AGENT_TTCLICK__APP("com.brivitor.global.agent1", "ttclick", "ttclick");
    ;

    /**
     * All three fields are package-private and set only by the constructor; the getters below
     * expose them.
     */
    String app_type;
    String channed_id;
    String tag;

    AppTypeConfig(String app_type, String channed_id, String tag) {
        this.app_type = app_type;
        this.channed_id = channed_id;
        this.tag = tag;
    }

    public String getChanned_id() {
        return channed_id;
    }

    public String getApp_type() {
        return app_type;
    }

    public String getTag() {
        return tag;
    }
}
