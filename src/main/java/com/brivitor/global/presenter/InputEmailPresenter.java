/*
 * Declares the presenter call that requests a sign-up email code.
 */
package com.brivitor.global.presenter;

import java.util.Map;

import brivitor.netlibrary.base.BasePresenter;

public interface InputEmailPresenter extends BasePresenter {
    /**
     * 发送注册验证码
     *
     * @param map
     */
    void sendEmailCode(Map<String, String> map);
}
