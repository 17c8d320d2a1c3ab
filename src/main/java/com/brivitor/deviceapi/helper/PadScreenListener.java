package com.brivitor.deviceapi.helper;

/**
 * The screenshot listener PadScreenManager hands its results to: the one DeviceScreenHelper
 * declares.
 */
public interface PadScreenListener extends DeviceScreenHelper.PadScreenListener {
}
