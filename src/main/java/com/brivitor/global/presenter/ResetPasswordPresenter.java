/*
 * Presenter contract with one call, taking an email string.
 */
package com.brivitor.global.presenter;

import brivitor.netlibrary.base.BasePresenter;

public interface ResetPasswordPresenter extends BasePresenter {
    void senCodeForResetPW(String email);
}
