package com.brivitor.device.bean;

import com.android.baselibrary.bean.BaseRequestBean;

import java.io.Serializable;

/**
 * The beginner gift offered to this account (getGift.json): type "1" is the free new-user package,
 * "2" the paid experience package.
 */
public class BeginnerGuidanceGiftBean extends BaseRequestBean<BeginnerGuidanceGiftBean> {

    private GiftInfoBean giftInfo;

    public GiftInfoBean getGiftInfo() {
        return giftInfo;
    }

    /**
     * Serializable: the gift dialog keeps it in its arguments. numericalValue is the amount (hours
     * for the free package, the price in cents for the paid one), unitName its unit or currency.
     */
    public static class GiftInfoBean implements Serializable {
        private long id;
        private String giftType;
        private String goodsName;
        private String goodsId;
        private String unitName;
        private double numericalValue;
        private String onlineTime;
        private String classifyValue;
        private String giftDesc;
        private String buttonName;

        public long getId() {
            return id;
        }

        public String getGiftType() {
            return giftType;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public String getUnitName() {
            return unitName;
        }

        public double getNumericalValue() {
            return numericalValue;
        }

        public String getOnlineTime() {
            return onlineTime;
        }

        public String getClassifyValue() {
            return classifyValue;
        }

        public String getGiftDesc() {
            return giftDesc;
        }

        public String getButtonName() {
            return buttonName;
        }
    }
}
