/*
 * Models a three-level result: a code and message at the top, a ResultInfoBean holding the list of
 * payment modes, and a PayModeListBean for each mode. Each mode has a code, an image URL and a
 * local choice flag. To reach the modes, call getResultInfo and then getPayModeList; either level
 * is null if it was never set. toString chains through each level, so the whole tree prints as one
 * string.
 */
package com.brivitor.pay.bean;

import com.android.baselibrary.bean.BaseBean;

import java.util.List;

public class PayMethodBeans extends BaseBean {

    /**
     * Held as text, unlike IdcBean's int result code, so comparisons against it must use string
     * equality.
     */
    private String resultCode;
    private String resultMsg;
    private ResultInfoBean resultInfo;

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public Object getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public ResultInfoBean getResultInfo() {
        return resultInfo;
    }

    public void setResultInfo(ResultInfoBean resultInfo) {
        this.resultInfo = resultInfo;
    }

    @Override
    public String toString() {
        return "PayMethodBeans{" +
                "resultCode='" + resultCode + '\'' +
                ", resultMsg='" + resultMsg + '\'' +
                ", resultInfo=" + resultInfo +
                '}';
    }

    public static class ResultInfoBean extends BaseBean {

        /**
         * Null until setPayModeList is called, so callers must handle a null list separately from
         * an empty one.
         */
        private List<PayModeListBean> payModeList;

        public List<PayModeListBean> getPayModeList() {
            return payModeList;
        }

        public void setPayModeList(List<PayModeListBean> payModeList) {
            this.payModeList = payModeList;
        }

        @Override
        public String toString() {
            return "ResultInfoBean{" +
                    "payModeList=" + payModeList +
                    '}';
        }

        public static class PayModeListBean extends BaseBean {

            private String payModeCode;
            private String payModeImageUrl;
            /**
             * Defaults to false, and setChoice is its only writer. Marking one mode as chosen does
             * not clear the others, so each must be reset separately.
             */
            private boolean isChoice;

            public String getPayModeCode() {
                return payModeCode;
            }

            public void setPayModeCode(String payModeCode) {
                this.payModeCode = payModeCode;
            }

            public String getPayModeImageUrl() {
                return payModeImageUrl;
            }

            public void setPayModeImageUrl(String payModeImageUrl) {
                this.payModeImageUrl = payModeImageUrl;
            }

            /**
             * Pairs with isChoice() under the boolean getter convention.
             */
            public void setChoice(boolean choice) {
                isChoice = choice;
            }

            public boolean isChoice() {
                return isChoice;
            }

            @Override
            public String toString() {
                return "PayModeListBean{" +
                        "payModeCode='" + payModeCode + '\'' +
                        ", payModeImageUrl='" + payModeImageUrl + '\'' +
                        ", isChoice=" + isChoice +
                        '}';
            }
        }
    }
}
