package com.brivitor.global.presenter;

import java.util.Map;

import brivitor.netlibrary.base.BasePresenter;

/**
 * Presenter contract for the main screen: user info, share data, config, activity log and logout.
 */
public interface MainPresenter extends BasePresenter {

    /**
     * 获取用户信息
     *
     * @param map
     */
    void getUser(Map<String, String> map);

    /**
     * 获取分享数据
     *
     * @param map
     */
    void getShare(Map<String, String> map);

    /**
     * 获取gp配置
     *
     * @param map
     */
    void getConfig(Map<String, String> map);


    /**
     * 发送活动会预约编码
     *
     * @param activityCode
     */
    void recordActLog(String activityCode);


    /**
     * 退出登录
     */
    void logout();


}
