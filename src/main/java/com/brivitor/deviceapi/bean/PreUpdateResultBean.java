package com.brivitor.deviceapi.bean;

import com.android.baselibrary.bean.BaseBean;

import java.util.List;

/**
 * Pre-check of a grade upgrade: one line per chosen pad with the grade it would get.
 */
public class PreUpdateResultBean extends BaseBean {

    private ResultInfoBean resultInfo;

    public ResultInfoBean getResultInfo() {
        return resultInfo;
    }

    public static class ResultInfoBean extends BaseBean {
        private List<RenewalLogListBean> renewalLogList;

        public List<RenewalLogListBean> getRenewalLogList() {
            return renewalLogList;
        }

        public static class RenewalLogListBean extends BaseBean {
            private String userPadName;
            private String newPadClassifyName;

            public String getUserPadName() {
                return userPadName;
            }

            public String getNewPadClassifyName() {
                return newPadClassifyName;
            }
        }
    }
}
