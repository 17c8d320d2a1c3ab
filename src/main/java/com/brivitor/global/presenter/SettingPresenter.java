/*
 * Declares the settings-screen actions: resetting a password from three strings and fetching user
 * info from a parameter map.
 */
package com.brivitor.global.presenter;

import java.util.Map;

import brivitor.netlibrary.base.BasePresenter;

public interface SettingPresenter extends BasePresenter {
    void resetPassword(String userName, String code, String userPwd);

    void getUserInfo(Map<String, String> param);
}
