/*
 * Holds a response as a tree of mutable beans: an outer object with a numeric code, a message and
 * one result object, which in turn holds two lists, one of banner entries and one of type entries.
 * Each level is filled only through its setters and read through its getters. No constructor,
 * default or check is applied, so every field starts null until it is set. The toString methods
 * nest: each outer one concatenates its inner object or list, whose own toString prints its
 * elements, so logging the outer object prints the whole tree.
 */
package com.brivitor.info.bean;

import com.android.baselibrary.bean.BaseBean;

import java.util.List;

public class DiscoverInfoBean extends BaseBean{

    /**
     * Boxed Integer, so it stays null when never set, and using it as an int through auto-unboxing
     * then throws NullPointerException.
     */
    private Integer resultCode;
    private String resultMsg;
    /**
     * Single nested result that stays null until setResultInfo is called, so reading either list
     * through it needs a null check here first.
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
     * String fields are printed inside single quotes, while the number and the nested object are
     * not; a null String prints as 'null', which looks the same as the text null.
     */
    @Override
    public String toString() {
        return "DiscoverInfoBean{" +
                "resultCode=" + resultCode +
                ", resultMsg='" + resultMsg + '\'' +
                ", resultInfo=" + resultInfo +
                '}';
    }

    /**
     * Static nested class, so it needs no outer instance and can be created and filled on its own.
     */
    public static class ResultInfoBean extends BaseBean{
        /**
         * The getter returns this same list reference and the setter stores the one it is given,
         * so changes a caller makes to the list show in this bean.
         */
        private List<DiscoveryBannerListBean> discoveryBannerList;
        private List<DiscoveryTypeListBean> discoveryTypeList;

        public List<DiscoveryBannerListBean> getDiscoveryBannerList() {
            return discoveryBannerList;
        }

        public void setDiscoveryBannerList(List<DiscoveryBannerListBean> discoveryBannerList) {
            this.discoveryBannerList = discoveryBannerList;
        }

        public List<DiscoveryTypeListBean> getDiscoveryTypeList() {
            return discoveryTypeList;
        }

        public void setDiscoveryTypeList(List<DiscoveryTypeListBean> discoveryTypeList) {
            this.discoveryTypeList = discoveryTypeList;
        }

        /**
         * Concatenating a List calls toString on each element, so this shows every banner and type
         * entry in full, or null for a list that was never set.
         */
        @Override
        public String toString() {
            return "ResultInfoBean{" +
                    "discoveryBannerList=" + discoveryBannerList +
                    ", discoveryTypeList=" + discoveryTypeList +
                    '}';
        }

        /**
         * All three fields are Strings, so an id or flag read from here is compared with equals,
         * not ==.
         */
        public static class DiscoveryTypeListBean extends BaseBean{

            private String discoveryTypeId;
            private String typeName;
            private String unreadFlag;

            public String getDiscoveryTypeId() {
                return discoveryTypeId;
            }

            public void setDiscoveryTypeId(String discoveryTypeId) {
                this.discoveryTypeId = discoveryTypeId;
            }

            public String getTypeName() {
                return typeName;
            }

            public void setTypeName(String typeName) {
                this.typeName = typeName;
            }

            public String getUnreadFlag() {
                return unreadFlag;
            }

            public void setUnreadFlag(String unreadFlag) {
                this.unreadFlag = unreadFlag;
            }

            @Override
            public String toString() {
                return "DiscoveryTypeListBean{" +
                        "discoveryTypeId='" + discoveryTypeId + '\'' +
                        ", typeName='" + typeName + '\'' +
                        ", unreadFlag='" + unreadFlag + '\'' +
                        '}';
            }
        }

        /**
         * Eight independent String fields with no link enforced between them; any of them may be
         * null while the others are set.
         */
        public static class DiscoveryBannerListBean extends BaseBean{

            private String type;
            private String advertiseIcon;
            private String advertisePcIcon;
            private String redirectUrl;
            private String activityCode;
            private String jumpStatus;
            private String linkType;
            private String pictureId;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getAdvertiseIcon() {
                return advertiseIcon;
            }

            public void setAdvertiseIcon(String advertiseIcon) {
                this.advertiseIcon = advertiseIcon;
            }

            public String getAdvertisePcIcon() {
                return advertisePcIcon;
            }

            public void setAdvertisePcIcon(String advertisePcIcon) {
                this.advertisePcIcon = advertisePcIcon;
            }

            public String getRedirectUrl() {
                return redirectUrl;
            }

            public void setRedirectUrl(String redirectUrl) {
                this.redirectUrl = redirectUrl;
            }

            public String getActivityCode() {
                return activityCode;
            }

            public void setActivityCode(String activityCode) {
                this.activityCode = activityCode;
            }
            public String getJumpStatus() {
                return jumpStatus;
            }

            public void setJumpStatus(String jumpStatus) {
                this.jumpStatus = jumpStatus;
            }
            public String getLinkType() {
                return linkType;
            }



            public void setLinkType(String linkType) {
                this.linkType = linkType;
            }

            public String getPictureId() {
                return pictureId;
            }

            public void setPictureId(String pictureId) {
                this.pictureId = pictureId;
            }

            /**
             * Fields print in declaration order, each in quotes; a field added to this class shows
             * up in logs only if it is also added here.
             */
            @Override
            public String toString() {
                return "DiscoveryBannerListBean{" +
                        "type='" + type + '\'' +
                        ", advertiseIcon='" + advertiseIcon + '\'' +
                        ", advertisePcIcon='" + advertisePcIcon + '\'' +
                        ", redirectUrl='" + redirectUrl + '\'' +
                        ", activityCode='" + activityCode + '\'' +
                        ", jumpStatus='" + jumpStatus + '\'' +
                        ", linkType='" + linkType + '\'' +
                        ", pictureId='" + pictureId + '\'' +
                        '}';
            }
        }
    }
}
