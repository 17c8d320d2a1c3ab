/*
 * Banner ad data callbacks: error gets a JSONObject, fail gets a code and message, and success
 * gets the data.
 */
package com.brivitor.global.view;

import com.alibaba.fastjson.JSONObject;

import brivitor.netlibrary.base.BaseView;

public interface BannerAdsView extends BaseView {
    void bannerAdsDataError(JSONObject errorJsonObject);
    void bannerAdsDataFail(int code, String message);
    void bannerAdsDataSuccess(JSONObject data);
}
