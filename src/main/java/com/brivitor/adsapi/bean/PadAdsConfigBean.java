/*
 * Models a result envelope of code, message and resultInfo, plus the ad-config, expiry, pop-up,
 * coupon and pad records nested inside it, as plain getter/setter beans. ResultInfoBean holds one
 * advertise config, one expiry-and-pop block and a list of TastePadAdvertiseDtoListBean entries.
 * The expiry block holds the pop-up text, a list of per-pad expiry rows and a list of coupons, and
 * each coupon lists the pads it supports. No method validates or derives anything, so every field,
 * including the boxed numbers, stays null until it is set.
 */
package com.brivitor.adsapi.bean;

import com.android.baselibrary.bean.BaseBean;

import java.util.List;

public class PadAdsConfigBean extends BaseBean {

    /**
     * Boxed Integer, so an absent code reads as null rather than 0, and unboxing it without a null
     * check throws NullPointerException.
     */
    private Integer resultCode;
    private String resultMsg;
    /**
     * Root of the nested payload; it stays null when nothing sets it, so callers walking the tree
     * must check each level.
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

    /**
     * Nested beans are printed through their own toString methods, so one call logs the envelope
     * and whatever each child chooses to print.
     */
    @Override
    public String toString() {
        return "PadAdsConfigBean{" +
                "resultCode=" + resultCode +
                ", resultMsg='" + resultMsg + '\'' +
                ", resultInfo=" + resultInfo +
                '}';
    }

    /**
     * Groups the three payload parts; each can be null on its own, and the list can also be empty.
     */
    public static class ResultInfoBean extends BaseBean {

        private AdvertiseConfigDtoBean advertiseConfigDto;
        private PadExpireInfoAndPopInfoDtoBean padExpireInfoAndPopInfoDto;
        private List<TastePadAdvertiseDtoListBean> tastePadAdvertiseDtoList;

        /**
         * Returns the stored reference, so edits made through it change this bean's config.
         */
        public AdvertiseConfigDtoBean getAdvertiseConfigDto() {
            return advertiseConfigDto;
        }

        public void setAdvertiseConfigDto(AdvertiseConfigDtoBean advertiseConfigDto) {
            this.advertiseConfigDto = advertiseConfigDto;
        }

        /**
         * Returns the stored list itself, not a copy, so adding or removing elements changes this
         * bean's contents.
         */
        public List<TastePadAdvertiseDtoListBean> getTastePadAdvertiseDtoList() {
            return tastePadAdvertiseDtoList;
        }

        /**
         * Keeps the caller's list reference, so later changes to that list show through this bean.
         */
        public void setTastePadAdvertiseDtoList(List<TastePadAdvertiseDtoListBean> tastePadAdvertiseDtoList) {
            this.tastePadAdvertiseDtoList = tastePadAdvertiseDtoList;
        }

        public PadExpireInfoAndPopInfoDtoBean getPadExpireInfoAndPopInfoDto() {
            return padExpireInfoAndPopInfoDto;
        }

        public void setPadExpireInfoAndPopInfoDto(PadExpireInfoAndPopInfoDtoBean padExpireInfoAndPopInfoDto) {
            this.padExpireInfoAndPopInfoDto = padExpireInfoAndPopInfoDto;
        }

        /**
         * The list part is printed with List.toString, which calls each element's toString in
         * order.
         */
        @Override
        public String toString() {
            return "ResultInfoBean{" +
                    "advertiseConfigDto=" + advertiseConfigDto +
                    ", tastePadAdvertiseDtoList=" + tastePadAdvertiseDtoList +
                    ", padExpireInfoAndPopInfoDto=" + padExpireInfoAndPopInfoDto +
                    '}';
        }

        /**
         * All five ad settings are Strings, including the flag and the type, so any test against
         * them is a text comparison. AdConfig's platform checks compare such a string exactly and
         * case-sensitively against google, pangle and unity.
         */
        public static class AdvertiseConfigDtoBean extends BaseBean {

            private String advertiseFlag;
            private String advertisePlatform;
            private String advertiseId;
            private String title;
            private String activitiesType;

            public String getAdvertiseFlag() {
                return advertiseFlag;
            }

