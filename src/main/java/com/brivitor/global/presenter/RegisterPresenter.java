/*
 * Contract for sign-up and for sending a sign-up email code; both take parameters as a string map.
 */
package com.brivitor.global.presenter;

import java.util.Map;

import brivitor.netlibrary.base.BasePresenter;

public interface RegisterPresenter extends BasePresenter {
    /**
     * param is forwarded through BrivitorApi.baseParam unchanged.
     */
    void register(Map<String,String> param);
    void sendEmailCode(Map<String,String> param);
}
