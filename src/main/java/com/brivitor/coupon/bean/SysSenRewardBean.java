/*
 * Models a reward response as a tree of beans. The root carries a result code, a message and one
 * ResultInfoBean, which holds the reward entries, the goods price logs, a PopInfoDtoBean and a
 * CheckRemindDtoBean. Each RewardInfoListBean's rewardType string is compared with the four type
 * constants declared here, and coupon entries keep their details in a nested CouponDtoBean. No
 * bean creates its children or lists, so every nested getter returns null until its setter has
 * run. Each toString calls its children's toString, so printing the root dumps the whole tree.
 */
package com.brivitor.coupon.bean;

import com.android.baselibrary.bean.BaseBean;

import java.util.List;

public class SysSenRewardBean extends BaseBean {
    /**
     * This is an Integer rather than an int, so an absent code stays null. Treating it as an int
     * unboxes it, and a null then throws NullPointerException.
     */
    private Integer resultCode;
    private String resultMsg;
    private ResultInfoBean resultInfo;
    /**
     * The reward type codes are strings, not numbers. SysRewardAdapter tests them as
     * COUPON_REWARD_TYPE.equals(rewardType) and the like, and has branches only for COUPON,
     * SAPPHIRE and FREE_PAD, so a PAD_TIME entry gets no views filled there.
     */
    public static final String PAD_TIME_REWARD_TYPE = "0";
    public static final String COUPON_REWARD_TYPE = "1";
    public static final String SAPPHIRE_REWARD_TYPE = "2";
    public static final String FREE_PAD_REWARD_TYPE = "3";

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

    /**
     * Nests resultInfo's own toString, so one call prints every level below it. resultMsg is
     * quoted and resultCode is not.
     */
    @Override
    public String toString() {
        return "SysSenRewardBean{" +
                "resultCode=" + resultCode +
                ", resultMsg='" + resultMsg + '\'' +
                ", resultInfo=" + resultInfo +
                '}';
    }

    /**
     * Groups the response payload. All four fields start null and are filled only through their
     * setters.
     */
    public static class ResultInfoBean extends BaseBean {
        /**
         * Its element type is the data type of SysRewardAdapter, whose convert receives one
         * element at a time.
         */
        private List<RewardInfoListBean> rewardInfoList;
        private List<GoodsPriceUserLogListBean> goodsPriceUserLogList;


        private PopInfoDtoBean popInfoDto;
        private CheckRemindDtoBean checkRemindDto;//签到配置

        public List<RewardInfoListBean> getRewardInfoList() {
            return rewardInfoList;
        }

        public void setRewardInfoList(List<RewardInfoListBean> rewardInfoList) {
            this.rewardInfoList = rewardInfoList;
        }

        public List<GoodsPriceUserLogListBean> getGoodsPriceUserLogList() {
            return goodsPriceUserLogList;
        }

        public void setGoodsPriceUserLogList(List<GoodsPriceUserLogListBean> goodsPriceUserLogList) {
            this.goodsPriceUserLogList = goodsPriceUserLogList;
        }


        public PopInfoDtoBean getPopInfoDto() {
            return popInfoDto;
        }

        public void setPopInfoDto(PopInfoDtoBean popInfoDto) {
            this.popInfoDto = popInfoDto;
        }

        public CheckRemindDtoBean getCheckRemindDto() {
            return checkRemindDto;
        }

        public void setCheckRemindDto(CheckRemindDtoBean checkRemindDto) {
            this.checkRemindDto = checkRemindDto;
        }

        /**
         * The list fields print through List.toString, which calls each element's toString, so
         * every price log and reward entry appears in full.
         */
        @Override
        public String toString() {
            return "ResultInfoBean{" +
                    "rewardInfoList=" + rewardInfoList +
                    ", goodsPriceUserLogList=" + goodsPriceUserLogList +
                    ", popInfoDto=" + popInfoDto +
                    ", checkRemindDto=" + checkRemindDto +
                    '}';
        }

        /**
         * One goods price log entry. Prices and codes are Strings, so fromGoodsPrice and
         * toGoodsPrice need parsing before any arithmetic, and only deadlineTime is numeric.
         */
        public static class GoodsPriceUserLogListBean extends BaseBean {

