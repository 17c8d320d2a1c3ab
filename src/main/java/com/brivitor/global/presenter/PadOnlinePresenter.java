/*
 * Presenter contract for the device list: a paged fetch, removal by user device id, and lock
 * setting.
 */
package com.brivitor.global.presenter;

import java.util.Map;

import brivitor.netlibrary.base.BasePresenter;

public interface PadOnlinePresenter extends BasePresenter {
    void getDeviceList(int pageNum);
    void removeDevice(String userDeviceId);
    void setDeviceLock(Map<String, String> params);
}
