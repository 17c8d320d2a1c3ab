package com.android.baselibrary.utils;

/**
 * Callers import this name for the Wi-Fi check; it lives in Network.
 */
public class NetworkUtils extends Network {
}
