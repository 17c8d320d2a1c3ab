/*
 * Presenter contract with one call that logs a pad code and grant status.
 */
package com.brivitor.global.presenter;

import brivitor.netlibrary.base.BasePresenter;

public interface MicroPhonePresenter extends BasePresenter {
    void saveLog(String padCode, String grantStatus);
}
