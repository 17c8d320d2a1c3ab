/*
 * Declares one call that requests a password-update email for an address.
 */
package com.brivitor.global.presenter;

import brivitor.netlibrary.base.BasePresenter;

public interface SendCodeForgetPresenter extends BasePresenter {
    void senCodeForUpdatePW(String email);
}
