/*
 * Declares a helper class with one public no-argument method, applyFree.
 */
package com.brivitor.device.helper;

/**
 * @Description 免费领取云机助手
 */
public class AppFreePadHelper {

    public void applyFree() {
    }

}
