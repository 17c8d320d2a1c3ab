/*
 * Holds a coupon-list result as nested plain beans: a result code and message, a ResultInfoBean
 * wrapping couponList, one CouponListBean per coupon, and under each coupon a list of
 * ApplicableToGoodsDtoListBean goods entries. Every class here only stores values through getters
 * and setters and extends BaseBean. Boxed fields stay null when never set, and primitive ones
 * start at false or 0. CouponDataSortHelper reads buyType, payChannelCodeList, expireTimeMills,
 * padCode and the goods entries to decide whether a coupon applies, and writes back check and a
 * filtered applicableToGoodsDtoList.
 */
package com.brivitor.basepay.bean;

import com.android.baselibrary.bean.BaseBean;

import java.util.List;

public class UserCouponBean extends BaseBean {

    /**
     * Boxed, so it is null when never set; unboxing it for a numeric comparison without a null
     * check throws NullPointerException.
     */
    private Integer resultCode;
    private String resultMsg;
    /**
     * Null when never set, so readers must check it before calling getCouponList.
     */
    private ResultInfoBean resultInfo;

    public Integer getResultCode() {
        return resultCode;
    }

    public void setResultCode(Integer resultCode) {
        this.resultCode = resultCode;
    }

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
        /**
         * May be null; CouponDataSortHelper.sort and goodsMatchCoupon treat a null list like an
         * empty one, so no coupon is kept or applied.
         */
        private List<CouponListBean> couponList;

        public List<CouponListBean> getCouponList() {
            return couponList;
        }

        public void setCouponList(List<CouponListBean> couponList) {
            this.couponList = couponList;
        }

        /**
         * One coupon. Besides its stored values it carries selection state in check, which the
         * helper clears and sets, so anyone holding the same instance sees the result of the last
         * match call.
         */
        public static class CouponListBean extends BaseBean {

            /**
             * 是否选择
             */
            private boolean check = false;

            private String couponId;
            private String couponTypeId;
            /**
             * Not read by CouponDataSortHelper, where expiry is decided by expireTimeMills alone.
             */
            private Long expireTime;
            private String couponType;
            private String userPadId;
            private String padId;
            /**
             * When non-empty, the coupon applies only to a request whose pad code is equal to it;
             * empty or null means no pad restriction. For example, a coupon with "P1" against a
             * request with "P2" is rejected by isCouponLimitGoodsByPad.
             */
            private String padCode;
            private Integer couponDiscount;
            private String couponName;
            /**
             * Compared with the CouponPayType ALL, BUY and RENEW type strings in isMatchPayType. A
             * null or any other value fits no order, so such a coupon is never applied.
             */
            private String buyType;
            /**
             * 优惠券的剩余时长（天）
             */
            private Long leftTimeInDay;
            /**
             * 优惠券剩余时长（小时）
             */
            private Long leftTimeInHour;
            /**
             * 优惠券剩余时长（分）
             */
            private Long leftTimeInMinute;
            /**
             * 优惠券剩余时长（秒）
             */
            private Long leftTimeInSecond;
            /**
             * Plain flag that starts false; nothing in CouponDataSortHelper reads or writes it.
             */
            private boolean extand = false;
            /**
             * 优惠券过期时间，时间戳，毫秒
             */
            private Long expireTimeMills;
            /**
             * 优惠券使用说明
             */
            private String couponUseMsg;
            /**
             * 优惠券简要说明
             */
            private String couponUseMsgBrief;
            /**
             * Goods the coupon covers. A request matches when its goodsId equals an entry's
             * parentGoodsId, and sort replaces this list with a filtered new one on every coupon
             * it keeps.
             */
            private List<ApplicableToGoodsDtoListBean> applicableToGoodsDtoList;
            /**
             * Stored flag only; CouponDataSortHelper works out channel and goods matches itself
             * and never reads or sets this or matchGoods.
             */
            private boolean matchPayChannel;
            private boolean matchGoods;
            /**
             * Pay channel codes the coupon accepts, matched by exact, case-sensitive equals. A
             * null or empty list makes the coupon fail every channel check, so sort drops it.
             */
            private List<String> payChannelCodeList;

            public String getCouponId() {
                return couponId;
            }

            public void setCouponId(String couponId) {
                this.couponId = couponId;
            }

            public String getCouponTypeId() {
                return couponTypeId;
            }

            public void setCouponTypeId(String couponTypeId) {
                this.couponTypeId = couponTypeId;
            }

            public Long getExpireTime() {
                return expireTime;
            }

            public void setExpireTime(Long expireTime) {
                this.expireTime = expireTime;
            }

            public Long getLeftTimeInDay() {
                return leftTimeInDay;
            }

            public void setLeftTimeInDay(Long leftTimeInDay) {
                this.leftTimeInDay = leftTimeInDay;
            }

            public Long getLeftTimeInHour() {
                return leftTimeInHour;
            }

