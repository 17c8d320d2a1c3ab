package com.brivitor.mall.bean;

import com.android.baselibrary.bean.BaseBean;
import java.util.List;

/**
 * The best coupon for a goods: the discounted goods it turns the order into, what it saves, the price left and the pay channels it is valid for.
 */
public class BestCouponResultBean extends BaseBean {
    private ResultInfoBean resultInfo;

    public ResultInfoBean getResultInfo() {
        return resultInfo;
    }

    public void setResultInfo(ResultInfoBean resultInfo) {
        this.resultInfo = resultInfo;
    }

    public static class ResultInfoBean extends BaseBean {
        private String couponId;
        private String goodsId;
        private String goodsCode;
        private double discountPrice;
        private double resultPrice;
        private List<String> payChannelCodes;

        public String getCouponId() {
            return couponId;
        }

        public void setCouponId(String couponId) {
            this.couponId = couponId;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public String getGoodsCode() {
            return goodsCode;
        }

        public void setGoodsCode(String goodsCode) {
            this.goodsCode = goodsCode;
        }

        public double getDiscountPrice() {
            return discountPrice;
        }

        public void setDiscountPrice(double discountPrice) {
            this.discountPrice = discountPrice;
        }

        public double getResultPrice() {
            return resultPrice;
        }

        public void setResultPrice(double resultPrice) {
            this.resultPrice = resultPrice;
        }

        public List<String> getPayChannelCodes() {
            return payChannelCodes;
        }

        public void setPayChannelCodes(List<String> payChannelCodes) {
            this.payChannelCodes = payChannelCodes;
        }
    }
}
