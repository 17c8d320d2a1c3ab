/*
 * Stand-in for the Unity Ads SDK (com.unity3d.ads), which no registry here serves. There is no ad
 * service: initialize completes, every load ends as NO_FILL, so no ad is ever shown.
 */
package com.unity3d.ads.metadata;

import android.content.Context;

public class PlayerMetaData {
    private String serverId;

    public PlayerMetaData(Context context) {
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void commit() {
    }
}