            public void setLeftTimeInHour(Long leftTimeInHour) {
                this.leftTimeInHour = leftTimeInHour;
            }

            public Long getLeftTimeInMinute() {
                return leftTimeInMinute;
            }

            public void setLeftTimeInMinute(Long leftTimeInMinute) {
                this.leftTimeInMinute = leftTimeInMinute;
            }

            public Long getLeftTimeInSecond() {
                return leftTimeInSecond;
            }

            public void setLeftTimeInSecond(Long leftTimeInSecond) {
                this.leftTimeInSecond = leftTimeInSecond;
            }

            /**
             * Must be non-null before the helper checks expiry, because isExpire takes a primitive
             * long and unboxing null throws NullPointerException.
             */
            public Long getExpireTimeMills() {
                return expireTimeMills;
            }

            public void setExpireTimeMills(Long expireTimeMills) {
                this.expireTimeMills = expireTimeMills;
            }

            public String getCouponType() {
                return couponType;
            }

            public void setCouponType(String couponType) {
                this.couponType = couponType;
            }

            public String getUserPadId() {
                return userPadId;
            }

            public void setUserPadId(String userPadId) {
                this.userPadId = userPadId;
            }

            public String getPadId() {
                return padId;
            }

            public void setPadId(String padId) {
                this.padId = padId;
            }

            public String getPadCode() {
                return padCode;
            }

            public void setPadCode(String padCode) {
                this.padCode = padCode;
            }

            public Integer getCouponDiscount() {
                return couponDiscount;
            }

            public void setCouponDiscount(Integer couponDiscount) {
                this.couponDiscount = couponDiscount;
            }

            public String getCouponName() {
                return couponName;
            }

            public void setCouponName(String couponName) {
                this.couponName = couponName;
            }

            public String getBuyType() {
                return buyType;
            }

            public void setBuyType(String buyType) {
                this.buyType = buyType;
            }

            public String getCouponUseMsg() {
                return couponUseMsg;
            }

            public void setCouponUseMsg(String couponUseMsg) {
                this.couponUseMsg = couponUseMsg;
            }

            public String getCouponUseMsgBrief() {
                return couponUseMsgBrief;
            }

            public void setCouponUseMsgBrief(String couponUseMsgBrief) {
                this.couponUseMsgBrief = couponUseMsgBrief;
            }

            public List<ApplicableToGoodsDtoListBean> getApplicableToGoodsDtoList() {
                return applicableToGoodsDtoList;
            }

            public void setApplicableToGoodsDtoList(List<ApplicableToGoodsDtoListBean> applicableToGoodsDtoList) {
                this.applicableToGoodsDtoList = applicableToGoodsDtoList;
            }

            public List<String> getPayChannelCodeList() {
                return payChannelCodeList;
            }

            public void setPayChannelCodeList(List<String> payChannelCodeList) {
                this.payChannelCodeList = payChannelCodeList;
            }

            public boolean isMatchGoods() {
                return matchGoods;
            }

            public void setMatchGoods(boolean matchGoods) {
                this.matchGoods = matchGoods;
            }

            public boolean isCheck() {
                return check;
            }

            /**
             * Written by the helper: goodsMatchCoupon clears it on every coupon and sets it on the
             * one applied, and couponMergeGoods returns early with status 3 when it is false.
             */
            public void setCheck(boolean check) {
                this.check = check;
            }

            public boolean isExtand() {
                return extand;
            }

            public void setExtand(boolean extand) {
                this.extand = extand;
            }

            public boolean isMatchPayChannel() {
                return matchPayChannel;
            }

            public void setMatchPayChannel(boolean matchPayChannel) {
                this.matchPayChannel = matchPayChannel;
            }

            /**
             * One goods entry of a coupon. Only parentGoodsId takes part in matching a request.
             * Under the isGoogleGlobal channel, sort keeps an entry only when both childrenGoodsId
             * and goodsCode are non-empty.
             */
            public static class ApplicableToGoodsDtoListBean extends BaseBean {
                private String parentGoodsId;
                private String childrenGoodsId;
                /**
                 * Primitive, so it reads 0 when never set.
                 */
                private long goodsPrice;
                private String goodsCode;
                private String type;

                public String getParentGoodsId() {
                    return parentGoodsId;
                }

                public void setParentGoodsId(String parentGoodsId) {
                    this.parentGoodsId = parentGoodsId;
                }

                public String getChildrenGoodsId() {
                    return childrenGoodsId;
                }

                public void setChildrenGoodsId(String childrenGoodsId) {
                    this.childrenGoodsId = childrenGoodsId;
                }

                public long getGoodsPrice() {
                    return goodsPrice;
                }

                public void setGoodsPrice(long goodsPrice) {
                    this.goodsPrice = goodsPrice;
                }

                public String getGoodsCode() {
                    return goodsCode;
                }

                public void setGoodsCode(String goodsCode) {
                    this.goodsCode = goodsCode;
                }

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }
            }
        }
    }
}
