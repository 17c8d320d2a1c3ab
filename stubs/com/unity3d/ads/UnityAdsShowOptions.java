/*
 * Stand-in for the Unity Ads SDK (com.unity3d.ads), which no registry here serves. There is no ad
 * service: initialize completes, every load ends as NO_FILL, so no ad is ever shown.
 */
package com.unity3d.ads;

import java.util.HashMap;
import java.util.Map;

public class UnityAdsShowOptions {
    private final Map<String, Object> data = new HashMap<>();

    public void setObjectId(String objectId) {
        data.put("objectId", objectId);
    }

    public void set(String key, Object value) {
        data.put(key, value);
    }
}
