package com.brivitor.exchangeapi.bean;

/**
 * 广告全局设置（ADS_GLOBAL_SET_URl 的结果）
 */
public class SapphireGlobalSetBean {
    private ResultInfoBean resultInfo;

    public ResultInfoBean getResultInfo() {
        return resultInfo;
    }

    public static class ResultInfoBean {
        private String advertiseId;
        /**
         * 1 显示广告
         */
        private String advertiseShow;
        /**
         * 1 非VIP也可观看广告
         */
        private String watchSwitch;
        /**
         * 1 显示奖励提示
         */
        private String rewardSwitch;
        private String rewardNum;

        public String getAdvertiseId() {
            return advertiseId;
        }

        public String getAdvertiseShow() {
            return advertiseShow;
        }

        public String getWatchSwitch() {
            return watchSwitch;
        }

        public String getRewardSwitch() {
            return rewardSwitch;
        }

        public String getRewardNum() {
            return rewardNum;
        }
    }
}
