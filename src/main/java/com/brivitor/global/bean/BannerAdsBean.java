/*
 * Models a response carrying a result code, message, total count, elapsed time and a list of
 * advertisement entries, each with a type, title, content, three icon strings, a redirect target
 * and an activity code. Both levels override toString so a whole response can be logged as one
 * string: the outer toString appends resultInfo, whose list formatting calls each entry's toString
 * in turn.
 */
package com.brivitor.global.bean;

import java.io.Serializable;
import java.util.List;

public class BannerAdsBean implements Serializable {

    private int resultCode;
    private String resultMsg;
    /**
     * An int here, whereas RewardBean keeps its totalCount as a String; it is stored independently
     * of resultInfo, so it need not equal the list's size.
     */
    private int totalCount;
    private int elapsedTime;
    /**
     * Null until set; when null, toString prints resultInfo=null instead of failing.
     */
    private List<ResultInfoBean> resultInfo;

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

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getElapsedTime() {
        return elapsedTime;
    }

    public void setElapsedTime(int elapsedTime) {
        this.elapsedTime = elapsedTime;
    }

    public List<ResultInfoBean> getResultInfo() {
        return resultInfo;
    }

    public void setResultInfo(List<ResultInfoBean> resultInfo) {
        this.resultInfo = resultInfo;
    }

    /**
     * Static nested type, distinct from the other ResultInfoBean classes in this package despite
     * sharing the name.
     */
    public static class ResultInfoBean implements Serializable {

        private String type;
        private String title;
        private String content;
        private String advertiseIcon;
        private String advertisePopIcon;
        private String advertiseStartIcon;
        private String redirectUrl;
        private String activityCode;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getAdvertiseIcon() {
            return advertiseIcon;
        }

        public void setAdvertiseIcon(String advertiseIcon) {
            this.advertiseIcon = advertiseIcon;
        }

        public String getAdvertisePopIcon() {
            return advertisePopIcon;
        }

        public void setAdvertisePopIcon(String advertisePopIcon) {
            this.advertisePopIcon = advertisePopIcon;
        }

        public String getAdvertiseStartIcon() {
            return advertiseStartIcon;
        }

        public void setAdvertiseStartIcon(String advertiseStartIcon) {
            this.advertiseStartIcon = advertiseStartIcon;
        }

        public String getRedirectUrl() {
            return redirectUrl;
        }

        public void setRedirectUrl(String redirectUrl) {
            this.redirectUrl = redirectUrl;
        }

        public String getActivityCode() {
            return activityCode;
        }

        public void setActivityCode(String activityCode) {
            this.activityCode = activityCode;
        }

        @Override
        public String toString() {
            // String fields are wrapped in single quotes and null ones print as 'null'; for
            // example, type set to banner with every other field null gives
            // ResultInfoBean{type='banner', title='null', ... activityCode='null'}.
            return "ResultInfoBean{" +
                    "type='" + type + '\'' +
                    ", title='" + title + '\'' +
                    ", content='" + content + '\'' +
                    ", advertiseIcon='" + advertiseIcon + '\'' +
                    ", advertisePopIcon='" + advertisePopIcon + '\'' +
                    ", advertiseStartIcon='" + advertiseStartIcon + '\'' +
                    ", redirectUrl='" + redirectUrl + '\'' +
                    ", activityCode='" + activityCode + '\'' +
                    '}';
        }
    }

    @Override
    public String toString() {
        // Numbers are printed bare and only resultMsg is quoted; resultInfo uses the list's own
        // formatting, such as [ResultInfoBean{...}, ResultInfoBean{...}] for two entries.
        return "BannerAdsBean{" +
                "resultCode=" + resultCode +
                ", resultMsg='" + resultMsg + '\'' +
                ", totalCount=" + totalCount +
                ", elapsedTime=" + elapsedTime +
                ", resultInfo=" + resultInfo +
                '}';
    }
}
