package brivitor.netlibrary.utils;

/**
 * Callers import this name; it is com.android.baselibrary.utils.Network.
 */
public class NetworkUtils extends com.android.baselibrary.utils.Network {
}
