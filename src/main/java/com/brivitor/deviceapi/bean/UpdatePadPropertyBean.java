package com.brivitor.deviceapi.bean;

import java.util.List;

/**
 * The option groups of the pad property pickers (replace, update): each group has a title, the
 * options type it is sent under, and its options; an option carries its ping result and whether it
 * is the checked one.
 */
public class UpdatePadPropertyBean {

    public static class ResultInfoBean {
        private boolean needCheck;
        /** One option of the group is checked. */
        private boolean check;
        private String optionsType;
        private String title;
        private List<AttributesBean> attributes;

        public boolean isNeedCheck() {
            return needCheck;
        }

        public void setNeedCheck(boolean needCheck) {
            this.needCheck = needCheck;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public String getOptionsType() {
            return optionsType;
        }

        public void setOptionsType(String optionsType) {
            this.optionsType = optionsType;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<AttributesBean> getAttributes() {
            return attributes;
        }

        public void setAttributes(List<AttributesBean> attributes) {
            this.attributes = attributes;
        }

        public static class AttributesBean {
            private String attributeValue;
            private boolean check;
            private String name;
            private String checkFlag;
            private String remark;
            private String defaultSelectFlag;
            private boolean idc;
            private String pingUrl;
            private long pingValue;

            public String getAttributeValue() {
                return attributeValue;
            }

            public void setAttributeValue(String attributeValue) {
                this.attributeValue = attributeValue;
            }

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getCheckFlag() {
                return checkFlag;
            }

            public void setCheckFlag(String checkFlag) {
                this.checkFlag = checkFlag;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getDefaultSelectFlag() {
                return defaultSelectFlag;
            }

            public void setDefaultSelectFlag(String defaultSelectFlag) {
                this.defaultSelectFlag = defaultSelectFlag;
            }

            public boolean isIdc() {
                return idc;
            }

            public void setIdc(boolean idc) {
                this.idc = idc;
            }

            public String getPingUrl() {
                return pingUrl;
            }

            public void setPingUrl(String pingUrl) {
                this.pingUrl = pingUrl;
            }

            public long getPingValue() {
                return pingValue;
            }

            public void setPingValue(long pingValue) {
                this.pingValue = pingValue;
            }
        }
    }
}