            private String goodsPriceUserLogId;
            private String goodsId;
            private String goodsName;
            private String regionCode;
            private String currencyCode;
            private String currencyDisplayCode;
            private String fromGoodsPrice;
            private String toGoodsPrice;
            /**
             * This is a primitive long, unlike the nullable Long times elsewhere in this file. An
             * unset deadline therefore reads as 0 and cannot be told apart from a real zero.
             */
            private long deadlineTime;

            public String getGoodsId() {
                return goodsId;
            }

            public void setGoodsId(String goodsId) {
                this.goodsId = goodsId;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public String getRegionCode() {
                return regionCode;
            }

            public void setRegionCode(String regionCode) {
                this.regionCode = regionCode;
            }

            public String getCurrencyCode() {
                return currencyCode;
            }

            public void setCurrencyCode(String currencyCode) {
                this.currencyCode = currencyCode;
            }

            public String getCurrencyDisplayCode() {
                return currencyDisplayCode;
            }

            public void setCurrencyDisplayCode(String currencyDisplayCode) {
                this.currencyDisplayCode = currencyDisplayCode;
            }

            public String getFromGoodsPrice() {
                return fromGoodsPrice;
            }

            public void setFromGoodsPrice(String fromGoodsPrice) {
                this.fromGoodsPrice = fromGoodsPrice;
            }

            public String getToGoodsPrice() {
                return toGoodsPrice;
            }

            public void setToGoodsPrice(String toGoodsPrice) {
                this.toGoodsPrice = toGoodsPrice;
            }

            public long getDeadlineTime() {
                return deadlineTime;
            }

            public void setDeadlineTime(long deadlineTime) {
                this.deadlineTime = deadlineTime;
            }

            /**
             * The id accessors come last although the field is declared first. toString follows
             * field order, so it prints the id first.
             */
            public String getGoodsPriceUserLogId() {
                return goodsPriceUserLogId;
            }

            public void setGoodsPriceUserLogId(String goodsPriceUserLogId) {
                this.goodsPriceUserLogId = goodsPriceUserLogId;
            }

            @Override
            public String toString() {
                return "GoodsPriceUserLogListBean{" +
                        "goodsPriceUserLogId='" + goodsPriceUserLogId + '\'' +
                        ", goodsId='" + goodsId + '\'' +
                        ", goodsName='" + goodsName + '\'' +
                        ", regionCode='" + regionCode + '\'' +
                        ", currencyCode='" + currencyCode + '\'' +
                        ", currencyDisplayCode='" + currencyDisplayCode + '\'' +
                        ", fromGoodsPrice='" + fromGoodsPrice + '\'' +
                        ", toGoodsPrice='" + toGoodsPrice + '\'' +
                        ", deadlineTime=" + deadlineTime +
                        '}';
            }
        }


        /**
         * One reward entry, in which rewardType decides which other fields are read.
         * SysRewardAdapter uses couponDto for COUPON_REWARD_TYPE, only title for
         * SAPPHIRE_REWARD_TYPE, and title with this level's expireTimeMills for
         * FREE_PAD_REWARD_TYPE.
         */
        public static class RewardInfoListBean extends BaseBean {

            private Integer userRewardDetailId;
            private String rewardType;
            private String title;
            /**
             * A nullable Long. SysRewardAdapter formats it only when it is non-null and otherwise
             * hides a free-pad row's time view. It is separate from couponDto.expireTimeMills,
             * which the coupon branch reads instead.
             */
            private Long expireTimeMills;
            private CouponDtoBean couponDto;

            public Integer getUserRewardDetailId() {
                return userRewardDetailId;
            }

            public void setUserRewardDetailId(Integer userRewardDetailId) {
                this.userRewardDetailId = userRewardDetailId;
            }

            public String getRewardType() {
                return rewardType;
            }

