/*
 * Declares device-lock verification calls: fetching account info by lock code, and third-party
 * login by email.
 */
package com.brivitor.global.presenter;

import brivitor.netlibrary.base.BasePresenter;

public interface DeviceVerPresenter extends BasePresenter {

    void getUserInfo(String userName, String deviceLockCode);

    void loginThird(String emailAddress, String deviceCode);
}
