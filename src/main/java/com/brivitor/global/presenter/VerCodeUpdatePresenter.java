/*
 * Declares the email-code steps of a password update: verifying a code and resending one for a
 * user name.
 */
package com.brivitor.global.presenter;

import brivitor.netlibrary.base.BasePresenter;

public interface VerCodeUpdatePresenter extends BasePresenter {

    void verUpdatePWEmailCode(String userName, String code);

    void senCodeRetryUpdatePW(String userName);
}
