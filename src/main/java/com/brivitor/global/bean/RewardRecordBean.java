/*
 * Holds a result code and one ResultInfoBean with paging numbers, a sapphire count, an exchange
 * rate, three text fields and a list of TransactionsBean records. Each record keeps three Strings.
 * All three classes implement Serializable, so the tree can go through Java serialization provided
 * the stored list implementation is serializable too. Values are kept exactly as set, and no field
 * is derived from or checked against another.
 */
package com.brivitor.global.bean;

import java.io.Serializable;
import java.util.List;

public class RewardRecordBean implements Serializable{

    private int resultCode;
    /**
     * Null until setResultInfo is called; reading nested paging data needs a null check here
     * first.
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

    @Override
    public String toString() {
        return "RewardRecordBean{" +
                "resultCode=" + resultCode +
                ", resultInfo=" + resultInfo +
                '}';
    }

    public static class ResultInfoBean implements Serializable {

        /**
         * Every int field here defaults to 0 until set, so an unset value cannot be told apart
         * from a real zero.
         */
        private int exchageRate;
        private int totalPage;
        private int sapphireNum;
        /**
         * No check ties currentPage to totalPage; both are stored as given.
         */
        private int currentPage;
        private String sapphirePreviewUrl;
        private String viewVideoTip;
        private String exchangeDaysTip;

        public int getCurrentPage() {
            return currentPage;
        }

        public int getExchageRate() {
            return exchageRate;
        }

        public String getExchangeDaysTip() {
            return exchangeDaysTip;
        }

        public int getSapphireNum() {
            return sapphireNum;
        }

        public String getSapphirePreviewUrl() {
            return sapphirePreviewUrl;
        }

        public int getTotalPage() {
            return totalPage;
        }

        /**
         * The accessor pair is spelled getTransactoins and setTransactoins, so bean tools that go
         * by accessor names see the property under that spelling rather than as transactions.
         */
        public List<TransactionsBean> getTransactoins() {
            return transactions;
        }

        public String getViewVideoTip() {
            return viewVideoTip;
        }

        public void setCurrentPage(int currentPage) {
            this.currentPage = currentPage;
        }

        public void setExchageRate(int exchageRate) {
            this.exchageRate = exchageRate;
        }

        public void setExchangeDaysTip(String exchangeDaysTip) {
            this.exchangeDaysTip = exchangeDaysTip;
        }

        public void setSapphireNum(int sapphireNum) {
            this.sapphireNum = sapphireNum;
        }

        public void setSapphirePreviewUrl(String sapphirePreviewUrl) {
            this.sapphirePreviewUrl = sapphirePreviewUrl;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public void setTransactoins(List<TransactionsBean> transactions) {
            this.transactions = transactions;
        }

        public void setViewVideoTip(String viewVideoTip) {
            this.viewVideoTip = viewVideoTip;
        }

        /**
         * Declared after its accessors, which Java allows; it is null until setTransactoins is
         * called and is stored and returned by reference.
         */
        private List<TransactionsBean> transactions;

        @Override
        public String toString() {
            // Prints totalPage, sapphireNum, currentPage and the list under the label
            // transactoins; exchageRate and the three text fields are left out.
            return "ResultInfoBean{" +
                    "totalPage=" + totalPage +
                    ", sapphireNum=" + sapphireNum +
                    ", currentPage=" + currentPage +
                    ", transactoins=" + transactions +
                    '}';
        }

        public static class TransactionsBean implements Serializable {
            private String detail;
            /**
             * A String here, while ResultInfoBean.sapphireNum is an int, so comparing the two
             * needs parsing first.
             */
            private String sapphireNum;
            private String createTime;

            public String getCreateTime() {
                return createTime;
            }

            public String getDetail() {
                return detail;
            }

            public String getSapphireNum() {
                return sapphireNum;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setDetail(String detail) {
                this.detail = detail;
            }

            public void setSapphireNum(String sapphireNum) {
                this.sapphireNum = sapphireNum;
            }

            @Override
            public String toString() {
                return "TransactoinsBean{" +
                        "detail='" + detail + '\'' +
                        ", sapphireNum='" + sapphireNum + '\'' +
                        ", createTime='" + createTime + '\'' +
                        '}';
            }
        }
    }
}
