package com.brivitor.device.bean;

import java.util.List;

/**
 * 补偿奖励列表，auth/reward/list.json 返回
 */
public class RewardBean {
    private List<RewardItemBean> resultInfo;

    public List<RewardItemBean> getResultInfo() {
        return resultInfo;
    }

    public static class RewardItemBean {
        private String padName;
        private String rewardContent;
        private String rewardDate;
        private String rewardTitle;
        private String detailId;

        public String getPadName() {
            return padName;
        }

        public String getRewardContent() {
            return rewardContent;
        }

        public String getRewardDate() {
            return rewardDate;
        }

        public String getRewardTitle() {
            return rewardTitle;
        }

        public String getDetailId() {
            return detailId;
        }
    }
}
