/*
 * Declares the call that sets a password for an email account.
 */
package com.brivitor.global.presenter;

import brivitor.netlibrary.base.BasePresenter;

public interface BindEmailPresenter extends BasePresenter {
    void bindEmailCreatePW(String userName,String userPW);
}
