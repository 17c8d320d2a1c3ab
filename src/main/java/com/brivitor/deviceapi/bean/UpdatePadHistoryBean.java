package com.brivitor.deviceapi.bean;

import com.android.baselibrary.bean.BaseBean;

import java.util.List;

/**
 * Response of the grade upgrade history: one page of upgrade tasks.
 */
public class UpdatePadHistoryBean extends BaseBean {

    private ResultInfoBean resultInfo;

    public ResultInfoBean getResultInfo() {
        return resultInfo;
    }

    public static class ResultInfoBean extends BaseBean {
        private List<RenewalTaskListBean> renewalTaskList;

        public List<RenewalTaskListBean> getRenewalTaskList() {
            return renewalTaskList;
        }

        public static class RenewalTaskListBean extends BaseBean {
            private String userPadRenewalTaskId;
            private String newPadClassifyName;
            private long createTime;

            public String getUserPadRenewalTaskId() {
                return userPadRenewalTaskId;
            }

            public String getNewPadClassifyName() {
                return newPadClassifyName;
            }

            public long getCreateTime() {
                return createTime;
            }
        }
    }
}
