/*
 * Holds a parsed ad response made of an integer result code and an optional nested record. The
 * nested record carries image URLs, a redirect target and an activity code. Both the outer and
 * nested classes implement Serializable, so the nested record is written along with the outer one.
 * Callers must check getResultInfo before reading any URL.
 */
package com.brivitor.global.bean;

import java.io.Serializable;

public class ADBean implements Serializable {

    /**
     * resultInfo --->有可能是null
     */

    private int resultCode;
    /**
     * Nothing in this class fills it; it is set only through setResultInfo, so it stays null until
     * then.
     */
    private ResultInfoBean resultInfo;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public ResultInfoBean getResultInfo() {
        return resultInfo;
    }

    public void setResultInfo(ResultInfoBean resultInfo) {
        this.resultInfo = resultInfo;
    }

    /**
     * Static nested, so it can be created and serialized without an outer ADBean. It must stay
     * Serializable, or serializing an ADBean with a non-null resultInfo throws
     * NotSerializableException.
     */
    public static class ResultInfoBean implements Serializable {
        /**
         * 参数说明:
         * activityCode:  活动编号
         * startPageImgUrl:  启动页的图片
         * popImgUrl:  弹出广告页的图片
         * enterIconUrl:  进入按钮的图片
         * redirectUrl:  比如一个广告页,包含进入按钮,如果用户点击了进入按钮,则跳转的页面 , 字符串形式
         * --->有可能是null
         */

        private String startPageImgUrl;
        private String popImgUrl;
        private String enterIconUrl;
        /**
         * Kept as a plain string and not parsed or checked here.
         */
        private String redirectUrl;
        private String activityCode;

        public String getStartPageImgUrl() {
            return startPageImgUrl;
        }

        public void setStartPageImgUrl(String startPageImgUrl) {
            this.startPageImgUrl = startPageImgUrl;
        }

        public String getPopImgUrl() {
            return popImgUrl;
        }

        public void setPopImgUrl(String popImgUrl) {
            this.popImgUrl = popImgUrl;
        }

        public String getEnterIconUrl() {
            return enterIconUrl;
        }

        public void setEnterIconUrl(String enterIconUrl) {
            this.enterIconUrl = enterIconUrl;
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
    }
}
