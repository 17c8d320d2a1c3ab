package com.brivitor.device.bean;

import java.util.List;

/**
 * 设备列表 banner（消息、活动、补偿、广告）数据，auth/app/advertise/findAdvertise.json 返回
 */
public class BannerAdsBean {
    private List<ResultInfoBean> resultInfo;

    public List<ResultInfoBean> getResultInfo() {
        return resultInfo;
    }

    public static class ResultInfoBean {
        /**
         * 0 消息，1 活动，2 补偿，3 广告（见 BannerAdsHelper）
         */
        private String type;
        private String title;
        private String content;
        private String advertiseIcon;
        private String advertisePopIcon;
        private String redirectUrl;
        private String activityCode;
        /** "WEBVIEW" opens the link inside the app. */
        private String linkType;
        private String pictureId;
        /** Already popped up in this session; not sent by the server. */
        private boolean show;

        public String getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getAdvertiseIcon() {
            return advertiseIcon;
        }

        public String getAdvertisePopIcon() {
            return advertisePopIcon;
        }

        public String getRedirectUrl() {
            return redirectUrl;
        }

        public String getActivityCode() {
            return activityCode;
        }

        public String getLinkType() {
            return linkType;
        }

        public String getPictureId() {
            return pictureId;
        }

        public boolean isShow() {
            return show;
        }

        public void setShow(boolean show) {
            this.show = show;
        }
    }
}
