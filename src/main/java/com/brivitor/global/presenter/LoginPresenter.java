package com.brivitor.global.presenter;

import java.util.Map;

import brivitor.netlibrary.base.BasePresenter;

/**
 * Presenter contract for login: email check, key fetch, password login, and Google or Facebook
 * login and sign-up.
 */
public interface LoginPresenter extends BasePresenter {
    /**
     * 传入邮箱，判断邮箱是否存在
     *
     * @param map
     */
    void checkEmailExist(Map<String, String> map);

    /**
     * 获取公钥和唯一key
     *
     * @param map
     */
    void getKey(Map<String, String> map);

    /**
     * 登录
     *
     * @param map
     */
    void performLogin(Map<String, String> map);


    /**
     * google登录以及注册
     *
     * @param map
     */
    void loginByGoogle(Map<String, String> map);

    /**
     * facebook登录以及注册
     *
     * @param map
     */
    void loginByFacebook(Map<String, String> map);
}
