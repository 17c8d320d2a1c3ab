/*
 * Maps an installed build to one of a fixed set of app variants, each pairing the Android package
 * name it expects with a channel id and a short tag. ChannelUtil reads the channel id from the APK
 * and passes it to initAPPType. That method compares the running package name and the id against
 * the constants in declaration order, and falls back to GOOGLE_APP when none matches.
 */
package com.brivitor.global.util;

import android.content.Context;

import brivitor.netlibrary.RLog;

public enum AppTypeConfig {
    GOOGLE_APP("com.brivitor.global","com.brivitor.global","Google"),
    /**
     * Every variant except GOOGLE_APP expects the same package name, so only the channel id tells
     * these apart.
     */
    OFFICE_APP("com.brivitor.global.agent1","com.brivitor.officialsite","Officialsite"),
    AGENT_LINEGE_M_APP("com.brivitor.global.agent1","com.brivitor.agent1","LineageM"),
    AGENT_BLACK_DESERT_APP("com.brivitor.global.agent1","com.brivitor.blackdesert","Blackdesert"),
    AGENT_MAPL_M_APP("com.brivitor.global.agent1","com.brivitor.maplem","Maplem"),
    AGENT_ZTRIP_APP("com.brivitor.global.agent1","com.brivitor.ztrip","Ztrip"),
    AGENT_THAILAND_APP("com.brivitor.global.agent1","com.brivitor.thailand","Thailand"),
    AGENT_GENESISBOT_APP("com.brivitor.global.agent1","com.brivitor.genesisbot","Genesisbot");

    /**
     * Package name the variant expects, compared with Context.getPackageName().
     */
    String app_type;
    String channed_id;
    String tag;

    AppTypeConfig(String app_type, String channed_id,String tag) {
        this.app_type = app_type;
        this.channed_id = channed_id;
        this.tag = tag;
    }

    public String getApp_type() {
        return app_type;
    }

    public String getChanned_id() {
        return channed_id;
    }

    public String getTag() {
        return tag;
    }

    /**
     * The result depends only on the arguments, not on the constant this is called on. A variant
     * matches only when both package name and channel equal its pair exactly. For example, package
     * com.brivitor.global.agent1 with channel com.brivitor.maplem gives AGENT_MAPL_M_APP, while
     * the same package with channel com.brivitor.global matches nothing and yields GOOGLE_APP.
     * channedID must not be null once a package name matches, since equals is called on it.
     */
    public AppTypeConfig initAPPType(Context context,String channedID){
        String packageName = context.getPackageName();
        RLog.d("app_type","包名:"+packageName+"  渠道："+channedID);
        RLog.d("app_type",GOOGLE_APP.app_type+"  "+GOOGLE_APP.channed_id+"   "+packageName+"   "+channedID);
        if(packageName.equals(GOOGLE_APP.app_type) && channedID.equals(GOOGLE_APP.channed_id)){
            return GOOGLE_APP;
        }else if(packageName.equals(OFFICE_APP.app_type) && channedID.equals(OFFICE_APP.channed_id)){
            return OFFICE_APP;
        }else if(packageName.equals(AGENT_LINEGE_M_APP.app_type) && channedID.equals(AGENT_LINEGE_M_APP.channed_id)){
            return AGENT_LINEGE_M_APP;
        }else if(packageName.equals(AGENT_BLACK_DESERT_APP.app_type) && channedID.equals(AGENT_BLACK_DESERT_APP.channed_id)){
            return AGENT_BLACK_DESERT_APP;
        }else if(packageName.equals(AGENT_MAPL_M_APP.app_type) && channedID.equals(AGENT_MAPL_M_APP.channed_id)){
            return AGENT_MAPL_M_APP;
        }else if(packageName.equals(AGENT_ZTRIP_APP.app_type) && channedID.equals(AGENT_ZTRIP_APP.channed_id)){
            return AGENT_ZTRIP_APP;
        }else if(packageName.equals(AGENT_THAILAND_APP.app_type) && channedID.equals(AGENT_THAILAND_APP.channed_id)){
            return AGENT_THAILAND_APP;
        }else if(packageName.equals(AGENT_GENESISBOT_APP.app_type) && channedID.equals(AGENT_GENESISBOT_APP.channed_id)){
            return AGENT_GENESISBOT_APP;
        }else {
            return GOOGLE_APP;
        }
    }
}
