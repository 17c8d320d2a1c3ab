/*
 * Declares three form-submission calls, each taking a parameter map: sending a bind code with an
 * options string, binding an email, and creating a password.
 */
package com.brivitor.global.presenter;

import java.util.Map;

import brivitor.netlibrary.base.BasePresenter;

public interface ImproveInfoPresenter extends BasePresenter {
    /**
     * 发送提交code
     *
     * @param params
     * @param options
     */
    void sendBindPadCode(Map<String, String> params, String options);


    void bindEmail(Map<String, String> params);

    /**
     * 创建密码
     *
     * @param params
     */
    void createPassword(Map<String, String> params);

}