            public void setRewardType(String rewardType) {
                this.rewardType = rewardType;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public Long getExpireTimeMills() {
                return expireTimeMills;
            }

            public void setExpireTimeMills(Long expireTimeMills) {
                this.expireTimeMills = expireTimeMills;
            }

            public CouponDtoBean getCouponDto() {
                return couponDto;
            }

            public void setCouponDto(CouponDtoBean couponDto) {
                this.couponDto = couponDto;
            }

            /**
             * Prints couponDto through CouponDtoBean.toString, or prints null when no coupon is
             * set.
             */
            @Override
            public String toString() {
                return "RewardInfoListBean{" +
                        "userRewardDetailId=" + userRewardDetailId +
                        ", rewardType='" + rewardType + '\'' +
                        ", title='" + title + '\'' +
                        ", expireTimeMills=" + expireTimeMills +
                        ", couponDto=" + couponDto +
                        '}';
            }

            /**
             * Coupon details nested under a reward entry. Expiry appears in two Long fields,
             * expireTime and expireTimeMills, plus four Integer leftTimeIn parts, and nothing here
             * keeps them consistent. SysRewardAdapter reads only expireTimeMills, couponDiscount
             * and couponName.
             */
            public static class CouponDtoBean extends BaseBean {

                private String couponId;
                private Long expireTime;
                private Integer leftTimeInDay;
                private Integer leftTimeInHour;
                private Integer leftTimeInMinute;
                private Integer leftTimeInSecond;
                /**
                 * The millisecond expiry that SysRewardAdapter formats for the coupon row. When it
                 * is null, the row's time text is built from an empty string.
                 */
                private Long expireTimeMills;
                private String couponType;
                /**
                 * SysRewardAdapter turns this Integer into text by concatenating it with an empty
                 * string, so 15 is shown as "15".
                 */
                private Integer couponDiscount;
                private String couponName;
                private String buyType;

                public String getCouponId() {
                    return couponId;
                }

                public void setCouponId(String couponId) {
                    this.couponId = couponId;
                }

                public Long getExpireTime() {
                    return expireTime;
                }

                public void setExpireTime(Long expireTime) {
                    this.expireTime = expireTime;
                }

                public Integer getLeftTimeInDay() {
                    return leftTimeInDay;
                }

                public void setLeftTimeInDay(Integer leftTimeInDay) {
                    this.leftTimeInDay = leftTimeInDay;
                }

                public Integer getLeftTimeInHour() {
                    return leftTimeInHour;
                }

                public void setLeftTimeInHour(Integer leftTimeInHour) {
                    this.leftTimeInHour = leftTimeInHour;
                }

                public Integer getLeftTimeInMinute() {
                    return leftTimeInMinute;
                }

                public void setLeftTimeInMinute(Integer leftTimeInMinute) {
                    this.leftTimeInMinute = leftTimeInMinute;
                }

                public Integer getLeftTimeInSecond() {
                    return leftTimeInSecond;
                }

                public void setLeftTimeInSecond(Integer leftTimeInSecond) {
                    this.leftTimeInSecond = leftTimeInSecond;
                }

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

                /**
                 * Prints all eleven fields in declaration order. The String fields couponType,
                 * couponName and buyType are single-quoted, while couponId is printed bare, like
                 * the numbers.
                 */
                @Override
                public String toString() {
                    return "CouponDtoBean{" +
                            "couponId=" + couponId +
                            ", expireTime=" + expireTime +
                            ", leftTimeInDay=" + leftTimeInDay +
                            ", leftTimeInHour=" + leftTimeInHour +
                            ", leftTimeInMinute=" + leftTimeInMinute +
                            ", leftTimeInSecond=" + leftTimeInSecond +
                            ", expireTimeMills=" + expireTimeMills +
                            ", couponType='" + couponType + '\'' +
                            ", couponDiscount=" + couponDiscount +
                            ", couponName='" + couponName + '\'' +
                            ", buyType='" + buyType + '\'' +
                            '}';
                }
            }
        }

        /**
         * Two String fields read from ResultInfoBean.popInfoDto. pointValue stays text, so any
         * numeric use needs parsing.
         */
        public static class PopInfoDtoBean extends BaseBean {
            private String pointMsg;
            private String pointValue;

            public String getPointMsg() {
                return pointMsg;
            }

            public void setPointMsg(String pointMsg) {
                this.pointMsg = pointMsg;
            }

            public String getPointValue() {
                return pointValue;
            }

            public void setPointValue(String pointValue) {
                this.pointValue = pointValue;
            }

            /**
             * Labels its output PopInfoDto, without the Bean suffix of the class name, so a search
             * through printed output must use that label.
             */
            @Override
            public String toString() {
                return "PopInfoDto{" +
                        "pointMsg='" + pointMsg + '\'' +
                        ", pointValue='" + pointValue + '\'' +
                        '}';
            }
        }
    }

}
