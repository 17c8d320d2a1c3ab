/*
 * Callback contract for the ads global settings request: success and failure each receive a
 * JSONObject, while error receives a numeric code and a message.
 */
package com.brivitor.global.view;

import com.alibaba.fastjson.JSONObject;

import brivitor.netlibrary.base.BaseView;

/**
 * 类描述：获取广告全局设置接口View
 */
public interface AdsGlobalSetView extends BaseView {

    void getAdsGlobalSettingSuccessed(JSONObject object);

    void getAdsGlobalSettingFail(JSONObject object);

    void getAdsGlobalSettingError(int code, String msg);

}
