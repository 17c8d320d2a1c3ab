/*
 * Holds the event bus key string for a device list refresh.
 */
package com.brivitor.device.constant;

public class EventBusKey {
    public static final String EVENT_KEY_REFRESH_DEVICE_LIST = "key_refresh_device_list";
}
