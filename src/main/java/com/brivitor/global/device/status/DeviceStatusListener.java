/*
 * Click callback handed down to status objects, carrying a pad code and a status integer.
 */
package com.brivitor.global.device.status;

public interface DeviceStatusListener {
    void deviceOnClick(String padCode, int status);

}
