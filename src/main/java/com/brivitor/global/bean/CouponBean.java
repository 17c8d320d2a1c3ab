package com.brivitor.global.bean;

import java.util.List;

/**
 * 优惠券列表
 */
public class CouponBean {

    private ResultInfoBean resultInfo;

    public static class ResultInfoBean {

        private List<CouponListBean> couponList;

        public static class CouponListBean {

            private String couponCode;
            private String couponName;
            private String couponStatus;
            private String couponType;
            private String couponPreview;
            private String timeBasis;
            private String couponStartTimeStr;
            private String couponEndTimeStr;
            private String couponUseMsg;

            public String getCouponCode() {
                return couponCode;
            }

            public void setCouponCode(String couponCode) {
                this.couponCode = couponCode;
            }

            public String getCouponName() {
                return couponName;
            }

            public String getCouponStatus() {
                return couponStatus;
            }

            public String getCouponType() {
                return couponType;
            }

            public String getCouponPreview() {
                return couponPreview;
            }

            public String getTimeBasis() {
                return timeBasis;
            }

            public String getCouponStartTimeStr() {
                return couponStartTimeStr;
            }

            public String getCouponEndTimeStr() {
                return couponEndTimeStr;
            }

            public String getCouponUseMsg() {
                return couponUseMsg;
            }
        }

        public List<CouponListBean> getCouponList() {
            return couponList;
        }
    }

    public ResultInfoBean getResultInfo() {
        return resultInfo;
    }

    public void setResultInfo(ResultInfoBean resultInfo) {
        this.resultInfo = resultInfo;
    }
}
