/*
 * Sends a control-grant flag to either player type and does nothing for a null player; the
 * SWPlayer path goes through its data source.
 */
package com.brivitor.global.device;

import com.gc.ParentPlayer;
import com.fenvitia.play.SWPlayer;

public class DeviceGrantHelper {
    public static void grant(SWPlayer player, boolean isGrant) {
        if (player == null) {
            return;
        }
        player.getDataSource().sendControlGrant(isGrant);
    }

    public static void grant(ParentPlayer player, boolean isGrant) {
        if (player == null) {
            return;
        }
        player.setRequestControlGrant(isGrant);
    }
}