            public void setAdvertiseFlag(String advertiseFlag) {
                this.advertiseFlag = advertiseFlag;
            }


            public String getAdvertisePlatform() {
                return advertisePlatform;
            }

            public void setAdvertisePlatform(String advertisePlatform) {
                this.advertisePlatform = advertisePlatform;
            }

            public String getAdvertiseId() {
                return advertiseId;
            }

            public void setAdvertiseId(String advertiseId) {
                this.advertiseId = advertiseId;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getActivitiesType() {
                return activitiesType;
            }

            public void setActivitiesType(String activitiesType) {
                this.activitiesType = activitiesType;
            }

            /**
             * Each value is wrapped in single quotes, so a null field prints as 'null'.
             */
            @Override
            public String toString() {
                return "AdvertiseConfigDtoBean{" +
                        "advertiseFlag='" + advertiseFlag + '\'' +

                        ", advertisePlatform='" + advertisePlatform + '\'' +

                        ", advertiseId='" + advertiseId + '\'' +
                        ", title='" + title + '\'' +
                        ", activitiesType='" + activitiesType + '\'' +
                        '}';
            }
        }

        /**
         * Holds one type string, one optional pop-up description and two lists: per-pad expiry
         * rows and coupons.
         */
        public static class PadExpireInfoAndPopInfoDtoBean extends BaseBean {

            private String type;
            private PopInfoDtoBean popInfoDto;
            private List<PadExpireTimeDtoListBean> padExpireTimeDtoList;
            /**
             * Coupon entries, each carrying its own supportPadList of pads.
             */
            private List<CouponListDTOBean> couponList;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public PopInfoDtoBean getPopInfoDto() {
                return popInfoDto;
            }

            public void setPopInfoDto(PopInfoDtoBean popInfoDto) {
                this.popInfoDto = popInfoDto;
            }

            public List<PadExpireTimeDtoListBean> getPadExpireTimeDtoList() {
                return padExpireTimeDtoList;
            }

            public void setPadExpireTimeDtoList(List<PadExpireTimeDtoListBean> padExpireTimeDtoList) {
                this.padExpireTimeDtoList = padExpireTimeDtoList;
            }

            public List<CouponListDTOBean> getCouponList() {
                return couponList;
            }

            public void setCouponList(List<CouponListDTOBean> couponList) {
                this.couponList = couponList;
            }

            @Override
            public String toString() {
                return "PadExpireInfoAndPopInfoDtoBean{" +
                        "type='" + type + '\'' +
                        ", popInfoDto=" + popInfoDto +
                        ", padExpireTimeDtoList=" + padExpireTimeDtoList +
                        ", couponList=" + couponList +
                        '}';
            }

            /**
             * The only nested bean here that does not extend BaseBean. It holds three pop-up texts
             * and a boxed activity id.
             */
            public static class PopInfoDtoBean {

                private String popMessage;
                private String buyButtonMessage;
                /**
                 * Boxed Integer, so a missing id is null and unboxing it without a check throws
                 * NullPointerException.
                 */
                private Integer popActivitiesId;
                private String couponMessage;

                public String getPopMessage() {
                    return popMessage;
                }

                public void setPopMessage(String popMessage) {
                    this.popMessage = popMessage;
                }

                public String getBuyButtonMessage() {
                    return buyButtonMessage;
                }

                public void setBuyButtonMessage(String buyButtonMessage) {
                    this.buyButtonMessage = buyButtonMessage;
                }

                public Integer getPopActivitiesId() {
                    return popActivitiesId;
                }

                public void setPopActivitiesId(Integer popActivitiesId) {
                    this.popActivitiesId = popActivitiesId;
                }

                public String getCouponMessage() {
                    return couponMessage;
                }

                public void setCouponMessage(String couponMessage) {
                    this.couponMessage = couponMessage;
                }

                @Override
                public String toString() {
                    return "PopInfoDtoBean{" +
                            "popMessage='" + popMessage + '\'' +
                            ", buyButtonMessage='" + buyButtonMessage + '\'' +
                            ", popActivitiesId=" + popActivitiesId +
                            ", couponMessage='" + couponMessage + '\'' +
                            '}';
                }
            }

