/*
 * Presenter contract for the pad screen: listing, screen requests, notices, renaming, switching,
 * reboot, reset, reward and expiry marking. Every call except switchPad takes its parameters from
 * the caller.
 */
package com.brivitor.global.presenter;

import java.util.Map;

import brivitor.netlibrary.base.BasePresenter;

public interface PadFragmentPresenter extends BasePresenter {
    void getPad(Map<String, String> params);

    void getScreen(Map<String, String> params);

    void getMessage(Map<String, String> params);

    void renamePad(Map<String, String> params);

    void switchPad(String padCode);

    void rebootDevice(Map<String, String> params);

    void resetDevice(Map<String, String> params);

    void getReward(Map<String, String> params);

    void setPadExpireMark(Map<String, String> params);
}
