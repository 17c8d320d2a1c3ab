package com.brivitor.info.bean;

import com.android.baselibrary.bean.BaseBean;

import java.util.List;

/**
 * Answer of the community list of an entrance: its title and the community links (icon, title,
 * subtitle, url and how it opens, "WEBVIEW" in the app).
 */
public class CommuntiyInfoBean extends BaseBean {
    private Integer resultCode;
    private String resultMsg;
    private ResultInfoBean resultInfo;

    public ResultInfoBean getResultInfo() {
        return resultInfo;
    }

    public static class ResultInfoBean extends BaseBean {
        private String title;
        private List<CommunityListBean> communityList;

        public String getTitle() {
            return title;
        }

        public List<CommunityListBean> getCommunityList() {
            return communityList;
        }

        public static class CommunityListBean extends BaseBean {
            private String icon;
            private String title;
            private String subTitle;
            private String url;
            private String openType;

            public String getIcon() {
                return icon;
            }

            public String getTitle() {
                return title;
            }

            public String getSubTitle() {
                return subTitle;
            }

            public String getUrl() {
                return url;
            }

            public String getOpenType() {
                return openType;
            }
        }
    }
}
