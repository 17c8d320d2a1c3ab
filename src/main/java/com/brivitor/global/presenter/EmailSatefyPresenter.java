/*
 * Declares the request that emails a device-lock code to a user.
 */
package com.brivitor.global.presenter;

import brivitor.netlibrary.base.BasePresenter;

public interface EmailSatefyPresenter extends BasePresenter {
    void senEmailCode(String userEmail);
}
