package brivitor.netlibrary.utils;

import android.content.Context;

/**
 * Callers import this name; it is com.android.baselibrary.utils.Network, plus the network type
 * as its int value.
 */
public class Network extends com.android.baselibrary.utils.Network {

    public static int getNetworkState(Context context) {
        return getNetworkType(context).value;
    }
}
