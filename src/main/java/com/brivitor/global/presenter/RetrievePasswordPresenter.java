/*
 * Declares the single call that submits a new password for an email address.
 */
package com.brivitor.global.presenter;

import brivitor.netlibrary.base.BasePresenter;

public interface RetrievePasswordPresenter extends BasePresenter {
    void updatePassword(String userEmail, String psw);
}
