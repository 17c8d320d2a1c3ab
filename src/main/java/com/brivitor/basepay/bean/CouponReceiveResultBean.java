package com.brivitor.basepay.bean;

import com.android.baselibrary.bean.BaseBean;
import java.util.List;

/**
 * Answer of receiving a coupon of a pop-up: the message and the coupons now in the account.
 */
public class CouponReceiveResultBean extends BaseBean {
    private String resultMsg;
    private ResultInfoBean resultInfo;

    public String getResultMsg() {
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

    public static class ResultInfoBean extends BaseBean {
        private List<CouponsBean> coupons;

        public List<CouponsBean> getCoupons() {
            return coupons;
        }

        public void setCoupons(List<CouponsBean> coupons) {
            this.coupons = coupons;
        }

        public static class CouponsBean extends BaseBean {
            private String couponId;

            public String getCouponId() {
                return couponId;
            }

            public void setCouponId(String couponId) {
                this.couponId = couponId;
            }
        }
    }
}
