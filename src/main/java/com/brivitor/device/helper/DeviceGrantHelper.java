/*
 * Forwards a grant or revoke of admin control to the player's data source.
 */
package com.brivitor.device.helper;

import com.fenvitia.play.DataSource;
import com.fenvitia.play.SWPlayer;

/**
 * @Description 云机 管理员控制权限帮助类
 */

public class DeviceGrantHelper {

    /**
     * 获取管理员控制权限
     *
     * @param swPlayer 播放器
     */
    public static void grant(SWPlayer swPlayer, boolean isGrant) {
        // Returns quietly when either the player or its data source is absent.
        if (swPlayer == null) return;
        DataSource dataSource = swPlayer.getDataSource();
        if (dataSource == null) return;
        dataSource.sendControlGrant(isGrant);
    }

}
