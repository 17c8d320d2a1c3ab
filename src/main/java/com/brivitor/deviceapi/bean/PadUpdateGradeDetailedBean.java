package com.brivitor.deviceapi.bean;

import com.android.baselibrary.bean.BaseBean;

import java.util.List;

/**
 * Response of the renewal (grade upgrade / replacement) history and detail requests: a list of
 * renewal log entries, each with the pad's grade, ROM and expiry before and after.
 */
public class PadUpdateGradeDetailedBean extends BaseBean {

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
            /** "0" wait, "1" fail, "2" success */
            private String renewalFlag;
            private String userPadName;
            private String oldPadClassifyName;
            private String oldRomVersion;
            private long oldExpireTimeMills;
            private String newPadClassifyName;
            private String newRomVersion;
            private String newExpireTimeMills;

            public String getRenewalFlag() {
                return renewalFlag;
            }

            public String getUserPadName() {
                return userPadName;
            }

            public String getOldPadClassifyName() {
                return oldPadClassifyName;
            }

            public String getOldRomVersion() {
                return oldRomVersion;
            }

            public long getOldExpireTimeMills() {
                return oldExpireTimeMills;
            }

            public String getNewPadClassifyName() {
                return newPadClassifyName;
            }

            public String getNewRomVersion() {
                return newRomVersion;
            }

            public String getNewExpireTimeMills() {
                return newExpireTimeMills;
            }
        }
    }
}
