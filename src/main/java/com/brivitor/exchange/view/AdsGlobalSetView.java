package com.brivitor.exchange.view;

import com.brivitor.exchangeapi.bean.SapphireGlobalSetBean;

/**
 * 获取广告全局设置结果
 */
public interface AdsGlobalSetView {
    void getAdsGlobalSettingSuccessed(SapphireGlobalSetBean bean);

    void getAdsGlobalSettingFail(int code, String msg);
}
