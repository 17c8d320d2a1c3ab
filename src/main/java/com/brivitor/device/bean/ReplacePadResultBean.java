package com.brivitor.device.bean;

import com.android.baselibrary.bean.BaseRequestBean;

/**
 * Answer to a lossless replace (renewalPad.json with renewalType 3): the tips to confirm, and
 * resultPadCode 1106220 when the replacement has to queue.
 */
public class ReplacePadResultBean extends BaseRequestBean<ReplacePadResultBean> {

    private ResultInfoBean resultInfo;

    public ResultInfoBean getResultInfo() {
        return resultInfo;
    }

    public static class ResultInfoBean {
        private Integer resultPadCode;
        private String tips;

        public Integer getResultPadCode() {
            return resultPadCode;
        }

        public String getTips() {
            return tips;
        }
    }
}
