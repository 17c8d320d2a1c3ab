package com.brivitor.global.sapphire;

import com.alibaba.fastjson.JSONObject;
import com.android.basecomp.config.SnapphireSwitchConfigManager;

/**
 * Sapphire (reward currency) switch from the server config: on only when
 * resultInfo.sapphireSwitch is "1"; kept in SnapphireSwitchConfigManager for the pad menus.
 */
public class SnapphireSwitchHelper {

    public interface OnSapphireShowListener {
        void onSapphireShow(boolean isShow);
    }

    public static void handleSapphireShow(JSONObject config, OnSapphireShowListener listener) {
        boolean isShow = false;
        try {
            isShow = "1".equals(config.getJSONObject("resultInfo").getString("sapphireSwitch"));
        } catch (Exception e) {
        }
        SnapphireSwitchConfigManager.getInstance().setSapphireOpen(isShow);
        if (listener != null) {
            listener.onSapphireShow(isShow);
        }
    }
}
