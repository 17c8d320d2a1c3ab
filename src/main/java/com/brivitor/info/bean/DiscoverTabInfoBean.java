/*
 * Holds a second response tree with the same outer shape, a code, a message and one result object,
 * but here the result carries a single list of entries instead of two. Every level is a mutable
 * bean whose fields start null, are filled by setters and are read by getters, and its toString
 * nests down through the list to each entry.
 */
package com.brivitor.info.bean;

import com.android.baselibrary.bean.BaseBean;

import java.util.List;

public class DiscoverTabInfoBean extends BaseBean {

    /**
     * Boxed, so it is null when never set, and unboxing it to int without a check throws
     * NullPointerException.
     */
    private Integer resultCode;
    private String resultMsg;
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
        return "DiscoverTabInfoBean{" +
                "resultCode=" + resultCode +
                ", resultMsg='" + resultMsg + '\'' +
                ", resultInfo=" + resultInfo +
                '}';
    }

    public static class ResultInfoBean extends BaseBean {

        /**
         * Stored and returned by reference; it stays null until set, which a caller checking size
         * must tell apart from an empty list.
         */
        private List<DiscoveryListBean> discoveryList;

        public List<DiscoveryListBean> getDiscoveryList() {
            return discoveryList;
        }

        public void setDiscoveryList(List<DiscoveryListBean> discoveryList) {
            this.discoveryList = discoveryList;
        }

        /**
         * Delegates to the list's toString, which prints each entry through the entry toString
         * below, or prints null if the list was never set.
         */
        @Override
        public String toString() {
            return "ResultInfoBean{" +
                    "discoveryList=" + discoveryList +
                    '}';
        }

        /**
         * Seven String fields; discoveryTypeId has the same name and type as the field in
         * DiscoverInfoBean's type entries, and as a String it must be compared with equals.
         */
        public static class DiscoveryListBean extends BaseBean {
            private String discoveryId;
            private String title;
            private String discoveryDesc;
            private String iconImg;
            private String url;
            private String discoveryTypeId;
            private String unreadFlag;

            public String getDiscoveryId() {
                return discoveryId;
            }

            public void setDiscoveryId(String discoveryId) {
                this.discoveryId = discoveryId;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getDiscoveryDesc() {
                return discoveryDesc;
            }

            public void setDiscoveryDesc(String discoveryDesc) {
                this.discoveryDesc = discoveryDesc;
            }

            public String getIconImg() {
                return iconImg;
            }

            public void setIconImg(String iconImg) {
                this.iconImg = iconImg;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getDiscoveryTypeId() {
                return discoveryTypeId;
            }

            public void setDiscoveryTypeId(String discoveryTypeId) {
                this.discoveryTypeId = discoveryTypeId;
            }

            public String getUnreadFlag() {
                return unreadFlag;
            }

            public void setUnreadFlag(String unreadFlag) {
                this.unreadFlag = unreadFlag;
            }

            /**
             * Each field is quoted, so a null prints as 'null' and cannot be told apart from the
             * text null in the output.
             */
            @Override
            public String toString() {
                return "DiscoveryListBean{" +
                        "discoveryId='" + discoveryId + '\'' +
                        ", title='" + title + '\'' +
                        ", discoveryDesc='" + discoveryDesc + '\'' +
                        ", iconImg='" + iconImg + '\'' +
                        ", url='" + url + '\'' +
                        ", discoveryTypeId='" + discoveryTypeId + '\'' +
                        ", unreadFlag='" + unreadFlag + '\'' +
                        '}';
            }
        }
    }
}
