/*
 * Declares a single call that checks an email verification code for binding.
 */
package com.brivitor.global.presenter;

import brivitor.netlibrary.base.BasePresenter;

public interface VerBindEmailCodePresenter extends BasePresenter {
    void verBindEmailCode(String userName, String code);
}
