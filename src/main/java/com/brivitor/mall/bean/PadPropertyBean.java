package com.brivitor.mall.bean;

import com.android.baselibrary.bean.BaseBean;

import java.util.List;

/**
 * 云手机属性（商品选项）
 */
public class PadPropertyBean extends BaseBean {

    private Integer resultCode;
    private String resultMsg;
    private List<ResultInfoBean> resultInfo;

    public static class ResultInfoBean extends BaseBean {

        private String title;
        private String optionsType;
        private boolean needCheck;
        private boolean check;
        private List<AttributesBean> attributes;
        /** 0: plan, otherwise free trial. */
        private int type;
        private boolean autoMatch;
        private boolean autoByServiceMatch;
        private boolean change;
        private boolean idc;
        private int order;
        private String orderBizType;

        public static class AttributesBean extends BaseBean {

            private String name;
            private String attributeValue;
            private String checkFlag;
            private String defaultSelectFlag;
            private boolean check;
            private String pingUrl;
            /** A ping of this room was started. */
            private boolean ping;
            /** Delay of the last ping of pingUrl, ms. */
            private long pingValue;
            private boolean recommend;
            private String goodsClassifyId;
            private java.util.HashMap<String, String> goodsClassifyIds = new java.util.HashMap<>();
            private String gradeLevel;
            private List<AttributesBean> idcs;
            private String remark;
            private int colorResId;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getAttributeValue() {
                return attributeValue;
            }

            public void setAttributeValue(String attributeValue) {
                this.attributeValue = attributeValue;
            }

            public String getCheckFlag() {
                return checkFlag;
            }

            public void setCheckFlag(String checkFlag) {
                this.checkFlag = checkFlag;
            }

            public String getDefaultSelectFlag() {
                return defaultSelectFlag;
            }

            public void setDefaultSelectFlag(String defaultSelectFlag) {
                this.defaultSelectFlag = defaultSelectFlag;
            }

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }

            public String getPingUrl() {
                return pingUrl;
            }

            public void setPingUrl(String pingUrl) {
                this.pingUrl = pingUrl;
            }

            public boolean isPing() {
                return ping;
            }

            public void setPing(boolean ping) {
                this.ping = ping;
            }

            public long getPingValue() {
                return pingValue;
            }

            public void setPing(long pingValue) {
                this.pingValue = pingValue;
            }

            public void setRecommend(boolean recommend) {
                this.recommend = recommend;
            }

            public String getGoodsClassifyId() {
                return goodsClassifyId;
            }

            public void setGoodsClassifyId(String goodsClassifyId) {
                this.goodsClassifyId = goodsClassifyId;
            }

            public java.util.HashMap<String, String> getGoodsClassifyIds() {
                return goodsClassifyIds;
            }

            public void setGoodsClassifyIds(java.util.HashMap<String, String> goodsClassifyIds) {
                this.goodsClassifyIds = goodsClassifyIds;
            }

            public String getGradeLevel() {
                return gradeLevel;
            }

            public void setGradeLevel(String gradeLevel) {
                this.gradeLevel = gradeLevel;
            }

            public List<AttributesBean> getIdcs() {
                return idcs;
            }

            public void setIdcs(List<AttributesBean> idcs) {
                this.idcs = idcs;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public int getColorResId() {
                return colorResId;
            }

            public void setColorResId(int colorResId) {
                this.colorResId = colorResId;
            }
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getOptionsType() {
            return optionsType;
        }

        public void setOptionsType(String optionsType) {
            this.optionsType = optionsType;
        }

        public boolean isNeedCheck() {
            return needCheck;
        }

        public void setNeedCheck(boolean needCheck) {
            this.needCheck = needCheck;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public List<AttributesBean> getAttributes() {
            return attributes;
        }

        public void setAttributes(List<AttributesBean> attributes) {
            this.attributes = attributes;
        }

        public int getType() {
            return type;
        }
        public void setType(int type) {
            this.type = type;
        }

        public boolean isAutoMatch() {
            return autoMatch;
        }

        public void setAutoMatch(boolean autoMatch) {
            this.autoMatch = autoMatch;
        }

        public boolean isAutoByServiceMatch() {
            return autoByServiceMatch;
        }

        public void setAutoByServiceMatch(boolean autoByServiceMatch) {
            this.autoByServiceMatch = autoByServiceMatch;
        }

        public boolean isChange() {
            return change;
        }

        public void setChange(boolean change) {
            this.change = change;
        }

        public boolean isIdc() {
            return idc;
        }

        public void setIdc(boolean idc) {
            this.idc = idc;
        }

        public int getOrder() {
            return order;
        }

        public void setOrder(int order) {
            this.order = order;
        }

        public String getOrderBizType() {
            return orderBizType;
        }

        public void setOrderBizType(String orderBizType) {
            this.orderBizType = orderBizType;
        }
    }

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

    public List<ResultInfoBean> getResultInfo() {
        return resultInfo;
    }

    public void setResultInfo(List<ResultInfoBean> resultInfo) {
        this.resultInfo = resultInfo;
    }
}
