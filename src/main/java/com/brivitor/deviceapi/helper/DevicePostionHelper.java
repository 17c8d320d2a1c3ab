package com.brivitor.deviceapi.helper;

/**
 * The pay module's name for the pad position helper of the device module (last shown pad).
 */
public class DevicePostionHelper extends com.brivitor.device.helper.DevicePostionHelper {
}
