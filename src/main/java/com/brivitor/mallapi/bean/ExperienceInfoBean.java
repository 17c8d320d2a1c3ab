package com.brivitor.mallapi.bean;

import com.android.baselibrary.bean.BaseBean;

/**
 * 体验设备时长配置项
 */
public class ExperienceInfoBean extends BaseBean {

    private String configCode;
    private String configValue;

    public String getConfigCode() {
        return configCode;
    }

    public String getConfigValue() {
        return configValue;
    }
}
