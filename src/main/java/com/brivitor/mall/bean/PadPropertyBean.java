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
