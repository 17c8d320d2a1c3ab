/*
 * Holds a response listing purchasable cloud phone options. For each goods classify id the result
 * gives a ROM version choice and a data-centre choice, each described by an IdcCodeBean, together
 * with shared titles and option-type strings for the two choices. Every type here has getters,
 * setters and toString only, and flags and levels are kept as strings.
 */
package com.brivitor.mall.bean;

import com.android.baselibrary.bean.BaseBean;

import java.util.List;

public class NewPadProperty extends BaseBean {

    /**
     * Boxed, so it can be null; compare it with equals or check it for null before unboxing.
     */
    private Integer resultCode;
    private String resultMsg;
    /**
     * Null when the response had no result.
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

    @Override
    public String toString() {
        return "NewPadProperty{" +
                "resultCode=" + resultCode +
                ", resultMsg='" + resultMsg + '\'' +
                ", resultInfo=" + resultInfo +
                '}';
    }

    public static class ResultInfoBean extends BaseBean {

        /**
         * Titles shared by every attribute entry, rather than stored once per goods classify id.
         */
        private String romVersionTitle;
        private String idcCodeTitle;
        /**
         * Kept as a raw string; nothing here checks it against a fixed set of values.
         */
        private String romVersionOptionsType;
        private String idcCodeOptionsType;
        /**
         * One entry per goods classify id; it may be null or empty.
         */
        private List<AttributesBean> attributes;

        public String getRomVersionOptionsType() {
            return romVersionOptionsType;
        }

        public void setRomVersionOptionsType(String romVersionOptionsType) {
            this.romVersionOptionsType = romVersionOptionsType;
        }

        public String getIdcCodeOptionsType() {
            return idcCodeOptionsType;
        }

        public void setIdcCodeOptionsType(String idcCodeOptionsType) {
            this.idcCodeOptionsType = idcCodeOptionsType;
        }

        public String getRomVersionTitle() {
            return romVersionTitle;
        }

        public void setRomVersionTitle(String romVersionTitle) {
            this.romVersionTitle = romVersionTitle;
        }

        public String getIdcCodeTitle() {
            return idcCodeTitle;
        }

        public void setIdcCodeTitle(String idcCodeTitle) {
            this.idcCodeTitle = idcCodeTitle;
        }

        public List<AttributesBean> getAttributes() {
            return attributes;
        }

        public void setAttributes(List<AttributesBean> attributes) {
            this.attributes = attributes;
        }

        @Override
        public String toString() {
            return "ResultInfoBean{" +
                    "romVersionTitle='" + romVersionTitle + '\'' +
                    ", idcCodeTitle='" + idcCodeTitle + '\'' +
                    ", romVersionOptionsType='" + romVersionOptionsType + '\'' +
                    ", idcCodeOptionsType='" + idcCodeOptionsType + '\'' +
                    ", attributes=" + attributes +
                    '}';
        }
    }

    /**
     * Groups the two choices offered for one goods classify id.
     */
    public static class AttributesBean extends BaseBean {

        private String goodsClassifyId;
        /**
         * Uses the same IdcCodeBean type as idcCode, so both choices carry the same set of fields.
         */
        private IdcCodeBean romVersion;
        private IdcCodeBean idcCode;

        public String getGoodsClassifyId() {
            return goodsClassifyId;
        }

        public void setGoodsClassifyId(String goodsClassifyId) {
            this.goodsClassifyId = goodsClassifyId;
        }

        public IdcCodeBean getRomVersion() {
            return romVersion;
        }

        public void setRomVersion(IdcCodeBean romVersion) {
            this.romVersion = romVersion;
        }

        public IdcCodeBean getIdcCode() {
            return idcCode;
        }

        public void setIdcCode(IdcCodeBean idcCode) {
            this.idcCode = idcCode;
        }

        @Override
        public String toString() {
            // Prints goodsClassifyId without quotes, unlike the string fields in the other
            // toString methods.
            return "AttributesBean{" +
                    "goodsClassifyId=" + goodsClassifyId +
                    ", romVersion=" + romVersion +
                    ", idcCode=" + idcCode +
                    '}';
        }
    }

    /**
     * One option inside a choice, used for both ROM versions and data centres.
     */
    public static class IdcCodeBean extends BaseBean {

        private String name;
        private String attributeValue;
        /**
         * Both flags are strings, so tests on them need string comparison, not ==, and should
         * allow for null.
         */
        private String checkFlag;
        private String defaultSelectFlag;
        /**
         * Stored as received; this class never contacts it.
         */
        private String pingUrl;
        /**
         * A string here, while PadGradeOptionAdapter.setTabTag takes grade levels as int, so
         * passing a level across needs a parse that can fail on null or non-numeric text.
         */
        private String gradeLevel;
        /**
         * Optional free text; nothing here fills it in when it is missing.
         */
        private String remark;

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

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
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

        public String getPingUrl() {
            return pingUrl;
        }

        public void setPingUrl(String pingUrl) {
            this.pingUrl = pingUrl;
        }

        public String getGradeLevel() {
            return gradeLevel;
        }

        public void setGradeLevel(String gradeLevel) {
            this.gradeLevel = gradeLevel;
        }

        @Override
        public String toString() {
            // Quotes each string field so that null and empty values stay distinct in logs.
            return "IdcCodeBean{" +
                    "name='" + name + '\'' +
                    ", attributeValue='" + attributeValue + '\'' +
                    ", checkFlag='" + checkFlag + '\'' +
                    ", defaultSelectFlag='" + defaultSelectFlag + '\'' +
                    ", pingUrl='" + pingUrl + '\'' +
                    ", gradeLevel='" + gradeLevel + '\'' +
                    ", remark='" + remark + '\'' +
                    '}';
        }
    }
}
