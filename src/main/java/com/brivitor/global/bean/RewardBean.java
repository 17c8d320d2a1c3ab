/*
 * Holds a result code, message, total count and a list of reward entries, each with a pad name,
 * content, date, title and detail id, all stored as strings. Accessors store and return values
 * unchanged, with no parsing of the date or count.
 */
package com.brivitor.global.bean;

import java.io.Serializable;
import java.util.List;

public class RewardBean implements Serializable {

    private int resultCode;
    private String resultMsg;
    /**
     * Kept as a String, unlike BannerAdsBean's int totalCount, so any arithmetic needs parsing
     * first; it is set separately from resultInfo and is not checked against the list size.
     */
    private String totalCount;
    private List<RewardItemBean> resultInfo;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public List<RewardItemBean> getResultInfo() {
        return resultInfo;
    }

    public void setResultInfo(List<RewardItemBean> resultInfo) {
        this.resultInfo = resultInfo;
    }

    /**
     * Named RewardItemBean rather than ResultInfoBean, but it plays the same role as the nested
     * list entries of the other response beans in this package.
     */
    public static class RewardItemBean implements Serializable {

        private String padName;
        private String rewardContent;
        private String rewardDate;
        private String rewardTitle;
        private String detailId;

        public String getPadName() {
            return padName;
        }

        public void setPadName(String padName) {
            this.padName = padName;
        }

        public String getRewardContent() {
            return rewardContent;
        }

        public void setRewardContent(String rewardContent) {
            this.rewardContent = rewardContent;
        }

        public String getRewardDate() {
            return rewardDate;
        }

        public void setRewardDate(String rewardDate) {
            this.rewardDate = rewardDate;
        }

        public String getRewardTitle() {
            return rewardTitle;
        }

        public void setRewardTitle(String rewardTitle) {
            this.rewardTitle = rewardTitle;
        }

        public String getDetailId() {
            return detailId;
        }

        public void setDetailId(String detailId) {
            this.detailId = detailId;
        }
    }
}
