/*
 * Holds a region lookup response: a result code and message, plus a result with the current region
 * and the list of regions to choose from. It has getters, setters and toString only, with no
 * checks. The nested CurrentBean and RegionsBean share the same four string fields but are
 * separate types.
 */
package com.brivitor.mall.bean;

import com.android.baselibrary.bean.BaseBean;

import java.util.List;

public class CountryCodeBean extends BaseBean {

    /**
     * Boxed, so it is null when absent; unboxing it without a null check would throw.
     */
    private Integer resultCode;
    private String resultMsg;
    /**
     * Null whenever the response carried no result, so callers must check it before reading
     * current or regions.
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
     * Nests the toString of resultInfo, which in turn prints current and every region, so logging
     * one response prints the whole region list.
     */
    @Override
    public String toString() {
        return "CountryCodeBean{" +
                "resultCode=" + resultCode +
                ", resultMsg='" + resultMsg + '\'' +
                ", resultInfo=" + resultInfo +
                '}';
    }

    /**
     * Pairs the current region with the full list of regions.
     */
    public static class ResultInfoBean extends BaseBean {

        /**
         * Null when the response names no current region.
         */
        private CurrentBean current;
        /**
         * May be null or empty; nothing here replaces a missing list with an empty one.
         */
        private List<RegionsBean> regions;

        public CurrentBean getCurrent() {
            return current;
        }

        public void setCurrent(CurrentBean current) {
            this.current = current;
        }

        public List<RegionsBean> getRegions() {
            return regions;
        }

        public void setRegions(List<RegionsBean> regions) {
            this.regions = regions;
        }

        @Override
        public String toString() {
            return "ResultInfoBean{" +
                    "current=" + current +
                    ", regions=" + regions +
                    '}';
        }

        /**
         * Same fields as RegionsBean, but a different type, so moving a value between the two
         * means copying each field.
         */
        public static class CurrentBean extends BaseBean {

            private String regionCode;
            private String regionName;
            /**
             * Kept per region, so switching region can also switch currency.
             */
            private String currencyCode;
            /**
             * Separate from regionName; callers choose which of the two to display.
             */
            private String regionNativeName;

            public String getRegionCode() {
                return regionCode;
            }

            public void setRegionCode(String regionCode) {
                this.regionCode = regionCode;
            }

            public String getRegionName() {
                return regionName;
            }

            public void setRegionName(String regionName) {
                this.regionName = regionName;
            }

            public String getCurrencyCode() {
                return currencyCode;
            }

            public void setCurrencyCode(String currencyCode) {
                this.currencyCode = currencyCode;
            }

            public String getRegionNativeName() {
                return regionNativeName;
            }

            public void setRegionNativeName(String regionNativeName) {
                this.regionNativeName = regionNativeName;
            }

            @Override
            public String toString() {
                return "CurrentBean{" +
                        "regionCode='" + regionCode + '\'' +
                        ", regionName='" + regionName + '\'' +
                        ", currencyCode='" + currencyCode + '\'' +
                        ", regionNativeName='" + regionNativeName + '\'' +
                        '}';
            }
        }

        /**
         * One entry in the list of regions; it has the same four string fields as CurrentBean, and
         * none of them is checked for null or emptiness.
         */
        public static class RegionsBean extends BaseBean {

            private String regionCode;
            private String regionName;
            private String currencyCode;
            private String regionNativeName;

            public String getRegionCode() {
                return regionCode;
            }

            public void setRegionCode(String regionCode) {
                this.regionCode = regionCode;
            }

            public String getRegionName() {
                return regionName;
            }

            public void setRegionName(String regionName) {
                this.regionName = regionName;
            }

            public String getCurrencyCode() {
                return currencyCode;
            }

            public void setCurrencyCode(String currencyCode) {
                this.currencyCode = currencyCode;
            }

            public String getRegionNativeName() {
                return regionNativeName;
            }

            public void setRegionNativeName(String regionNativeName) {
                this.regionNativeName = regionNativeName;
            }

            @Override
            public String toString() {
                // Quotes each string so that null and empty values can be told apart in logs.
                return "RegionsBean{" +
                        "regionCode='" + regionCode + '\'' +
                        ", regionName='" + regionName + '\'' +
                        ", currencyCode='" + currencyCode + '\'' +
                        ", regionNativeName='" + regionNativeName + '\'' +
                        '}';
            }
        }
    }
}
