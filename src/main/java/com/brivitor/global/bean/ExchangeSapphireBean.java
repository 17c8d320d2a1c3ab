/*
 * Holds a result code and one ResultInfoBean as a mutable data holder with plain getters and
 * setters and no validation. The nested ResultInfoBean carries two int figures, two text fields
 * and a list of ExchangeListBean entries. Each entry keeps three String fields plus a boolean
 * check flag. No field is derived from another, so every value is exactly what its setter last
 * received.
 */
package com.brivitor.global.bean;

import java.io.Serializable;
import java.util.List;

public class ExchangeSapphireBean implements Serializable {

    /**
     * Stored as given; this class treats no value of it specially.
     */
    private int resultCode;
    /**
     * Null until setResultInfo is called, so callers must check it before reaching the nested
     * fields.
     */
    private ResultInfoBean resultInfo;

    public int getResultCode() {
        return resultCode;
    }

    public ResultInfoBean getResultInfo() {
        return resultInfo;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultInfo(ResultInfoBean resultInfo) {
        this.resultInfo = resultInfo;
    }

    public static class ResultInfoBean {

        /**
         * Both int fields default to 0 until set, so an unset value cannot be told apart from a
         * real zero.
         */
        private int exchageRate;
        private int sapphireNum;
        private String whatIsExchangeCloudPhone;
        private String whatIsExchangeCloudPhoneContent;
        /**
         * Null until set; the getter returns the stored reference itself, so changes made through
         * it show up here.
         */
        private List<ExchangeListBean> exchangeList;

        public int getExchageRate() {
            return exchageRate;
        }

        public List<ExchangeListBean> getExchangeList() {
            return exchangeList;
        }

        public int getSapphireNum() {
            return sapphireNum;
        }

        public String getWhatIsExchangeCloudPhone() {
            return whatIsExchangeCloudPhone;
        }

        public String getWhatIsExchangeCloudPhoneContent() {
            return whatIsExchangeCloudPhoneContent;
        }

        public void setExchageRate(int exchageRate) {
            this.exchageRate = exchageRate;
        }

        public void setExchangeList(List<ExchangeListBean> exchangeList) {
            this.exchangeList = exchangeList;
        }

        public void setSapphireNum(int sapphireNum) {
            this.sapphireNum = sapphireNum;
        }

        public void setWhatIsExchangeCloudPhone(String whatIsExchangeCloudPhone) {
            this.whatIsExchangeCloudPhone = whatIsExchangeCloudPhone;
        }

        public void setWhatIsExchangeCloudPhoneContent(String whatIsExchangeCloudPhoneContent) {
            this.whatIsExchangeCloudPhoneContent = whatIsExchangeCloudPhoneContent;
        }

        public static class ExchangeListBean {

            private String exchangeDay;
            private String exchangeId;
            /**
             * Kept as a String, so any arithmetic with it needs parsing by the caller.
             */
            private String exchangeNum;
            /**
             * Starts false for every entry and changes only through setCheck; it is independent of
             * the other three fields.
             */
            private boolean check = false;

            public String getExchangeDay() {
                return exchangeDay;
            }

            public String getExchangeId() {
                return exchangeId;
            }

            public String getExchangeNum() {
                return exchangeNum;
            }

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }

            public void setExchangeDay(String exchangeDay) {
                this.exchangeDay = exchangeDay;
            }

            public void setExchangeId(String exchangeId) {
                this.exchangeId = exchangeId;
            }

            public void setExchangeNum(String exchangeNum) {
                this.exchangeNum = exchangeNum;
            }
        }
    }
}
