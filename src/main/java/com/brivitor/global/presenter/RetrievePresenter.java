/*
 * Declares four calls that each take a caller-built parameter map: send email, verify code, reset
 * password and get key.
 */
package com.brivitor.global.presenter;

import java.util.Map;

import brivitor.netlibrary.base.BasePresenter;

public interface RetrievePresenter extends BasePresenter {

    void sendEmail(Map<String, String> map);

    void verifyCode(Map<String, String> map);

    void resetPassword(Map<String, String> map);

    void getKey(Map<String, String> map);
}
