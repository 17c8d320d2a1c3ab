package com.brivitor.deviceapi.bean;

import com.android.baselibrary.bean.BaseRequestBean;

/**
 * Replace (renewal) rule config of a pad (getRenewalRuleConfig.json): the rule text, whether
 * lossless replacement is offered ("1") and its secondary tips.
 */
public class UpdateRuleBean extends BaseRequestBean<UpdateRuleBean> {

    private ResultInfoBean resultInfo;

    public ResultInfoBean getResultInfo() {
        return resultInfo;
    }

    public static class ResultInfoBean {
        private String upgradeRule;
        private String losslessAvailable;
        private String padLosslessRenewalTipsOther;

        public String getUpgradeRule() {
            return upgradeRule;
        }

        public String getLosslessAvailable() {
            return losslessAvailable;
        }

        public String getPadLosslessRenewalTipsOther() {
            return padLosslessRenewalTipsOther;
        }
    }
}