            /**
             * One coupon: type id, discount, name, receive status and type strings, two expiry
             * values, and the pads it applies to.
             */
            public static class CouponListDTOBean extends BaseBean {

                private Integer couponTypeId;
                private String receiveStatus;
                /**
                 * An Integer whose unit is not fixed anywhere in this code; it is stored and
                 * printed exactly as set.
                 */
                private Integer couponDiscount;
                private String couponName;
                /**
                 * expireTime and expireTimeMills are both Long and neither is derived from the
                 * other here. Each holds whatever was set, and they can disagree.
                 */
                private Long expireTime;
                private Long expireTimeMills;
                private String couponType;
                private List<SupportPadListBean> supportPadList;

                public Integer getCouponTypeId() {
                    return couponTypeId;
                }

                public void setCouponTypeId(Integer couponTypeId) {
                    this.couponTypeId = couponTypeId;
                }

                public String getReceiveStatus() {
                    return receiveStatus;
                }

                public void setReceiveStatus(String receiveStatus) {
                    this.receiveStatus = receiveStatus;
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

                public Long getExpireTime() {
                    return expireTime;
                }

                public void setExpireTime(Long expireTime) {
                    this.expireTime = expireTime;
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

                public List<SupportPadListBean> getSupportPadList() {
                    return supportPadList;
                }

                public void setSupportPadList(List<SupportPadListBean> supportPadList) {
                    this.supportPadList = supportPadList;
                }

                /**
                 * Prints only the scalar coupon fields; supportPadList is left out, and the label
                 * reads CouponListDTO rather than the class name.
                 */
                @Override
                public String toString() {
                    return "CouponListDTO{" +
                            "couponTypeId=" + couponTypeId +
                            ", receiveStatus='" + receiveStatus + '\'' +
                            ", couponDiscount=" + couponDiscount +
                            ", couponName='" + couponName + '\'' +
                            ", expireTime=" + expireTime +
                            ", expireTimeMills=" + expireTimeMills +
                            ", couponType='" + couponType + '\'' +
                            '}';
                }

                /**
                 * One supported pad under a coupon. It has the same eighteen fields, with the same
                 * names and types, as PadExpireTimeDtoListBean, but the two classes share no code.
                 */
                public static class SupportPadListBean extends BaseBean {

                    private Integer padId;
                    private String userPadId;
                    private String padCode;
                    private String padName;
                    private Long expireTime;
                    private Long expireTimeMills;
                    /**
                     * remainderMillis and the four leftTimeIn counters are stored separately, and
                     * nothing here splits one into the other or keeps them consistent. When they
                     * do agree, 90061000 ms corresponds to 1 day, 1 hour, 1 minute and 1 second.
                     */
                    private Long remainderMillis;
                    private Integer leftTimeInDay;
                    private Integer leftTimeInHour;
                    private Integer leftTimeInMinute;
                    private Integer leftTimeInSecond;
                    /**
                     * The expireDisableIn values are Strings, unlike the Integer leftTimeIn
                     * counters, so they need parsing before any arithmetic.
                     */
                    private String expireDisableInDay;
                    private String expireDisableInHour;
                    private String expireDisableInMinute;
                    private String expireDisableInSecond;
                    private String expireFlag;
                    private String padGrade;
                    private String padClassify;

                    public Integer getPadId() {
                        return padId;
                    }

                    public void setPadId(Integer padId) {
                        this.padId = padId;
                    }

                    public String getUserPadId() {
                        return userPadId;
                    }

                    public void setUserPadId(String userPadId) {
                        this.userPadId = userPadId;
                    }

                    public String getPadCode() {
                        return padCode;
                    }

                    public void setPadCode(String padCode) {
                        this.padCode = padCode;
                    }

                    public String getPadName() {
                        return padName;
                    }

                    public void setPadName(String padName) {
                        this.padName = padName;
                    }

                    public Long getExpireTime() {
                        return expireTime;
                    }

                    public void setExpireTime(Long expireTime) {
                        this.expireTime = expireTime;
                    }

                    public Long getExpireTimeMills() {
                        return expireTimeMills;
                    }

                    public void setExpireTimeMills(Long expireTimeMills) {
                        this.expireTimeMills = expireTimeMills;
                    }

                    public Long getRemainderMillis() {
                        return remainderMillis;
                    }

                    public void setRemainderMillis(Long remainderMillis) {
                        this.remainderMillis = remainderMillis;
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

                    public String getPadGrade() {
                        return padGrade;
                    }

                    public void setPadGrade(String padGrade) {
                        this.padGrade = padGrade;
                    }

                    public String getPadClassify() {
                        return padClassify;
                    }

                    public void setPadClassify(String padClassify) {
                        this.padClassify = padClassify;
                    }

                    public String getExpireFlag() {
                        return expireFlag;
                    }

                    public void setExpireFlag(String expireFlag) {
                        this.expireFlag = expireFlag;
                    }

                    public String getExpireDisableInDay() {
                        return expireDisableInDay;
                    }

                    public void setExpireDisableInDay(String expireDisableInDay) {
                        this.expireDisableInDay = expireDisableInDay;
                    }

                    public String getExpireDisableInHour() {
                        return expireDisableInHour;
                    }

                    public void setExpireDisableInHour(String expireDisableInHour) {
                        this.expireDisableInHour = expireDisableInHour;
                    }

                    public String getExpireDisableInMinute() {
                        return expireDisableInMinute;
                    }

                    public void setExpireDisableInMinute(String expireDisableInMinute) {
                        this.expireDisableInMinute = expireDisableInMinute;
                    }

                    public String getExpireDisableInSecond() {
                        return expireDisableInSecond;
                    }

                    public void setExpireDisableInSecond(String expireDisableInSecond) {
                        this.expireDisableInSecond = expireDisableInSecond;
                    }

                    /**
                     * Leaves out expireFlag and the four expireDisableIn strings, so a logged row
                     * does not show them.
                     */
                    @Override
                    public String toString() {
                        return "SupportPadListBean{" +
                                "padId=" + padId +
                                ", userPadId='" + userPadId + '\'' +
                                ", padCode='" + padCode + '\'' +
                                ", padName='" + padName + '\'' +
                                ", expireTime=" + expireTime +
                                ", expireTimeMills=" + expireTimeMills +
                                ", remainderMillis=" + remainderMillis +
                                ", leftTimeInDay=" + leftTimeInDay +
                                ", leftTimeInHour=" + leftTimeInHour +
                                ", leftTimeInMinute=" + leftTimeInMinute +
                                ", leftTimeInSecond=" + leftTimeInSecond +
                                ", padGrade='" + padGrade + '\'' +
                                ", padClassify='" + padClassify + '\'' +
                                '}';
                    }
                }
            }

            /**
             * Per-pad expiry row of the expiry block. It matches SupportPadListBean field for
             * field, so a change made to one class leaves the other unchanged unless it is
             * repeated there.
             */
            public static class PadExpireTimeDtoListBean  extends BaseBean{

                private Integer padId;
                private String userPadId;
                private String padCode;
                private String padName;
                private Long expireTime;
                private Long expireTimeMills;
                /**
                 * As in SupportPadListBean, remainderMillis and the leftTimeIn counters are
                 * independent values with no derivation or consistency check here.
                 */
                private Long remainderMillis;
                private Integer leftTimeInDay;
                private Integer leftTimeInHour;
                private Integer leftTimeInMinute;
                private Integer leftTimeInSecond;
                private String expireDisableInDay;
                private String expireDisableInHour;
                private String expireDisableInMinute;
                private String expireDisableInSecond;
                private String expireFlag;
                private String padGrade;
                private String padClassify;

                public Integer getPadId() {
                    return padId;
                }

                public void setPadId(Integer padId) {
                    this.padId = padId;
                }

                public String getUserPadId() {
                    return userPadId;
                }

                public void setUserPadId(String userPadId) {
                    this.userPadId = userPadId;
                }

                public String getPadCode() {
                    return padCode;
                }

                public void setPadCode(String padCode) {
                    this.padCode = padCode;
                }

                public String getPadName() {
                    return padName;
                }

                public void setPadName(String padName) {
                    this.padName = padName;
                }

                public Long getExpireTime() {
                    return expireTime;
                }

                public void setExpireTime(Long expireTime) {
                    this.expireTime = expireTime;
                }

                public Long getExpireTimeMills() {
                    return expireTimeMills;
                }

                public void setExpireTimeMills(Long expireTimeMills) {
                    this.expireTimeMills = expireTimeMills;
                }

                public Long getRemainderMillis() {
                    return remainderMillis;
                }

                public void setRemainderMillis(Long remainderMillis) {
                    this.remainderMillis = remainderMillis;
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

                public String getPadGrade() {
                    return padGrade;
                }

                public void setPadGrade(String padGrade) {
                    this.padGrade = padGrade;
                }

                public String getPadClassify() {
                    return padClassify;
                }

                public void setPadClassify(String padClassify) {
                    this.padClassify = padClassify;
                }

                public String getExpireFlag() {
                    return expireFlag;
                }

                public void setExpireFlag(String expireFlag) {
                    this.expireFlag = expireFlag;
                }

                public String getExpireDisableInDay() {
                    return expireDisableInDay;
                }

                public void setExpireDisableInDay(String expireDisableInDay) {
                    this.expireDisableInDay = expireDisableInDay;
                }

                public String getExpireDisableInHour() {
                    return expireDisableInHour;
                }

                public void setExpireDisableInHour(String expireDisableInHour) {
                    this.expireDisableInHour = expireDisableInHour;
                }

                public String getExpireDisableInMinute() {
                    return expireDisableInMinute;
                }

                public void setExpireDisableInMinute(String expireDisableInMinute) {
                    this.expireDisableInMinute = expireDisableInMinute;
                }

                public String getExpireDisableInSecond() {
                    return expireDisableInSecond;
                }

                public void setExpireDisableInSecond(String expireDisableInSecond) {
                    this.expireDisableInSecond = expireDisableInSecond;
                }

                /**
                 * Unlike SupportPadListBean's toString, this prints userPadId without quotes;
                 * expireFlag and the expireDisableIn strings are omitted here too.
                 */
                @Override
                public String toString() {
                    return "PadExpireTimeDtoListBean{" +
                            "padId=" + padId +
                            ", userPadId=" + userPadId +
                            ", padCode='" + padCode + '\'' +
                            ", padName='" + padName + '\'' +
                            ", expireTime=" + expireTime +
                            ", expireTimeMills=" + expireTimeMills +
                            ", remainderMillis=" + remainderMillis +
                            ", leftTimeInDay=" + leftTimeInDay +
                            ", leftTimeInHour=" + leftTimeInHour +
                            ", leftTimeInMinute=" + leftTimeInMinute +
                            ", leftTimeInSecond=" + leftTimeInSecond +
                            ", padGrade='" + padGrade + '\'' +
                            ", padClassify='" + padClassify + '\'' +
                            '}';
                }
            }
        }

        /**
         * One entry of the per-pad list in ResultInfoBean, carrying an error code and message.
         * Here padId is a String and userPadId an Integer, the reverse of the expiry and coupon
         * pad rows, so values cannot move between them without conversion.
         */
        public static class TastePadAdvertiseDtoListBean  extends BaseBean{

            private String padId;
            private Integer userPadId;
            /**
             * errorCode is a String, so codes compare as text. Code and message can each be null,
             * since nothing sets defaults.
             */
            private String errorCode;
            private String errorMessage;

            public String getPadId() {
                return padId;
            }

            public void setPadId(String padId) {
                this.padId = padId;
            }

            public Integer getUserPadId() {
                return userPadId;
            }

            public void setUserPadId(Integer userPadId) {
                this.userPadId = userPadId;
            }

            public String getErrorCode() {
                return errorCode;
            }

            public void setErrorCode(String errorCode) {
                this.errorCode = errorCode;
            }

            public String getErrorMessage() {
                return errorMessage;
            }

            public void setErrorMessage(String errorMessage) {
                this.errorMessage = errorMessage;
            }

            /**
             * The label reads TastePadAdvertiseDtoListDTO, and padId is printed unquoted even
             * though it is a String.
             */
            @Override
            public String toString() {
                return "TastePadAdvertiseDtoListDTO{" +
                        "padId=" + padId +
                        ", userPadId=" + userPadId +
                        ", errorCode='" + errorCode + '\'' +
                        ", errorMessage='" + errorMessage + '\'' +
                        '}';
            }
        }
    }
}
