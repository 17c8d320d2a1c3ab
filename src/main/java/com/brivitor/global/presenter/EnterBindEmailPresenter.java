/*
 * Declares the request that sends a pad-binding code to an email address.
 */
package com.brivitor.global.presenter;

import brivitor.netlibrary.base.BasePresenter;

public interface EnterBindEmailPresenter extends BasePresenter{
    void sendBindPadCode(String email);
}
