package com.brivitor.mall.bean;

import com.android.baselibrary.bean.BaseBean;

import java.util.List;

/**
 * 免费体验设备时长配置
 */
public class PadFreeConfigBean extends BaseBean {

    private ResultInfoBean resultInfo;

    public static class ResultInfoBean extends BaseBean {

        private List<ExperienceInfoBean> experienceInfo;

        public static class ExperienceInfoBean extends BaseBean {

            private String configCode;
            private String configValue;

            public String getConfigCode() {
                return configCode;
            }

            public String getConfigValue() {
                return configValue;
            }
        }

        public List<ExperienceInfoBean> getExperienceInfo() {
            return experienceInfo;
        }
    }

    public ResultInfoBean getResultInfo() {
        return resultInfo;
    }

    public void setResultInfo(ResultInfoBean resultInfo) {
        this.resultInfo = resultInfo;
    }
}
